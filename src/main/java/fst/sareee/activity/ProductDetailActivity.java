/*
 * Shows one product's detail screen and acts as the view that receives product, review, wishlist,
 * notify and logout responses from several presenters. onCreate binds the views and reads the API
 * key, client id and client type from the private "login" preferences. It then asks
 * ProductDetailPresenter for the product and its reviews, and product_details and
 * Display_reviewlist fill the screen when those answers arrive. Taps on the bell, heart and submit
 * buttons send requests whose answers come back through the matching Display callbacks. Those
 * callbacks update shared fields such as notify_id, wishliststatus and wid, which the next tap
 * reads to pick its request. A 404 status from the product, review or wishlist calls opens a
 * non-cancelable dialog whose button starts a logout, and DisplayuserLogOut finishes it by
 * clearing the preferences and opening the login screen.
 */
package fst.sareee.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.JsonObject;

import es.dmoral.toasty.Toasty;

import fst.sareee.BottomNavigation.NavigationDrawer;
import fst.sareee.MVP.model.AddWishlistResp.AddwishlistRespn;
import fst.sareee.MVP.model.DisplayDelWishList.DeltwishResp;
import fst.sareee.MVP.model.LogOutResp.LogOutResp;
import fst.sareee.MVP.model.LoginRes.LoginResp;
import fst.sareee.MVP.model.NotifyDelete.NotifyDelGetResponse;
import fst.sareee.MVP.model.NotifyMe.NotifyGetResponse;
import fst.sareee.MVP.model.ProductDetailsResp.ProductDetailResp;
import fst.sareee.MVP.model.ShowReviewResp.AddReviewResp.AddReviewResp;
import fst.sareee.MVP.model.ShowReviewResp.ShowrewResp;
import fst.sareee.MVP.model.WishListResp.WishlistResp;
import fst.sareee.MVP.presenter.LoginLogOutPresenter.UsersLoginPresenter;
import fst.sareee.MVP.presenter.LoginLogOutPresenter.UsersLoginViewInterface;
import fst.sareee.MVP.presenter.NotifyDel.NotifyDelPresenter;
import fst.sareee.MVP.presenter.NotifyDel.NotifyDelViewInterface;
import fst.sareee.MVP.presenter.NotifyMe.NotifyPresenter;
import fst.sareee.MVP.presenter.NotifyMe.NotifyViewInterface;
import fst.sareee.MVP.presenter.ProductDetailPresenter.ProductDetailPresenter;
import fst.sareee.MVP.presenter.ProductDetailPresenter.ProductDetailsViewInterface;
import fst.sareee.MVP.presenter.WishListPresenter.WishPresenter;
import fst.sareee.MVP.presenter.WishListPresenter.WishViewInterface;
import fst.sareee.MVP.view.Cart.AddToCartActivity;
import fst.sareee.MVP.view.adapters.DetailImageAdapter;
import fst.sareee.MVP.view.adapters.RatingAdapter;
import fst.sareee.MVP.view.adapters.RecyclerViewAdapter;
import fst.sareee.MVP.view.adapters.SizeAdapter;
import fst.sareee.MVP.view.user.LoginActivity;
import fst.sareee.NetworkClient.JsonSend;
import fst.sareee.ProgressBarLibrary.CustomProgressDialog;
import fst.sareee.R;
import fst.sareee.UiLibrary.CircleIndicator;
import fst.sareee.UiLibrary.Constants;
import fst.sareee.interfaces.SizeInterface;
import fst.sareee.models.CardItem;
import fst.sareee.models.ProductColor;
import fst.sareee.models.Rate;
import fst.sareee.models.Size;
import fst.sareee.utils.SharedPreferenceParemeter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * SizeAdapter is given this activity as its callback target, and each presenter is built with this
 * activity so that it can hand its response to the matching interface method below.
 */
public class ProductDetailActivity extends AppCompatActivity implements SizeInterface, ProductDetailsViewInterface, WishViewInterface, UsersLoginViewInterface, NotifyViewInterface, NotifyDelViewInterface {
    View ChildView;
    String TAG = "ProductDetailActivity";
    int RecyclerViewItemPosition;
    DetailImageAdapter myCustomPagerAdapter;
    RecyclerViewAdapter RecyclerViewHorizontalAdapter;
    LinearLayoutManager HorizontalLayout;
    RecyclerView recyclerView;
    TextView title, review, price, price2, desig_no, details, add, whatsapp, order, whatsapp1, desc, tv_share1, size, message, shop, tv_share, check, pinmessage, tv_cod, tv_notify;
    LinearLayout linshare, linshare1;
    RecyclerView.LayoutManager RecyclerViewLayoutManager;
    ImageView wishlist, imcheck, im_bell;
    /**
     * Colour-option popup. The two colour-option views toggle it, and a tap on cord or a touch on
     * any view wired through setupUI hides it.
     */
    LinearLayout layout;
    LinearLayout layout2, layout_notify, layout3, layout4, layout5, layout6, layout7, layout8, layout10, shar, shar1, color_option_two;
    AppBarLayout mAppBarLayout;
    RatingBar ratingBar;
    TextView gst, gst1;
    RecyclerView rvRating;
    TextView title1, tv_checkbox;
    ImageView color_option;
    /**
     * Holds the toolbar height computed in fixNestedScrollViewScrolling after the first layout
     * pass.
     */
    int height;
    LinearLayout lin_review;
    Button open, submit, pincode, add_review;
    LinearLayout layout_checkbox;
    CircleIndicator indicator;
    /**
     * Decides between the orderable and "Out Of Stock" states. product_details starts it from a
     * result's own quantity and then adds each colour quantity that is not negative.
     */
    int total_quantity;
    RecyclerView recyclersize;
    private SizeAdapter sizeAdapter;
    EditText reviewrite;
    ArrayList<Rate> rates;
    CustomProgressDialog mCustomProgressDialog;
    UsersLoginPresenter usersLoginPresenter;
    NotifyDelPresenter notifyDelPresenter;
    NotifyPresenter notifyPresenter;
    /**
     * The same list instance is handed to sizeAdapter in onCreate. product_details appends to it
     * and then calls notifyDataSetChanged, so the field must not be swapped for a new list.
     */
    private ArrayList<Size> sizes;
    ImageView reviewimage;
    SharedPreferences sp;
    String img_status;
    Toolbar toolbar, mToolbar;
    WishPresenter wishPresenter;
    ProductDetailPresenter productDetailPresenter;

    /**
     * PICK_IMAGE_REQUEST is 1, the same request code used to start PincodeActivity, so
     * onActivityResult tells an image pick apart only by a non-null data URI. client_id is 0 when
     * no id is stored, and id is the product id from the intent, 0 if the extra is absent.
     */
    int flagForButton, PICK_IMAGE_REQUEST = 1, client_id, id;
    /**
     * api_key and category_type are read from the "login" preferences in onCreate and sent with
     * the presenter calls that need them.
     */
    String category_type, api_key = "", imagePath;
    ArrayList<CardItem> cardItems;
    ArrayList<String> detailLines, imageLinks;
    ArrayList<ProductColor> product_color;
    ViewPager mPager;
    ArrayList<Uri> imageUriArray;
    LinearLayout layoutreview, order_now;
    /**
     * Image and video URLs handed to DetailImageAdapter together with cardItems. The main image is
     * added first, then the side images.
     */
    ArrayList image_url = new ArrayList();
    String selected_image = "";
    Uri filePath;
    /**
     * wishliststatus is 0 when the product is not in the wishlist and 1 when it is, and wid is the
     * wishlist entry id that DelWish needs. review_status 1 shows the add-review button and 0
     * hides it. orderwithbox is 1 when the box checkbox is ticked at order time.
     */
    int wishliststatus, review_status, wid, rating, orderwithbox;
    CoordinatorLayout cord;
    TextView text_review;
    String user_name, comment, review_title;
    /**
     * sizeid stays "" until onItemClick stores a tapped size. Description is the text sent to the
     * cart screen as the "detail" extra.
     */
    String sizeid = "", Description, priceText;
    TextView color_option_text;
    /**
     * 0 means not subscribed. Any other value is the subscription id that notifyDel needs to
     * unsubscribe.
     */
    int notify_id;
    CheckBox checkbox;
    /**
     * Passed to the share screen with every share tap. product_details sets it to the literal "no"
     * when the product's video URL is empty.
     */
    String video_url = "";
    /**
     * Set when the screen was opened from a notification; onBackPressed reads it to choose where
     * back leads.
     */
    boolean fromNotification = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);

        title1 = findViewById(R.id.title1);
        mToolbar = findViewById(R.id.toolbar);
        tv_cod = findViewById(R.id.tv_cod);
        // The layout has two toolbars: toolbar1 is hidden, and R.id.toolbar becomes the action
        // bar, showing an up arrow and no title text.
        toolbar=findViewById(R.id.toolbar1);

        toolbar.setVisibility(View.GONE);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        notifyPresenter = new NotifyPresenter(this);
        notifyDelPresenter = new NotifyDelPresenter(this);
        layout = findViewById(R.id.layout);
        color_option_two = findViewById(R.id.color_option_two);
        layout_checkbox = findViewById(R.id.layout_checkbox);
        indicator = findViewById(R.id.indicator);
        cord = findViewById(R.id.cord);
        imcheck = findViewById(R.id.im_check);
        tv_checkbox = findViewById(R.id.tv_checkbox);
        im_bell = findViewById(R.id.im_bell);
        shar = findViewById(R.id.shar);
        layout_notify = findViewById(R.id.layout_notify);
        shar1 = findViewById(R.id.shar1);
        add_review = findViewById(R.id.add_review);
        ratingBar = findViewById(R.id.ratingBar);
        layoutreview = findViewById(R.id.layoutreview);
        text_review = findViewById(R.id.text_review);
        checkbox = findViewById(R.id.checkbox);
        rates = new ArrayList<>();
        wishPresenter = new WishPresenter(this);
        productDetailPresenter = new ProductDetailPresenter(this);
        usersLoginPresenter = new UsersLoginPresenter(this);
        id = getIntent().getIntExtra("id", 0);

        fromNotification = getIntent().getBooleanExtra("fromNotification", false);

        Log.e("product_id", "" + id);
        // shar1, shar and lin_share1 open the share screen with shareKey "2", while lin_share and
        // im_other_share use "1". Each also passes the product id and the current video_url.
        shar1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProductDetailActivity.this, ShareVideoImageActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("video_url", video_url);
                intent.putExtra("shareKey", "2");
                startActivity(intent);
            }
        });
        // If the stored client id is empty it becomes 0 rather than being parsed, and the literal
        // 0 is then sent as user id in later requests.
        sp = getSharedPreferences("login", MODE_PRIVATE);
        api_key = sp.getString(SharedPreferenceParemeter.Api_Key, "");
        Log.e("api_key", "" + api_key);
        String savedClientId = sp.getString(SharedPreferenceParemeter.client_id, "");
        if (savedClientId != null && !savedClientId.equals("")) {
            client_id = Integer.parseInt(sp.getString(SharedPreferenceParemeter.client_id, ""));
        } else {
            client_id = 0;
        }
        Log.e("client-id", "" + client_id);
        category_type = sp.getString(SharedPreferenceParemeter.client_type, "");

        order_now = findViewById(R.id.order_now);
        // When the product has sizes, a size must be chosen first, and the checkbox state is sent
        // as orderwithbox. Without sizes the cart screen opens with the empty sizeid and no
        // orderwithbox extra.
        order_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sizes.size() > 0) {
                    // sizeid starts as "" and only onItemClick changes it, so an empty value means
                    // no size has been tapped yet.
                    if (!sizeid.equals("") && sizeid != null) {
                        if (checkbox.isChecked()) {
                            orderwithbox = 1;
                        } else {
                            orderwithbox = 0;
                        }
                        Intent intent = new Intent(ProductDetailActivity.this, AddToCartActivity.class);
                        Log.e("check product detail", "onClickidCheck: " + id);
                        intent.putExtra("id", id);
                        intent.putExtra("size", sizeid);
                        intent.putExtra("detail", Description);
                        intent.putExtra("orderwithbox", orderwithbox);
                        Log.e(TAG, "onClickproduct: " + id + " size " + sizeid + " details " + Description);
                        startActivity(intent);
                    } else {
                        Toast.makeText(ProductDetailActivity.this, "Please Select Size", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Intent intent = new Intent(ProductDetailActivity.this, AddToCartActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("size", sizeid);
                    intent.putExtra("detail", Description);
                    Log.e(TAG, "onClickproduct: " + id + " size " + sizeid + " details " + Description);
                    startActivity(intent);
                }
            }
        });


        // notify_id decides the direction: 0 subscribes with the user and product ids, and any
        // other value unsubscribes that id. The two DisplayResult overloads then set or reset
        // notify_id, so the next tap goes the other way.
        layout_notify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (notify_id == 0) {
                    //call subscribe notify me api
                    JsonObject object = new JsonObject();
                    object.addProperty("user_id", client_id);
                    object.addProperty("product_id", id);
                    notifyPresenter.notifyMe(api_key, object);
                } else {
                    //call unsubscribe notify me api
                    notifyDelPresenter.notifyDel(api_key, notify_id);
                }
            }
        });


        linshare = findViewById(R.id.lin_share);
        linshare1 = findViewById(R.id.lin_share1);

        layout2 = findViewById(R.id.layout2);
        layout3 = findViewById(R.id.layout3);
        layout4=findViewById(R.id.layout4);
        layout5 = findViewById(R.id.layout5);
        layout6 = findViewById(R.id.layout6);
        layout7 = findViewById(R.id.layout7);
        layout8 = findViewById(R.id.layout8);
        lin_review = findViewById(R.id.lin_review);
        layout10 = findViewById(R.id.layout10);
        // Every view inside these sections gets a touch listener that hides the colour popup; see
        // setupUI.
        setupUI(layout2);
        setupUI(layout3);
        setupUI(layout4);
        setupUI(layout5);
        setupUI(layout6);
        setupUI(layout7);
        setupUI(layout8);
        setupUI(layout10);


        color_option = findViewById(R.id.color_option);
        wishlist = findViewById(R.id.wishlist);
        flagForButton = 0;
        final Button button = new Button(this);
        button.setVisibility(View.GONE);
        recyclerView = findViewById(R.id.recyclerview1);
        recyclersize = findViewById(R.id.recycle_size);
        rvRating = findViewById(R.id.rvRating);
        RecyclerViewLayoutManager = new LinearLayoutManager(this);
        Typeface regularFont = Typeface.createFromAsset(getAssets(), "Mukta-Regular.ttf");
        Typeface mediumFont = Typeface.createFromAsset(getAssets(), "Mukta-Medium.ttf");
        title1.setTypeface(mediumFont);
        recyclerView.setLayoutManager(RecyclerViewLayoutManager);
        rvRating.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        title = findViewById(R.id.title);
        price = findViewById(R.id.price);
        desig_no = findViewById(R.id.design_no);
        details = findViewById(R.id.detail);
        whatsapp = findViewById(R.id.whatsapp);
        check = findViewById(R.id.tv_check);
        pinmessage = findViewById(R.id.tv_pinmessage);
        message = findViewById(R.id.message);
        size = findViewById(R.id.size);
        tv_share = findViewById(R.id.tv_share);
        tv_share1 = findViewById(R.id.tv_share1);
        add = findViewById(R.id.tv_add);
        shop = findViewById(R.id.tv_shop);
        review = findViewById(R.id.tv_review);
        reviewrite = findViewById(R.id.et_review);
        open = findViewById(R.id.btn_add);
        submit = findViewById(R.id.submit);
        reviewimage = findViewById(R.id.review_im);
        pincode = findViewById(R.id.btn_pincode);
        add.setTypeface(mediumFont);
        tv_cod.setTypeface(mediumFont);
        review.setTypeface(mediumFont);
        message.setTypeface(regularFont);
        message.setText("(Shipping only for India and outside India please contact us)");
        whatsapp1 = findViewById(R.id.whatsapp1);
        desc = findViewById(R.id.desc);
        order = findViewById(R.id.order);
        tv_notify = findViewById(R.id.tv_notify);
        gst1 = findViewById(R.id.gst1);
        color_option_text = findViewById(R.id.color_option_text);
        color_option_text.setTypeface(mediumFont);
        price2 = findViewById(R.id.price2);
        gst = findViewById(R.id.gst);
        whatsapp.setTypeface(mediumFont);
        whatsapp1.setTypeface(mediumFont);
        gst1.setTypeface(mediumFont);
        gst.setTypeface(mediumFont);
        order.setTypeface(mediumFont);
        tv_notify.setTypeface(mediumFont);
        title.setTypeface(mediumFont);
        price.setTypeface(mediumFont);
        price2.setTypeface(regularFont);
        tv_checkbox.setTypeface(regularFont);
        desig_no.setTypeface(mediumFont);
        shop.setTypeface(regularFont);
        reviewrite.setTypeface(regularFont);
        size.setTypeface(mediumFont);
        tv_share.setTypeface(mediumFont);
        tv_share1.setTypeface(mediumFont);

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        title1.setVisibility(View.GONE);
        details.setTypeface(regularFont);
        desc.setTypeface(mediumFont);
        // Sizes the toolbar only after the first layout pass, when measured heights are known.
        fixNestedScrollViewScrolling();
        // This horizontal manager replaces the vertical one set above, so the colour list scrolls
        // sideways.
        HorizontalLayout = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(HorizontalLayout);
        // A tap on the coordinator background closes the colour popup.
        cord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout.setVisibility(View.GONE);
            }
        });
        linshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProductDetailActivity.this, ShareVideoImageActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("video_url", video_url);
                intent.putExtra("shareKey", "1");
                startActivity(intent);
            }
        });
        findViewById(R.id.im_other_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProductDetailActivity.this, ShareVideoImageActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("video_url", video_url);
                intent.putExtra("shareKey", "1");
                startActivity(intent);
            }
        });
        linshare1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProductDetailActivity.this, ShareVideoImageActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("video_url", video_url);
                intent.putExtra("shareKey", "2");
                startActivity(intent);
            }
        });
        shar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProductDetailActivity.this, ShareVideoImageActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("video_url", video_url);
                intent.putExtra("shareKey", "2");
                startActivity(intent);
            }
        });
        // wishliststatus picks the request: 0 adds the product and 1 deletes entry wid. The
        // response callbacks flip the status, so each tap undoes the last one.
        wishlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wishliststatus == 0) {
                    addToWishlist();
                } else if (wishliststatus == 1) {
                    WishlistCancel(wid);
                }
            }
        });
        // VISIBLE becomes INVISIBLE. Any other state, including GONE after a setupUI touch,
        // becomes VISIBLE.
        color_option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layout.getVisibility() == View.VISIBLE) {
                    layout.setVisibility(View.INVISIBLE);
                } else {
                    layout.setVisibility(View.VISIBLE);
                }

            }
        });
        // PincodeActivity's answer arrives in onActivityResult as a "pincode" string extra.
        pincode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProductDetailActivity.this, PincodeActivity.class);
                startActivityForResult(intent, 1);
            }
        });

        color_option_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layout.getVisibility() == View.VISIBLE) {
                    layout.setVisibility(View.INVISIBLE);
                } else {
                    layout.setVisibility(View.VISIBLE);
                }
            }
        });
        mPager = findViewById(R.id.viewPager);
        mAppBarLayout = findViewById(R.id.app_bar);
        setupUI(mAppBarLayout);
        setupUI(desc);
        setupUI(price);
        setupUI(title);
        mAppBarLayout.post(new Runnable() {
            @Override
            public void run() {
                // Start with the app bar collapsed by half of its height.
                int height = findViewById(R.id.app_bar).getHeight();
                // For example, an app bar 600 px tall is collapsed by 300 px.
                setAppBarOffset(height / 2);
            }
        });

        // Shows the small title1 only while the app bar is fully collapsed.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean isShow = false;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The total scroll range is read on the first callback and kept for every later
                // one.
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // verticalOffset runs from 0 down to minus the range, so the sum is 0 only when
                // fully collapsed. With a range of 400, an offset of -400 shows title1, and any
                // later offset hides it again.
                if (scrollRange + verticalOffset == 0) {
                    isShow = true;
                    title1.setVisibility(View.VISIBLE);
                } else if (isShow) {
                    title1.setVisibility(View.GONE);
                    isShow = false;
                }
            }
        });
        // sizes and its adapter are set up before the product request below, so product_details
        // can append sizes to a list the adapter already holds.
        init();
        sizes = new ArrayList<>();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 4);
        recyclersize.setLayoutManager(gridLayoutManager);
        recyclersize.setNestedScrollingEnabled(false);
        sizeAdapter = new SizeAdapter(sizes, getApplicationContext(), this);
        recyclersize.setAdapter(sizeAdapter);
        mCustomProgressDialog = new CustomProgressDialog(this);

        // The progress dialog is dismissed in product_details on status 200 and in its final else
        // branch.
        mCustomProgressDialog.show("");
        // The client type, product id and client id all go as strings. A client id of 0 is sent as
        // "0".
        productDetailPresenter.product_detail(category_type, String.valueOf(id), String.valueOf(client_id));
        Log.e(TAG, "onCreateProductDetail: " + category_type + " " + id + " " + client_id);
        // Reviews are requested separately and arrive in Display_reviewlist.
        ratingAdapter();

        add_review.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the review form. submit then checks the rating and comment before sending.
                lin_review.setVisibility(View.VISIBLE);
            }
        });

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

                // ratingText holds the rating as text, for example 3.5 gives "3.5". It stays "" until
                // the first change, and submit checks that to ask for a rating.
                ratingText = "" + ratingBar.getRating();
            }
        });
        // The rating is checked before the comment, so an empty form reports the missing rating
        // first.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String comment_data = reviewrite.getText().toString();
                if (!ratingText.equals("")) {
                    if (!comment_data.equals("")) {
                        AddReview(ratingText, comment_data);
                    } else {
                        Toast.makeText(ProductDetailActivity.this, "Please Enter Comment", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ProductDetailActivity.this, "Please mark rating", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Calls the app bar behavior's onNestedPreScroll with a vertical delta of i pixels, which
     * moves the app bar up as if the user had scrolled by i. The app bar's layout params must be
     * CoordinatorLayout ones carrying an AppBarLayout.Behavior.
     */
    private void setAppBarOffset(int i) {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams();
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
        behavior.onNestedPreScroll(cord, mAppBarLayout, null, 0, i, new int[]{0, 0});
    }

    /**
     * Waits for the first layout of R.id.linear, then sets the toolbar height to the screen height
     * minus twice that content's measured height. The listener removes itself first, so this runs
     * once. For example, a 1920 px screen and 600 px of content give a 720 px toolbar.
     */
    private void fixNestedScrollViewScrolling() {
        final LinearLayout layout = findViewById(R.id.linear);
        layout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Below JELLY_BEAN only the older removeGlobalOnLayoutListener exists.
                        // Later levels use removeOnGlobalLayoutListener.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                            layout.getViewTreeObserver().removeGlobalOnLayoutListener(
                                    this);
                        else
                            layout.getViewTreeObserver().removeOnGlobalLayoutListener(
                                    this);
                        layout.getMeasuredWidth();
                        height = layout.getMeasuredHeight();
                        int deviceHeight = getScreenHeight();
                        CollapsingToolbarLayout.LayoutParams params = (CollapsingToolbarLayout.LayoutParams) mToolbar
                                .getLayoutParams();
                        height = deviceHeight - height * 2;
                        params.height = height;
                        mToolbar.setLayoutParams(params);

                    }
                });
    }

    /**
     * Returns the y of the size reported by the default display, in pixels.
     */
    private int getScreenHeight() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.y;
    }

    /**
     * Walks the view tree depth first and gives each view except AppBarLayout and CardView a touch
     * listener that hides the colour popup. Children of excluded containers are still visited,
     * because the recursion runs for every ViewGroup.
     */
    public void setupUI(final View view) {
        // The single & evaluates both instanceof checks, and the result matches that of &&.
        if (!(view instanceof AppBarLayout) & !(view instanceof CardView)) {
            view.setOnTouchListener(new View.OnTouchListener() {

                public boolean onTouch(View v, MotionEvent event) {
                    layout.setVisibility(View.GONE);
                    // Returning false leaves the touch unconsumed, so the view's own click and
                    // scroll handling still runs.
                    return false;
                }

            });
        }

        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {

            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {

                View innerView = ((ViewGroup) view).getChildAt(i);

                setupUI(innerView);
            }
        }
    }

    /**
     * rates is cleared before the request because Display_reviewlist appends to it.
     */
    private void ratingAdapter() {
        rates.clear();
        productDetailPresenter.show_review(id);
    }

    /**
     * Sends the user and product ids as a JSON body built from the map. DisplayAddWishList
     * receives the answer.
     */
    private void addToWishlist() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", String.valueOf(client_id));
        map.put("product_id", id + "");
        JsonObject object = JsonSend.getParam(map);
        wishPresenter.AddWish(api_key, object);
    }

    /**
     * wishlistId comes from the product response or from the last successful add.
     */
    private void WishlistCancel(int wishlistId) {
        wishPresenter.DelWish(api_key, wishlistId);
    }

    /**
     * Read by the rating and submit listeners set up in onCreate; an instance field is visible to
     * them wherever it is declared.
     */
    String ratingText = "";

    /**
     * The title is always a single space. rating arrives as text such as "3.5", and the answer
     * comes back in Display_addreviewResp.
     */
    private void AddReview(String rating, String comment) {
        review_title = " ";
        Map<String, String> map = new HashMap<>();
        map.put("user_id", String.valueOf(client_id));
        map.put("product_id", String.valueOf(id));
        map.put("titles", review_title);
        map.put("comment", comment);
        map.put("rating", "" + rating);
        JsonObject param = JsonSend.getParam(map);
        Log.e("json", "" + param);
        productDetailPresenter.add_review(api_key, param);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This branch runs for every successful result whatever the request code, and shows the
        // "pincode" extra as the delivery message.
        if (resultCode == RESULT_OK) {
            pinmessage.setVisibility(View.VISIBLE);
            imcheck.setVisibility(View.VISIBLE);
            String pinno = data.getStringExtra("pincode");
            pinmessage.setText("Delivery available for this product at " + pinno);
            Log.e("pin", "" + pinno);
        }
        // An image pick is recognised by request code 1, RESULT_OK and a non-null data URI.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK
                && data != null && data.getData() != null) {
            filePath = data.getData();
            imagePath = "";
            Uri selectedImage = data.getData();
            // Asks the content resolver for the MediaStore DATA column, which holds a file path,
            // and moves to the first row to read it.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor loadCursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            if (loadCursor != null) {
                loadCursor.moveToFirst();
                int columnNumber = loadCursor.getColumnIndex(filePathColumn[0]);
                imagePath = loadCursor.getString(columnNumber);
                loadCursor.close();
                Log.e("imagePath", imagePath);
                // The bitmap is decoded, shown and encoded only if a file exists at that path.
                if (new File(imagePath).exists()) {
                    Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                    layoutreview.setVisibility(View.VISIBLE);
                    reviewimage.setVisibility(View.VISIBLE);
                    reviewimage.setImageBitmap(bitmap);
                    selected_image = BitMapToString(bitmap);
                }
            }
        }
    }

    @Override
    public void onItemClick(String s) {

        // Stores the id string of the tapped size, which order_now requires when the product has
        // sizes.
        sizeid = s;
        Log.e("sizead", s);
    }

    /**
     * Encodes the bitmap as PNG, then Base64 with default flags, stores that string in the "login"
     * preferences under "prev_image" and returns it.
     */
    public String BitMapToString(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] arr = baos.toByteArray();
        String result = Base64.encodeToString(arr, Base64.DEFAULT);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("prev_image", result);
        // commit writes synchronously before the string is returned.
        editor.commit();
        return result;
    }

    /**
     * Unsubscribe answer. Status 200 resets notify_id to 0 and restores the plain bell and
     * "Notify" text. Any other status only shows the server message in a success-styled toast.
     */
    @Override
    public void DisplayResult(NotifyDelGetResponse notifyDelGetResponse) {
        if (notifyDelGetResponse.getStatus() == 200) {
            notify_id = 0;
            im_bell.setImageResource(R.drawable.ic_bell_white);
            tv_notify.setText("Notify");
        } else {
            Toasty.success(ProductDetailActivity.this, "" + notifyDelGetResponse.getMessage(), Toast.LENGTH_SHORT, true).show();
        }

    }

    /**
     * Subscribe answer. Status 200 and status 102 both take the id of the first result as
     * notify_id and show the filled bell, so the next bell tap unsubscribes.
     */
    @Override
    public void DisplayResult(NotifyGetResponse notifyGetResponse) {
        if (notifyGetResponse.getStatus() == 200) {
            notify_id = notifyGetResponse.getResult().get(0).getId();
            tv_notify.setText("Subscribed");
            im_bell.setImageResource(R.drawable.notification_fill_white);
        } else if (notifyGetResponse.getStatus() == 102) {
            notify_id = notifyGetResponse.getResult().get(0).getId();
            tv_notify.setText("Subscribed");
            im_bell.setImageResource(R.drawable.notification_fill_white);
        } else {
            // Any other status leaves notify_id unchanged and shows the server message.
            Toasty.info(ProductDetailActivity.this, "" + notifyGetResponse.getMessage(), Toast.LENGTH_SHORT, true).show();
            Log.e(TAG, "DisplayResult: " + notifyGetResponse.getStatus());
        }
    }

    /**
     * Ends the logout started from a 404 dialog. Both branches dismiss the progress dialog shown
     * when the logout was requested.
     */
    @Override
    public void DisplayuserLogOut(LogOutResp logOutResp) {
        if (logOutResp.getStatus() == 200) {
            mCustomProgressDialog.dismiss("");
            // clear removes every key in "login", including the API key, client id and prev_image,
            // before the login screen opens.
            sp.edit().clear().commit();
            startActivity(new Intent(ProductDetailActivity.this, LoginActivity.class));
            Toast.makeText(this, "Successfully Log Out", Toast.LENGTH_SHORT).show();
        } else {
            mCustomProgressDialog.dismiss("");
            Toast.makeText(this, "" + logOutResp.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void DisplayWishList(WishlistResp wishlistResp) {
    }

    /**
     * Status 200 marks the product as wishlisted and keeps the new entry id in wid for a later
     * delete. Status 404 asks the user to log out. Status 102 only switches the icon, and any
     * other status shows the not-in-wishlist icon.
     */
    @Override
    public void DisplayAddWishList(AddwishlistRespn addwishlistRespn) {
        if (addwishlistRespn.getStatus() == 200) {
            wishliststatus = 1;
            wid = addwishlistRespn.getResult().get(0).getId();
            wishlist.setImageResource(R.drawable.hearts);
            Toast.makeText(this, "Item added to wishlist", Toast.LENGTH_SHORT).show();
        } else if (addwishlistRespn.getStatus() == 404) {
            // The dialog cannot be dismissed without pressing Ok, which shows progress and asks
            // the login presenter to log out this user id.
            AlertDialog.Builder builder = new AlertDialog.Builder(ProductDetailActivity.this);
            builder.setMessage("You are login to other device.Log Out from this device").setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mCustomProgressDialog.show("");
                    HashMap<String, String> map = new HashMap<>();
                    map.put("userid", String.valueOf(client_id));
                    JsonObject param = JsonSend.getParam(map);
                    usersLoginPresenter.LogOutUser(param);
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        } else if (addwishlistRespn.getStatus() == 102) {
            addwishlistRespn.getMessage();
            wishlist.setImageResource(R.drawable.hearts);
        } else {
            wishlist.setImageResource(R.drawable.heartfill);
        }
    }

    /**
     * Status 200 clears wishliststatus and shows the not-in-wishlist icon. Status 404 opens the
     * same logout dialog used elsewhere.
     */
    @Override
    public void DisplayDelWishList(DeltwishResp deltwishResp) {
        if (deltwishResp.getStatus() == 200) {
            wishliststatus = 0;
            wishlist.setImageResource(R.drawable.heartfill);
            Toast.makeText(this, "Item removed from Wishlist", Toast.LENGTH_SHORT).show();
        } else if (deltwishResp.getStatus() == 404) {
            AlertDialog.Builder builder = new AlertDialog.Builder(ProductDetailActivity.this);
            builder.setMessage("You are login to other device.Log Out from this device").setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mCustomProgressDialog.show("");
                    HashMap<String, String> map = new HashMap<>();
                    map.put("userid", String.valueOf(client_id));
                    JsonObject param = JsonSend.getParam(map);
                    usersLoginPresenter.LogOutUser(param);
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        } else {
            deltwishResp.getMessage();
        }
    }

    /**
     * Raw HTML of the product details, kept from the latest result processed.
     */
    String detailsHtml;
    /**
     * Fills the screen from the product response. Every result in the list is processed, and each
     * one overwrites the title, price, tax, COD and detail fields, so the last result's values are
     * the ones shown. The pager, indicator and colour adapter are rebuilt once per result.
     */
    @Override
    public void product_details(final ProductDetailResp resp) {
        // These four lists are replaced on every response, while sizes and image_url keep the
        // instances created earlier.
        product_color = new ArrayList<>();
        cardItems = new ArrayList<>();
        imageLinks = new ArrayList<>();
        detailLines = new ArrayList<>();
        if (resp.getStatus() == 200) {

            mCustomProgressDialog.dismiss("");
            // Only the first result decides whether the bell starts as subscribed. Its notify id
            // arrives as a string and is parsed.
            if (resp.getResult().get(0).getNotify_status().equalsIgnoreCase("Y")) {
                notify_id = Integer.parseInt(resp.getResult().get(0).getNotify_id());
                tv_notify.setText("Subscribed");
                im_bell.setImageResource(R.drawable.notification_fill_white);
            }


            for (int i = 0; i < resp.getResult().size(); i++) {
                ProductColor productColor = new ProductColor();
                CardItem cardItem = new CardItem();
                productColor.setStock(resp.getResult().get(i).getQuantity());
                total_quantity = resp.getResult().get(i).getQuantity();
                wishliststatus = resp.getResult().get(i).getWishist();
                review_status = resp.getResult().get(i).getReviewstatus();
                wid = resp.getResult().get(i).getWid();
                productColor.setImage_color(resp.getResult().get(i).getProductColour());
                // Image names are turned into full URLs by joining them to a fixed prefix, both
                // for imageLinks and for the pager.
                imageLinks.add("https://images.weserv.nl/?url=media.example/"+resp.getResult().get(i).getProductImage());
                productColor.setImage_name(resp.getResult().get(i).getProductImage());
                title.setText(resp.getResult().get(i).getProductTitle());
                title1.setText(resp.getResult().get(i).getProductTitle());
                cardItem.setQuantity(resp.getResult().get(i).getQuantity());
                cardItem.setType("Image");
                cardItem.setSlider_Image("https://images.weserv.nl/?url=media.example/"+resp.getResult().get(i).getProductImage());
                image_url.add("https://images.weserv.nl/?url=media.example/"+resp.getResult().get(i).getProductImage());

                // tax shown as 5% of the price
                float tax_amt = resp.getResult().get(i).getPrice() * 5 / 100f;
                gst.setText("Tax :" + tax_amt + "   ");
                // For a price of 1000, tax_amt is 50.0, so gst reads "Tax :50.0" and gst1 reads
                // "Rs.1050.0".
                gst1.setText("Rs." + (tax_amt + resp.getResult().get(i).getPrice()));
                price.setText("Rs. " + resp.getResult().get(i).getPrice());
                priceText = "Rs. " + resp.getResult().get(i).getPrice();
                price2.setText("(GST is inclusive, only shipping charges are additional)");
                desig_no.setText("Design No. " + resp.getResult().get(i).getProductDesignNo());
                detailsHtml=resp.getResult().get(i).getProductDetails();

                int one_time_product = resp.getResult().get(i).getOne_time_product();
                int codblock = resp.getResult().get(i).getCodblock();
                int shipping_with_box = resp.getResult().get(i).getShipping_with_box();
                Log.e(TAG, "product_details: " + shipping_with_box);
                // Any positive shipping_with_box shows the box checkbox that order_now reads into
                // orderwithbox.
                if (shipping_with_box > 0) {
                    layout_checkbox.setVisibility(View.VISIBLE);
                } else {
                    layout_checkbox.setVisibility(View.GONE);

                }
                // codblock 0 means cash on delivery is available, shown in green. Any other value
                // shows it as not available in red.
                if (codblock == 0) {
                    tv_cod.setText("COD: Available");
                    tv_cod.setTextColor(Color.parseColor("#FF047704"));
                } else {
                    tv_cod.setText("COD: Not Available");
                    tv_cod.setTextColor(Color.parseColor("#F52E29"));

                }
                // Rewrites the HTML so Html.fromHtml can render it. Paragraph tags become anchor
                // tags, and colour spans become font tags; for example, "<span
                // style='color:red'>x</span>" becomes " <font color='red'>x</font>".
                details.setText(Html.fromHtml(detailsHtml.replaceAll("<p>", "<a>").replaceAll("</p>", "</a>").
                        replaceAll("<span style='color:"," <font color='").replaceAll("</span>", "</font>")));

                Log.e("pd", "" + detailsHtml);

                product_color.add(productColor);
                // Joins the raw HTML, the rendered detail text, the price text and the design
                // number, one per line. This is what the cart screen receives as "detail".
                Description = resp.getResult().get(i).getProductDetails() + "\n" + details.getText().toString() + "\nPrice : " + priceText + "\nDesign No. " + resp.getResult().get(i).getProductDesignNo();
                cardItems.add(cardItem);
                detailLines.add(Description);
                // Each side image becomes an image card carrying the current stock figure. Any
                // exception, such as a null list, silently skips the remaining side images.
                try {
                    for (int f = 0; f < resp.getResult().get(i).getSideImage().size(); f++) {
                        String imageurl = resp.getResult().get(i).getSideImage().get(f);
                        CardItem cardItem1 = new CardItem();
                        cardItem1.setSlider_Image(imageurl);
                        cardItem1.setQuantity(total_quantity);
                        cardItem1.setType("Image");
                        image_url.add(imageurl);
                        cardItems.add(cardItem1);
                    }
                } catch (Exception e) {
                }
                try {
                    // Each size is appended to the shared sizes list, and the size section layout6
                    // is made visible once any size exists. Then the adapter is told to redraw.
                    for (int s = 0; s < resp.getResult().get(i).getProductSize().size(); s++) {
                        String name = resp.getResult().get(i).getProductSize().get(s).getSize();
                        int size_id = resp.getResult().get(i).getProductSize().get(s).getSizeId();
                        Size size = new Size(name, size_id);
                        sizes.add(size);
                        if (sizes.size() > 0) {
                            layout6.setVisibility(View.VISIBLE);
                        } else {
                            layout6.setVisibility(View.GONE);
                       }
                    }
                    sizeAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                }

                try {
                    // An empty video URL sets video_url to "no". Otherwise a "Video" card is added
                    // after the images, and the URL is kept for sharing.
                    if (resp.getResult().get(i).getVideoUrl().equals("")) {
                        video_url = "no";
                    } else {
                        CardItem cardItem2 = new CardItem();
                        cardItem2.setSlider_Image(resp.getResult().get(i).getVideoUrl());
                        video_url = resp.getResult().get(i).getVideoUrl();
                        Log.e("video_url", "" + video_url);
                        cardItem2.setQuantity(total_quantity);
                        cardItem2.setType("Video");
                        cardItems.add(cardItem2);
                    }
                } catch (Exception e) {
                   Log.e("exception", e.getMessage());
                }

                // Each colour becomes a ProductColor entry for the horizontal list, after the
                // result's own entry, and its image URL is added to imageLinks.
                for (int j = 0; j < resp.getResult().get(i).getColour().size(); j++) {
                    productColor = new ProductColor();
                    productColor.setStock(resp.getResult().get(i).getColour().get(j).getQuantity());
                    // Negative colour quantities are skipped. For a result quantity of 0 and
                    // colour quantities 2, -1 and 3, total_quantity ends at 5.
                    if (resp.getResult().get(i).getColour().get(j).getQuantity() >= 0)
                        total_quantity += resp.getResult().get(i).getColour().get(j).getQuantity();
                    detailLines.add("Color"+ resp.getResult().get(i).getColour().get(j).getName());
                    productColor.setImage_color(resp.getResult().get(i).getColour().get(j).getName());
                    productColor.setImage_name(resp.getResult().get(i).getColour().get(j).getUrl());
                    product_color.add(productColor);
                    imageLinks.add(resp.getResult().get(i).getColour().get(j).getUrl());
                }
                // The pager adapter receives both the card list and the URL list, and the
                // indicator is rebound to the new adapter.
                myCustomPagerAdapter = new DetailImageAdapter(ProductDetailActivity.this, cardItems, image_url);
                mPager.setAdapter(myCustomPagerAdapter);
                indicator.setViewPager(mPager);
                imageUriArray = new ArrayList<Uri>();
                if (review_status == 0) {
                    add_review.setVisibility(View.GONE);
                } else if (review_status == 1) {
                    add_review.setVisibility(View.VISIBLE);
                }
                // With no stock the order label becomes "Out Of Stock". One-time products hide the
                // notify layout and show share, and other products offer the notify bell instead.
                if (total_quantity == 0) {
                    order.setTextSize(16f);
                    order.setText("Out Of Stock");
                    order_now.setClickable(false);
                    if (one_time_product == 1) {
                        layout_notify.setVisibility(View.GONE);
                        shar.setVisibility(View.VISIBLE);

                    }else{
                        layout_notify.setVisibility(View.VISIBLE);
                        shar.setVisibility(View.GONE);
                    }

                } else {
                    layout_notify.setVisibility(View.GONE);
                    shar.setVisibility(View.VISIBLE);
                }
                // heartfill is the icon for a product not in the wishlist, and hearts is the icon
                // for one already in it.
                if (wishliststatus == 0) {
                    wishlist.setImageResource(R.drawable.heartfill);
                } else if (wishliststatus == 1) {
                    wishlist.setImageResource(R.drawable.hearts);
                }

                RecyclerViewHorizontalAdapter = new RecyclerViewAdapter(product_color, ProductDetailActivity.this);
                recyclerView.setAdapter(RecyclerViewHorizontalAdapter);
                // Records the adapter position of a tapped colour item in
                // RecyclerViewItemPosition.
                RecyclerView.OnItemTouchListener listener = new RecyclerView.OnItemTouchListener() {
                    GestureDetector gestureDetector = new GestureDetector(ProductDetailActivity.this, new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public boolean onSingleTapUp(MotionEvent motionEvent) {
                            return true;
                        }
                    });

                    @Override
                    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                        ChildView = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
                        // onSingleTapUp returns true, so the detector reports true only for the
                        // event that ends a single tap. Only then is the position under the finger
                        // stored.
                        if (ChildView != null && gestureDetector.onTouchEvent(motionEvent)) {
                            RecyclerViewItemPosition = recyclerView.getChildAdapterPosition(ChildView);
                        }

                        // The touch is never intercepted, so the item views still receive it.
                        return false;
                    }

                    @Override
                    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

                    }

                    @Override
                    public void onRequestDisallowInterceptTouchEvent(boolean b) {

                    }
                };
                recyclerView.addOnItemTouchListener(listener);
            }
        }
        else if (resp.getStatus() == 404) {
            // Status 404 opens the non-cancelable logout dialog. The progress dialog shown for the
            // product request stays up here.
            AlertDialog.Builder builder = new AlertDialog.Builder(ProductDetailActivity.this);
            builder.setMessage("You are login to other device.Log Out from this device").setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mCustomProgressDialog.show("");
                    HashMap<String, String> map = new HashMap<>();
                    map.put("userid", String.valueOf(client_id));
                    JsonObject param = JsonSend.getParam(map);
                    usersLoginPresenter.LogOutUser(param);
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        } else if (!Constants.isNetworkConnected(this)) {
            // This branch runs only for statuses other than 200 and 404, and only when the device
            // reports no network. It opens NoConnectivity, or shows a toast if starting that
            // screen throws.
            try {
                Intent intent = new Intent(ProductDetailActivity.this, NoConnectivity.class);
                startActivity(intent);

            } catch (Exception ignored) {
                Toast.makeText(this, "No Internet", Toast.LENGTH_SHORT).show();
            }

        }else{
            // Any other status just closes the progress dialog, leaving the screen unfilled.
            mCustomProgressDialog.dismiss("");

        }
    }

    /**
     * Appends one Rate per review to rates, which ratingAdapter cleared beforehand, then shows the
     * list or a "No Review" label. Every Rate gets the same drawable in all four image slots.
     */
    @Override
    public void Display_reviewlist(ShowrewResp r) {
        if (r.getStatus() == 200) {
            for (int i = 0; i < r.getResult().size(); i++) {
                rating = r.getResult().get(i).getRating();
                comment = r.getResult().get(i).getComment();
                user_name = r.getResult().get(i).getUsername();

                Rate rate = new Rate(user_name, comment, rating, R.drawable.aarti, R.drawable.aarti, R.drawable.aarti, R.drawable.aarti);
                rates.add(rate);
            }
            // A 200 response with an empty result still leads to "No Review" with the list hidden.
            if (rates.size() > 0) {
                rvRating.setVisibility(View.VISIBLE);
                text_review.setVisibility(View.VISIBLE);
                text_review.setText("Review");
                rvRating.setAdapter(new RatingAdapter(rates, ProductDetailActivity.this));
            } else {
                text_review.setVisibility(View.VISIBLE);
                text_review.setText("No Review");
                rvRating.setVisibility(View.GONE);
            }
        } else if (r.getStatus() == 404) {
            AlertDialog.Builder builder = new AlertDialog.Builder(ProductDetailActivity.this);
            builder.setMessage("You are login to other device.Log Out from this device").setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mCustomProgressDialog.show("");
                    HashMap<String, String> map = new HashMap<>();
                    map.put("userid", String.valueOf(client_id));
                    JsonObject param = JsonSend.getParam(map);
                    usersLoginPresenter.LogOutUser(param);
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        } else {
            // Statuses other than 200 and 404 are treated as having no reviews.
            text_review.setVisibility(View.VISIBLE);
            text_review.setText("No Review");
            rvRating.setVisibility(View.GONE);

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Status 200 clears the form, hides it and reloads the reviews so the new one appears. Status
     * 404 starts the logout dialog, and any other status keeps the form open with its contents.
     */
    @Override
    public void Display_addreviewResp(AddReviewResp addReviewResp) {
        if (addReviewResp.getStatus() == 200) {

            Toast.makeText(this, "Successfully Submit", Toast.LENGTH_SHORT).show();
            reviewrite.setText("");

            // Resetting the bar to 0 fires the rating listener, so ratingText is cleared after it.
            ratingBar.setRating(0);
            ratingText = "";

            lin_review.setVisibility(View.GONE);
            // Reloads the review list from the server.
            ratingAdapter();
        } else if (addReviewResp.getStatus() == 404) {
            AlertDialog.Builder builder = new AlertDialog.Builder(ProductDetailActivity.this);
            builder.setMessage("You are login to other device.Log Out from this device").setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mCustomProgressDialog.show("");
                    HashMap<String, String> map = new HashMap<>();
                    map.put("userid", String.valueOf(client_id));
                    JsonObject param = JsonSend.getParam(map);
                    usersLoginPresenter.LogOutUser(param);
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        } else {
            lin_review.setVisibility(View.VISIBLE);

        }
    }

    /**
     * These progress, login, toast and error callbacks belong to the implemented view interfaces
     * and do nothing here.
     */
    @Override
    public void showProgressBar() {

    }

    @Override
    public void userLogin(LoginResp loginResp) {

    }

    @Override
    public void hideProgressBar() {

    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void displayError(String error) {

    }
    /**
     * When the screen was opened from a notification, back starts NavigationDrawer and finishes
     * this activity. Otherwise the default back handling runs.
     */
    @Override
    public void onBackPressed() {
        if (fromNotification) {
            Intent intent = new Intent(ProductDetailActivity.this, NavigationDrawer.class);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Called from onCreate before the size list is built. It has an empty body.
     */
    private void init() {
    }

}
