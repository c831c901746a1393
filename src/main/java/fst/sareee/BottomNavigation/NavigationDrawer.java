/*
 * Hosts the main shopping screen: a toolbar, a slide-in drawer, wishlist and cart buttons, a
 * search bar toggled from the options menu, and a fragment container that starts on the home
 * screen. onCreate wires the views, fonts and drawer toggle, then asks the category presenter for
 * data; categoryDisplay answers by filling the drawer list, caching it as JSON in preferences and
 * attaching the adapter. The fields searchItemState, searchBarState, screenCode and exit carry
 * state between callbacks: fragments set the first and third, the menu callbacks read the first
 * two, and onBackPressed reads screenCode and exit. Logout runs in two steps: logOut sends the
 * stored user id through the login presenter, and DisplayuserLogOut clears preferences and returns
 * to the login screen.
 */
package fst.sareee.BottomNavigation;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import fst.sareee.MVP.model.CategoryResp.AllcategoryRespn;
import fst.sareee.MVP.model.LogOutResp.LogOutResp;
import fst.sareee.MVP.model.LoginRes.LoginResp;
import fst.sareee.MVP.model.ProductListResp.ProductListRespn;
import fst.sareee.MVP.presenter.LoginLogOutPresenter.UsersLoginPresenter;
import fst.sareee.MVP.presenter.LoginLogOutPresenter.UsersLoginViewInterface;
import fst.sareee.MVP.presenter.homePresenter.CategoryPresenter;
import fst.sareee.MVP.presenter.homePresenter.CategoryViewInterface;
import fst.sareee.MVP.view.adapters.NavigationAdapter;
import fst.sareee.MVP.view.fragment.MyCartFragment;
import fst.sareee.MVP.view.fragment.WishlistFragment;
import fst.sareee.MVP.view.fragment.home.Home;
import fst.sareee.MVP.view.fragment.home.HomeFragment;
import fst.sareee.MVP.view.user.LoginActivity;
import fst.sareee.NetworkClient.JsonSend;
import fst.sareee.ProgressBarLibrary.CustomProgressDialog;
import fst.sareee.R;
import fst.sareee.fragments.NewOrderHistoryFragment;
import fst.sareee.interfaces.LogOutInterface;
import fst.sareee.models.Category;
import fst.sareee.models.MyInterface;
import fst.sareee.models.NavItems;
import fst.sareee.utils.SharedPreferenceParemeter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves as the view for both the login/logout presenter and the category presenter, and as the
 * callback object passed to the drawer adapter.
 */
public class NavigationDrawer extends AppCompatActivity implements LogOutInterface , MyInterface , Home.Communicator , UsersLoginViewInterface , CategoryViewInterface{
    DrawerLayout drawer;
    Toolbar tool;
    private TextView mTextMessage;
    FrameLayout frame ;
    ImageView wishlist,cart;
    /**
     * Numeric user id read from preferences in onCreate; it is 0 when none is stored and is sent
     * as the userid parameter on logout.
     */
    int client_id ;
    BottomNavigationView navigation;
    LinearLayout card_view, search_button;
    EditText search;
    ListView lv;
    FrameLayout fr;
    /**
     * Drawer rows. GetCategory recreates this list empty before the request, and categoryDisplay
     * then appends to it.
     */
    ArrayList<NavItems> categories;
    /**
     * JSON of drawer rows cached by an earlier categoryDisplay, read once at startup;
     * GetCategoryOffline parses it.
     */
    String nav_response;
    /**
     * The toolbar search item, captured each time the menu is built; back handling and drawer
     * selections show or hide it.
     */
    MenuItem item;
    /**
     * 1 while the search bar is shown or sliding down, 0 while hidden; it decides which animation
     * the next search tap runs.
     */
    int searchBarState = 0;
    /**
     * Nonzero makes the next menu rebuild show the search item and 0 hides it; back navigation to
     * a listed screen resets it to 0.
     */
    int searchItemState =0;
    HomeFragment homeFragment;
    SharedPreferences sp ;
    /**
     * Stays null if the package lookup fails, so the version label then reads "null".
     */
    Float app_version ;
    TextView version;

    UsersLoginPresenter usersLoginPresenter;
    CategoryPresenter categoryPresenter;

    CustomProgressDialog mCustomProgressDialog1;

    private TextView text_aarti, text_saree ,text_saree1,text_aarti1;
    /**
     * Tells onBackPressed which screen is showing. Codes "0" and "3" lead back to the home
     * fragment and "2" to order history; any other value, including this default "1", starts the
     * press-back-again-to-exit flow.
     */
    String screenCode = "1";
    SharedPreferences sharedPreferences;
    /**
     * True only during the 3-second window after a first back press on a screen without a listed
     * code.
     */
    private Boolean exit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both sp and sharedPreferences open the same "login" file, so either handle reads the
        // same values.
        sp = getSharedPreferences("login", Context.MODE_PRIVATE);
        setContentView(R.layout.activity_main);
        nav_response = sp.getString(SharedPreferenceParemeter.nav_items,"");
        text_aarti = findViewById(R.id.text_aarti);
        text_saree = findViewById(R.id.text_saree);
        text_aarti1 = findViewById(R.id.text_aarti1);
        wishlist = findViewById(R.id.im_wishlist);
        cart = findViewById(R.id.im_cart);
        text_saree1 = findViewById(R.id.text_saree1);
        lv = findViewById(R.id.lv);
        search_button = findViewById(R.id.search_button);
        search = findViewById(R.id.search);
        frame = findViewById(R.id.frame);
        card_view = findViewById(R.id.card_view);
        sharedPreferences = getSharedPreferences("login", Context.MODE_PRIVATE);
        // A missing id gives the empty default and leaves client_id at 0; a stored value that is
        // not an integer would make parseInt throw here.
        String storedClientId = sharedPreferences.getString(SharedPreferenceParemeter.client_id,"");
        if (storedClientId != null && !storedClientId.equals("")) {
            client_id = Integer.parseInt(sp.getString(SharedPreferenceParemeter.client_id,""));
        } else {
            client_id =0;
        }
        categoryPresenter = new CategoryPresenter(this);
        usersLoginPresenter = new UsersLoginPresenter(this);

        // The version label shows the versionName parsed as a float, for example "1.5" is shown as
        // 1.5.
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(),0);
             app_version = Float.valueOf(pInfo.versionName) ;
        }catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        version = findViewById(R.id.text_saree2);
        version.setText(app_version+"");

        // Wishlist and cart replace whatever fills container1 and are pushed on the fragment back
        // stack; the main container is left as it is.
        wishlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WishlistFragment wishlistFragment = new WishlistFragment();
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.replace(R.id.container1,wishlistFragment);
                fragmentTransaction.commit();
            }
        });

        cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyCartFragment myCartFragment = new MyCartFragment();
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.replace(R.id.container1,myCartFragment);
                fragmentTransaction.commit();
            }
        });

        search_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // Fonts load from the app's assets; the same two faces are shared by the paired title
        // views.
        Typeface airFont = Typeface.createFromAsset(getAssets(),"air.ttf");
        Typeface sweetFont = Typeface.createFromAsset(getAssets(),"Sweet.ttf");
        Typeface.createFromAsset(getAssets(),"Caviar_Dreams_Bold.ttf");
        text_aarti.setTypeface(sweetFont);
        text_saree.setTypeface(airFont);
        text_aarti1.setTypeface(sweetFont);
        text_saree1.setTypeface(airFont);

         tool = findViewById(R.id.toolbar);
        // Starts the category request; when the presenter reports back, categoryDisplay fills the
        // drawer list, so categories must already be a fresh list before this call.
        GetCategory();
        setSupportActionBar(tool);
        drawer = findViewById(R.id.drawer_layout);
        drawer.setDrawerShadow(R.drawable.shadow, GravityCompat.START);

        tool.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Tapping anywhere on the toolbar closes any open drawer; a failure while closing is
        // swallowed.
        tool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    drawer.closeDrawers();

                } catch (Exception nx) {

                }
            }
        });
        // Tapping the content frame also closes the drawer, so an open drawer can be dismissed by
        // tapping beside it.
        frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawer.closeDrawers();
            }
        });
        // The home screen is the first fragment in the main container and is recorded on the back
        // stack.
        HomeFragment homeFragment = new HomeFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.addToBackStack(null);

        fragmentTransaction.replace(R.id.container, homeFragment);
        fragmentTransaction.commit();
        mTextMessage = findViewById(R.id.message);

        // Opening or closing the drawer rebuilds the options menu, which reapplies the searchItemState rule
        // for the search item.
        final ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawer, tool, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {

            @Override
            public void onDrawerClosed(View drawerView) {
                supportInvalidateOptionsMenu();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                supportInvalidateOptionsMenu();
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // move the content along with the drawer instead of dimming it
                findViewById(R.id.container).setTranslationX(slideOffset * drawerView.getWidth());
                // Keeps the drawer drawn above the content that is being shifted sideways, and
                // removes the dimming scrim so the shifted content stays fully visible.
                drawer.bringChildToFront(drawerView);
                drawer.setScrimColor(getResources().getColor(android.R.color.transparent));
                drawer.requestLayout();
            }
        };

        // Disabling the indicator replaces the animated toggle icon with a fixed menu drawable, so
        // taps on it reach the listener set below rather than the toggle's own handling.
        actionBarDrawerToggle.setDrawerIndicatorEnabled(false);
        actionBarDrawerToggle.setHomeAsUpIndicator(R.drawable.menu);

        // Opens the left-side drawer when it is closed and closes it when it is open.
        actionBarDrawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.closeDrawer(GravityCompat.START);
                } else {
                    drawer.openDrawer(GravityCompat.START);
                }
            }
        });
        drawer.addDrawerListener(actionBarDrawerToggle);
        // Aligns the toggle's icon with the drawer's current open or closed state once the
        // listener is attached.
        actionBarDrawerToggle.syncState();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Looked up again on every rebuild, so item always refers to the current menu's search
        // entry.
        item = menu.findItem(R.id.action_search);
        // The rebuilt menu hides the search bar, so the next search tap slides it down again.
        searchBarState = 0;
        if(searchItemState == 0){
            item.setVisible(false);
            // The search bar starts hidden in both cases; only the menu item's visibility depends
            // on searchItemState.
            card_view.setVisibility(View.GONE);
        }else {
            item.setVisible(true);
            card_view.setVisibility(View.GONE);
        }
        return true;
    }



    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_search) {
            // First tap: the bar slides down over 700 ms and becomes visible at once. Second tap:
            // it slides up over 1000 ms and is set to GONE only when that animation ends, so it
            // stays visible while moving.
            if(searchBarState == 0){
                searchBarState=1;
                Animation aniSlide = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.anim_down);
                aniSlide.setDuration(700);
                card_view.startAnimation(aniSlide);
                card_view.setVisibility(View.VISIBLE);
            }else{
                searchBarState = 0;
                Animation aniSlide = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.anim_up);
                aniSlide.setDuration(1000);
                aniSlide.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        card_view.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                card_view.startAnimation(aniSlide);
            }
            return true;
        }

        // Every other menu item is reported as handled too, without any action.
        return true;
    }

    @Override
    public void displayError(String message) {

    }

    @Override
    public void userLogin(LoginResp response) {

    }

    @Override
    public void productListDisplay(ProductListRespn response) {

    }

    @Override
    public void categoryDisplay(AllcategoryRespn response) {

        // Only status 200 builds the drawer; other statuses leave the list empty and no adapter is
        // set. Apart from the status, the rows are fixed text here: with the affiliate row the
        // list holds 13 entries, without it 12.
        if (response.getStatus() == 200) {
            NavItems homeItem = new NavItems();
            homeItem.setNavItems("Home");
            homeItem.setId("one");
            categories.add(homeItem);

            NavItems accountItem = new NavItems();
            accountItem.setNavItems("My Account");
            accountItem.setId("account");
            accountItem.setNavImage("");
            categories.add(accountItem);


            NavItems bankItem = new NavItems();
            bankItem.setNavItems("My Bank Details");
            bankItem.setId("bank");
            bankItem.setNavImage("");
            categories.add(bankItem);

            NavItems walletItem = new NavItems();
            walletItem.setNavItems("Aarti Wallet");
            walletItem.setId("wallet");
            walletItem.setNavImage("");
            categories.add(walletItem);

            // The AFFILIATE preference defaults to an empty string, so the comparison below is
            // never made on null; only the value "2", in any case, adds the Affiliate row.
            String status = getSharedPreferences("login", Context.MODE_PRIVATE).getString(SharedPreferenceParemeter.AFFILIATE,"");
            Log.e("TAG", "categoryDisplay: "+status );
            if (status.equalsIgnoreCase("2")) {
                NavItems affiliateItem = new NavItems();
                affiliateItem.setNavItems("Affiliate");
                affiliateItem.setId("affiliate");
                affiliateItem.setNavImage("");
                categories.add(affiliateItem);
            }

            NavItems shippingItem = new NavItems();
            shippingItem.setNavItems("Shipping and Return");
            shippingItem.setId("s");
            shippingItem.setNavImage("");
            categories.add(shippingItem);

            NavItems aboutUsItem = new NavItems();
            aboutUsItem.setNavItems("About Us");
            aboutUsItem.setId("AboutUs");
            aboutUsItem.setNavImage("");
            categories.add(aboutUsItem);

            NavItems howToUseItem = new NavItems();
            howToUseItem.setNavItems("How To Use");
            howToUseItem.setId("use");
            howToUseItem.setNavImage("");
            categories.add(howToUseItem);

            NavItems howToPayItem = new NavItems();
            howToPayItem.setNavItems("How To Pay");
            howToPayItem.setId("pay");
            howToPayItem.setNavImage("");
            categories.add(howToPayItem);

            NavItems termsItem = new NavItems();
            termsItem.setNavItems("Terms & Conditions");
            termsItem.setId("t");
            termsItem.setNavImage("");
            categories.add(termsItem);

            NavItems privacyItem = new NavItems();
            privacyItem.setNavItems("Privacy Policy");
            privacyItem.setId("p");
            privacyItem.setNavImage("");
            categories.add(privacyItem);

            NavItems contactItem = new NavItems();
            contactItem.setNavItems("Contact Us");
            contactItem.setId("contact");
            contactItem.setNavImage("");
            categories.add(contactItem);

            NavItems logoutItem = new NavItems();
            logoutItem.setNavItems("Logout");
            logoutItem.setId("last");
            logoutItem.setNavImage("");
            categories.add(logoutItem);

            // Caches the finished row list as JSON under nav_items; commit writes it synchronously
            // before the adapter is attached.
            Gson gson = new Gson();
            String json = gson.toJson(categories);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(SharedPreferenceParemeter.nav_items,json);
            editor.commit();

            // The adapter receives this activity plus a separate callback that shows the search
            // item and closes the drawer when that callback fires, together with the wishlist and
            // cart views.
            NavigationAdapter cl = new NavigationAdapter(categories, NavigationDrawer.this,(NavigationDrawer.this),new MyInterface() {
                @Override
                public void onDrawerItemChosen() {
                    item.setVisible(true);
                    drawer.closeDrawers();
                }
            },wishlist,cart);
            lv.setAdapter(cl);
            lv.setClickable(true);
        }
    }

    /**
     * Public so that hosted screens can record which screen is showing; onBackPressed reads the
     * value on each back press.
     */
    public void setScreenCode (String code){
        screenCode = code ;
    }
    /**
     * Takes effect only at the next menu rebuild, for example when the drawer opens or closes.
     */
    public void setSearchItemState (int state){
        searchItemState = state ;
    }
    /**
     * Restores the bottom navigation, wishlist and cart buttons and closes the drawer, returning
     * the header to its home-screen layout.
     */
    @Override
    public void onDrawerItemChosen() {
        // The bottom navigation belongs to HomeFragment's layout, so it is looked up here; it is
        // absent while another screen fills the container.
        navigation = findViewById(R.id.navigation);
        if (navigation != null) navigation.setVisibility(View.VISIBLE);
        wishlist.setVisibility(View.VISIBLE);
        cart.setVisibility(View.VISIBLE);
        drawer.closeDrawers();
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

    /**
     * Back never exits from screens with codes "0", "2" or "3"; each of these hides the search bar
     * and item, shows wishlist and cart, and replaces the main container. Trace for code "1": the
     * first press shows a toast and sets exit; a second press within 3000 ms calls finish(); after
     * 3 s the handler clears exit and the cycle starts over.
     */
    @Override
    public void onBackPressed() {
       // This branch repeats the screen routing below; the difference is that an unlisted code now
       // calls finish() instead of starting the timer.
       if(exit){
           // Rebuilds the home fragment with option "buy" rather than popping the back stack, so
           // each back press adds a new transaction.
           if(screenCode.equals("0")){
               card_view.setVisibility(View.GONE);
               wishlist.setVisibility(View.VISIBLE);
               cart.setVisibility(View.VISIBLE);
               HomeFragment newfragment = new HomeFragment();
               Bundle args = new Bundle();
               args.putString("option", "buy");
               searchItemState = 0 ;
               newfragment.setArguments(args);
               item.setVisible(false);
               FragmentTransaction newtransaction = getSupportFragmentManager().beginTransaction();
               newtransaction.addToBackStack(null);
               newtransaction.replace(R.id.container, newfragment);
               newtransaction.commit();
           }else

           if(screenCode.equals("2")){
               card_view.setVisibility(View.GONE);
               wishlist.setVisibility(View.VISIBLE);
               cart.setVisibility(View.VISIBLE);
               NewOrderHistoryFragment newfragment = new NewOrderHistoryFragment();
               Bundle args = new Bundle();
               // In this branch order history gets the argument id "2" and searchItemState is left
               // as it is, whereas the non-exit branch passes option "buy" and resets it.
               args.putString("id", "2");
               newfragment.setArguments(args);
               item.setVisible(false);
               FragmentTransaction newtransaction = getSupportFragmentManager().beginTransaction();
               newtransaction.addToBackStack(null);
               newtransaction.replace(R.id.container, newfragment);
               newtransaction.commit();

           }else
           if(screenCode.equals("3")){
               card_view.setVisibility(View.GONE);
               wishlist.setVisibility(View.VISIBLE);
               cart.setVisibility(View.VISIBLE);
               HomeFragment newfragment = new HomeFragment();
               Bundle args = new Bundle();
               args.putString("option", "buy");
               searchItemState = 0 ;
               newfragment.setArguments(args);
               item.setVisible(false);
               FragmentTransaction newtransaction = getSupportFragmentManager().beginTransaction();
               newtransaction.addToBackStack(null);
               newtransaction.replace(R.id.container, newfragment);
               newtransaction.commit();
           }else {
               finish();
           }
       }else{
           if(screenCode.equals("0")){
               searchItemState = 0 ;
               card_view.setVisibility(View.GONE);
               wishlist.setVisibility(View.VISIBLE);
               cart.setVisibility(View.VISIBLE);
               HomeFragment newfragment = new HomeFragment();
               Bundle args = new Bundle();
               args.putString("option", "buy");
               newfragment.setArguments(args);
               item.setVisible(false);
               FragmentTransaction newtransaction = getSupportFragmentManager().beginTransaction();
               newtransaction.addToBackStack(null);
               newtransaction.replace(R.id.container, newfragment);
               newtransaction.commit();
           }else{
               if(screenCode.equals("2")){
                   card_view.setVisibility(View.GONE);
                   wishlist.setVisibility(View.VISIBLE);
                   cart.setVisibility(View.VISIBLE);
                   searchItemState = 0 ;
                   NewOrderHistoryFragment newfragment = new NewOrderHistoryFragment();
                   Bundle args = new Bundle();
                   args.putString("option", "buy");
                   newfragment.setArguments(args);
                   item.setVisible(false);
                   FragmentTransaction newtransaction = getSupportFragmentManager().beginTransaction();
                   newtransaction.addToBackStack(null);
                   newtransaction.replace(R.id.container, newfragment);
                   newtransaction.commit();
               }else if(screenCode.equals("3")){
                   searchItemState = 0 ;
                   card_view.setVisibility(View.GONE);
                   wishlist.setVisibility(View.VISIBLE);
                   cart.setVisibility(View.VISIBLE);
                   HomeFragment newfragment = new HomeFragment();
                   Bundle args = new Bundle();
                   args.putString("option", "buy");
                   newfragment.setArguments(args);
                   item.setVisible(false);
                   FragmentTransaction newtransaction = getSupportFragmentManager().beginTransaction();
                   newtransaction.addToBackStack(null);
                   newtransaction.replace(R.id.container, newfragment);
                   newtransaction.commit();
               }
               else{
                   // Arms the double-press exit: the flag is set now and cleared by a delayed task
                   // on the main thread's looper.
                   Toast.makeText(this, "Press Back again to Exit.", Toast.LENGTH_SHORT).show();
                   exit = true;
                   new Handler().postDelayed(new Runnable() {
                       @Override
                       public void run() {
                           exit = false;
                       }
                   }, 3000); // 3 seconds
               }

           }
       }

    }

    @Override
    public void clicked() {

    }

    /**
     * Resets the row list before asking the presenter, so the rows from one response are not
     * appended to those from an earlier one.
     */
    private void GetCategory() {
        categories= new ArrayList<>();
        categoryPresenter.category();
    }
    /**
     * Capitalizes each run of letters A to Z and lowercases the rest of the run, leaving all other
     * characters in place; for example "hELLO wORLD" becomes "Hello World". Non-ASCII letters are
     * not matched because the pattern has no Unicode case flag.
     */
    private String capitalize(String capString){
        StringBuffer capBuffer = new StringBuffer();
        Matcher capMatcher = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE).matcher(capString);
        while (capMatcher.find()){
            capMatcher.appendReplacement(capBuffer, capMatcher.group(1).toUpperCase() + capMatcher.group(2).toLowerCase());
        }

        return capMatcher.appendTail(capBuffer).toString();
    }

    /**
     * Builds the drawer from the nav_items JSON read in onCreate instead of from a network
     * response; an empty cache only shows a toast and leaves the list empty.
     */
    private void GetCategoryOffline() {
        try {
            categories= new ArrayList<>();
            Gson gson = new Gson();
            if (nav_response.isEmpty()) {
                Toast.makeText(NavigationDrawer.this, "There is something error", Toast.LENGTH_LONG).show();
            } else {
                // A TypeToken keeps the generic element type at runtime so Gson can build a List
                // of Category rather than untyped maps.
                Type type = new TypeToken<List<Category>>() {
                }.getType();
                List<Category> cachedCategories = gson.fromJson(nav_response, type);
                for (int i = 0 ; i < cachedCategories.size();i++){
                    if(i == cachedCategories.size()){
                        addTrailingItems();

                    }else {
                        // Each cached entry becomes a row with its name, its id as text, and an
                        // image address formed by appending the picture path to a fixed base
                        // address.
                        NavItems navItem = new NavItems();
                        navItem.setNavItems(cachedCategories.get(i).getName());
                        navItem.setId(String.valueOf(cachedCategories.get(i).getId()));
                        String url = "https://images.weserv.nl/?url=cdn.shop.example/" + cachedCategories.get(i).getPicture();
                        navItem.setNavImage(url);
                        categories.add(navItem);
                    }
                }

                // Attaches the same kind of adapter and selection callback as categoryDisplay, so
                // both paths handle drawer choices the same way.
                NavigationAdapter ca = new NavigationAdapter(categories, NavigationDrawer.this,(NavigationDrawer.this),new MyInterface() {
                    @Override
                    public void onDrawerItemChosen() {
                        item.setVisible(true);
                        drawer.closeDrawers();
                    }
                },wishlist,cart);
                lv.setAdapter(ca);
                lv.setClickable(true);
            }

        } catch (Exception e) {
            Toast.makeText(NavigationDrawer.this, "error", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Appends five fixed rows in the order terms, privacy, about, shipping, logout; shipping is
     * created before about but added after it.
     */
    private void addTrailingItems() {
        NavItems termsItem = new NavItems();
        termsItem.setNavItems("Terms & Conditions");
        termsItem.setId("t");
        termsItem.setNavImage("");
        categories.add(termsItem);
        NavItems privacyItem = new NavItems();
        privacyItem.setNavItems("Privacy Policy");
        privacyItem.setId("p");
        privacyItem.setNavImage("");
        categories.add(privacyItem);
        NavItems shippingItem = new NavItems();
        shippingItem.setNavItems("Shipping and Return");
        shippingItem.setId("s");
        shippingItem.setNavImage("");
        NavItems aboutUsItem = new NavItems();
        aboutUsItem.setNavItems("About Us");
        aboutUsItem.setId("AboutUs");
        aboutUsItem.setNavImage("");
        categories.add(aboutUsItem);
        categories.add(shippingItem);
        NavItems logoutItem = new NavItems();
        logoutItem.setNavItems("Logout");
        logoutItem.setId("last");
        logoutItem.setNavImage("");
        categories.add(logoutItem);
    }

    /**
     * Shows a blocking progress dialog and sends the user id as a JSON body; DisplayuserLogOut
     * dismisses that dialog, so it expects logOut to have created it first.
     */
    @Override
    public void logOut() {
        mCustomProgressDialog1 = new CustomProgressDialog(NavigationDrawer.this);
        mCustomProgressDialog1.show("");
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", String.valueOf(client_id));
        JsonObject mParam = JsonSend.getParam(params);
        usersLoginPresenter.LogOutUser(mParam);
    }

    @Override
    public void DisplayuserLogOut(LogOutResp response) {
        // The dialog is dismissed on both outcomes; only status 200 signs the user out, and any
        // other status shows the server's message.
        if(response.getStatus() == 200){
            mCustomProgressDialog1.dismiss("");
            // Clearing the whole "login" file also removes the client id and the cached drawer
            // rows, so the next start begins with no user and an empty cache.
            sp.edit().clear().commit();
            Intent intent = new Intent(this,LoginActivity.class);
            startActivity(intent);
            // Closes this activity and those below it in the task, so back from the login screen
            // cannot return to the signed-in screens.
            finishAffinity();
            Toast.makeText(this, "Successfully Log Out", Toast.LENGTH_SHORT).show();
        }else{
            mCustomProgressDialog1.dismiss("");
            Toast.makeText(this, ""+response.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
