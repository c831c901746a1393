/*
 * Home screen fragment that shows an auto-advancing banner pager and a two-column grid of
 * categories. onCreateView reads the saved client id and the cached category JSON from the "login"
 * preferences. With no cache it asks CategoryPresenter for categories; otherwise it rebuilds them
 * from the cache. categoryDisplay receives the presenter result, fills the grid and writes the
 * list back to the cache, so later views load from the cache until a pull-to-refresh fetches
 * again. A 404 from the category call leads, through a dialog, to UsersLoginPresenter's logout,
 * whose answer arrives in DisplayuserLogOut, and the banner Timer started in init is cancelled in
 * onDestroyView.
 */
package fst.sareee.MVP.view.fragment.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import fst.sareee.BottomNavigation.NavigationDrawer;
import fst.sareee.MVP.model.CategoryResp.AllcategoryRespn;
import fst.sareee.MVP.model.LogOutResp.LogOutResp;
import fst.sareee.MVP.model.LoginRes.LoginResp;
import fst.sareee.MVP.model.ProductListResp.ProductListRespn;
import fst.sareee.MVP.presenter.LoginLogOutPresenter.UsersLoginPresenter;
import fst.sareee.MVP.presenter.LoginLogOutPresenter.UsersLoginViewInterface;
import fst.sareee.MVP.presenter.homePresenter.CategoryPresenter;
import fst.sareee.MVP.presenter.homePresenter.CategoryViewInterface;
import fst.sareee.MVP.view.adapters.MyCustomPagerAdapter;
import fst.sareee.MVP.view.adapters.MyRecyclerViewAdapter;
import fst.sareee.MVP.view.user.LoginActivity;
import fst.sareee.NetworkClient.JsonSend;
import fst.sareee.ProgressBarLibrary.CustomProgressDialog;
import fst.sareee.R;
import fst.sareee.UiLibrary.Constants;
import fst.sareee.activity.NoConnectivity;
import fst.sareee.models.Category;
import fst.sareee.utils.SharedPreferenceParemeter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Home extends Fragment implements View.OnClickListener, CategoryViewInterface, UsersLoginViewInterface {
    RecyclerView recyclerView;
    /**
     * Filled by categoryDisplay or GetCategoryOffline; GetCategory replaces it with an empty list
     * before each request because categoryDisplay only appends to it.
     */
    ArrayList<Category> categories;
    ViewPager mPager;
    CategoryPresenter categoryPresenter;
    UsersLoginPresenter usersLoginPresenter;

    ArrayList Image_url;
    AnimationDrawable animationDrawable;
    FrameLayout frame;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Created by GetCategory; categoryDisplay, hideProgressBar, DisplayuserLogOut and the logout
     * dialog all use this same instance.
     */
    CustomProgressDialog mCustomProgressDialog;

    /**
     * Banner pages in display order. Repeated drawables still count as separate pages, so the
     * pager has bannerImages.length (6) pages.
     */
    int[] bannerImages = {
            R.drawable.banner_image1,
            R.drawable.banner_image2,
            R.drawable.banner_image1,
            R.drawable.banner_image3,
            R.drawable.banner_image1,
            R.drawable.banner_image2,
    };

    private ArrayList<Integer> bannerImageList = new ArrayList<Integer>();
    MyCustomPagerAdapter myCustomPagerAdapter;

    /**
     * Index of the next banner page for the timer; it starts at 1, so the pager opens on the
     * second page.
     */
    int currentPage = 1;
    Communicator communicator;
    SharedPreferences sp;
    /**
     * User id sent as "userid" with the logout request; 0 when no id is stored.
     */
    int client_id;

    /**
     * Cached category list as Gson JSON, or "" when nothing has been cached yet.
     */
    String Category_Response;
    Timer swipeTimer;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home2, container, false);


        mPager = view.findViewById(R.id.viewPager);
        frame = view.findViewById(R.id.frame);
        ((NavigationDrawer) getActivity()).setSearchItemState(0);
        animationDrawable = (AnimationDrawable) frame.getBackground();

        swipeRefreshLayout = view.findViewById(R.id.swiperefresh);
        // Pull-to-refresh always goes to the network and ignores the cache, so a successful
        // refresh overwrites the stored categories.
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        GetCategory();
                    }
                }
        );
        categoryPresenter = new CategoryPresenter(this);
        usersLoginPresenter = new UsersLoginPresenter(this);

        sp=getActivity(). getSharedPreferences("login", Context.MODE_PRIVATE);
        // getString with default "" returns "" for a missing key, which maps to client_id 0; a
        // stored non-numeric value would make Integer.parseInt throw NumberFormatException.
        String clientId = sp.getString(SharedPreferenceParemeter.client_id,"");
        if(clientId==null || clientId.equals("")) {
            client_id = 0;
        }else {
            client_id = Integer.parseInt(sp.getString(SharedPreferenceParemeter.client_id, ""));

        }
        Category_Response = sp.getString(SharedPreferenceParemeter.cat_res, "");


        recyclerView = view.findViewById(R.id.homeCat);
        recyclerView.setHasFixedSize(true);
        GridLayoutManager recyclerViewLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);
        recyclerView.getLayoutManager().setAutoMeasureEnabled(true);
        recyclerView.setNestedScrollingEnabled(false);
        // This setHasFixedSize(false) comes after the earlier true, so the grid ends up with fixed
        // size off.
        recyclerView.setHasFixedSize(false);

        // An empty cache means a network fetch; any cached JSON is used instead, with no request.
        if(Category_Response.equals("")){
            GetCategory();
        }else{
            GetCategoryOffline();
        }

        init();
        init1();

        return view;
    }

    private void init() {
        for (int i = 0; i < bannerImages.length; i++) {
            bannerImageList.add(bannerImages[i]);
        }
        myCustomPagerAdapter = new MyCustomPagerAdapter(getActivity(), bannerImages);
        mPager.setAdapter(myCustomPagerAdapter);
        mPager.setCurrentItem(currentPage);
        // Handler() binds to the looper of the thread running init, the main thread here, so
        // Update runs on it even though the TimerTask fires on the Timer's own background thread.
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                // Trace with 6 pages: ticks show pages 1, 2, 3, 4, 5, then currentPage is 6 and is
                // reset to 1, so the timer keeps cycling through pages 1 to 5 and never moves to
                // page 0.
                if (currentPage == bannerImages.length) {
                    currentPage = 1;
                }
                mPager.setCurrentItem(currentPage++, true);
            }
        };
        // Auto-advance the banner pager every 3.5 seconds
        swipeTimer = new Timer();
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 3500, 3500);

    }

    /**
     * Appends the banner drawables to bannerImageList again; the pager adapter is built from the
     * bannerImages array, not from this list.
     */
    private void init1() {
        for (int i = 0; i < bannerImages.length; i++) {
            bannerImageList.add(bannerImages[i]);
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        ((NavigationDrawer) getActivity()).setScreenCode("1");

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The banner timer belongs to this view; a recreated view starts its own in init().
        swipeTimer.cancel();
    }

    /**
     * Each run of letters becomes one capitalised word, and anything else is copied unchanged by
     * appendReplacement and appendTail; for example "HOME decor-items" gives "Home Decor-Items".
     * The replacement holds only letters, so the $ and backslash rules of appendReplacement never
     * come into play.
     */
    private String capitalize(String capString) {
        StringBuffer capBuffer = new StringBuffer();
        Matcher capMatcher = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE).matcher(capString);
        while (capMatcher.find()) {
            capMatcher.appendReplacement(capBuffer, capMatcher.group(1).toUpperCase() + capMatcher.group(2).toLowerCase());
        }

        return capMatcher.appendTail(capBuffer).toString();
    }
    /**
     * categories is reset and the dialog created before category() is called, so categoryDisplay
     * has a list to append to and a dialog to dismiss; setRefreshing(false) stops the swipe
     * spinner while the custom dialog shows instead.
     */
    private void GetCategory() {
        categories = new ArrayList<>();
        swipeRefreshLayout.setRefreshing(false);
        mCustomProgressDialog = new CustomProgressDialog(getActivity());
        mCustomProgressDialog.show("");
        categoryPresenter.category();
    }

    @Override
    public void onClick(View view) {
        // Forwards the click to whatever Communicator is held in communicator.
        communicator.clicked();
    }

    @Override
    public void displayError(String error) {

    }

    @Override
    public void hideProgressBar() {

        mCustomProgressDialog.dismiss("");

    }

    @Override
    public void productListDisplay(ProductListRespn productListRespn) {

    }

    @Override
    public void showProgressBar() {



    }


    @Override
    public void showToast(String msg) {

    }

    public interface Communicator {
        public void clicked();
    }

    @Override
    public void userLogin(LoginResp loginResp) {


    }

    @Override
    public void DisplayuserLogOut(LogOutResp logOutResp) {
        // On 200 the whole "login" preferences file is cleared, which drops the client id and the
        // cached categories too, before LoginActivity is started.
        if (logOutResp.getStatus() == 200) {

            mCustomProgressDialog.dismiss("");

            sp.edit().clear().commit();

            startActivity(new Intent(getActivity(), LoginActivity.class));


            Toast.makeText(getActivity(), "Successfully Log Out", Toast.LENGTH_SHORT).show();

        } else {

            mCustomProgressDialog.dismiss("");

            // The "" + prefix turns a null message into the text "null" instead of passing null to
            // makeText.
            Toast.makeText(getActivity(), "" + logOutResp.getMessage(), Toast.LENGTH_SHORT).show();


        }
    }

    @Override
    public void categoryDisplay(AllcategoryRespn allcategoryRespn) {
        // 200 fills the grid, 404 starts the logout dialog, and any other status opens
        // NoConnectivity when the device is offline or shows the server message otherwise.
        if (allcategoryRespn.getStatus() == 200) {
            mCustomProgressDialog.dismiss("");
            // Names go through capitalize; the id is copied as is and the image is stored as the
            // picture.
            for (int i = 0; i < allcategoryRespn.getResult().size(); i++) {
                Category cat=new Category();
                cat.setName(capitalize(allcategoryRespn.getResult().get(i).getName()));
                cat.setId(allcategoryRespn.getResult().get(i).getId());
                cat.setPicture(allcategoryRespn.getResult().get(i).getImage());
                categories.add(cat);
            }

            Gson gson = new Gson();

            // Saves the built list under the key read in onCreateView, so the next view takes the
            // GetCategoryOffline path.
            String json = gson.toJson(categories);

            SharedPreferences.Editor editor = sp.edit();
            editor.putString(SharedPreferenceParemeter.cat_res,json);
            editor.commit();

    MyRecyclerViewAdapter adapter = new MyRecyclerViewAdapter(getActivity(), categories);
            recyclerView.setAdapter(adapter);
        }
        else if (allcategoryRespn.getStatus() == 404) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            // setCancelable(false) leaves Ok as the only way to close it; Ok reopens the progress
            // dialog and posts the logout with client_id, and the reply comes back through
            // DisplayuserLogOut.
            builder.setMessage("You are login to other device.Log Out from this device")
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            mCustomProgressDialog.show("");

                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("userid", String.valueOf(client_id));

                            JsonObject postParams = JsonSend.getParam(hashMap);

                            usersLoginPresenter.LogOutUser(postParams);
                        }
                    });

            AlertDialog alert = builder.create();
            alert.show();
        } else if (!Constants.isNetworkConnected(getActivity())) {
            mCustomProgressDialog.dismiss("");
            // If starting NoConnectivity throws, a "No Internet" toast is shown instead.
            try {

                startActivity(new Intent(getActivity(), NoConnectivity.class));
            } catch (Exception e) {
                Toast.makeText(getActivity(), "No Internet", Toast.LENGTH_SHORT).show();
            }
        } else {
            mCustomProgressDialog.dismiss("");
            Toast.makeText(getActivity(), "" + allcategoryRespn.getMessage(), Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * The TypeToken for List<Category> makes Gson build Category elements rather than generic
     * maps, and each is copied into a new Category. Any exception, such as malformed JSON, is
     * caught and shown as an "error" toast. onCreateView calls this only with a non-empty cache.
     */
    private void GetCategoryOffline() {
        try {



            categories = new ArrayList<Category>();


            Gson gson = new Gson();





            //Get stored categories from preferences

            if(Category_Response.isEmpty()) {
                Toast.makeText(getActivity(), "There is something error", Toast.LENGTH_LONG).show();

            } else {

                Type type = new TypeToken<List<Category>>(){}.getType();
                ArrayList storedCategories = gson.fromJson (Category_Response , type);
                for(int i=0;i<storedCategories.size();i++) {
                    Category cat=new Category();
                    cat.setName(((Category)storedCategories.get(i)).getName());
                    cat.setId(((Category)storedCategories.get(i)).getId());
                    cat.setPicture(((Category)storedCategories.get(i)).getPicture());

                    Log.e("TAG", "GetCategoryOffline: "+((Category)storedCategories.get(i)).getPicture() );
                    categories.add(cat);
                }

                MyRecyclerViewAdapter adapter = new MyRecyclerViewAdapter(getActivity(), categories);
                recyclerView.setAdapter(adapter);
            }
        }catch (Exception e){
            Toast.makeText(getActivity(),"error",Toast.LENGTH_SHORT).show();
            e.printStackTrace();}

    }

}
