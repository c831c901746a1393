/*
 * Collects a shipping address for an order and sends it, with the price figures this screen
 * received, to PaymentOptionsActivity. Price, tax, shipping, margin and cart values arrive as
 * intent extras in onCreate and stay in fields until the submit button runs dataVerify. dataVerify
 * checks the required inputs in order. When the switch is on it forwards the order at once.
 * Otherwise CheckPincode asks the pincode service through Volley and forwards only if the reply
 * lists delivery codes. The presenter view callbacks have empty bodies, so nothing reaches the
 * user through them.
 */
package fst.sareee.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import fst.sareee.MVP.model.LogOutResp.LogOutResp;
import fst.sareee.MVP.model.LoginRes.LoginResp;
import fst.sareee.MVP.presenter.LoginLogOutPresenter.UsersLoginPresenter;
import fst.sareee.MVP.presenter.LoginLogOutPresenter.UsersLoginViewInterface;
import fst.sareee.ProgressBarLibrary.CustomProgressDialog;
import fst.sareee.R;
import fst.sareee.UiLibrary.CustomTypefaceSpan;
import fst.sareee.utils.SharedPreferenceParemeter;
import fst.sareee.utils.TypefaceSpan;
import fst.sareee.utils.UrlMethod;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills the address form with the sender details saved at login, and builds the extras for the
 * payment screen from the form and from the amounts passed in by the caller.
 */
public class NewOrderActivity extends AppCompatActivity implements UsersLoginViewInterface {
    EditText name, address1, address2, city, pin_code, state, user_name, user_mobile, user_city, contact_no;
    UsersLoginPresenter usersLoginPresenter;
    int client_id;
    /**
     * These strings hold the sender details read from preferences and the cart values from the
     * intent. Only some of them are read later.
     */
    String client_name, client_city, client_mobile, client_email, ship_amount, total_cost, total_quantity, colours, qauntity, product_id, p_price, cart_id;
    Typeface mediumFont;
    /**
     * These amounts come from float intent extras. They are summed and rounded with math() before
     * being sent on as strings.
     */
    float price, ship, gst_online, gst_international, gst_cod, total_price_cod_gst, total_cod, total_product_price;
   String TotalGst;
   String local="";
    SharedPreferences sp;
    float total_cod_gst;
    LinearLayout layout;
    CustomProgressDialog mCustomProgressDialog;
    Switch switch_check;
    String margin_option;
    int margin;
    String CodStatusCheck;
    String grand_price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_fill);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar was called just above, so the action bar used for the up arrow
        // exists here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The toolbar's back arrow closes the screen without setting a result.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        SpannableString s = new SpannableString("Shipping Address");
        Typeface regularFont = Typeface.createFromAsset(getAssets(), "Mukta-Regular.ttf");
        mediumFont = Typeface.createFromAsset(getAssets(), "Mukta-Medium.ttf");
        s.setSpan(new TypefaceSpan(getApplicationContext(), "Mukta-Medium.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The action bar title uses the medium Mukta font through a span over the whole "Shipping
        // Address" text.
        CustomTypefaceSpan titleFont = new CustomTypefaceSpan("", mediumFont);
        SpannableStringBuilder title = new SpannableStringBuilder("Shipping Address");
        title.setSpan(titleFont, 0, title.length(), 0);
        setTitle(title);
        layout = findViewById(R.id.layout);
        // Walks the whole form tree so that touching anything except an input field hides the
        // keyboard.
        setupUI(layout);
        sp = getSharedPreferences("login", MODE_PRIVATE);
        String login_id = sp.getString(SharedPreferenceParemeter.client_id, "");
        // The saved id is parsed only when it is non-empty, so a missing id becomes 0. A
        // non-numeric value would throw NumberFormatException from parseInt.
        if (login_id != null && !login_id.equals("")) {
            client_id = Integer.parseInt(sp.getString(SharedPreferenceParemeter.client_id, ""));
        } else {
            client_id = 0;
        }
        client_name = sp.getString(SharedPreferenceParemeter.client_name, "");
        client_city = sp.getString(SharedPreferenceParemeter.client_city, "");
        client_mobile = sp.getString(SharedPreferenceParemeter.client_mobile_no, "");
        client_email = sp.getString(SharedPreferenceParemeter.client_email, "");
        usersLoginPresenter = new UsersLoginPresenter(this);
        user_name = findViewById(R.id.user_name);
        user_city = findViewById(R.id.user_city);
        user_mobile = findViewById(R.id.user_mobile);

        switch_check = findViewById(R.id.switch_check);

        // The sender fields start with the saved login values but stay editable. Their current
        // text, not the saved copy, is what dataVerify checks and what gets forwarded.
        user_city.setText(client_city);
        user_mobile.setText(client_mobile);
        user_name.setText(client_name);
        user_name.setTypeface(regularFont);
        user_mobile.setTypeface(regularFont);
        user_city.setTypeface(regularFont);
        TextView tv_sender = findViewById(R.id.user_details);
        TextView change_addtv = findViewById(R.id.user_text);
        TextView sender_text_tv = findViewById(R.id.sender_text);
        TextView receiver_text_tv = findViewById(R.id.sender_text);


        change_addtv.setTypeface(mediumFont);
        sender_text_tv.setTypeface(mediumFont);
        tv_sender.setTypeface(mediumFont);
        receiver_text_tv.setTypeface(mediumFont);

        // The summary shows name, mobile and city on three lines. Empty saved values leave blank
        // lines.
        tv_sender.setText(client_name + "\n" + client_mobile + "\n" + client_city);
        final Button button = findViewById(R.id.submit);
        button.setTypeface(mediumFont);
        name = findViewById(R.id.name);

        contact_no = findViewById(R.id.contact_no);
        address1 = findViewById(R.id.address1);
        address2 = findViewById(R.id.address2);
        city = findViewById(R.id.city);
        pin_code = findViewById(R.id.pin_code);
        state = findViewById(R.id.state);
        // Each missing float or int extra falls back to 0. Missing string extras such as cart_id,
        // margin_option and CodStatusCheck stay null.
        price = getIntent().getFloatExtra("price", 0);
        ship = getIntent().getFloatExtra("ship", 0);
        gst_online = getIntent().getFloatExtra("gst_online", 0);
        gst_international = getIntent().getFloatExtra("gst_international", 0);
        gst_cod = getIntent().getFloatExtra("gst_cod", 0);
        cart_id = getIntent().getStringExtra("cart_id");
        margin=getIntent().getIntExtra("margin",0);
        margin_option=getIntent().getStringExtra("margin_option");
        Log.e("onClickmargin_option","onClickmargin_option : "+cart_id+" "+ margin_option);
        CodStatusCheck = getIntent().getStringExtra("CodStatusCheck");

        Log.e("CodStatusCheck", "" + CodStatusCheck);

        // The grand total arrives as a string and is passed on unchanged as total_price_text, not
        // rounded like the other amounts.
        grand_price = getIntent().getStringExtra("total_price");
        total_price_cod_gst = getIntent().getFloatExtra("total_price_cod_gst", 0);
        total_cod = getIntent().getFloatExtra("total_cod", 0);
        total_product_price = getIntent().getFloatExtra("total_product_price", 0);

        name.setTypeface(regularFont);

        contact_no.setTypeface(regularFont);

        address1.setTypeface(regularFont);
        address2.setTypeface(regularFont);

        city.setTypeface(regularFont);
        pin_code.setTypeface(regularFont);
        state.setTypeface(regularFont);
        final Button payn = findViewById(R.id.pay);
        // The pay button opens a plain-text share chooser with request code 1. Whatever comes back
        // is handled in onActivityResult.
        payn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                //Fill it with Data
                shareIntent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
                shareIntent.setType("text/plain");
                startActivityForResult(shareIntent, 1);
            }
        });
        // Every submit tap runs the validation again, so a tap while a PIN lookup is still running
        // can start a second lookup.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                dataVerify();

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Toast.makeText(NewOrderActivity.this, "onActivityResult..:", Toast.LENGTH_SHORT).show();
        // Check which request we're responding to
        if (resultCode == RESULT_OK && requestCode == 1) {
            // Make sure the request was successful
            Toast.makeText(getApplicationContext(), "Got Callback yeppeee...:", Toast.LENGTH_SHORT).show();
        }
        // With no returned intent, for example when the user backs out, neither the success nor
        // the failure toast appears.
        if (data != null) {
            String a = data.getStringExtra("response");
            // The match ignores case, so a response of "Status=success" or "SUCCESS" counts as
            // paid. A null or different response counts as failed.
            if (a != null && a.toLowerCase().contains("SUCCESS".toLowerCase())) {
                Toast.makeText(NewOrderActivity.this, "Payment Successful", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(NewOrderActivity.this, "Payment Failed", Toast.LENGTH_SHORT).show();

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * These view callbacks are left empty, so any message, progress change or login result sent to
     * them is dropped.
     */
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
    public void userLogin(LoginResp respData) {

    }

    @Override
    public void DisplayuserLogOut(LogOutResp logout) {

    }

    @Override
    public void displayError(String message) {

    }

    /**
     * Checks the fields in a fixed order and stops at the first blank one, marking it with the
     * error "Empty". Only one error shows per tap. The second address line and the state are never
     * required. Blank means empty after trimming, so a field of spaces fails.
     */
    private void dataVerify() {
        if (!user_name.getText().toString().trim().equals("")) {
            if (!user_mobile.getText().toString().trim().equals("")) {
                if (!user_city.getText().toString().trim().equals("")) {
                    if (name.getText().toString().trim().length() > 0) {
                        if (!contact_no.getText().toString().trim().equals("")) {

                            if (address1.getText().toString().trim().length() > 0) {
                                if (city.getText().toString().trim().length() > 0) {
                                    if (!pin_code.getText().toString().trim().equals("")) {
                                        // A checked switch treats the PIN as international and
                                        // skips the delivery lookup. An unchecked switch asks the
                                        // pincode service first.
                                        if (switch_check.isChecked()) {
                                            internationalPincode();
                                        } else {
                                            CheckPincode();
                                        }
                                    } else {

                                        pin_code.setError("Empty");
                                    }

                                } else {
                                    city.setError("Empty");
                                }
                            } else {
                                address1.setError("Empty");
                            }

                        } else {
                            contact_no.setError("Empty");

                        }
                    } else {
                        name.setError("Empty");
                    }

                } else {
                    user_city.setError("Empty");
                }

            } else {
                user_mobile.setError("Empty");
            }
        } else {
            user_name.setError("Empty");
        }
    }

    /**
     * Builds and starts the payment intent straight away, with the same extras as the successful
     * lookup path in CheckPincode. Any change to the extras has to be made in both places.
     */
    private void internationalPincode() {
        String receiverName = name.getText().toString();
        String contactNo = contact_no.getText().toString();

        String vendorMobile = user_mobile.getText().toString();
        String vendorLocation = user_city.getText().toString();
        // The two address lines are joined with a space, so "12 Main St" and "Flat 3" become
        // "12 Main St Flat 3"; an empty second line leaves no trailing space.
        String address = (address1.getText().toString() + " " + address2.getText().toString()).trim();
        String cityName = city.getText().toString();
        String pincode = pin_code.getText().toString();
        String stateName = state.getText().toString();

        // Adds up the COD tax field, the COD total, the product total and shipping into a fallback
        // COD grand total. For example, 0 + 50.4 + 1000 + 60 gives 1110.4.
        float t_price = total_cod_gst + total_cod + total_product_price + ship;

        // Saves the edited vendor mobile so it fills the form next time. apply() writes it in the
        // background.
        SharedPreferences.Editor mEditor = sp.edit();
        mEditor.putString(SharedPreferenceParemeter.client_mobile_no, vendorMobile);
        mEditor.apply();

        Intent i = new Intent(NewOrderActivity.this, PaymentOptionsActivity.class);
        i.putExtra("name", receiverName);
        i.putExtra("contact_no", contactNo);
        i.putExtra("address", address);
        i.putExtra("margin_amount",margin);
        Log.e("TAG","onClickmargin_option  :"+margin_option+margin);
        i.putExtra("margin_option",margin_option);
        i.putExtra("city", cityName);
        i.putExtra("state", stateName);
        i.putExtra("pincode", pincode);
        i.putExtra("vendor_name",  client_name);
        i.putExtra("vendor_mobile", vendorMobile);
        i.putExtra("vendor_location", vendorLocation);
        i.putExtra("vendor_email",  client_email);
        i.putExtra("CodStatusCheck", CodStatusCheck);
        // Each amount is rounded to a whole number before it is turned into a string. A shipping
        // value of 59.5 is sent as "60".
        i.putExtra("total_cod_text", "" + math(total_cod));
        i.putExtra("gst_international", "" + math(gst_international));
        i.putExtra("gst_online", "" + math(gst_online));
        i.putExtra("gst_cod", "" + math(gst_cod));
        i.putExtra("total_shiping", "" + math(ship));
        i.putExtra("total_price_online",  "" + math(price));
        // The raw float sum is compared with the rounded int total. With t_price at 1110.4 and
        // total_price_cod_gst at 1110.4, the rounded value is 1110, so they differ and
        // math(t_price), also "1110", is sent. An exact match only happens when t_price is a whole
        // number equal to the rounded total.
        if (t_price != math(total_price_cod_gst)) {
            i.putExtra("total_price_cod_gst", "" + math(t_price));
        } else {
            i.putExtra("total_price_cod_gst", "" + math(total_price_cod_gst));
        }
        i.putExtra("total_price_text", grand_price);
        i.putExtra("total_product_price", "" + math(total_product_price));
        i.putExtra("cart_id", cart_id);
        Log.e("cart",cart_id);
        startActivity(i);
        Toast.makeText(NewOrderActivity.this, "Delivery Available on a given PIN", Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows a progress dialog and sends a GET with the typed PIN appended to pincodeUrl as
     * filter_codes. The PIN is not URL-encoded. The payment screen opens only from the success
     * callback, and only if delivery_codes is non-empty.
     */
    private void CheckPincode() {
        mCustomProgressDialog = new CustomProgressDialog(NewOrderActivity.this);
        mCustomProgressDialog.show("");
        StringRequest pincodeRequest = new StringRequest(Request.Method.GET, UrlMethod.pincodeUrl + "&filter_codes=" + pin_code.getText().toString(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // The dialog is dismissed before parsing, so it also closes when the JSON is
                    // malformed.
                    mCustomProgressDialog.dismiss("");
                    JSONObject obj = new JSONObject(response);
                    // A reply without a "delivery_codes" array throws JSONException and ends in
                    // the generic "error" toast.
                    JSONArray deliveryCodes = obj.getJSONArray("delivery_codes");
                    // An empty array means the PIN is not served, and the user stays on the form.
                    if (deliveryCodes.length() > 0) {
                        String receiverName = name.getText().toString();
                        String contactNo = contact_no.getText().toString();
                        String vendorMobile = user_mobile.getText().toString();
                        String vendorLocation = user_city.getText().toString();
                        String address = (address1.getText().toString() + " " + address2.getText().toString()).trim();
                        String cityName = city.getText().toString();
                        String pincode = pin_code.getText().toString();
                        String stateName = state.getText().toString();

                        // This is the same fallback COD total as in internationalPincode, computed
                        // from the fields when the reply arrives.
                        float t_price = total_cod_gst + total_cod + total_product_price + ship;

                        SharedPreferences.Editor mEditor = sp.edit();
                        mEditor.putString(SharedPreferenceParemeter.client_mobile_no, vendorMobile);
                        mEditor.apply();

                        Intent i = new Intent(NewOrderActivity.this, PaymentOptionsActivity.class);
                        i.putExtra("name", receiverName);
                        i.putExtra("contact_no", contactNo);
                        i.putExtra("margin_amount",margin);
                        Log.e("TAG","onClickmargin_option  :"+margin_option+margin);
                        i.putExtra("margin_option",margin_option);
                        i.putExtra("address", address);
                        i.putExtra("city", cityName);
                        i.putExtra("state", stateName);
                        i.putExtra("pincode", pincode);
                        i.putExtra("vendor_name",  client_name);
                        i.putExtra("vendor_mobile", vendorMobile);
                        i.putExtra("vendor_location", vendorLocation);
                        i.putExtra("vendor_email",  client_email);
                        i.putExtra("CodStatusCheck", CodStatusCheck);
                        i.putExtra("total_cod_text", "" + math(total_cod));
                        i.putExtra("gst_international", "" + math(gst_international));
                        i.putExtra("gst_online", "" + math(gst_online));
                        i.putExtra("gst_cod", "" + math(gst_cod));
                        i.putExtra("total_shiping", "" + math(ship));
                        i.putExtra("total_price_online",  "" + math(price));
                        if (t_price != math(total_price_cod_gst)) {
                            i.putExtra("total_price_cod_gst", "" + math(t_price));
                        } else {
                            i.putExtra("total_price_cod_gst", "" + math(total_price_cod_gst));
                        }
                        i.putExtra("total_price_text", grand_price);
                        i.putExtra("total_product_price", "" + math(total_product_price));
                        i.putExtra("cart_id", cart_id);
                        Log.e("cart",cart_id);
                        startActivity(i);
                        Toast.makeText(NewOrderActivity.this, "Delivery Available on a given PIN", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(NewOrderActivity.this, "Delivery not Available on a given PIN", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(NewOrderActivity.this, "error", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Runs after a network failure, a server error, or a timeout once the retries are
                // used up. No details are shown beyond "error".
                mCustomProgressDialog.dismiss("");
                Toast.makeText(NewOrderActivity.this, "error", Toast.LENGTH_SHORT).show();
            }
        }) {
            // Volley sends params only in a request body, which a GET does not have. This empty
            // map has no effect, and the PIN travels in the URL.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                return params;
            }
        };
        // A new request queue is created for every lookup, and stopped once the lookup is done.
        final RequestQueue requestQueue = Volley.newRequestQueue(this);
        // Each attempt waits up to 16 seconds, with Volley's default retry count and backoff
        // multiplier.
        pincodeRequest.setRetryPolicy(new DefaultRetryPolicy(16000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The finished listener fires whether the request succeeds, fails or is cancelled, so this
        // queue's threads are always stopped after the one lookup.
        requestQueue.addRequestFinishedListener(request -> requestQueue.stop());
        requestQueue.add(pincodeRequest);
    }

    /**
     * Hides the keyboard using the window token of the activity's root view. Any exception, for
     * example from a missing window, is swallowed so that a touch never crashes the screen.
     */
    public static void hideSoftKeyboard(Activity activity) {
        try {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) activity.getSystemService(
                            Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(
                    activity.getWindow().getDecorView().getRootView().getWindowToken(), 0);
        } catch (Exception e) {
        }
    }

    /**
     * Recurses through the view tree. Every view that is not an EditText, including each
     * ViewGroup, gets a touch listener that hides the keyboard. Input fields are left out so
     * tapping into one keeps the keyboard open.
     */
    public void setupUI(View view) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(NewOrderActivity.this);
                    // Returning false leaves the touch unconsumed, so buttons, the switch and
                    // scrolling still get their normal clicks and gestures.
                    return false;
                }
            });
        }
        if (view instanceof ViewGroup) {

            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

    // Rounds half up to the nearest whole number.
    public static int math(float s) {
        // Adding 0.5 before the int cast makes 12.5 give 13 and 12.49 give 12. For negatives the
        // cast truncates toward zero, so -2.7 gives -2.
        float e = s + 0.5f;
        return (int) e;
    }

}
