/*
 * Lets the user pick or type a promo code and applies it to the cart. On start it reads the API
 * key and client id from the "login" preferences and asks CouponListPresenter for the coupon list.
 * The presenter answers through the Display… callbacks, which fill the RecyclerView list shared
 * with CouponAdapter. Tapping a coupon copies its code into the text field, and Apply sends that
 * field's text with the user id. A 200 apply result returns the discounted price to the caller. A
 * 404 from either call prompts a logout through UsersLoginPresenter, which clears the preferences
 * and opens the login screen. A new progress dialog is shown per request and dismissed in the
 * matching callback.
 */
package fst.sareee.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import fst.sareee.MVP.model.CuponResp.ApplyCouponResp.CouponApply;
import fst.sareee.MVP.model.CuponResp.CoupnListResp;
import fst.sareee.MVP.model.LogOutResp.LogOutResp;
import fst.sareee.MVP.model.LoginRes.LoginResp;
import fst.sareee.MVP.presenter.CouponPresenter.CouponDetailsViewInterface;
import fst.sareee.MVP.presenter.CouponPresenter.CouponListPresenter;
import fst.sareee.MVP.presenter.LoginLogOutPresenter.UsersLoginPresenter;
import fst.sareee.MVP.presenter.LoginLogOutPresenter.UsersLoginViewInterface;
import fst.sareee.MVP.view.adapters.CouponAdapter;
import fst.sareee.MVP.view.user.LoginActivity;
import fst.sareee.NetworkClient.JsonSend;
import fst.sareee.ProgressBarLibrary.CustomProgressDialog;
import fst.sareee.R;
import fst.sareee.UiLibrary.Constants;
import fst.sareee.interfaces.CouponInterface;
import fst.sareee.models.Coupon;
import fst.sareee.utils.SharedPreferenceParemeter;

import java.util.ArrayList;
import java.util.HashMap;

public class PromoActivity extends AppCompatActivity implements CouponInterface, CouponDetailsViewInterface, UsersLoginViewInterface {

    TextView tvcoupon,ts,tvapply;
    EditText enterpromo;
    /**
     * The same list instance is handed to CouponAdapter, so adding to it and then notifying the
     * adapter updates the screen.
     */
    ArrayList<Coupon> coupons;
    RecyclerView recycle_coupon;
    String cartid;
    /**
     * Key sent with both the list and the apply request, taken from the "login" preferences.
     */
    String api_key = "";
    String couponcode;
    private CouponAdapter couponAdapter;
    CustomProgressDialog mCustomProgressDialog;
    CouponListPresenter couponListPresenter;
    UsersLoginPresenter usersLoginPresenter;
    /**
     * client_id is 0 when no id is saved; category_type is parsed from the saved client type.
     */
    int category_type, client_id;
    SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promo);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ts=findViewById(R.id.next);
        tvcoupon=findViewById(R.id.tv_coupon);
        recycle_coupon=findViewById(R.id.recycle_coupon);
        enterpromo=findViewById(R.id.t1);
        tvapply=findViewById(R.id.tv_apply);

        couponListPresenter=new CouponListPresenter(this);
        usersLoginPresenter = new UsersLoginPresenter(this);

        Typeface font = Typeface.createFromAsset(getAssets(),"Mukta-Medium.ttf");
        tvcoupon.setTypeface(font);
        enterpromo.setTypeface(font);



        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                finish();
            }
        });

        // Cart id passed in by the caller under "cartid"; this class only logs it.
        cartid = getIntent().getStringExtra("cartid");
        Log.e("cart", cartid);

        sp = getSharedPreferences("login", MODE_PRIVATE);
        api_key = sp.getString(SharedPreferenceParemeter.Api_Key, "");


        //for getting login type of user
        String clientType = sp.getString(SharedPreferenceParemeter.client_type, "");
        // Integer.parseInt throws NumberFormatException on a non-numeric value, so a numeric
        // client_type must already be saved before this screen opens.
        category_type = Integer.parseInt(clientType);
        //getting from sharedpreference
        String savedClientId = sp.getString(SharedPreferenceParemeter.client_id, "");
        // A missing or empty saved id becomes 0, which is then sent as the user id "0".
        if (savedClientId != null && !savedClientId.equals("")) {
            client_id = Integer.parseInt(sp.getString(SharedPreferenceParemeter.client_id, ""));
        } else {
            client_id = 0;
        }


        coupons = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        recycle_coupon.setLayoutManager(linearLayoutManager);
        couponAdapter = new CouponAdapter(coupons, getApplicationContext(), this);
        recycle_coupon.setAdapter(couponAdapter);
        // The list is requested only after the adapter is attached, so results added in the
        // callback appear at once.
        setAdapterCoupon();

        tvapply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The apply request sends whatever text the field holds, whether it was typed or
                // filled in by tapping a coupon.
                setCoupon();
            }
        });
    }

    //this method is used to get the list of coupon from server
    private void setAdapterCoupon() {


        // The dialog shown here is closed by DisplayCouponListdetails or hideProgressBar.
        mCustomProgressDialog = new CustomProgressDialog(PromoActivity.this);
        mCustomProgressDialog.show("");
        couponListPresenter.CouponList(api_key);

    }

    //this method is called when item of the recyclerview get clicked
    @Override
    public void onCouponClick(String code) {
        // The tapped code is kept in couponcode and put into the field, which setCoupon sends.
        couponcode = code;

        enterpromo.setText(couponcode);
        Log.e("code", enterpromo + "");

    }


    //this method is used to apply coupon
    private void setCoupon() {
        mCustomProgressDialog = new CustomProgressDialog(PromoActivity.this);
        mCustomProgressDialog.show("");

        HashMap<String, String> stringStringHashMap = new HashMap<>();
        // The user id goes out as a string, for example "0" when no id was saved.
        stringStringHashMap.put("user_id", String.valueOf(client_id));
        stringStringHashMap.put("code", enterpromo.getText().toString());
        // JsonSend turns the map into a Gson JsonObject, which is the request body for the
        // presenter.
        JsonObject jsonObject = JsonSend.getParam(stringStringHashMap);
        couponListPresenter.CouponApply(api_key, jsonObject);

    }

    @Override
    public void userLogin(LoginResp loginResp) {

    }

    @Override
    public void displayError(String error) {

    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void showProgressBar() {

    }

    // Each request's end or failure comes here, whatever its status.
    @Override
    public void hideProgressBar() {
        mCustomProgressDialog.dismiss("");
    }

    //this method is used to display response when user was Login in other device
    @Override
    public void DisplayuserLogOut(LogOutResp logOutResp) {
        // Status 200 erases every key in the "login" preferences with a synchronous commit before
        // the login screen starts. finishAffinity then closes this task's activities so no screen
        // stays behind the login screen.
        if (logOutResp.getStatus() == 200) {
            mCustomProgressDialog.dismiss("");
            sp.edit().clear().commit();
            Intent i = new Intent(PromoActivity.this, LoginActivity.class);
            startActivity(i);
            finishAffinity();
            Toast.makeText(this, "Successfully Log Out", Toast.LENGTH_SHORT).show();
        } else {
            mCustomProgressDialog.dismiss("");
            Toast.makeText(this, logOutResp.getMessage() + "", Toast.LENGTH_SHORT).show();
        }
    }

    //this method is used to display the list of coupon
    @Override
    public void DisplayCouponListdetails(CoupnListResp coupnListResp) {

        // Each successful response appends every returned entry to the shared list, then notifies
        // the adapter once.
        if (coupnListResp.getStatus() == 200) {
            mCustomProgressDialog.dismiss("");
            for (int i = 0; i < coupnListResp.getResult().size(); i++) {
                String code = coupnListResp.getResult().get(i).getCode();
                int discount = coupnListResp.getResult().get(i).getDiscount();
                String productTitle = coupnListResp.getResult().get(i).getProductTitle();
                coupnListResp.getResult().get(i).getCoupontype();
                String coupanMsg = coupnListResp.getResult().get(i).getCoupanmsg();
                coupnListResp.getResult().get(i).getId();

                Coupon coupon = new Coupon(code, discount, productTitle, coupanMsg);
                coupons.add(coupon);

            }

            couponAdapter.notifyDataSetChanged();

        } else if ((coupnListResp.getStatus() == 404)) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(PromoActivity.this);
            alertDialogBuilder.setMessage("You are login to other device.Log Out from this device")
                    .setCancelable(false)
                    .setPositiveButton("Ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // Progress is shown again while the logout runs, and
                                    // DisplayuserLogOut dismisses it.
                                    mCustomProgressDialog.show("");
                                    HashMap<String, String> stringStringHashMap = new HashMap<>();
                                    // The logout body uses the key "userid", while the apply
                                    // request uses "user_id".
                                    stringStringHashMap.put("userid", String.valueOf(client_id));
                                    JsonObject jsonObject = JsonSend.getParam(stringStringHashMap);
                                    usersLoginPresenter.LogOutUser(jsonObject);

                                }
                            });

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        } else if (!Constants.isNetworkConnected(PromoActivity.this)) {
            try {
                Intent intent = new Intent(PromoActivity.this, NoConnectivity.class);
                startActivity(intent);
            } catch (Exception ex) {
                Toast.makeText(PromoActivity.this, "No Internet", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Any other status with the network up just closes the dialog and leaves the list
            // empty.
            mCustomProgressDialog.dismiss("");
        }

    }

    //this method is used to display response for apply coupon
    @Override
    public void DisplayCouponApplydetails(CouponApply couponApply) {
        // Status 102 shows the server's message and keeps the screen open, so the user can try
        // another code.
        if (couponApply.getStatus() == 102) {
            mCustomProgressDialog.dismiss("");
           Toast.makeText(PromoActivity.this,couponApply.getMessage(),Toast.LENGTH_SHORT).show();

        } else if (couponApply.getStatus() == 200) {
            // Each entry calls setResult, which replaces the one before it, so the last entry's
            // values are what the caller gets. An empty list sets no result; only the toast and
            // the dismiss run, and the screen stays open.
            for (int i = 0; i < couponApply.getResult().size(); i++) {
                int priceAfterDiscount=couponApply.getResult().get(i).getPriceAfterDiscount();
                int discount=couponApply.getResult().get(i).getDiscount();


                Intent result = new Intent();
                // The caller reads both values as ints under "discountprice" and "discount".
                result.putExtra("discountprice",priceAfterDiscount);
                result.putExtra("discount",discount);
                setResult(Activity.RESULT_OK, result);
                finish();


            }
            Toast.makeText(PromoActivity.this,couponApply.getMessage(),Toast.LENGTH_SHORT).show();

            mCustomProgressDialog.dismiss("");
        } else if (couponApply.getStatus() == 404) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(PromoActivity.this);
            alertDialogBuilder.setMessage("You are login to other device.Log Out from this device")
                    .setCancelable(false)
                    .setPositiveButton("Ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    mCustomProgressDialog.show("");
                                    HashMap<String, String> stringStringHashMap = new HashMap<>();
                                    stringStringHashMap.put("userid", String.valueOf(client_id));
                                    JsonObject jsonObject = JsonSend.getParam(stringStringHashMap);
                                    usersLoginPresenter.LogOutUser(jsonObject);

                                }
                            });

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }

    }
}
