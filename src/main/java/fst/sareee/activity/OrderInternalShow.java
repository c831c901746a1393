/*
 * Shows one order's details and lets the user pay its outstanding total. onCreate reads the API
 * key and client id from the "login" preferences and the order id from the launching intent, then
 * loadOrder asks the order presenter for the details. DisplayOrderListdetails fills the header,
 * the product list and the summed amounts, then GetInfo requests the dues summary. Pressing pay
 * calls PayNow; DisplayPayNowResponse stores tran_id and starts the checksum screen for a result,
 * and onActivityResult forwards the gateway fields through payOnlineConfirm to PayConfirm. A 404
 * from order details, dues or payment confirmation opens a non-cancellable dialog that logs the
 * user out, and DisplayuserLogOut then clears preferences and returns to login.
 */
package fst.sareee.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import fst.sareee.BottomNavigation.NavigationDrawer;
import fst.sareee.MVP.model.DueDetailsResp.DueDetailRespn;
import fst.sareee.MVP.model.DueDetailsResp.ResultItem;
import fst.sareee.MVP.model.LogOutResp.LogOutResp;
import fst.sareee.MVP.model.LoginRes.LoginResp;
import fst.sareee.MVP.model.OrderDetailsResp.OrderDetailResp;
import fst.sareee.MVP.model.OrderDetailsResp.ProductDetailsItem;
import fst.sareee.MVP.model.OrderDetailsResp.orderCancelRespn.OrderCancelResp;
import fst.sareee.MVP.model.PayConfirmResp.PayConfirmResp;
import fst.sareee.MVP.model.PayDueDetailResp.PaydueResp;
import fst.sareee.MVP.model.PayNowResp.PayNowResp;
import fst.sareee.MVP.model.RecentOrderResp.RecentOrderResp;
import fst.sareee.MVP.model.orderHistoryResp.OrderHistoryResp;
import fst.sareee.MVP.model.orderNowResp.OrderNowResp;
import fst.sareee.MVP.model.orderNowResp.UserCodResp.UserCodRespn;
import fst.sareee.MVP.presenter.DueDetailsPresenter.DueDetailsPresenter;
import fst.sareee.MVP.presenter.DueDetailsPresenter.DueDetailsViewInterface;
import fst.sareee.MVP.presenter.LoginLogOutPresenter.UsersLoginPresenter;
import fst.sareee.MVP.presenter.LoginLogOutPresenter.UsersLoginViewInterface;
import fst.sareee.MVP.presenter.OrderPresenter.OrderNowPresenter;
import fst.sareee.MVP.presenter.OrderPresenter.OrderViewInterface;
import fst.sareee.MVP.view.adapters.OrderConfirmationProductAdapter;
import fst.sareee.MVP.view.user.LoginActivity;
import fst.sareee.NetworkClient.JsonSend;
import fst.sareee.ProgressBarLibrary.CustomProgressDialog;
import fst.sareee.R;
import fst.sareee.UiLibrary.Constants;
import fst.sareee.models.Product;
import fst.sareee.paytm_paymemnt_integration.checksum;
import fst.sareee.utils.SharedPreferenceParemeter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves as the view for three presenters, so their callbacks all land here; only order details,
 * dues, pay-now, pay confirmation and logout have bodies, and the other callbacks do nothing.
 */
public class OrderInternalShow extends AppCompatActivity implements OrderViewInterface, DueDetailsViewInterface, UsersLoginViewInterface {

    RecyclerView recycler_view;
    /**
     * Per-product totals, GST and shipping collected from the order details response and summed
     * for display by getArrayListIntegerValue; each list only grows, once per product.
     */
    ArrayList<Float> price = new ArrayList<>();
    ArrayList<Float> gst_price = new ArrayList<>();
    ArrayList<Float> ship_price = new ArrayList<>();
    ArrayList<Product> products = new ArrayList<>();
    CustomProgressDialog mCustomProgressDialog;
    OrderNowPresenter orderNowPresenter;
    UsersLoginPresenter usersLoginPresenter;
    DueDetailsPresenter dueDetailsPresenter;
    int client_id;
    TextView total_text, order_no, date, address, amount, total_amount, ship, gst;
    /**
     * Taken from the "order_id" intent extra, defaulting to 0, and sent with the details and
     * pay-now requests.
     */
    int order_id;
    String api_key = "";
    TextView t1, t2, t3, t4, t5, t6, t7, t8, t9, t10, t11, t12, t13;
    SharedPreferences sp;
    TextView pay_no;
    /**
     * Set by DisplayPayNowResponse and read later by payOnlineConfirm, so the confirmation carries
     * the id from the pay-now response.
     */
    int tran_id;
    /**
     * Request code matched in onActivityResult to recognise the result returned by the checksum
     * screen.
     */
    public static final int PAYMENT = 11;
    FrameLayout frameLayout;
    LinearLayout pay_now_layout;
    TextView pay_error;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_dues);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        pay_no = findViewById(R.id.pay_now);
        frameLayout = findViewById(R.id.frame);
        sp = getSharedPreferences("login", MODE_PRIVATE);
        api_key = sp.getString(SharedPreferenceParemeter.Api_Key, "");
        Log.e("api_key", "" + api_key);
        // An empty stored client id, or one that was never saved, leaves client_id at 0 rather
        // than parsing.
        String savedClientId = sp.getString(SharedPreferenceParemeter.client_id, "");
        if (savedClientId != null && !savedClientId.equals("")) {
            client_id = Integer.parseInt(sp.getString(SharedPreferenceParemeter.client_id, ""));
        } else {
            client_id = 0;
        }
        pay_now_layout = findViewById(R.id.pay_now_layout);
        pay_error = findViewById(R.id.pay_error);
        // The content frame stays hidden until DisplayOrderListdetails receives a 200 response and
        // makes it visible.
        frameLayout.setVisibility(View.GONE);
        orderNowPresenter = new OrderNowPresenter(this);
        dueDetailsPresenter = new DueDetailsPresenter(this);
        usersLoginPresenter = new UsersLoginPresenter(this);
        // The toolbar's up button opens NavigationDrawer without clearing the task, unlike
        // onBackPressed.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OrderInternalShow.this, NavigationDrawer.class);
                startActivity(intent);
            }
        });
        total_text = findViewById(R.id.total);
        order_no = findViewById(R.id.order_no);
        date = findViewById(R.id.date);
        address = findViewById(R.id.address);
        amount = findViewById(R.id.amount);
        total_amount = findViewById(R.id.total_amount);
        ship = findViewById(R.id.ship);
        gst = findViewById(R.id.gst);
        order_id = getIntent().getIntExtra("order_id", 0);
        t1 = findViewById(R.id.t1);
        t2 = findViewById(R.id.t2);
        t3 = findViewById(R.id.t3);
        t4 = findViewById(R.id.t4);
        t5 = findViewById(R.id.t5);
        t6 = findViewById(R.id.t6);
        t7 = findViewById(R.id.t7);
        t8 = findViewById(R.id.t8);
        t9 = findViewById(R.id.t9);
        t10 = findViewById(R.id.t10);
        t11 = findViewById(R.id.t11);
        t12 = findViewById(R.id.t12);
        t13 = findViewById(R.id.t13);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "Mukta-Medium.ttf");
        t1.setTypeface(typeface);
        t2.setTypeface(typeface);
        pay_no.setTypeface(typeface);
        t3.setTypeface(typeface);
        t5.setTypeface(typeface);
        t6.setTypeface(typeface);
        t7.setTypeface(typeface);
        t8.setTypeface(typeface);
        t9.setTypeface(typeface);
        t10.setTypeface(typeface);
        t11.setTypeface(typeface);
        t12.setTypeface(typeface);
        t13.setTypeface(typeface);
        total_text.setTypeface(typeface);
        order_no.setTypeface(typeface);
        date.setTypeface(typeface);
        address.setTypeface(typeface);
        amount.setTypeface(typeface);
        total_amount.setTypeface(typeface);
        ship.setTypeface(typeface);
        gst.setTypeface(typeface);
        recycler_view = findViewById(R.id.recycler_view);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(llm);
        // Auto-measure together with disabled nested scrolling lets the list take its full height
        // inside the surrounding layout instead of scrolling by itself.
        recycler_view.getLayoutManager().setAutoMeasureEnabled(true);
        recycler_view.setNestedScrollingEnabled(false);
        recycler_view.setHasFixedSize(false);
        // Called before the pay listener is set; the request is asynchronous, so the total is
        // filled in later by the presenter callback.
        loadOrder();
        pay_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Compares the displayed text exactly with "0", so a total shown as "0.00" would
                // still start PayNow.
                if (total_amount.getText().toString().equals("0")) {
                    Toast.makeText(OrderInternalShow.this, "Please Wait Some Time", Toast.LENGTH_SHORT).show();
                } else {
                    orderNowPresenter.PayNow(api_key, order_id);
                }
            }
        });
    }

    /**
     * Shows the progress dialog that DisplayOrderListdetails dismisses; the same dialog object is
     * reused by the logout dialogs and DisplayuserLogOut.
     */
    private void loadOrder() {
        mCustomProgressDialog = new CustomProgressDialog(this);
        mCustomProgressDialog.show("");
        orderNowPresenter.OrderDetails(api_key, client_id, order_id);
    }


    /**
     * Adds the floats and returns the Float's string form: [100.0, 50.5] gives "150.5", and an
     * empty list gives "0.0".
     */
    public String getArrayListIntegerValue(ArrayList<Float> al) {
        Float total = 0f;
        for (int i = 0; i < al.size(); i++)
            total += al.get(i);
        return total + "";
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void DisplayOrderdetails(OrderNowResp status) {

    }

    @Override
    public void DisplayCancelResponse(OrderCancelResp resp) {

    }

    @Override
    public void DisplayOrderHistdetails(OrderHistoryResp resp) {

    }

    @Override
    public void DisplayOrderListdetails(OrderDetailResp resp) {
        // Only status 200 fills the screen; any other status takes the offline or 404 path below.
        if (resp.getStatus() == 200) {
            mCustomProgressDialog.dismiss("");
            // Every result entry overwrites the same header views, so when several entries arrive
            // the last one is what is shown.
            for (int i = 0; i < resp.getResult().size(); i++) {
                order_no.setText("Order Number : " + resp.getResult().get(i).getId());
                date.setText("Date : " + resp.getResult().get(i).getOrderDate());
                address.setText(resp.getResult().get(i).getName() + "\n" + resp.getResult().get(i).getAddress() + "\n" + resp.getResult().get(i).getCity() + "," + resp.getResult().get(i).getState() + "(" + resp.getResult().get(i).getPinCode() + ")");
                // total_amount holds the raw server value; the pay button check, the zero-total
                // check below and the tot_amount extra sent to the checksum screen all read this
                // text.
                total_amount.setText(resp.getResult().get(i).getTotalAmount());
                total_text.setText("Rs. " + resp.getResult().get(i).getTotalAmount());


            }
            // Each product becomes a Product row for the adapter, and its price, GST and shipping
            // strings are parsed into floats for the three summary totals.
            for (int i = 0; i < resp.getProductDetails().size(); i++) {
                Product product = new Product();
                product.setProduct_color(resp.getProductDetails().get(i).getColour());
                product.setProduct_size(resp.getProductDetails().get(i).getProductSize());
                product.setProduct_design_no(resp.getProductDetails().get(i).getDesignNo());
                product.setProduct_image(resp.getProductDetails().get(i).getImage());
                product.setProduct_name(resp.getProductDetails().get(i).getName());
                product.setProduct_price("RS. " + resp.getProductDetails().get(i).getTotalProductPrice());
                // Every row is tagged with this screen's order_id, not a value from the product
                // entry.
                product.setProduct_order_number(String.valueOf(order_id));
                price.add(Float.parseFloat(resp.getProductDetails().get(i).getTotalProductPrice()));
                gst_price.add(Float.parseFloat(resp.getProductDetails().get(i).getGst()));
                ship_price.add(Float.parseFloat(resp.getProductDetails().get(i).getShipping()));
                products.add(product);
            }
            // A new adapter is built over the whole products list on each successful response.
            OrderConfirmationProductAdapter adapter = new OrderConfirmationProductAdapter(products, this);
            recycler_view.setAdapter(adapter);
            amount.setText(getArrayListIntegerValue(price));
            ship.setText(getArrayListIntegerValue(ship_price));
            gst.setText(getArrayListIntegerValue(gst_price));
            frameLayout.setVisibility(View.VISIBLE);
            // A total of exactly "0" hides the pay controls and the total label and shows
            // pay_error instead; any other total shows the pay layout.
            if (total_amount.getText().toString().equals("0")) {
                pay_no.setVisibility(View.GONE);
                pay_now_layout.setVisibility(View.GONE);
                pay_error.setVisibility(View.VISIBLE);
                t10.setVisibility(View.GONE);
                total_amount.setVisibility(View.GONE);

            } else {
                pay_now_layout.setVisibility(View.VISIBLE);
                pay_error.setVisibility(View.GONE);
                t10.setVisibility(View.VISIBLE);
                total_amount.setVisibility(View.VISIBLE);
            }

            // Dues are requested only after the order details have loaded successfully.
            GetInfo();
        } else {
            // Connectivity is checked first, so a 404 is handled only while the device reports a
            // network connection.
            if (!Constants.isNetworkConnected(this)) {

                // If starting NoConnectivity throws, a short toast is shown instead.
                try {
                    startActivity(new Intent(this, NoConnectivity.class));

                } catch (Exception e) {
                    Toast.makeText(this, "No Internet", Toast.LENGTH_SHORT).show();
                }
            } else if (resp.getStatus()==404)
            {
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
                builder.setMessage("You are login to other device.Log Out from this device")
                        .setCancelable(false)
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            // The logout request sends only the client id as "userid";
                            // DisplayuserLogOut handles the reply.
                            public void onClick(final DialogInterface dialog, final int id) {

                                mCustomProgressDialog.show("");
                                HashMap<String, String> postData = new HashMap<>();
                                postData.put("userid", String.valueOf(client_id));
                                JsonObject params = JsonSend.getParam(postData);
                                usersLoginPresenter.LogOutUser(params);

                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();
            }


        }
        // Runs on every outcome so the loading dialog is closed even when the status is neither
        // 200 nor 404.
        mCustomProgressDialog.dismiss("");
    }

    @Override
    public void DisplayRecentOrder(RecentOrderResp resp) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the PAYMENT request is handled, and a null result intent sends no confirmation.
        if (requestCode == PAYMENT) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                // Reads the gateway fields returned as string extras by the checksum screen and
                // forwards them to payOnlineConfirm.
                String status = bundle.getString("STATUS");
                String orderId = bundle.getString("ORDERID");
                String txnId = bundle.getString("TXNID");
                String bankTxnId = bundle.getString("BANKTXNID");
                String txnAmount = bundle.getString("TXNAMOUNT");
                String bankName = bundle.getString("BANKNAME");

                payOnlineConfirm(status, txnId, bankTxnId, orderId, txnAmount, bankName);
                Log.e("value111111", status + " " + orderId + " " + txnId + " ");
            }


        }


    }

    /**
     * Back always returns to NavigationDrawer in a cleared task and finishes this screen, instead
     * of popping to the previous activity.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, NavigationDrawer.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void DisplayPayDuedetails(PaydueResp resp) {

    }

    /**
     * Asks the dues presenter for the client's cart and dues totals; the answer arrives in
     * DisplayDuedetails.
     */
    private void GetInfo() {

        dueDetailsPresenter.DueDetail(api_key, client_id);


    }

    /**
     * On 200, a zero cart total or zero pay-due total blanks the "cart" or "dues" preference
     * value; on 404 it shows the same forced-logout dialog as the details callback.
     */
    @Override
    public void DisplayDuedetails(DueDetailRespn respn) {
        if (respn.getStatus() == 200) {
            for (int i = 0; i < respn.getResult().size(); i++) {
                if (respn.getResult().get(i).getCartTotal() == 0) {
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("cart", "");
                    // commit writes synchronously, so the cleared value is saved before the loop
                    // continues.
                    editor.commit();
                }

                if (respn.getResult().get(i).getPayDueTotal() == 0) {
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("dues", "");
                    editor.commit();
                }
            }
        } else if (respn.getStatus() == 404)
        {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
            builder.setMessage("You are login to other device.Log Out from this device")
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int id) {

                            mCustomProgressDialog.show("");
                            HashMap<String, String> postData = new HashMap<>();
                            postData.put("userid", String.valueOf(client_id));
                            JsonObject params = JsonSend.getParam(postData);
                            usersLoginPresenter.LogOutUser(params);

                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();

        }
    }

    @Override
    public void DisplayUserCod(UserCodRespn respn) {

    }

    /**
     * A confirmed payment shows the server message and closes this screen; 404 forces logout, and
     * any other status only shows the message.
     */
    @Override
    public void DisplayPayResponse(PayConfirmResp resp) {
        if (resp.getStatus() == 200) {
            Toast.makeText(this, resp.getMessage(), Toast.LENGTH_SHORT).show();
            finish();
        }
        else if (resp.getStatus()==404)
        {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
            builder.setMessage("You are login to other device.Log Out from this device")
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int id) {

                            mCustomProgressDialog.show("");
                            HashMap<String, String> postData = new HashMap<>();
                            postData.put("userid", String.valueOf(client_id));
                            JsonObject params = JsonSend.getParam(postData);
                            usersLoginPresenter.LogOutUser(params);

                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();

        }
        else {
            Toast.makeText(this, resp.getMessage(), Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * For each result entry, the transaction id is kept in tran_id and the checksum screen is
     * started with the order id, client id, displayed total and invoice id; with several entries
     * the last tran_id is the one confirmed.
     */
    @Override
    public void DisplayPayNowResponse(PayNowResp resp) {
        if (resp.getStatus() == 200) {
            for (int i = 0; i < resp.getResult().size(); i++) {
                tran_id = resp.getResult().get(i).getTXNID();
                Intent intent = new Intent(this, checksum.class);
                intent.putExtra("orderid", resp.getResult().get(i).getORDERID());
                intent.putExtra("custid", String.valueOf(client_id));
                // Passes the displayed total text, e.g. "1250", as the amount to charge.
                intent.putExtra("tot_amount", total_amount.getText().toString());
                intent.putExtra("invoice_id", order_id);
                startActivityForResult(intent, PAYMENT);
            }
        }


    }

    /**
     * Builds the confirmation body from tran_id, client_id and the gateway values, sending
     * bankName as "bankrefid", and posts it with the API key; the reply goes to
     * DisplayPayResponse.
     */
    private void payOnlineConfirm(String status, String txnId, String bankTxnId, String orderId, String txnAmount, String bankName) {

        Map<String, String> map = new HashMap<>();
        map.put("transid", String.valueOf(tran_id));
        map.put("userid", String.valueOf(client_id));
        map.put("orderid", orderId);
        map.put("paystatus", status);
        map.put("bankrefid", bankName);
        map.put("banktransid", bankTxnId);
        map.put("transamount", txnAmount);

        JsonObject params = JsonSend.getParam(map);
        orderNowPresenter.PayConfirm(api_key, params);

    }

    @Override
    public void hideProgressBar() {

    }

    @Override
    public void showProgressBar() {

    }

    @Override
    public void displayError(String error) {

    }

    @Override
    public void userLogin(LoginResp status) {

    }

    /**
     * A 200 reply clears every value in the "login" preferences, opens LoginActivity and closes
     * all activities in the task with finishAffinity; any other reply only dismisses the dialog
     * and shows the message.
     */
    @Override
    public void DisplayuserLogOut(LogOutResp status) {
        if (status.getStatus() == 200) {
            mCustomProgressDialog.dismiss("");
            sp.edit().clear().commit();
            startActivity(new Intent(OrderInternalShow.this, LoginActivity.class));
            finishAffinity();

            Toast.makeText(this, "Successfully Log Out", Toast.LENGTH_SHORT).show();

        } else {
            mCustomProgressDialog.dismiss("");
            Toast.makeText(this, "" + status.getMessage(), Toast.LENGTH_SHORT).show();

        }

    }
}
