/*
 * Splash screen that subscribes to the "global" messaging topic, reads the stored client id and
 * sends two presenter requests, one for categories and one for app settings. The replies come back
 * through the view-interface callbacks. categoryDisplay capitalizes each category name and saves
 * the list as JSON in the "login" preferences. DisplayAppSetting saves image and category
 * settings, then opens the update screen, the maintenance screen or a delayed login. sp is
 * assigned in onCreate before either request is made, and onDestroy clears loginHandler's pending
 * posts.
 */
package fst.sareee.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;

import fst.sareee.MVP.model.AppSettingResp.AppSettingResp;
import fst.sareee.MVP.model.AppSettingResp.ResultItem;
import fst.sareee.MVP.model.CategoryResp.AllcategoryRespn;
import fst.sareee.MVP.model.ProductListResp.ProductListRespn;
import fst.sareee.MVP.presenter.AppSetingPresenter.AppSettingPresenter;
import fst.sareee.MVP.presenter.AppSetingPresenter.AppSettingViewInterface;
import fst.sareee.MVP.presenter.homePresenter.CategoryPresenter;
import fst.sareee.MVP.presenter.homePresenter.CategoryViewInterface;
import fst.sareee.MVP.view.user.LoginActivity;
import fst.sareee.R;
import fst.sareee.models.Category;
import fst.sareee.utils.SharedPreferenceParemeter;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SplashActivity extends AppCompatActivity implements CategoryViewInterface, AppSettingViewInterface {
    SharedPreferences sp;
    /**
     * Holds the category type of the settings item being processed, set to "" when the server
     * sends null.
     */
    String cat_id = "";
    String version_app, playstore_version;
    TextView text_aarti1, text_saree1;
    CategoryPresenter categoryPresenter;
    ArrayList<Category> categories;
    /**
     * The parsed client id, or 0 when none is stored; it is passed to the app-settings request.
     */
    int user_id;
    AppSettingPresenter appSettingPresenter;
    /**
     * Kept as a field so onDestroy can remove the delayed login post from this same handler.
     */
    Handler loginHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        FirebaseMessaging.getInstance().subscribeToTopic("global");
        categoryPresenter =  new CategoryPresenter(this);
         appSettingPresenter= new AppSettingPresenter(this);

        text_aarti1 = findViewById(R.id.text_aarti1);
        text_saree1 = findViewById(R.id.text_saree1);

        Typeface airFont = Typeface.createFromAsset(getAssets(), "air.ttf");
        Typeface sweetFont = Typeface.createFromAsset(getAssets(), "Sweet.ttf");
        text_aarti1.setTypeface(sweetFont);


        // The "login" file is shared with other screens; WalletActivity reads the same client_id
        // key.
        sp = getSharedPreferences("login", MODE_PRIVATE);
        String clientId = sp.getString(SharedPreferenceParemeter.client_id, "");
        // A missing or empty id gives user_id 0; a stored non-numeric id makes parseInt throw
        // NumberFormatException.
        if (clientId != null && !clientId.equals("")) {

            user_id = Integer.parseInt(clientId);
        } else {
            user_id = 0;
        }
        Log.e("user id", "" + user_id);
        GetCategory();

        text_saree1.setTypeface(airFont);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 2000);

        requestAppSettings();
    }

    private void requestAppSettings() {
        appSettingPresenter.AppSetting(user_id);

    }

    private void GetCategory() {
        categoryPresenter.category();
    }

    @Override
    public void showProgressBar() {

    }

    @Override
    public void hideProgressBar() {

    }

    @Override
    public void displayError(String s) {
    }

    @Override
    public void showToast(String s) {

    }

    @Override
    public void DisplayAppSetting(AppSettingResp appSettingResp) {
        // Only status 200 is acted on; any other status starts no navigation from here.
        if (appSettingResp.getStatus() == 200) {
            // Each result item is handled in turn, and each one can store settings and start a
            // navigation.
            for (int i = 0; i < appSettingResp.getResult().size(); i++) {
                cat_id = appSettingResp.getResult().get(i).getCategoryType();
                // img_url is written for every item, even one with an empty category type.
                SharedPreferences.Editor prefs3 = sp.edit();
                prefs3.putString("img_url", appSettingResp.getResult().get(i).getImageStatus());
                Log.e("TAG", "DisplayAppSettingCAT_ID: " + cat_id);
                // Turning null into "" lets the equals check below run without a null receiver.
                if (cat_id == null) {
                    cat_id = "";
                }
                prefs3.apply();
                if (cat_id.equals("")) {

                } else {
                    // A non-empty category type is also stored under client_type, and img_url is
                    // written again.
                    SharedPreferences.Editor prefs = sp.edit();
                    prefs.putString("img_url", appSettingResp.getResult().get(i).getImageStatus());
                    prefs.putString(SharedPreferenceParemeter.client_type,appSettingResp.getResult().get(i).getCategoryType());
                    prefs.apply();
                }
                try {
                    PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                    // Compared number by number in newer(), so "1.5.2" is fine and "1.10" is
                    // newer than "1.9".
                    version_app = pinfo.versionName;

                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                String androidVersion = appSettingResp.getResult().get(i).getAndroidVersion();
                String maintenanceStatus = appSettingResp.getResult().get(i).getAndroidStatus();
                // The server version is compared the same way, so it must use the same dotted
                // number format.
                playstore_version = androidVersion;
                // A newer server version forces the update screen; status "1" means maintenance
                if (newer(playstore_version, version_app)) {
                    // UpdateActivity shows this "version" extra as the server version.
                    Intent ii = new Intent(SplashActivity.this, UpdateActivity.class);
                    ii.putExtra("version", androidVersion);
                    startActivity(ii);
                    finish();
                } else {
                    if (maintenanceStatus.equals("1")) {
                        // The maintenance screen also receives the server version as the "version"
                        // extra.
                        Intent ii = new Intent(SplashActivity.this, Maintainance.class);
                        ii.putExtra("version", androidVersion);
                        startActivity(ii);
                        finish();
                    } else {
                        // Login opens after 4000 ms; this activity finishes when it does. Leaving
                        // the splash earlier cancels it (onDestroy).
                        loginHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent i = new Intent(SplashActivity.this, LoginActivity.class);
                                startActivity(i);
                                finish();
                            }
                        }, 4000);


                    }
                }
            }
        }
    }

    /**
     * Whether version a is newer than version b, compared number by number: "1.10" is newer than
     * "1.9", and "1.5" equals "1.5.0".
     */
    private boolean newer(String a, String b) {
        // Missing trailing parts count as 0, so newer("1.5.1", "1.5") compares 1 with 0 at index 2
        // and returns true, while newer("2.0", "1.9.9") decides at index 0. A non-numeric part
        // throws NumberFormatException, and a null argument fails at trim.
        String[] x = a.trim().split("\\."), y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0, q = i < y.length ? Integer.parseInt(y[i]) : 0;
            // The first unequal part decides the result, so later parts are never read.
            if (p != q) {
                return p > q;
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending post on loginHandler, so LoginActivity is not started
        // after this activity is destroyed.
        loginHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void productListDisplay(ProductListRespn productListRespn) {

    }
    /**
     * Each run of letters becomes one capitalized word and other characters are kept; because
     * matching is case-insensitive, "hand-WOVEN silk" becomes "Hand-Woven Silk".
     */
    private String capitalize(String capString){
        StringBuffer capBuffer = new StringBuffer();
        Matcher capMatcher = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE).matcher(capString);
        while (capMatcher.find()){
            capMatcher.appendReplacement(capBuffer, capMatcher.group(1).toUpperCase() + capMatcher.group(2).toLowerCase());
        }

        return capMatcher.appendTail(capBuffer).toString();
    }
    @Override
    public void categoryDisplay(AllcategoryRespn allcategoryRespn) {
        if (allcategoryRespn.getStatus() == 200) {

            // A new list is built on each successful reply, replacing any earlier one.
            categories = new ArrayList<Category>();
            for (int i = 0; i < allcategoryRespn.getResult().size(); i++) {
                Category category = new Category();
                category.setName(capitalize(allcategoryRespn.getResult().get(i).getName()));
                category.setId(allcategoryRespn.getResult().get(i).getId());

                category.setPicture(allcategoryRespn.getResult().get(i).getImage());
                categories.add(category);
            }
            // The list is saved as JSON under cat_res; commit writes it synchronously, unlike the
            // apply calls in DisplayAppSetting.
            Gson gson = new Gson();
            String categoriesJson = gson.toJson(categories);
            SharedPreferences.Editor prefs = sp.edit();
            prefs.putString(SharedPreferenceParemeter.cat_res, categoriesJson);
            prefs.commit();
        }
    }

}
