/*
 * Shows a two-column grid of products and loads them 20 per page through CategoryPresenter, which
 * answers on productListDisplay. filterKey selects one of three modes. "normal" browses the
 * category passed in the intent, "filter" uses the lists sent on the "send_data" local broadcast,
 * and "search" uses the design id typed into the search card. Each mode switch sets index back to
 * 1, clears the shared product list and requests page 1; the adapter's load-more callback then
 * raises index one page at a time. When a row calls refreshData, wishChange is set, so the next
 * response replaces that single row instead of being appended. Filter choices are saved to the
 * "filter" preferences and erased on back.
 */
package fst.sareee.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import fst.sareee.MVP.model.CategoryResp.AllcategoryRespn;
import fst.sareee.MVP.model.ProductListResp.ProductListRespn;
import fst.sareee.MVP.model.ProductListResp.ResultItem;
import fst.sareee.MVP.presenter.homePresenter.CategoryPresenter;
import fst.sareee.MVP.presenter.homePresenter.CategoryViewInterface;
import fst.sareee.MVP.view.adapters.ProductListAdapter;
import fst.sareee.MVP.view.adapters.Product_Listing_Gird_And_List;
import fst.sareee.MVP.view.adapters.RefreshData;
import fst.sareee.ProgressBarLibrary.CustomProgressDialog;
import fst.sareee.R;
import fst.sareee.UiLibrary.Constants;
import fst.sareee.UiLibrary.CustomTypefaceSpan;
import fst.sareee.activity.NoConnectivity;
import fst.sareee.models.ProductDataView;
import fst.sareee.utils.HelperFunction;
import fst.sareee.utils.SharedPreferenceParemeter;
import fst.sareee.utils.TypefaceSpan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Serves as the presenter's view and as the RefreshData callback handed to the adapter, so
 * wishlist changes in a row can ask for that row to be reloaded.
 */
public class ProductListActivity extends AppCompatActivity implements CategoryViewInterface, RefreshData {
    Toolbar  toolbar ;
    /**
     * Parsed from the "login" preferences; 0 when no id is stored.
     */
    int client_id ;
    LinearLayout progress;
    SharedPreferences sp;
    String TAG = "ProductListActivity";
    CategoryPresenter categoryPresenter;
    Boolean loaded = false;
    Boolean calling = false;
    /**
     * Taken from the intent extra "id"; search mode sets it to empty and nothing sets it back.
     */
    String category_id = "";
    LinearLayout noProductLayout;
    NestedScrollView mNestedScrollView;
    private RecyclerView recyclerview;
    int pageCount = 0;
    ProductListAdapter productListAdapter;
    ArrayList<ProductDataView> productDataViews;
    /**
     * One of "normal", "filter" or "search"; it decides how load-more and FilterLoad behave.
     */
    String filterKey = "normal";
    FloatingActionButton fab;
    String[] splitPrice;
    /**
     * Price bounds sent with every request; 0 to 100000 until a price filter arrives.
     */
    int stMinValue = 0;
    int stMaxValue = 100000;
    SharedPreferences filter;
    int searchBarState = 0;
    /**
     * Read from the client_type preference and sent as the first argument of every product_list
     * call; 0 when unset.
     */
    int category_type;
    /**
     * Page number of the last page requested for appending, starting at 1.
     */
    int index = 1;
    String design_id = "";
    EditText search;
    LinearLayout search_button;
    private GridLayoutManager gridLayoutManager;


    private ArrayList<String> Colour;
    private ArrayList<String> Price;

    /**
     * Holds both ends of every chosen price range, so findMin and findMax can give one span that
     * covers them all.
     */
    private ArrayList<Integer> priceBounds =new ArrayList<Integer>();

    private ArrayList<String> Fabric;

    private ArrayList<String> Stock;
    Product_Listing_Gird_And_List adapter1;
    LinearLayout card_view;
    CustomProgressDialog mCustomProgressDialog1,mCustomProgressDialog;
    String colorSet = "", fabricSet = "", price = "", joinedPrice = "", fabric = "", joinedFabric = "", colour = "", stock = "", joinedStock = "", savedColor = "";
    boolean typr = true;
    /**
     * Non-empty while a single-row refresh is pending; productListDisplay checks it to choose
     * between replacing one row and appending a page.
     */
    String wishChange = "";
    /**
     * Index of the row being refreshed, or -1 when none is pending.
     */
    int position = -1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.content_main3);



        // This list is shared with the adapter, so every add, set or clear here must be followed
        // by an adapter notify.
        productDataViews = new ArrayList<>();
        mCustomProgressDialog1 = new CustomProgressDialog(this);
        noProductLayout = findViewById(R.id.layout);
        pageCount = 0;


        toolbar = findViewById(R.id.toolbar);
        productDataViews.clear();
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        progress = findViewById(R.id.progress);
        sp = getSharedPreferences("login", Context.MODE_PRIVATE);
        filter = getSharedPreferences("filter", Context.MODE_PRIVATE);
        // A missing or empty id falls back to 0; any other value must be numeric, or parseInt
        // throws.
        String clientID = sp.getString(SharedPreferenceParemeter.client_id,"");
        if(clientID != null && !clientID.equals("")) {
            client_id = Integer.parseInt(sp.getString(SharedPreferenceParemeter.client_id, ""));
        }else {
            client_id = 0;
        }
        Log.e("Client_id",""+client_id);
        recyclerview = findViewById(R.id.recyclerview);
        categoryPresenter = new CategoryPresenter(this);
        Bundle bundle = getIntent().getExtras();
        design_id = bundle.getString("design_id");

        category_id = bundle.getString("id");
        String clientType = sp.getString(SharedPreferenceParemeter.client_type,"");
        if(clientType != null && !clientType.equals("")) {
            category_type = Integer.parseInt(sp.getString(SharedPreferenceParemeter.client_type, ""));
        }else {
            category_type = 0;
        }
        card_view = findViewById(R.id.card_view);

        String cat_name = bundle.getString("cat_name");

        SpannableString s = new SpannableString(cat_name);


        Typeface tfMukta = Typeface.createFromAsset(getAssets(), "Mukta-Regular.ttf");
        Typeface titlefont = Typeface.createFromAsset(getAssets(), "Mukta-Medium.ttf");
        // Typefaces
        s.setSpan(new TypefaceSpan(this, "Mukta-Medium.ttf"), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        final CustomTypefaceSpan tfTitleSpan = new CustomTypefaceSpan("", titlefont);

        // The title is styled by wrapping the category name in a span with the medium Mukta face.
        SpannableStringBuilder builder = new SpannableStringBuilder(cat_name);
        builder.setSpan(tfTitleSpan, 0, builder.length(), 0);
        setTitle(builder);

        toolbar.setTitleTextColor(Color.WHITE);
        // Cleared so the first load is not narrowed by a design id.
        design_id = "";
        Log.e("category_id",category_id);
        gridLayoutManager = new GridLayoutManager(this,2);
        recyclerview.setLayoutManager(gridLayoutManager);

        // The activity is passed as the RefreshData target so rows can call refreshData.
        productListAdapter = new ProductListAdapter(this, productDataViews, typr,client_id,ProductListActivity.this);
        recyclerview.setAdapter(productListAdapter);
        card_view = findViewById(R.id.card_view);
        // First request: page 1 in normal mode, with no filters and the default price bounds.
        FilterLoad(index);
        // Registered here and unregistered in onDestroy, so filter broadcasts reach the activity
        // for its whole lifetime.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                new IntentFilter("send_data"));
        fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FilterColorFragment dialogfragment = new FilterColorFragment();
                dialogfragment.setCancelable(false);
                dialogfragment.show(getSupportFragmentManager(), dialogfragment.getTag());
            }
        });

        productListAdapter.setLoadMoreListener(new ProductListAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                // Posted so the list changes after the current scroll or layout pass, not during
                // it.
                recyclerview.post(new Runnable() {
                    @Override
                    public void run() {
                        // Every mode asks for the next page with the same stored filters; the
                        // branches differ only in how they set the progress view.
                        if (filterKey.equals("filter")) {
                            index = index + 1;
                            FilterLoad(index);
                        } else if (filterKey.equals("search")) {
                            progress.setVisibility(View.GONE);
                            index = index + 1;
                            FilterLoad(index);
                        } else {
                            progress.setVisibility(View.VISIBLE);
                            index = index + 1;
                            FilterLoad(index);


                        }

                    }
                });

            }
        });

        search_button = findViewById(R.id.search_button);
        search = findViewById(R.id.search);
        search_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new search starts again at page 1 with an empty list and re-enables load-more.
                index = 1;
                filterKey = "search";
                productListAdapter.setMoreDataAvailable(true);
                productDataViews.clear();
                productListAdapter.notifyDataChanged();
                HelperFunction.hideKeyboard(ProductListActivity.this);
                design_id = search.getText().toString();
                // Blank text sets an error and sends no request, leaving the cleared list empty.
                if (design_id.trim().length() > 0) {
                    FilterLoad(index);
                } else {
                    search.setError("Empty! ");
                }

            }
        });

        // Checked after the views are set up; if the no-connectivity screen cannot be started, a
        // toast is shown instead.
        if (!Constants.isNetworkConnected(this)) {
            try{
                Intent i = new Intent(this, NoConnectivity.class);
                startActivity(i);
            }catch (Exception e){
                Toast.makeText(this, "No Internet", Toast.LENGTH_SHORT).show();
            }

        }
    }
    //Message reciver........................................................
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The joined strings are built by appending, so they start empty on every broadcast.
            // priceBounds is cleared so that earlier price picks cannot widen the new bounds.
            colour = "";
            fabric = "";
            joinedFabric = "";
            stock = "";
            joinedStock = "";
            joinedPrice = "";
            priceBounds.clear();
            Colour = (intent.getExtras().getStringArrayList("color"));
            Price = (intent.getExtras().getStringArrayList("price"));
            Fabric = (intent.getExtras().getStringArrayList("fabric"));
            Stock = (intent.getExtras().getStringArrayList("stock"));
            Log.e("notifi", Colour + "   " + Price + "  " + Fabric + " " + Stock);

            SharedPreferences.Editor editor = filter.edit();

            // A non-empty list is joined with commas into colorSet; an empty list clears both
            // colorSet and the saved colour.
            if (Colour.size() > 0) {
                for (int i = 0; i < Colour.size(); i++) {

                    if (i < Colour.size() - 1) {
                        // The names are joined as they are: ["Sky Blue","Red"] gives colorSet
                        // "Sky Blue,Red", and Retrofit escapes the query value itself.
                        colour = colour + Colour.get(i) + ",";
                    } else {
                        colour = colour + Colour.get(i);
                    }

                    Log.e("fc", colour);
                    // colorSet, savedColor and the saved preference are rewritten on each pass, so
                    // after the loop they hold the full joined string.
                    colorSet = colour;
                    // The saved copy has any "%20" turned back into spaces.
                    savedColor = colour.replace("%20"," ");
                    editor.putString(SharedPreferenceParemeter.Color, savedColor);
                }
            } else {
                savedColor = "";
                colorSet = "";
                editor.putString(SharedPreferenceParemeter.Color, savedColor);
            }


            // stock becomes "1" only if the joined string is exactly "Available", and "0" only if
            // it is exactly "Out Of Stock". Picking both gives "Available,Out Of Stock", so stock
            // is "" and stock does not narrow the request.
            if (Stock.size() > 0) {
                for (int i = 0; i < Stock.size(); i++) {
                    if (i < Stock.size() - 1) {
                        joinedStock = joinedStock + Stock.get(i) + ",";
                    } else {
                        joinedStock = joinedStock + Stock.get(i);
                    }
                    editor.putString(SharedPreferenceParemeter.Stock, joinedStock);


                    if (joinedStock.equalsIgnoreCase("Available")) {
                        stock = "1";
                    } else if (joinedStock.equalsIgnoreCase("Out Of Stock")) {
                        stock = "0";
                    } else {
                        stock = "";
                    }

                }
            } else {
                stock = "";
                joinedStock = "";
                editor.putString(SharedPreferenceParemeter.Stock, joinedStock);
            }


            // A null list sets fabricSet to empty and leaves the saved fabric preference as it
            // was; an empty list also writes an empty preference.
            if (Fabric != null) {
                if (Fabric.size() > 0) {
                    for (int i = 0; i < Fabric.size(); i++) {
                        if (i < Fabric.size() - 1) {
                            joinedFabric = joinedFabric + Fabric.get(i) + ",";
                            fabric = fabric + Fabric.get(i) + ",";
                        } else {
                            joinedFabric = joinedFabric + Fabric.get(i);
                            fabric = fabric + Fabric.get(i);

                        }

                        Log.e("fabric", joinedFabric);
                        fabricSet = joinedFabric;
                        editor.putString(SharedPreferenceParemeter.Fabric, joinedFabric);
                    }
                } else {
                    fabricSet = "";
                    joinedFabric = "";
                    editor.putString(SharedPreferenceParemeter.Fabric, joinedFabric);
                    Log.e("fd", fabricSet);
                }
            } else {
                fabricSet = "";
                Log.e("fd", fabricSet);
            }


            // Each entry has "₹" removed and is split on "-", and both halves must parse as
            // integers or valueOf throws. For example, ["₹0-500","₹1000-2000"] puts 0, 500, 1000
            // and 2000 in priceBounds, giving bounds 0 to 2000, which also covers the gap between
            // the two ranges.
            if (Price != null) {
                if (Price.size() > 0) {
                    for (int i = 0; i < Price.size(); i++) {
                        price = Price.get(i);
                        joinedPrice = joinedPrice + Price.get(i) + ",";
                        String range = price.replace("₹", "");
                        splitPrice = range.split("-");

                        int minValue = Integer.valueOf(splitPrice[0]);
                        int maxValue = Integer.valueOf(splitPrice[1]);
                        priceBounds.add(minValue);
                        priceBounds.add(maxValue);
                        stMinValue = findMin(priceBounds);
                        stMaxValue = findMax(priceBounds);

                        Log.e("pd","" +stMaxValue);
                        Log.e("pd1",""+stMinValue);
                        Log.e("pricedata",""+price);
                        editor.putString(SharedPreferenceParemeter.Price, joinedPrice + ",");
                    }
                } else {
                    // With no price chosen, the bounds go back to 0 to 100000.
                    stMinValue = 0;
                    stMaxValue = 100000;
                    joinedPrice = "";
                    editor.putString(SharedPreferenceParemeter.Price, joinedPrice + ",");
                }
            }else {
                // A null list resets the bounds but leaves the saved price preference as it was.
                stMinValue = 0;
                stMaxValue = 100000;
            }

            // commit writes synchronously, so the saved filters are stored before the reload
            // below.
            editor.commit();

            // Any broadcast switches to filter mode and reloads from page 1 with an empty list.
            filterKey = "filter";
            index = 1;
            productListAdapter.setMoreDataAvailable(true);
            productDataViews.clear();
            productListAdapter.notifyDataChanged();
            FilterLoad(index);
        }


    };
    //Subscribe the activitys ........................................................................
    @Override
    protected void onResume() {

        super.onResume();
    }
    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Pairs with the registration in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
    }
    @Override
    protected void onStart() {
        super.onStart();

    }
    @Override
    protected void onStop() {
        super.onStop();

    }

    //Method to find min in arrayList
    public static Integer findMin(List<Integer> numbers){
        // Returns Integer.MAX_VALUE for null or empty input; otherwise it sorts a copy, so the
        // caller's list keeps its order. For example, [500, 0, 2000] gives 0.
        if(numbers == null || numbers.size() == 0) return Integer.MAX_VALUE;
        List<Integer> myList = new ArrayList<Integer>(numbers);
        Collections.sort(myList);
        return myList.get(0);
    }
//Method to find max in arrayList
    public static Integer findMax(List<Integer> numbers){
        // Returns Integer.MIN_VALUE for null or empty input; otherwise it is the last element of a
        // sorted copy, so [500, 0, 2000] gives 2000.
        if(numbers == null || numbers.size() == 0) return Integer.MIN_VALUE;
        List<Integer> myList = new ArrayList<Integer>(numbers);
        Collections.sort(myList);
        return myList.get(myList.size()-1);
    }





    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Going back also clears the saved filters through onBackPressed before the search
            // card is toggled.
            case android.R.id.home:
                onBackPressed();
                // falls through to toggle the search card as well

            case R.id.action_search:
                // searchBarState is 1 while the search card is shown and 0 while it is hidden.
                if (searchBarState == 0) {
                    // The card is made visible at once, so it shows while it slides down for 400
                    // ms.
                    Animation slideDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_down);
                    slideDown.setDuration(400);
                    card_view.startAnimation(slideDown);

                    card_view.setVisibility(View.VISIBLE);
                    searchBarState = 1;
                } else {
                    // When hiding, the card stays visible until the 1000 ms slide-up ends, and
                    // only then is set to GONE.
                    Animation slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_up);
                    slideUp.setDuration(1000);
                    slideUp.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation arg0) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation arg0) {
                        }

                        @Override
                        public void onAnimationEnd(Animation arg0) {

                            card_view.setVisibility(View.GONE);
                        }
                    });
                    card_view.startAnimation(slideUp);

                    searchBarState = 0;
                }

                return true;

            default:
                // Every other menu item is reported as handled.
                return true;

        }

    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(savedInstanceState, outPersistentState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * The parameter shadows the index field, so refreshData can request an earlier page without
     * changing the page used for appending.
     */
    private void FilterLoad(int index) {
        progress.setVisibility(View.VISIBLE);

        if(filterKey.equalsIgnoreCase("search")) {
            // Search ignores category, fabric, colour and stock but keeps the current price
            // bounds. Because category_id stays empty afterwards, later filter and load-more
            // requests also go out without a category.
            category_id = "";

            fabricSet ="";
            colorSet = "";
            stock = "";
            Log.e("TAG", "FilterLoad: "+client_id+" "+category_id);
            Log.e(TAG, "FilterLoad: category_type "+category_type+" design_id  "+design_id+"  category_id "+category_id+"  index "+index+" stMinValue "+stMinValue+" stMaxValue  "+stMaxValue);
            // The page size of 20 here must match the divisor and modulus used by refreshData and
            // productListDisplay.
            categoryPresenter.product_list(category_type,index,design_id, category_id,fabricSet,colorSet,stock, stMinValue, stMaxValue, 20,client_id);
        }else {
            Log.e("TAG", "FilterLoad: index "+index+"  client_id "+client_id+"  category_id "+category_id);
            categoryPresenter.product_list(category_type,index,design_id, category_id,fabricSet,colorSet,stock, stMinValue, stMaxValue, 20,client_id);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the back handling, so the next product list opens with no saved filter
        // choices.
        SharedPreferences.Editor editor = filter.edit();
        editor.clear();
        editor.commit();
    }

    @Override
    public void showProgressBar() {

    }

    @Override
    public void hideProgressBar() {
        // The presenter calls this to hide the view that FilterLoad shows.
        progress.setVisibility(View.GONE);
    }

    @Override
    public void displayError(String errorMessage) {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void productListDisplay(ProductListRespn respn) {
        // A response without status 200 only logs its message; the list is left unchanged.
        if (respn.getStatus() == 200) {
            if (respn.getResult().size() > 0) {
                // The row's item is taken at position % 20 within the returned page. Position 45
                // reads result index 5 of page 3 and replaces entry 45 in the shared list.
                if (!wishChange.isEmpty()) {
                    progress.setVisibility(View.GONE);
                    noProductLayout.setVisibility(View.GONE);
                    wishChange = "";
                    ProductDataView productDataView = new ProductDataView();
                    // An exception in these four setters is logged, and id, image and the wishlist
                    // fields are still set below.
                    try {
                        productDataView.setName(respn.getResult().get(position % 20).getProductTitle());
                        productDataView.setPrice1(respn.getResult().get(position % 20).getPrice());
                        productDataView.setWishlist_status(respn.getResult().get(position % 20).getWishlist_status());
                        productDataView.setWishlist_id(respn.getResult().get(position % 20).getWishlist_id());
                    } catch (Exception e) {
                        Log.e("error", e.getMessage());
                    }
                    productDataView.setId(respn.getResult().get(position % 20).getId());
                    productDataView.setImage(respn.getResult().get(position % 20).getImage());
                    productDataView.setWishlist_status(respn.getResult().get(position % 20).getWishlist_status());
                    productDataView.setWishlist_id(respn.getResult().get(position % 20).getWishlist_id());
                    // position must still point inside the list; the row is then redrawn alone and
                    // the pending refresh is cleared.
                    productDataViews.set(position, productDataView);
                    productListAdapter.notifyItemChanged(position);
                    position = -1;

                } else {
                    progress.setVisibility(View.GONE);
                    noProductLayout.setVisibility(View.GONE);
                    // In the normal case each result is turned into a view model and appended
                    // after the rows already loaded.
                    for (int i = 0; i < respn.getResult().size(); i++) {
                        ProductDataView productDataView = new ProductDataView();
                        try {
                            productDataView.setName(respn.getResult().get(i).getProductTitle());
                            productDataView.setPrice1(respn.getResult().get(i).getPrice());
                            productDataView.setWishlist_status(respn.getResult().get(i).getWishlist_status());
                            productDataView.setWishlist_id(respn.getResult().get(i).getWishlist_id());

                        } catch (Exception e) {
                            Log.e("error", e.getMessage());
                        }
                        productDataView.setId(respn.getResult().get(i).getId());
                        productDataView.setImage(respn.getResult().get(i).getImage());
                        productDataView.setWishlist_status(respn.getResult().get(i).getWishlist_status());
                        productDataView.setWishlist_id(respn.getResult().get(i).getWishlist_id());
                        productDataViews.add(productDataView);


                    }
                    // The adapter is told the data changed, followed by an insert notice at the
                    // new size.
                    productListAdapter.notifyDataChanged();
                    productListAdapter.notifyItemInserted(productDataViews.size());

                }


            } else {
                // An empty page stops further load-more calls and answers any pending refresh. The
                // "none found" view appears only when nothing has been listed at all.
                wishChange = "";
                if(productDataViews.size() == 0){
                    Toast.makeText(this, "No More Product Found", Toast.LENGTH_SHORT).show();
                    noProductLayout.setVisibility(View.VISIBLE);

                }
                productListAdapter.setMoreDataAvailable(false);
            }

        } else {
            // This also answers any pending refresh, so the next page is appended as usual.
            wishChange = "";
            Log.e("error", "" + respn.getMessage());
        }

    }

    @Override
    public void categoryDisplay(AllcategoryRespn respn) {

    }

    /**
     * Re-requests the page (of 20) that holds position so that the wishlist state of that row can
     * be refreshed.
     */
    @Override
    public void refreshData(int position) {
        wishChange = "yes";
        this.position = position;
        Log.e("TAG", "refreshData: "+index);
        // Position 45 requests page 45 / 20 + 1 = 3, which holds rows 40 to 59.
        FilterLoad(position / 20 + 1);
    }
}
