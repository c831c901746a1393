/*
 * Shows an order's delivery address next to the sender's saved details, lets the user edit both
 * and sends the changes back. onCreate reads the order id from the intent and the client's id,
 * name, city, mobile and API key from the "login" preferences, fills the sender fields, then calls
 * GetDetails to request the order. DisplayOrderListdetails copies the returned address into the
 * form, and Submit runs dataVerify and then updateAddress, whose reply arrives in
 * DisplayAddUpdate. A 404 status in either reply opens a dialog that requests logout through
 * UsersLoginPresenter, and DisplayuserLogOut handles that result. Two progress dialogs are shared
 * across these steps: one for the details request, the other for the update and logout requests.
 */
package fst.sareee.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonObject;

import fst.sareee.BottomNavigation.NavigationDrawer;
import fst.sareee.MVP.model.LogOutResp.LogOutResp;
import fst.sareee.MVP.model.LoginRes.LoginResp;
import fst.sareee.MVP.model.OrderDetailsResp.OrderDetailResp;
import fst.sareee.MVP.model.OrderDetailsResp.orderCancelRespn.OrderCancelResp;
import fst.sareee.MVP.model.PayConfirmResp.PayConfirmResp;
import fst.sareee.MVP.model.PayNowResp.PayNowResp;
import fst.sareee.MVP.model.RecentOrderResp.RecentOrderResp;
import fst.sareee.MVP.model.addUpdateResp.AddressUpdaterespn;
import fst.sareee.MVP.model.orderHistoryResp.OrderHistoryResp;
import fst.sareee.MVP.model.orderNowResp.OrderNowResp;
import fst.sareee.MVP.model.orderNowResp.UserCodResp.UserCodRespn;
import fst.sareee.MVP.presenter.AddressUpdateResp.AddresUpdatePresenter;
import fst.sareee.MVP.presenter.AddressUpdateResp.AddressUpdateViewInterface;
import fst.sareee.MVP.presenter.LoginLogOutPresenter.UsersLoginPresenter;
import fst.sareee.MVP.presenter.LoginLogOutPresenter.UsersLoginViewInterface;
import fst.sareee.MVP.presenter.OrderPresenter.OrderNowPresenter;
import fst.sareee.MVP.presenter.OrderPresenter.OrderViewInterface;
import fst.sareee.MVP.view.user.LoginActivity;
import fst.sareee.NetworkClient.JsonSend;
import fst.sareee.ProgressBarLibrary.CustomProgressDialog;
import fst.sareee.R;
import fst.sareee.UiLibrary.Constants;
import fst.sareee.activity.NoConnectivity;
import fst.sareee.utils.SharedPreferenceParemeter;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements three presenter view interfaces, but only DisplayOrderListdetails, DisplayAddUpdate
 * and DisplayuserLogOut act; the other callbacks are empty so the interfaces are satisfied.
 */
public class OrderAddressEdit extends AppCompatActivity implements OrderViewInterface,AddressUpdateViewInterface,UsersLoginViewInterface {
    LinearLayout layout;
    OrderNowPresenter orderNowPresenter;
    AddresUpdatePresenter addresUpdatePresenter;
    UsersLoginPresenter usersLoginPresenter;
    TextView title;

    /**
     * Set to 0 when the intent has no "id" extra or it is empty; a non-numeric extra makes
     * Integer.parseInt throw inside onCreate.
     */
    int order_id;
    int client_id;
    /**
     * api_key is passed with both the details and the address update requests.
     */
    String client_name,client_city,client_mobile,api_key="";
    /**
     * Sender fields are prefilled from preferences; name and mobile are sent as vendor_name and
     * vendor_mobile, while city must be non-empty to submit but is not put into the request.
     */
    EditText user_name,user_city,user_mobile;

    Typeface mediumFont;
    /**
     * Recipient address fields, filled from the order details reply and read back on submit;
     * address2 is never filled from the reply.
     */
    EditText name,contact_no,address1,address2,city,pin_code,state;
    /**
     * mCustomProgressDialog covers the details request; mCustomProgressDialog1 covers the address
     * update and the logout request.
     */
    CustomProgressDialog mCustomProgressDialog,mCustomProgressDialog1;
    /**
     * Kept as a field so a successful logout can clear the same "login" preferences read here.
     */
    SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_address_edit);

        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        // getSupportActionBar() is non-null here because the toolbar was installed just before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The toolbar back arrow closes this screen instead of going up to a parent activity.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderAddressEdit.this.finish();
            }
        });


        // Each presenter takes this activity as its view, so its replies come back through the
        // Display... callbacks below.
        orderNowPresenter=new OrderNowPresenter(this);
        addresUpdatePresenter=new AddresUpdatePresenter(this);
        usersLoginPresenter=new UsersLoginPresenter(this);

        layout=findViewById(R.id.layout);
        Typeface regularFont = Typeface.createFromAsset(getAssets(), "Mukta-Regular.ttf");
        mediumFont = Typeface.createFromAsset(getAssets(), "Mukta-Medium.ttf");
        // Starts the keyboard-hiding touch listeners at the root layout so every view below it is
        // covered.
        setupUI(layout);


        Intent i=getIntent();
        // The id arrives as a string extra, so "57" becomes order_id 57.
        if(i.getStringExtra("id")!=null&&!i.getStringExtra("id").equals("")){
            order_id=Integer.parseInt(i.getStringExtra("id"));
        }
        else{
            order_id=0;
        }
        
        
        sp = this.getSharedPreferences("login", Context.MODE_PRIVATE);
        // A stored "12" becomes client_id 12; a missing key yields the default "" and so 0.
        if(sp.getString(SharedPreferenceParemeter.client_id, "")!=null&&!sp.getString(SharedPreferenceParemeter.client_id, "").equals("")) {
            client_id = Integer.parseInt(sp.getString(SharedPreferenceParemeter.client_id, ""));
        }
        else{
            client_id=0;
        }
        client_name=sp.getString(SharedPreferenceParemeter.client_name,"");
        client_city=sp.getString(SharedPreferenceParemeter.client_city,"");
        client_mobile=sp.getString(SharedPreferenceParemeter.client_mobile_no,"");
        api_key = sp.getString(SharedPreferenceParemeter.Api_Key, "");

        user_name=findViewById(R.id.user_name);
        user_city=findViewById(R.id.user_city);
        user_mobile=findViewById(R.id.user_mobile);

        TextView user_details= findViewById(R.id.user_details);
        TextView user_text= findViewById(R.id.user_text);
        TextView sender_text= findViewById(R.id.sender_text);
        title = findViewById(R.id.title);

        title.setTypeface(regularFont);
        user_text.setTypeface(mediumFont);
        sender_text.setTypeface(mediumFont);
        user_details.setTypeface(mediumFont);

        user_city.setText(client_city);
        user_name.setText(client_name);
        user_mobile.setText(client_mobile);
        // Summary card shows name, mobile and city on three separate lines.
        user_details.setText(client_name+"\n"+client_mobile+"\n"+client_city);

        Button submit=findViewById(R.id.submit);
        submit.setTypeface(mediumFont);

        name=findViewById(R.id.name);
        contact_no=findViewById(R.id.contact_no);
        address1=findViewById(R.id.address1);
        address2=findViewById(R.id.address2);
        city=findViewById(R.id.city);
        pin_code=findViewById(R.id.pin_code);
        state=findViewById(R.id.state);

        name.setTypeface(regularFont);
        contact_no.setTypeface(regularFont);
        address1.setTypeface(regularFont);
        address2.setTypeface(regularFont);
        city.setTypeface(regularFont);
        user_mobile.setTypeface(regularFont);
        user_city.setTypeface(regularFont);
        user_name.setTypeface(regularFont);
        pin_code.setTypeface(regularFont);
        state.setTypeface(regularFont);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dataVerify();
            }
        });

        // Runs last so every address field already exists when the reply fills them in.
        GetDetails();
    }


    /**
     * Hides the keyboard using the root decor view's window token with no flags; any exception,
     * such as a missing window, is swallowed.
     */
    public static void hideSoftKeyboard(Activity activity) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getRootView().getWindowToken(), 0);
        } catch (Exception e) {
        }
    }

    /**
     * Checks the fields in a fixed order (sender name, mobile, city, then recipient name, contact,
     * address1, city, pin code) and stops at the first empty one, marking it with "Empty"; nothing
     * is sent until all of them pass.
     */
    private void dataVerify() {
        if(!user_name.getText().toString().trim().equals("")){
            if(!user_mobile.getText().toString().trim().equals("")){
                if(!user_city.getText().toString().trim().equals("")){
                    if(name.getText().toString().trim().length()>0){
                        if(!contact_no.getText().toString().equals("")){
                                if(address1.getText().toString().trim().length()>0){
                                    if(city.getText().toString().trim().length()>0){
                                        if(!pin_code.getText().toString().trim().equals("")){
                                            // address1 and address2 are joined with a space, so
                                            // "12 Main St" and "Block B" are sent as "12 Main St
                                            // Block B". address2 and state may be empty, while
                                            // contact_no is checked untrimmed, so spaces alone
                                            // pass.
                                            updateAddress(name.getText().toString(),contact_no.getText().toString(),(address1.getText().toString()+" "+address2.getText().toString()).trim()
                                                    ,city.getText().toString(),pin_code.getText().toString(),state.getText().toString());
                                        }else{
                                            pin_code.setError("Empty");
                                        }
                                    }
                                    else{
                                        city.setError("Empty");
                                    }
                                }else{
                                    address1.setError("Empty");
                                }

                        }
                        else{
                            contact_no.setError("Empty");
                        }
                    }
                    else{
                        name.setError("Empty");
                    }
                }
                else {
                    user_city.setError("Empty");
                }
            }
            else{
                user_mobile.setError("Empty");
            }
        }
        else{
            user_name.setError("Empty");
        }
    }



    /**
     * Shows mCustomProgressDialog1 before sending; JsonSend.getParam turns the map into the JSON
     * body, and the reply arrives in DisplayAddUpdate.
     */
    private void updateAddress(String name,String contact_no,String address,String city,String pincode,String state) {
        mCustomProgressDialog1 = new CustomProgressDialog(this);
        mCustomProgressDialog1.show("");

        Map<String,String> params=new HashMap<>();
        params.put("name",name);
        // The id is sent as a string, so 57 becomes "57", and a missing id is sent as "0".
        params.put("orderid",String.valueOf(order_id));
        params.put("mobile",contact_no);
        params.put("address",address);
        params.put("city",city);
        params.put("state",state);
        params.put("pincode",pincode);
        params.put("vendor_name",user_name.getText().toString());
        params.put("vendor_mobile",user_mobile.getText().toString());

        JsonObject object = JsonSend.getParam(params);
        addresUpdatePresenter.AddressUpdateResp(api_key,object);
    }

    // Hides the soft keyboard when touching anything other than a text field
    public void setupUI(View view) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(OrderAddressEdit.this);
                    // Returning false leaves the touch unconsumed, so buttons and other views
                    // still get their own clicks.
                    return false;
                }
            });
        }
        // Recurses into every child; ViewGroups get the listener too because they are not
        // EditText.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);

            }
        }
    }

    /**
     * The reply arrives in DisplayOrderListdetails, which dismisses this dialog in each of its
     * branches.
     */
    private void GetDetails() {
        mCustomProgressDialog = new CustomProgressDialog(this);
        mCustomProgressDialog.show("");
        orderNowPresenter.OrderDetails(api_key,client_id,order_id);
    }


    /**
     * Empty callbacks exist only because the implemented interfaces declare them.
     */
    @Override
    public void userLogin(LoginResp loginResp) {

    }

    @Override
    public void DisplayUserCod(UserCodRespn userCodResp) {

    }

    /**
     * Handles the logout requested from either 404 dialog. On 200 it clears every "login"
     * preference with a synchronous commit, opens LoginActivity and calls finishAffinity so Back
     * cannot return to screens that need the old session.
     */
    @Override
    public void DisplayuserLogOut(LogOutResp logOutResp) {
        if(logOutResp.getStatus()==200){
            mCustomProgressDialog1.dismiss("");
            sp.edit().clear().commit();
            startActivity(new Intent(this,LoginActivity.class));
            finishAffinity();
            Toast.makeText(this,"Successfully Log Out",Toast.LENGTH_SHORT).show();

        }else{
            mCustomProgressDialog1.dismiss("");
            Toast.makeText(this,""+logOutResp.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void DisplayAddUpdate(AddressUpdaterespn addressUpdaterespn) {
        mCustomProgressDialog1.dismiss("");
        if(addressUpdaterespn.getStatus()==200){
            Toast.makeText(this,"Address Edit SuccessFully",Toast.LENGTH_SHORT).show();
            Intent i=new Intent(this,NavigationDrawer.class);
            // NEW_TASK with CLEAR_TASK replaces the whole back stack, so Back from
            // NavigationDrawer does not reopen this form.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
        }else if(addressUpdaterespn.getStatus()==404){
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("You are login to other device.Log Out from this device")
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, int id) {
                            // This reply only arrives after updateAddress() ran, so
                            // mCustomProgressDialog1 already exists here.
                            mCustomProgressDialog1.show("");

                            HashMap<String,String> params=new HashMap<>();
                            // Logout is keyed by the client id read from preferences in onCreate.
                            params.put("userid",String.valueOf(client_id));
                            JsonObject object= JsonSend.getParam(params);
                            usersLoginPresenter.LogOutUser(object);
                        }
                    });
            final AlertDialog alert = builder.create();
            alert.show();
        }
        else {
            if(!Constants.isNetworkConnected(this)){
                try{
                    startActivity(new Intent(this, NoConnectivity.class));
                }catch (Exception e){
                    Toast.makeText(this,"No Internet",Toast.LENGTH_SHORT).show();
                }
            }
        }
        // Runs after every branch, including after the 404 dialog is shown; pressing Ok shows the
        // dialog again for the logout request.
        mCustomProgressDialog1.dismiss("");
    }

    @Override
    public void DisplayOrderdetails(OrderNowResp orderNowResp) {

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

    @Override
    public void hideProgressBar() {

    }

    @Override
    public void DisplayPayNowResponse(PayNowResp payNowResp) {

    }

    public void DisplayPayResponse(PayConfirmResp payResp) {

    }

    @Override
    public void DisplayCancelResponse(OrderCancelResp cancelResp) {

    }

    @Override
    public void DisplayOrderHistdetails(OrderHistoryResp orderHistoryResp) {

    }

    @Override
    public void DisplayRecentOrder(RecentOrderResp resp) {

    }


    @Override
    public void DisplayOrderListdetails(OrderDetailResp orderDetailResp) {
        if(orderDetailResp.getStatus()==200){
            mCustomProgressDialog.dismiss("");
            // Each entry overwrites the same fields, so the last one wins: with two entries, the
            // second entry's values stay. An empty list leaves the fields unchanged.
            for(int i=0; i<orderDetailResp.getResult().size(); i++){
                name.setText(orderDetailResp.getResult().get(i).getName());
                contact_no.setText(orderDetailResp.getResult().get(i).getPhone());
                // The whole stored address goes into address1, and address2 keeps whatever it
                // held.
                address1.setText(orderDetailResp.getResult().get(i).getAddress());
                city.setText(orderDetailResp.getResult().get(i).getCity());
                state.setText(orderDetailResp.getResult().get(i).getState());
                // Concatenating with "" turns the pin code into text whatever its type, e.g.
                // 411001 becomes "411001".
                pin_code.setText(""+orderDetailResp.getResult().get(i).getPinCode());
            }
        }
        else if(orderDetailResp.getStatus()==404){
            mCustomProgressDialog.dismiss("");
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("You are login to other device.Log Out from this device")
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, int id) {
                            // Created here if needed because on this path updateAddress may never
                            // have run, so the dialog may not exist yet.
                            if(mCustomProgressDialog1==null){
                                mCustomProgressDialog1 = new CustomProgressDialog(OrderAddressEdit.this);
                            }
                            mCustomProgressDialog1.show("");

                            HashMap<String,String> params=new HashMap<>();
                            params.put("userid",String.valueOf(client_id));
                            JsonObject object= JsonSend.getParam(params);
                            usersLoginPresenter.LogOutUser(object);
                        }
                    });
            final AlertDialog alert = builder.create();
            alert.show();
        }
        else {
            // Any other status shows the NoConnectivity screen when offline, or a generic "Error"
            // toast when online.
            if(!Constants.isNetworkConnected(this)){
                mCustomProgressDialog.dismiss("");
                try{
                    startActivity(new Intent(this, NoConnectivity.class));
                }catch (Exception e){
                    Toast.makeText(this,"No Internet",Toast.LENGTH_SHORT).show();
                }
            }else{
                Toast.makeText(this,"Error",Toast.LENGTH_LONG).show();
                mCustomProgressDialog.dismiss("");
            }
        }
    }


}
