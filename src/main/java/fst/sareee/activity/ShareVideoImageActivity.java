/*
 * Loads one product's details, shows its main, colour and side images as checkable rows, and
 * shares either the product video or the checked images along with a text description. onCreate
 * reads the product id, video URL and share mode from the launching Intent and the client data
 * from the "login" preferences, builds the adapter, then calls apiCall. The presenter answers
 * through product_details, which refills the list the adapter shows and sets Description and
 * video_url. The adapter reports each checkbox toggle to onItemCheckChanged, which keeps imageUrls
 * and imageDescription matched to the selection. Both click listeners read those lists and fields
 * and hand them to HelperFunction, passing 1 when shareKey is "2" and 10 otherwise.
 */
package fst.sareee.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;

import fst.sareee.MVP.model.LogOutResp.LogOutResp;
import fst.sareee.MVP.model.LoginRes.LoginResp;
import fst.sareee.MVP.model.ProductDetailsResp.ProductDetailResp;
import fst.sareee.MVP.model.ShowReviewResp.AddReviewResp.AddReviewResp;
import fst.sareee.MVP.model.ShowReviewResp.ShowrewResp;
import fst.sareee.MVP.presenter.LoginLogOutPresenter.UsersLoginPresenter;
import fst.sareee.MVP.presenter.LoginLogOutPresenter.UsersLoginViewInterface;
import fst.sareee.MVP.presenter.ProductDetailPresenter.ProductDetailPresenter;
import fst.sareee.MVP.presenter.ProductDetailPresenter.ProductDetailsViewInterface;
import fst.sareee.MVP.view.adapters.RecyclerViewAdapterForShare;
import fst.sareee.MVP.view.user.LoginActivity;
import fst.sareee.ProgressBarLibrary.CustomProgressDialog;
import fst.sareee.R;
import fst.sareee.interfaces.ImageVideoShareInterface;
import fst.sareee.models.ProductColor;
import fst.sareee.utils.HelperFunction;
import fst.sareee.utils.SharedPreferenceParemeter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Of the three callback interfaces, the adapter's check callback, product_details and
 * DisplayuserLogOut do work; the other callbacks are empty.
 */
public class ShareVideoImageActivity extends AppCompatActivity implements ImageVideoShareInterface,ProductDetailsViewInterface, UsersLoginViewInterface {
    String TAG = "ShareVideoImageActivity";
    LinearLayout videoShare;
    LinearLayout sharImages;
    RecyclerView recyclerView;
    RecyclerViewAdapterForShare recyclerViewAdapterForShare;
    int productId;
    Context mContext;
    ProductDetailPresenter productDetailPresenter;
    private static final int WRITE_REQUEST_CODE = 300;
    String category_type;
    int client_id;
    int client_type;
    TextView whatsapp, video, title;
    ImageView im_view;
    SharedPreferences sp;
    CustomProgressDialog mCustomProgressDialog;
    UsersLoginPresenter usersLoginPresenter;
    /**
     * The string "no" marks "no video". onCreate first takes the Intent extra, and product_details
     * later replaces it with the value from the response.
     */
    String video_url = "no";
    LinearLayout shar3;
    /**
     * "2" selects WhatsApp mode (adapter mode 1, helper code 1). Any other non-null value selects
     * social media mode (adapter mode 2, helper code 10).
     */
    String shareKey;
    String api_key = "";

    // Selected items keyed by adapter position
    Map<String, String> imageUrlsetAndRemove = new HashMap<String, String>();
    /**
     * Holds the same position keys as imageUrlsetAndRemove, so the two maps always have the same
     * key set.
     */
    Map<String, String> imageDescriptionsetAndRemove = new HashMap<String, String>();

    /**
     * The adapter holds this same list object, so product_details must clear and refill it in
     * place rather than assign a new list.
     */
    ArrayList<ProductColor> product_color = new ArrayList<>();


    /**
     * Set by product_details. When the response has several results, the last one wins, and this
     * text goes with every share.
     */
    String Description = "";
    ArrayList<String> imageUrls = new ArrayList<>();
    ArrayList<String> imageDescription = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_video_image);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        mContext = ShareVideoImageActivity.this;
        // A missing "id" extra gives product id 0, which is still sent to the presenter.
        productId = getIntent().getIntExtra("id", 0);
        video_url = getIntent().getStringExtra("video_url");
        usersLoginPresenter = new UsersLoginPresenter(this);
        shareKey = getIntent().getStringExtra("shareKey");
        sp = getSharedPreferences("login", Context.MODE_PRIVATE);
        // An empty string is passed to the share helpers when no key is stored.
        api_key = sp.getString(SharedPreferenceParemeter.Api_Key, "");
        videoShare = findViewById(R.id.videoShare);
        sharImages = findViewById(R.id.sharImages);
        im_view = findViewById(R.id.im_view);
        title = findViewById(R.id.title);
        shar3 = findViewById(R.id.shar3);
        whatsapp = findViewById(R.id.whatsapp);
        if (shareKey!=null){
            if (shareKey.equalsIgnoreCase("2")){
                im_view.setImageResource(R.drawable.whatsapp);
                title.setText("Whatapp Share");
                recyclerViewAdapterForShare = new RecyclerViewAdapterForShare(mContext, product_color, this,1);

            }else {
                im_view.setImageResource(R.drawable.share);
                title.setText("Share On Social Media");
                recyclerViewAdapterForShare = new RecyclerViewAdapterForShare(mContext, product_color, this,2);

            }
        }else {
            // A missing share mode falls back to WhatsApp mode, so the click handlers' null checks
            // on shareKey always pass after this point.
            shareKey="2";
            recyclerViewAdapterForShare = new RecyclerViewAdapterForShare(mContext, product_color, this,1);

        }


        video = findViewById(R.id.video);
        sp = getSharedPreferences("login", Context.MODE_PRIVATE);
        // An absent or empty stored value gives 0. Any other value must be a decimal integer, or
        // parseInt throws.
        if (sp.getString(SharedPreferenceParemeter.client_type, "") != null && !sp.getString(SharedPreferenceParemeter.client_type, "").equals("")) {
            client_type = Integer.parseInt(sp.getString(SharedPreferenceParemeter.client_type, ""));
        } else {
            client_type = 0;
        }
        if (sp.getString(SharedPreferenceParemeter.client_id, "") != null && !sp.getString(SharedPreferenceParemeter.client_id, "").equals("")) {
            client_id = Integer.parseInt(sp.getString(SharedPreferenceParemeter.client_id, ""));
        } else {
            client_id = 0;
        }
        // The raw client_type string, not the parsed number, is what apiCall sends as the
        // category.
        category_type = sp.getString(SharedPreferenceParemeter.client_type, "");

        Typeface type = Typeface.createFromAsset(getAssets(), "Mukta-Medium.ttf");

        whatsapp.setTypeface(type);
        video.setTypeface(type);
        title.setTypeface(type);
        // Download connections and reads time out after 30000 ms. The downloader keeps its records
        // in its database.
        PRDownloaderConfig config = PRDownloaderConfig.newBuilder()
                .setReadTimeout(30000)
                .setDatabaseEnabled(true)
                .setConnectTimeout(30000)
                .build();
        PRDownloader.initialize(getApplicationContext(), config);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        productDetailPresenter = new ProductDetailPresenter(this);
        recyclerView.setAdapter(recyclerViewAdapterForShare);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        // setHasFixedSize(false) below overrides the true set earlier. Together with auto-measure
        // and disabled nested scrolling, the list sizes itself to its rows inside its scrolling
        // parent.
        RecyclerView.LayoutManager mLayoutManager = recyclerView.getLayoutManager();
        mLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);
        // Must run after productDetailPresenter is created above, because apiCall uses it
        // immediately.
        apiCall();
        videoShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The sentinel check protects the helper from being given "no" as a URL.
                if (!video_url.equals("no")) {
                    if (shareKey != null) {
                        if (shareKey.equalsIgnoreCase("2")) {
                            // When either storage permission is missing, only the request is made.
                            // The user must tap again once access is granted.
                            if (EasyPermissions.hasPermissions(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {



                                // Mode code 1 goes with WhatsApp mode. The same call below uses 10
                                // for social media mode.
                                new HelperFunction().ShareVideo(video_url, mContext, 1,String.valueOf(client_id),String.valueOf(productId),api_key,Description);

                            } else {
                                EasyPermissions.requestPermissions((AppCompatActivity) mContext, getString(R.string.write_file), WRITE_REQUEST_CODE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            }

                        } else {
                            if (EasyPermissions.hasPermissions(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {

                                new HelperFunction().ShareVideo(video_url, mContext, 10,String.valueOf(client_id),String.valueOf(productId),api_key,Description);

                            } else {
                                EasyPermissions.requestPermissions((AppCompatActivity) mContext, getString(R.string.write_file), WRITE_REQUEST_CODE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            }

                        }
                    }

                } else {
                    Toast.makeText(mContext, "No Video Available", Toast.LENGTH_SHORT).show();
                }
            }
        });
        sharImages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The image list holds only rows checked through onItemCheckChanged, so an
                // empty list means nothing is selected.
                if (imageUrls.size() > 0) {
                    for (int i = 0; i < imageUrls.size(); ++i) {
                        Log.e(TAG, "onClick: "+imageUrls.get(i) );


                    }
                    if (shareKey!=null){
                        if (shareKey.equalsIgnoreCase("2")){
                            if (EasyPermissions.hasPermissions(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                // Images are saved under Downloads/storefront in public external
                                // storage.
                                final String APP_DIR = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                                        File.separator + "storefront").getAbsolutePath();
                                // The lists are passed as they stand. Their order comes from the
                                // HashMap, not from the row order.
                                new HelperFunction().DownloadFunction(imageUrls, imageDescription, APP_DIR, mContext, Description,1,String.valueOf(client_id),String.valueOf(productId),api_key);


                            } else {
                                EasyPermissions.requestPermissions((AppCompatActivity) mContext, getString(R.string.write_file), WRITE_REQUEST_CODE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            }

                        }else {
                            if (EasyPermissions.hasPermissions(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                final String APP_DIR = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                                        File.separator + "storefront").getAbsolutePath();
                                new HelperFunction().DownloadFunction(imageUrls, imageDescription, APP_DIR, mContext, Description,10,String.valueOf(client_id),String.valueOf(productId),api_key);


                            } else {
                                EasyPermissions.requestPermissions((AppCompatActivity) mContext, getString(R.string.write_file), WRITE_REQUEST_CODE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            }

                        }

                    }

                } else {
                    Toast.makeText(mContext, "Please select at least one image ", Toast.LENGTH_SHORT).show();
                }
            }

        });

    }

    /**
     * The dialog shown here is dismissed in product_details on either outcome. DisplayuserLogOut
     * also dismisses this same instance.
     */
    private void apiCall() {
        mCustomProgressDialog = new CustomProgressDialog(mContext);
        mCustomProgressDialog.show("");
        productDetailPresenter.product_detail(category_type, String.valueOf(productId), String.valueOf(client_id));
        Log.e("value", productId + " " + client_id);
    }

    @Override
    public void onItemCheckChanged(int adapterPosition, boolean isChecked, String desc, String imgUrl, String clickEvent) {


        Log.e(TAG, "onItemCheckChanged: "+adapterPosition +"  "+ isChecked+" "+desc+" "+clickEvent);
        if (isChecked == true) {
            imageUrlsetAndRemove.put("" + adapterPosition, imgUrl);
            imageDescriptionsetAndRemove.put("" + adapterPosition, desc);
        } else {
            // Entries are removed through the iterator so the map can change during the loop
            // without a ConcurrentModificationException. Keys are unique, so at most one entry
            // goes.
            Iterator<Map.Entry<String, String>> it = imageUrlsetAndRemove.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> pair = it.next();
                // Integer.valueOf returns an Integer, which is unboxed when compared with the int,
                // so this compares numbers and not references.
                if (Integer.valueOf(pair.getKey()) == adapterPosition) {
                    it.remove();
                }
            }
             Iterator<Map.Entry<String, String>> descIterator = imageDescriptionsetAndRemove.entrySet().iterator();
            while (descIterator.hasNext()) {
                Map.Entry<String, String> pair = descIterator.next();
                if (Integer.valueOf(pair.getKey()) == adapterPosition) {
                    descIterator.remove();
                }
            }
        }

        // Both lists are rebuilt from the maps after every toggle. HashMap iteration order is
        // unspecified, so neither list follows row order. URL i and description i pair up only
        // because both maps hold the same keys and are iterated the same way. Example: check rows
        // 0 and 3, then uncheck 0, and imageUrls becomes [url of row 3].
        imageUrls.clear();
        imageDescription.clear();
        // The URL loop and the description loop must visit the two maps in the same order, or a
        // URL would be paired with the wrong description.
        for (Map.Entry<String, String> selectedPosition : imageUrlsetAndRemove.entrySet()) {

            Log.e(TAG, "Key: " + selectedPosition.getKey());
            Log.e(TAG, ", Value: " + selectedPosition.getValue());
            imageUrls.add(selectedPosition.getValue());
        }

        for (Map.Entry<String, String> selectedDsecription : imageDescriptionsetAndRemove.entrySet()) {

            Log.e(TAG, "Key: " + selectedDsecription.getKey());
            Log.e(TAG, ", Value: " + selectedDsecription.getValue());
            imageDescription.add(selectedDsecription.getValue());
        }
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void showProgressBar() {

    }

    @Override
    public void hideProgressBar() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void displayError(String error) {

    }

    @Override
    public void DisplayuserLogOut(LogOutResp resp) {
        // commit() writes synchronously, so the preferences are already empty when LoginActivity
        // starts.
        if (resp.getStatus() == 200) {
            mCustomProgressDialog.dismiss("");
            sp.edit().clear().commit();
            startActivity(new Intent(ShareVideoImageActivity.this, LoginActivity.class));
            Toast.makeText(this, "Successfully Log Out", Toast.LENGTH_SHORT).show();
        } else {
            mCustomProgressDialog.dismiss("");
            Toast.makeText(this, "" + resp.getMessage(), Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void product_details(ProductDetailResp productDetailResp) {
        // Clearing first keeps a repeated response from appending duplicate rows. On failure the
        // list is left empty.
        product_color.clear();
        if (productDetailResp.getStatus() == 200) {
            mCustomProgressDialog.dismiss("");
            // For each result, rows are added in this order: the main image, then each colour,
            // then each side image. Example: one result with 2 colours and 3 side images gives 6
            // rows, and the side rows are named Default Image1 to Default Image3.
            for (int a = 0; a < productDetailResp.getResult().size(); a++) {
                ProductColor productColor = new ProductColor();

                // Paragraph tags become anchor tags and styled spans become font tags before
                // Html.fromHtml, and String.valueOf then keeps only the text. Example:
                // "<p>Silk</p>" becomes "Silk".
                String product_detail = String.valueOf(Html.fromHtml(productDetailResp.getResult().get(a).getProductDetails().replaceAll("<p>", "<a>").replaceAll("</p>", "</a>").replaceAll("<span style='color:", " <font color='").replaceAll("</span>", "</font>")));
                // Client type 3 also gets a product link built from productId. Other types end the
                // text after the design number.
                if (client_type == 3) {
                    Description = productDetailResp.getResult().get(a).getProductTitle() + "\n" + product_detail + "\nDesign No. " + productDetailResp.getResult().get(a).getProductDesignNo() + "\nProduct Url : http://www.storefront.example/" + productId;
                } else {
                    Description = productDetailResp.getResult().get(a).getProductTitle() + "\n" + product_detail + "\nDesign No. " + productDetailResp.getResult().get(a).getProductDesignNo() + "\n";
                }
                // Only the main image row gets a description. The colour and side image rows added
                // below leave it unset.
                productColor.setDescription(Description);
                // The main image and the colour images are paths under the CDN host, fetched through
                // the images.weserv.nl proxy. Side image URLs are used exactly as received.
                productColor.setImage_color("https://images.weserv.nl/?url=cdn.storefront.example/" + productDetailResp.getResult().get(a).getProductImage());
                productColor.setImage_name(productDetailResp.getResult().get(a).getProductColour());
                product_color.add(productColor);
                for (int f = 0; f < productDetailResp.getResult().get(a).getColour().size(); f++) {
                    ProductColor productColor1 = new ProductColor();
                    productColor1.setImage_color("https://images.weserv.nl/?url=cdn.storefront.example/" + productDetailResp.getResult().get(a).getColour().get(f).getUrl());
                    productColor1.setImage_name(productDetailResp.getResult().get(a).getColour().get(f).getName());
                    product_color.add(productColor1);
                }
                for (int g = 0; g < productDetailResp.getResult().get(a).getSideImage().size(); g++) {
                    ProductColor productColor1 = new ProductColor();
                    productColor1.setImage_color(productDetailResp.getResult().get(a).getSideImage().get(g));
                    productColor1.setImage_name("Default Image" + (g + 1));
                    product_color.add(productColor1);
                }


                // An empty video URL in the response is turned into the "no" sentinel that the
                // video click handler tests.
                if (productDetailResp.getResult().get(a).getVideoUrl().equals("")) {
                    video_url = "no";
                } else {
                    video_url = productDetailResp.getResult().get(a).getVideoUrl();
                }


            }
            // Both branches make the same call, so shar3 is shown after every successful response.
            if (video_url.equals("no")) {
                shar3.setVisibility(View.VISIBLE);
            } else {
                shar3.setVisibility(View.VISIBLE);
            }

        // Called only on status 200. On any other status the list is already cleared, but the
        // adapter is not told.
        recyclerViewAdapterForShare.notifyDataSetChanged();
    }else {
        mCustomProgressDialog.dismiss("");
    }
}

    @Override
    public void Display_reviewlist(ShowrewResp resp) {

    }

    @Override
    public void Display_addreviewResp(AddReviewResp resp) {

    }

    @Override
    public void userLogin(LoginResp loginResp) {

    }

}
