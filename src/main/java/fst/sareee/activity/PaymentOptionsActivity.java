/*
 * Runs the checkout step in which the user picks one of three payment modes, sees the matching
 * totals and an optional margin, and places the order through OrderNowPresenter. onCreate reads
 * the login preferences and the intent extras and precomputes the per-mode totals; the mode click
 * handlers set `mode` and the shown totals, and continue_button calls placeOrder.
 * DisplayOrderdetails then branches: mode "2" goes PayNow → DisplayPayNowResponse → the checksum
 * activity → onActivityResult → payOnlineConfirm → DisplayPayResponse → DElCart, while the other
 * modes call DElCart at once. DisplayCartAfterOrder finally opens the confirmation screen. A 404
 * status in any callback offers a forced logout.
 */
package fst.sareee.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.google.gson.JsonObject;

import fst.sareee.MVP.model.CartListingRespn.CartListResp;
import fst.sareee.MVP.model.DeltCartAfterOrder.DeltCartAfterOrder;
import fst.sareee.MVP.model.DeltCartResp.DeltResp;
import fst.sareee.MVP.model.LogOutResp.LogOutResp;
import fst.sareee.MVP.model.LoginRes.LoginResp;
import fst.sareee.MVP.model.OrderDetailsResp.OrderDetailResp;
import fst.sareee.MVP.model.OrderDetailsResp.orderCancelRespn.OrderCancelResp;
import fst.sareee.MVP.model.PayConfirmResp.PayConfirmResp;
import fst.sareee.MVP.model.PayNowResp.PayNowResp;
import fst.sareee.MVP.model.RecentOrderResp.RecentOrderResp;
import fst.sareee.MVP.model.UpdateCartResp.UpdateCartResp;
import fst.sareee.MVP.model.orderHistoryResp.OrderHistoryResp;
import fst.sareee.MVP.model.orderNowResp.OrderNowResp;
import fst.sareee.MVP.model.orderNowResp.UserCodResp.UserCodRespn;
import fst.sareee.MVP.model.userProfileResp.ProfileRes;
import fst.sareee.MVP.presenter.AddToCartPresenter.CartPresenter;
import fst.sareee.MVP.presenter.AddToCartPresenter.CartViewInterface;
import fst.sareee.MVP.presenter.LoginLogOutPresenter.UsersLoginPresenter;
import fst.sareee.MVP.presenter.LoginLogOutPresenter.UsersLoginViewInterface;
import fst.sareee.MVP.presenter.OrderPresenter.OrderNowPresenter;
import fst.sareee.MVP.presenter.OrderPresenter.OrderViewInterface;
import fst.sareee.MVP.view.user.LoginActivity;
import fst.sareee.NetworkClient.JsonSend;
import fst.sareee.ProgressBarLibrary.CustomProgressDialog;
import fst.sareee.R;
import fst.sareee.UiLibrary.Constants;
import fst.sareee.paytm_paymemnt_integration.checksum;
import fst.sareee.utils.SharedPreferenceParemeter;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements three presenter view interfaces so that each presenter can call results back here;
 * the callbacks this screen does not need have empty bodies.
 */
public class PaymentOptionsActivity extends AppCompatActivity implements OrderViewInterface, CartViewInterface, UsersLoginViewInterface {
    RadioButton radio_cod, radio_online, radio_international;
    TextView t1, t2, t3, t4, t5, t6, t7, t8, t9, tnew, total, cod_charges,
            cod_total, total_text, total_text_coupon, response_text,ship,gst,promo,discount,tdiscp,tdprice,amount,discountprice;
    Button continue_button;
    /**
     * Request code for the payment activity started in DisplayPayNowResponse; onActivityResult
     * tests the same value as the literal 11.
     */
    public static final int PAYMENT = 11;
    int client_id;
    String name, contact_no, address, city,category_type,gst_codparam,cod_param,
            state, pincode, vendor_name, vendor_mobile, vendor_email, vendor_location,
            total_price, Cod,shiping,CodStatusCheck;
    /**
     * `mode` stays empty until a payment row is clicked. The COD row sets "1", the online row "2"
     * and the international row "3". placeOrder, onActivityResult and the response callbacks all
     * branch on this string.
     */
    String mode = "",total_gst_online,cart_id,gst_online,fin_price;
    /**
     * Set by DisplayOrderdetails, replaced by the parsed ORDERID in DisplayPayNowResponse and
     * stored again by DElCart; the confirmation screens receive whatever value it holds last.
     */
    int order_id;
    LinearLayout layout_cod;
    CardView layout_cod_information,layout_cod_details,layout_online_information,layout_international_information;
    LinearLayout l1, l2, l3, Cod_text,lin_discount,layout_shiping,lin_discountprice,lindiscountper,
            tot_amount_layout,coupon_total_layout,layout_online,layout_international,layout_margin,layout_marginMain;
    SharedPreferences sp;
    HashMap<String, String> hashMap;
    HashMap<String, String> cod_hashMap;
    OrderNowPresenter orderNowPresenter;
    CartPresenter cartPresenter;

    TextView tv_margin;
    EditText tv_finalPrice;
    Float cod;
    UsersLoginPresenter usersLoginPresenter;
    /**
     * Read from the "login" preferences in onCreate and passed unchanged to every presenter
     * request.
     */
    String api_key = "";
    String total_price_online, gst_cod, gst_international,total_price_codparam,total_gst_codparam;
    TextView international_amount, online_amount,
            international_gst, online_gst,
            online_total_text, international_total_text,online_ship;
    int online_total, cod_total_amount, international_total;
    String pay_status = "",Gst;
    String bank_name = "";
    String bnk_txn_id = "";
    String tot_amnt = "";
    String txn_id = "";
    /**
     * price_final holds the margin (entered final price minus shown total). transId_api and
     * tran_id hold the TXNID returned by the pay-now call, and transId_api is sent back as
     * "transid" in payOnlineConfirm.
     */
    int cod_int,margin_amount,price_final,transId_api,tran_id;
    /**
     * Each request method creates a fresh dialog and assigns it here, so every callback dismisses
     * whichever dialog was created last.
     */
    CustomProgressDialog mCustomProgressDialog;
    String  margin_option;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_options);

        /*------------------Layout Declaration-------------------*/
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        layout_cod = findViewById(R.id.layout_cod);
        cod_charges = findViewById(R.id.cod_charges);
        Cod_text = findViewById(R.id.Cod_text);
        lin_discount = findViewById(R.id.lin_discount);
        layout_shiping = findViewById(R.id.layout_shiping);
        lin_discountprice = findViewById(R.id.lin_discountprice);
        lindiscountper = findViewById(R.id.lin_discountper);
        promo = findViewById(R.id.tv_promo);
        amount = findViewById(R.id.amount);
        tdiscp= findViewById(R.id.tdiscp);
        tdprice = findViewById(R.id.tdprice);
        discountprice = findViewById(R.id.discountprice);
        discount =findViewById(R.id.discount);
        layout_marginMain = findViewById(R.id.layout_marginMain);
        tv_margin = findViewById(R.id.tv_margin);
        layout_margin = findViewById(R.id.layout_margin);
        tv_finalPrice=findViewById(R.id.tv_finalPrice);
        ship =findViewById(R.id.ship);
        gst =findViewById(R.id.gst);
        total_text = findViewById(R.id.total_text);
        response_text = findViewById(R.id.response_text);
        total_text_coupon = findViewById(R.id.total_text_coupon);
        coupon_total_layout =findViewById(R.id.coupon_total_layout);
        tot_amount_layout = findViewById(R.id.tot_amount_layout);

        /*--------------------SHAREDPREF GETTER--------------------*/
        sp = getSharedPreferences("login", Context.MODE_PRIVATE);
        // Credentials and user data come from the private "login" preferences. client_id must be
        // stored as integer text: the empty default cannot be parsed, and Integer.parseInt would
        // throw a NumberFormatException here.
        api_key = sp.getString(SharedPreferenceParemeter.Api_Key, "");
        client_id = Integer.parseInt(sp.getString(SharedPreferenceParemeter.client_id, ""));
        category_type =sp.getString(SharedPreferenceParemeter.client_type, "");

        layout_online = findViewById(R.id.layout_online_payment);
        layout_international = findViewById(R.id.layout_international);
        l2 = findViewById(R.id.l2);
        l1 = findViewById(R.id.l1);
        l3 = findViewById(R.id.l3);
        continue_button = findViewById(R.id.continue_button);
        t1 = findViewById(R.id.t1);
        t2 = findViewById(R.id.t2);
        t3 = findViewById(R.id.t3);
        t4 = findViewById(R.id.t4);
        t5 = findViewById(R.id.next);
        layout_cod_information = findViewById(R.id.layout_cod_information);
        layout_cod_details = findViewById(R.id.layout_coddetail);

        radio_cod = findViewById(R.id.radio_cod);
        layout_cod_information.setVisibility(View.GONE);
        radio_online = findViewById(R.id.radio_online_payment);
        radio_international = findViewById(R.id.radio_intenational);

        /*---------------------GETTING INTENT------------------*/
        name = getIntent().getStringExtra("name");
        // Address, vendor and price values arrive as string extras from the previous screen. The
        // price strings are parsed to numbers later and must be in integer form, except
        // total_price_online and total_price_text, which are parsed as floats.
        contact_no = getIntent().getStringExtra("contact_no");
        address = getIntent().getStringExtra("address");
        city = getIntent().getStringExtra("city");
        state = getIntent().getStringExtra("state");
        pincode = getIntent().getStringExtra("pincode");
        vendor_name = getIntent().getStringExtra("vendor_name");
        vendor_mobile = getIntent().getStringExtra("vendor_mobile");
        vendor_location = getIntent().getStringExtra("vendor_location");
        vendor_email = getIntent().getStringExtra("vendor_email");
        CodStatusCheck= getIntent().getStringExtra("CodStatusCheck");
        gst_international = getIntent().getStringExtra("gst_international");
        gst_online = getIntent().getStringExtra("gst_online");
        gst_cod = getIntent().getStringExtra("gst_cod");
        total_shiping = getIntent().getStringExtra("total_shiping");
        total_price = getIntent().getStringExtra("total_price_text");
        Cod=getIntent().getStringExtra("total_cod_text");
        total_price_online = getIntent().getStringExtra("total_price_online");
        cart_id = getIntent().getStringExtra("cart_id");
        total_price_codparam = getIntent().getStringExtra("total_price_cod_gst");
        margin_amount = getIntent().getIntExtra("margin_amount",0);
        margin_option= getIntent().getStringExtra("margin_option");
        Log.e("onClickmargin_option","onClickmargin_option : "+cart_id+" "+margin_option);
        // margin_option must be present, because equalsIgnoreCase is called on it. Any value other
        // than "No" (in any case) shows the margin entry row.
        if (margin_option.equalsIgnoreCase("No")) {
            layout_margin.setVisibility(View.GONE);
        }
        else{ layout_margin.setVisibility(View.VISIBLE); }
        amount.setText(getIntent().getStringExtra("total_product_price"));
        ship.setText(total_shiping);
        cod_charges.setText(Cod);
        // The COD total is product price + shipping + COD GST + COD charge. For example 1000 + 60
        // + 50 + 30 gives 1140. Every one of these four strings must parse as an int; a decimal
        // such as "12.5" throws.
        cod_total_amount = Integer.parseInt(amount.getText().toString()) + Integer.parseInt(total_shiping)+Integer.parseInt(gst_cod)+Integer.parseInt(Cod);
        // The international total adds only its own GST to the product price, with no shipping and
        // no COD charge. For example 1000 + 50 gives 1050.
        international_total = Integer.parseInt(amount.getText().toString()) + Integer.parseInt(gst_international);
        // The presenters are given this activity as their view, so their results come back through
        // the Display* callbacks below.
        orderNowPresenter = new OrderNowPresenter(this);
        cartPresenter =new CartPresenter(this);
        usersLoginPresenter =new UsersLoginPresenter(this);

        /*----------------------TITLE BAR-----------------*/
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The toolbar's back arrow simply finishes this screen; no request is cancelled.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PaymentOptionsActivity.this.finish();
            }
        });
        t6 = findViewById(R.id.t6);
        t7 = findViewById(R.id.t7);
        tnew = findViewById(R.id.tnew);
        t8 = findViewById(R.id.t8);
        t9 = findViewById(R.id.t9);
        total = findViewById(R.id.total);
        cod_total = findViewById(R.id.cod_total);
        // Both fonts are loaded by file name from the app's assets and applied to the labels and
        // the button.
        Typeface regularFont = Typeface.createFromAsset(getAssets(), "Mukta-Regular.ttf");
        Typeface mediumFont = Typeface.createFromAsset(getAssets(), "Mukta-Medium.ttf");
        t1.setTypeface(mediumFont);
        tdiscp.setTypeface(mediumFont);
        t2.setTypeface(mediumFont);
        t3.setTypeface(mediumFont);
        t4.setTypeface(mediumFont);
        discount.setTypeface(mediumFont);
        t6.setTypeface(mediumFont);
        t7.setTypeface(mediumFont);
        t8.setTypeface(mediumFont);
        t9.setTypeface(mediumFont);
        tnew.setTypeface(mediumFont);
        total.setTypeface(mediumFont);
        promo.setTypeface(mediumFont);
        cod_total.setTypeface(mediumFont);
        continue_button.setTypeface(mediumFont);


        /*----------------------Show the COD charges layout depending on the COD status-----------------------------------*/
        Log.e(" CodStatusCheck",CodStatusCheck+"  ");
        // COD details are shown, and the server is asked whether COD is blocked, only when the
        // extra is exactly "0" (compared case-insensitively). A null value or any other value
        // hides them without a request.
        if (CodStatusCheck != null) {
            if (CodStatusCheck.equalsIgnoreCase("0")) {
                layout_cod_details.setVisibility(View.VISIBLE);
                Userblockcod();

            } else {
                layout_cod_details.setVisibility(View.GONE);
            }
        } else {
            layout_cod_details.setVisibility(View.GONE);
        }

        // Recomputes the margin on every keystroke as the entered price minus the shown total. For
        // example, a total of 1140 and an entry of 1300 give 160. If no mode has been chosen yet
        // it shows a toast and clears the margin. An emptied field shows "00".
        tv_finalPrice.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mode.isEmpty()) {
                    Toast.makeText(PaymentOptionsActivity.this, "Please select the payment mode", Toast.LENGTH_SHORT).show();
                    tv_margin.setText("");
                } else {
                    String priceFinal = tv_finalPrice.getText().toString();
                    int totalPrice = Integer.parseInt(total.getText().toString());
                    if (priceFinal.isEmpty()) {
                        tv_margin.setText("00");
                    } else {
                        price_final = Integer.parseInt(priceFinal) - totalPrice;
                        tv_margin.setText("" + price_final);
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }
        });



        /*-----------PROMO CODE Class------------------*/
        lin_discount.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
            // Opens the promo screen with request code 1. The discount it returns is applied in
            // onActivityResult. cart_id is read again from the intent before it is passed on.
            Intent promoIntent = new Intent(PaymentOptionsActivity.this, PromoActivity.class);
            cart_id = getIntent().getStringExtra("cart_id");
            promoIntent.putExtra("cartid",cart_id);
            startActivityForResult(promoIntent,1);
            }
        });

        // Selecting COD sets mode "1", shows the COD charge and shipping rows, and puts
        // cod_total_amount into both total views. The margin is recomputed here because the text
        // watcher only runs when the price field itself changes.
        layout_cod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                layout_cod_information.setVisibility(View.VISIBLE);
                Cod_text.setVisibility(View.VISIBLE);
                layout_shiping.setVisibility(View.VISIBLE);
                radio_cod.setChecked(true);
                radio_international.setChecked(false);
                radio_online.setChecked(false);
                continue_button.setText("Order Now");
                mode = "1";
                total.setText(""+cod_total_amount);
                String priceFinal = tv_finalPrice.getText().toString();
                int totalPrice = Integer.parseInt(total.getText().toString());
                if (priceFinal.isEmpty()) {
                    tv_margin.setText("00");
                }
                else{
                    price_final = Integer.parseInt(priceFinal) - totalPrice;
                    tv_margin.setText(""+price_final);
                }
                total_text.setText(""+cod_total_amount);
                gst.setText(""+gst_cod);

            }
        });
        // Selecting online payment sets mode "2", hides the COD charge row, and shows
        // total_price_online rounded by math. For example "1149.6" becomes 1150. The rounded value
        // is then reparsed to compute the margin.
        layout_online.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                radio_cod.setChecked(false);
                layout_cod_information.setVisibility(View.VISIBLE);
                Cod_text.setVisibility(View.GONE);
                layout_shiping.setVisibility(View.VISIBLE);
                radio_international.setChecked(false);
                radio_online.setChecked(true);
                continue_button.setText("Continue");
                mode = "2";
                gst.setText(""+gst_online);
                total.setText("" + math(Float.parseFloat(total_price_online)));
                String priceFinal = tv_finalPrice.getText().toString();
                int totalPrice = Integer.parseInt(total.getText().toString());
                if (priceFinal.isEmpty()) {
                    tv_margin.setText("00");
                }
                else{
                    price_final = Integer.parseInt(priceFinal) - totalPrice;
                    tv_margin.setText(""+price_final);
                }
                total_text.setText("" + math(Float.parseFloat(total_price_online)));

            }
        });
        // Selecting international sets mode "3", hides both the shipping row and the COD charge
        // row, and shows international_total. The margin is recomputed against that figure.
        layout_international.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                radio_cod.setChecked(false);
                layout_cod_information.setVisibility(View.VISIBLE);
                radio_international.setChecked(true);
                Cod_text.setVisibility(View.GONE);
                layout_shiping.setVisibility(View.GONE);
                radio_online.setChecked(false);
                continue_button.setText("Order Now");
                mode = "3";
                int other_dis = math(Float.parseFloat(total_price_online));
                int shiping = Integer.parseInt(total_shiping);
                gst.setText(gst_international);
                total.setText("" + international_total);
                String priceFinal = tv_finalPrice.getText().toString();
                int totalPrice = Integer.parseInt(total.getText().toString());
                if (priceFinal.isEmpty()) {
                    tv_margin.setText("00");
                }
                else {
                    price_final = Integer.parseInt(priceFinal) - totalPrice;
                    tv_margin.setText("" + price_final);
                }
                total_text.setText(""+international_total);
            }
        });
        // Has the same effect as the COD layout click, and in addition forces layout_cod_details
        // visible.
        l2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layout_cod_information.setVisibility(View.VISIBLE);
                layout_cod_details.setVisibility(View.VISIBLE);
                layout_shiping.setVisibility(View.VISIBLE);
                Cod_text.setVisibility(View.VISIBLE);
                radio_cod.setChecked(true);
                radio_international.setChecked(false);
                radio_online.setChecked(false);
                continue_button.setText("Order Now");
                total.setText(""+cod_total_amount);
                total_text.setText(""+cod_total_amount);
                mode = "1";
                String priceFinal = tv_finalPrice.getText().toString();
                int totalPrice = Integer.parseInt(total.getText().toString());
                if (priceFinal.isEmpty()) {
                    tv_margin.setText("00");
                }
                else{
                    price_final = Integer.parseInt(priceFinal) - totalPrice;
                    tv_margin.setText(""+price_final);
                }
                gst.setText(gst_cod);
            }
        });
        // Mirrors the online layout click: mode "2", online GST, and the rounded online total.
        l1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                radio_cod.setChecked(false);
                radio_international.setChecked(false);
                radio_online.setChecked(true);
                layout_cod_information.setVisibility(View.VISIBLE);
                continue_button.setText("Continue");
                Cod_text.setVisibility(View.GONE);
                layout_shiping.setVisibility(View.VISIBLE);
                mode = "2";
                gst.setText(gst_online);
                total.setText("" + math(Float.parseFloat(total_price_online)));
                String priceFinal = tv_finalPrice.getText().toString();
                int totalPrice = Integer.parseInt(total.getText().toString());
                if (priceFinal.isEmpty()) {
                    tv_margin.setText("00");
                } else {
                    price_final = Integer.parseInt(priceFinal) - totalPrice;
                    tv_margin.setText("" + price_final);
                }
                total_text.setText("" + math(Float.parseFloat(total_price_online)));
            }
        });
        // Mirrors the international layout click. tot_price rounds the integer product price
        // (widened to float by math) and is only written to the log.
        l3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                radio_cod.setChecked(false);
                layout_cod_information.setVisibility(View.VISIBLE);
                layout_shiping.setVisibility(View.GONE);
                Cod_text.setVisibility(View.GONE);
                radio_international.setChecked(true);
                radio_online.setChecked(false);
                continue_button.setText("Order Now");
                mode = "3";
                int tot_price = math(Integer.parseInt(getIntent().getStringExtra("total_product_price")));
               int gstt =Integer.parseInt(gst_international);
                total.setText("" + international_total);
                String priceFinal = tv_finalPrice.getText().toString();
                int totalPrice = Integer.parseInt(total.getText().toString());
                if (priceFinal.isEmpty()) {
                    tv_margin.setText("00");
                }
                else{
                    price_final = Integer.parseInt(priceFinal) - totalPrice;
                    tv_margin.setText(""+price_final);
                }
                total_text.setText(""+international_total);
                gst.setText(gst_international);
                Log.e("tot_price", tot_price + " shipping" + total_shiping);

            }
        });
        // Before any mode is chosen, the total view shows the rounded total_price_text, and cod
        // holds the same value as a float for the COD-charge text below.
        total_price=getIntent().getStringExtra("total_price_text");
        total.setText(""+math(Float.parseFloat(total_price)));
        cod = Float.parseFloat(total_price);
        cod_int = math(getCod(cod));
        // The COD charge is 3% of the total, rounded, with a floor of 50. A total of 2000 gives
        // 60, which exceeds 50, so cod_total shows 2060. A total of 1000 gives 30, so the flat 50
        // is used and cod_total shows 1050. This only fills t7, cod_total and cod_int; the order
        // itself uses the Cod extra through cod_total_amount.
        if (math(getCod(cod)) > 50) {
            cod_total.setText(""+math(cod+getCod(cod)));
            t7.setText("3% of total amount will be charged as cod charges ");
        } else {
            t7.setText("Rs. 50 will be charged as cod charges ");
            cod_total.setText(math(cod+50)+"");
            cod_int=50;
        }
        // The button is disabled before placeOrder runs, so a second tap cannot send a duplicate
        // order. onResume re-enables it, and so does the failure branch of DisplayOrderdetails.
        continue_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mode.equals("")) {
                    Toast.makeText(PaymentOptionsActivity.this, "Please Choose Payment Method", Toast.LENGTH_SHORT).show();
                } else {
                    continue_button.setEnabled(false);
                    continue_button.setClickable(false);
                    placeOrder();
                }
            }
        });

    }
    /**
     * Returns 3% of the given amount, unrounded. For example 1500 gives 45.0. Callers round the
     * result with math.
     */
    public Float getCod(float codcharge) {
        Float cod1 = 0.00f;
        cod1=codcharge * 3f;
        cod1 = Float.valueOf(cod1 / 100);
        return cod1;
    }
    /**
     * Builds the payment-confirmation request from the gateway result. "TXN_SUCCESS" maps to
     * paystatus "1". Any other status maps to "0" and dismisses the progress dialog. status must
     * be non-null because equals is called on it.
     */
    private void payOnlineConfirm(String status, String txnid, String bankTxnid, String orderid,
                                  String totalAmount, String bank_name, String datetime, String gateway) {
        if (status.equals("TXN_SUCCESS")) {

            pay_status = "1";
        } else {
            mCustomProgressDialog.dismiss("");
            pay_status = "0";
        }
        // Each null gateway field becomes "". A missing bank name falls back to the transaction id
        // chosen just above.
        if (txnid != null) {
            txn_id = txnid;
        } else {
            txn_id = "";
        }
        if (bank_name != null) {
            this.bank_name = bank_name;
        } else {
            this.bank_name = txn_id;
        }
        if (bankTxnid != null) {
            bnk_txn_id = bankTxnid;
        } else {
            bnk_txn_id = "";
        }
        if (totalAmount != null) {
            tot_amnt = totalAmount;
        } else {
            tot_amnt = "";
        }
        // The order id sent is the field set in DisplayPayNowResponse, not the orderid argument.
        // transId_api comes from the same response.
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("transid", String.valueOf(transId_api));
        hashMap.put("userid", String.valueOf(client_id));
        hashMap.put("orderid", String.valueOf(order_id));
        hashMap.put("paystatus", pay_status);
        hashMap.put("bankrefid", bnk_txn_id);
        hashMap.put("banktransid", txn_id);
        hashMap.put("transamount", tot_amnt);
        hashMap.put("datetime", datetime == null ? "": datetime );
        hashMap.put("gatewayname", gateway == null ? "" : gateway);
        Log.e("TAG", "payOnlineConfirm: "+transId_api);
        JsonObject object = JsonSend.getParam(hashMap);
        // The server's answer arrives in DisplayPayResponse.
        orderNowPresenter.PayConfirm(api_key, object);
    }
    /**
     * Filled from the "total_shiping" extra in onCreate. It is parsed with Integer.parseInt in
     * onCreate, in the international click handler and in onActivityResult, so it must be integer
     * text.
     */
    String total_shiping;
    /**
     * Shows a new progress dialog and sends the order with the address, vendor and margin data.
     * total_price, total_gst, cod and total_shiping are chosen by `mode`. The result comes back in
     * DisplayOrderdetails.
     */
    private void placeOrder() {
        mCustomProgressDialog = new CustomProgressDialog(this);
        mCustomProgressDialog.show("");
      String marginPrice =tv_margin.getText().toString();
        // The margin text can be empty, for example after the watcher cleared it, and that counts
        // as 0. The placeholder "00" parses to 0 as well.
        if (marginPrice.isEmpty()){
            marginPrice = "0";
            price_final = Integer.parseInt(marginPrice);
        }
        else{
            price_final = Integer.parseInt(marginPrice);
        }
        Map<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("usertype", category_type );
        hashMap.put("user_id", client_id + "");
        hashMap.put("name", name);
        hashMap.put("email", vendor_email);
        hashMap.put("contact_no", contact_no);
        hashMap.put("address", address);
        hashMap.put("city", city);
        hashMap.put("state", state);
        hashMap.put("pincode", pincode);
        hashMap.put("vendor_name", vendor_name);
        hashMap.put("vendor_mobile", vendor_mobile);
        hashMap.put("margin_amount",String.valueOf(price_final));
        hashMap.put("vendor_location", vendor_location);
        // The continue handler guarantees `mode` is not empty. Any value other than "1" or "2"
        // falls to the international branch, whose total is international_total.
        if(mode.equals("1")){
            hashMap.put("total_price", ""+cod_total_amount );
        }
        else if (mode.equals("2")){
            hashMap.put("total_price", total_price_online );
        }
        else{
            hashMap.put("total_price", international_total+"" );
        }
        // The GST figure follows the same mode split as the total above.
        if(mode.equals("1")){
            hashMap.put("total_gst", gst_cod);
        }
        else if (mode.equals("2")){
            hashMap.put("total_gst", gst_online);
        }
        else{
            hashMap.put("total_gst", gst_international);
        }
        hashMap.put("order_source","android");
        hashMap.put("gst","");
        hashMap.put("payment_method", mode);
        // Only COD sends the COD charge. Online sends shipping without it, and international sends
        // both as empty strings.
        if(mode.equals("2")){
            hashMap.put("cod", "");
            hashMap.put("total_shiping", total_shiping);
        }
       else if(mode.equals("1")) {
        hashMap.put("cod", Cod);
        hashMap.put("total_shiping", total_shiping);
    }
       else{
            hashMap.put("cod", "");
            hashMap.put("total_shiping","");
        }
        hashMap.put("comment", "");
        JsonObject object = JsonSend.getParam(hashMap);
        Log.e("obj", "" + object);
        orderNowPresenter.OrderNow(api_key, object);
    }
    /**
     * Asks the server whether COD is blocked for this client. DisplayUserCod shows or hides the
     * COD options from the answer.
     */
    private void Userblockcod(){
        mCustomProgressDialog = new CustomProgressDialog(this);
        mCustomProgressDialog.show("");
        Log.e("user",""+client_id);
        orderNowPresenter.UserCod(api_key,client_id);
    }
    /**
     * Requests a payment transaction for order_id. DisplayPayNowResponse receives the transaction
     * and order ids and starts the payment activity.
     */
    private void PayNow() {
        mCustomProgressDialog = new CustomProgressDialog(this);
        mCustomProgressDialog.show("");
        Log.e("order_id",""+order_id);
        orderNowPresenter.PayNow(api_key, order_id);
    }
    /**
     * Recursively deletes the app's cache directory. Any exception is printed and otherwise
     * ignored, so the caller carries on either way.
     */
    public static void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) { e.printStackTrace();
        }
    }

    /**
     * Deletes depth-first: each child is removed before its directory, and the first child that
     * fails makes the whole call return false, leaving the rest in place. A plain file is deleted
     * directly. Null, or a path that is neither a file nor a directory, returns false.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir!= null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    /**
     * The presenter-driven progress and message hooks do nothing here, because this screen drives
     * its own CustomProgressDialog and toasts.
     */
    @Override
    public void showProgressBar() {    }

    @Override
    public void hideProgressBar() {    }

    @Override
    public void showToast(String msg) {     }

    @Override
    public void displayError(String msg) {    }
    /**
     * Re-enables the continue button whenever the screen returns to the foreground, for example
     * after coming back from the payment activity or the order-placed screen.
     */
    @Override
    public void onResume() {


        super.onResume();
        continue_button.setEnabled(true);
        continue_button.setClickable(true);
    }

     /* ************************* Delete Cart ******************************* */
    private void DElCart(int order_id) {
        // Stores the order id for the confirmation screen, then asks the server to empty this
        // user's cart. The response arrives in DisplayCartAfterOrder.
        this.order_id=order_id;
        mCustomProgressDialog = new CustomProgressDialog(this);
        mCustomProgressDialog.show("");
        Map<String, String> deatils = new HashMap<String, String>();
        deatils.put("user_id", client_id + "");
        JsonObject object = JsonSend.getParam(deatils);
        cartPresenter.Del_cartAftOrder(api_key, object);
    }

    /**
     * Handles three kinds of result. Request 1 with RESULT_OK applies a promo discount. Request 11
     * carries the payment result. Every other case, including a cancelled promo, restores the
     * totals without a coupon.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1 && resultCode == RESULT_OK)  {
            lin_discountprice.setVisibility(View.VISIBLE);
            lindiscountper.setVisibility(View.GONE);
            coupon_total_layout.setVisibility(View.VISIBLE);
            tot_amount_layout.setVisibility(View.GONE);
            layout_cod_information.setVisibility(View.VISIBLE);
            // Both extras default to 0 when absent. disprice replaces the product amount as the
            // base of the coupon total, and discoun_per is what the discountprice view shows.
            int discoun_per = data.getIntExtra("discount",0);
            int disprice = data.getIntExtra("discountprice",0);
            int shippping = Integer.parseInt(total_shiping);
            int cod_charg = Integer.parseInt(Cod);
            discountprice.setText(""+discoun_per);
            // The coupon total follows the current mode. For COD, for example, 900 + 60 + 50 + 30
            // gives 1040. If a promo is applied before any mode is picked, `mode` is empty and the
            // international figures are used.
            if(mode.equals("1")){
                int codCharges = disprice+shippping+ Integer.parseInt(gst_cod)+cod_charg;
                ship.setText(total_shiping);
                cod_charges.setText(Cod);
                gst.setText(gst_cod);
                total_text_coupon.setText(""+codCharges);

            }
            else if (mode.equals("2")){
                // Online adds shipping and online GST to the discounted price, without the COD
                // charge.
                Cod_text.setVisibility(View.GONE);
                int onlineCharges = disprice+shippping+ Integer.parseInt(gst_online);
                ship.setText(total_shiping);
                gst.setText(gst_online);
                total_text_coupon.setText(""+onlineCharges);
            }
           else{
                // International adds only its GST, for example 900 + 50 gives 950, and hides the
                // shipping row.
                layout_shiping.setVisibility(View.GONE);
                Cod_text.setVisibility(View.GONE);
                int internationalCharges = disprice+ Integer.parseInt(gst_international);
                gst.setText(gst_international);
                total_text_coupon.setText(""+internationalCharges);
            }
            Log.e("pin",""+discoun_per);
        }

       else if(requestCode == 11) {

            // A null result means the payment activity returned nothing, so the dialog is closed
            // and no confirmation is sent. Otherwise the gateway fields are read by key, and any
            // missing key yields null, which payOnlineConfirm replaces.
            if (data != null) {
                Bundle bundle = data.getExtras();
                String status = bundle.getString("STATUS");
                String orderId = bundle.getString("ORDERID");
                String txnId = bundle.getString("TXNID");
                String tot_amnt = bundle.getString("TXNAMOUNT");
                String bnk_txn_id = bundle.getString("BANKTXNID");
                String bank_name = bundle.getString("BANKNAME");
                String datetime = bundle.getString("Date");
                String gateway = bundle.getString("gatewayname");
                Log.e("value111111", status + " " + orderId + " " + txnId + " " + bnk_txn_id + " " + tot_amnt + " " + bank_name);

                payOnlineConfirm(status, txnId, bnk_txn_id, orderId, tot_amnt, bank_name,datetime,gateway);
            }
            else{
                mCustomProgressDialog.dismiss("");
            }
        }
       else {
            // Brings back the plain total and hides both discount rows.
            coupon_total_layout.setVisibility(View.GONE);
            tot_amount_layout.setVisibility(View.VISIBLE);
            lin_discountprice.setVisibility(View.GONE);
            lindiscountper.setVisibility(View.GONE);
        }
    }//onActivityResult

    /***********************Display LogOut Response********************************/
    @Override
    public void DisplayuserLogOut(LogOutResp resp) {
        // A 200 status clears every value in the "login" preferences synchronously, opens
        // LoginActivity, and finishAffinity closes this task's activities beneath it. Any other
        // status shows the server message and leaves the user signed in.
        if (resp.getStatus() == 200) {
            mCustomProgressDialog.dismiss("");
            sp.edit().clear().commit();
            startActivity(new Intent(PaymentOptionsActivity.this, LoginActivity.class));
            finishAffinity();
            Toast.makeText(PaymentOptionsActivity.this, "Successfully Log Out", Toast.LENGTH_SHORT).show();
        } else {
            mCustomProgressDialog.dismiss("");
            Toast.makeText(PaymentOptionsActivity.this, ""+resp.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void userLogin(LoginResp resp) {    }

    @Override
    public void DisplayDeltCart(DeltResp resp) {   }

    @Override
    public void DisplayCartList(CartListResp resp) {    }

    @Override
    public void DisplayUpdateCart(UpdateCartResp resp) {    }

    @Override
    public void addToCart(ProfileRes res) {    }

    @Override
    public void DisplayRecentOrder(RecentOrderResp resp) {    }

    /**
     * Runs once the cart has been emptied after an order. On 200, modes "1" and "2" open
     * OrderPlacedActivitiy with the order id, then set "cart" to "0" and order_ref to "1". Mode
     * "3" first shows a confirmation dialog.
     */
    @Override
    public void DisplayCartAfterOrder(DeltCartAfterOrder resp) {
        if (resp.getStatus() == 200) {
            mCustomProgressDialog.dismiss("");
            if(mode.equals("1")){
                Intent OrderPlaced = new Intent(this, OrderPlacedActivitiy.class);
                OrderPlaced.putExtra("order_id",order_id);
                OrderPlaced.putExtra("status","1");
                startActivity(OrderPlaced);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("cart", "0");
                editor.putString(SharedPreferenceParemeter.order_ref, "1");
                editor.commit();
            }
            else if (mode.equals("3")){
                // The dialog uses the prompts layout and cannot be dismissed by back or an outside
                // tap. OK opens OrderInternalShow and also stores "dues" as "1" besides the cart
                // flags. Cancel only closes the dialog, so the preferences stay unchanged.
                View view = LayoutInflater.from(PaymentOptionsActivity.this).inflate(R.layout.prompts, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setView(view);
                final TextView title = view.findViewById(R.id.t1);
                final TextView msg = view.findViewById(R.id.textView1);
                Typeface mediumFont = Typeface.createFromAsset(getAssets(), "Mukta-Medium.ttf");
                msg.setTypeface(mediumFont);
                title.setTypeface(mediumFont);
                builder.setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent OrderPlaced = new Intent(PaymentOptionsActivity.this, OrderInternalShow.class);
                                try{
                                    OrderPlaced.putExtra("order_id",order_id);
                                }
                                catch (Exception e){
                                    e.printStackTrace();
                                }

                                OrderPlaced.putExtra("status","1");
                                startActivity(OrderPlaced);
                                SharedPreferences.Editor editor = sp.edit();
                                editor.putString("cart", "0");
                                editor.putString("dues", "1");
                                editor.putString(SharedPreferenceParemeter.order_ref, "1");
                                editor.commit();
                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();

            }
            else if (mode.equals("2")){
                Intent OrderPlaced = new Intent(this, OrderPlacedActivitiy.class);
                OrderPlaced.putExtra("order_id",order_id);
                OrderPlaced.putExtra("status","1");
                startActivity(OrderPlaced);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("cart", "0");
                editor.putString(SharedPreferenceParemeter.order_ref, "1");
                editor.commit();
                mCustomProgressDialog.dismiss("");
            }
        } else if (resp.getStatus() == 404) {
            // A 404 status is treated as a session active on another device. The dialog has a
            // single button, which reuses the current progress dialog and sends the logout
            // request; DisplayuserLogOut handles the reply.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("You are login to other device.Log Out from this device")
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            mCustomProgressDialog.show("");
                            HashMap<String, String> logOutHash = new HashMap<>();
                            logOutHash.put("userid", String.valueOf(client_id));
                            JsonObject logOutObj = JsonSend.getParam(logOutHash);
                            usersLoginPresenter.LogOutUser(logOutObj);
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }
        else if (!Constants.isNetworkConnected(this)) {
            // For any other status, the network is checked first. The connectivity screen opens
            // when offline, and a toast appears if that activity cannot be started.
            try{
                startActivity(new Intent(this,NoConnectivity.class));
            }
            catch (Exception e){
                Toast.makeText(this, "No Internet", Toast.LENGTH_SHORT).show();
            }
        }
        else {
            // Online but failed: the server message is shown, and getMessage must be non-null here
            // because toString is called on it.
            mCustomProgressDialog.dismiss("");
            Toast.makeText(this, resp.getMessage().toString(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void DisplayOrderHistdetails(OrderHistoryResp resp) {    }



    @Override
    public void DisplayOrderListdetails(OrderDetailResp resp) {    }

    /**
     * On 200, each entry in the result list triggers its own follow-up request. Mode "2" resets
     * the stored cart flag and starts PayNow for that order id; other modes go straight to
     * DElCart. With several entries, order_id ends up as the last one.
     */
    @Override
    public void DisplayOrderdetails(OrderNowResp resp) {
        if (resp.getStatus() == 200) {
            mCustomProgressDialog.dismiss("");
            for (int i =0; i < resp.getResult().size(); i++) {
                if(mode.equals("2")){
                    SharedPreferences sp = getSharedPreferences("login", Context.MODE_PRIVATE);
                    cart_id = getIntent().getStringExtra("cart_id");
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("cart", "0");
                    editor.commit();
                    order_id = resp.getResult().get(i).getOrderId();
                    PayNow();
                }
                else if (mode.equals("3")){
                    cart_id = getIntent().getStringExtra("cart_id");
                    mCustomProgressDialog.dismiss("");
                    DElCart(resp.getResult().get(i).getOrderId());
                }
                else {
                    mCustomProgressDialog.dismiss("");
                    cart_id = getIntent().getStringExtra("cart_id");
                    DElCart(resp.getResult().get(i).getOrderId());
                }
            }
        } else if (resp.getStatus() == 404) {
            // Offers the same forced logout as the cart callback when the session is active on
            // another device.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("You are login to other device.Log Out from this device")
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            mCustomProgressDialog.show("");
                            HashMap<String, String> logOutHash = new HashMap<>();
                            logOutHash.put("userid", String.valueOf(client_id));
                            JsonObject logOutObj = JsonSend.getParam(logOutHash);
                            usersLoginPresenter.LogOutUser(logOutObj);
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }
        else if (!Constants.isNetworkConnected(this)) {
            // When offline, the connectivity screen opens, or a toast appears if it cannot be
            // started.
            try{
                startActivity(new Intent(this,NoConnectivity.class));
            }
            catch (Exception e){
                Toast.makeText(this, "No Internet", Toast.LENGTH_SHORT).show();
            }
        }
        else {
            // On a server-side failure the button is re-enabled so the user can retry, and the app
            // cache is cleared through deleteCache.
            mCustomProgressDialog.dismiss("");
            Toast.makeText(this, resp.getMessage(), Toast.LENGTH_SHORT).show();
            continue_button.setEnabled(true);
            continue_button.setClickable(true);
            deleteCache(this);
        }
    }

    /**
     * The loop reads index 0 on every pass, so only the first entry's codblock decides the
     * outcome. 1 hides every COD option. 0 shows the COD row with its information card collapsed
     * and sets the button text to "Continue". Other values and an empty list leave the layout
     * unchanged.
     */
    @Override
    public void DisplayUserCod(UserCodRespn respn) {
        if (respn.getStatus() == 200) {
            mCustomProgressDialog.dismiss("");
            for (int i =0; i < respn.getResult().size(); i++) {
                int cod = respn.getResult().get(0).getCodblock();
                if (cod ==1) {
                    layout_cod.setVisibility(View.GONE);
                    layout_cod_details.setVisibility(View.GONE);
                } else if (cod ==0){
                    layout_cod.setVisibility(View.VISIBLE);
                    layout_cod_information.setVisibility(View.GONE);
                    layout_cod_details.setVisibility(View.VISIBLE);
                    continue_button.setText("Continue");
                }
            }
        } else if (respn.getStatus() == 404) {
            // Offers the same forced logout when the COD check reports a session on another
            // device. Any other non-200 status only closes the dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("You are login to other device.Log Out from this device")
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            mCustomProgressDialog.show("");
                            HashMap<String, String> logOutHash = new HashMap<>();
                            logOutHash.put("userid", String.valueOf(client_id));
                            JsonObject logOutObj = JsonSend.getParam(logOutHash);
                            usersLoginPresenter.LogOutUser(logOutObj);
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        } else {
            mCustomProgressDialog.dismiss("");
        }
    }

    @Override
    public void DisplayPayResponse(PayConfirmResp resp) {
        // On 200 the first result's order status is logged, which requires a non-empty result
        // list. The cart is then cleared through DElCart, and DisplayCartAfterOrder takes over.
        if (resp.getStatus() == 200) {
            Log.e("TAG", "DisplayPayResponse: "+resp.getResult().get(0).getOrderStatus());
            Toast.makeText(PaymentOptionsActivity.this, "Your transaction has been successfully completed", Toast.LENGTH_SHORT).show();
            mCustomProgressDialog.dismiss("");
            DElCart(order_id);
        } else if (resp.getStatus() == 102) {
            // Status 102 means a failed payment. The dialog is not touched here; payOnlineConfirm
            // already dismissed it whenever the gateway status was not TXN_SUCCESS.
            Toast.makeText(PaymentOptionsActivity.this, "Your transaction has been failed", Toast.LENGTH_SHORT).show();
        } else {
            // Any other status shows the server's message after closing the dialog.
            mCustomProgressDialog.dismiss("");
            Toast.makeText(PaymentOptionsActivity.this, resp.getMessage(), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * For each result entry, stores the TXNID for the later confirmation and parses ORDERID into
     * order_id, which must be integer text. It then starts the checksum activity with request code
     * PAYMENT. The amount passed is total_price_online, and the customer id is client_id.
     */
    @Override
    public void DisplayPayNowResponse(PayNowResp resp) {
        if (resp.getStatus() == 200) {
            for (int i =0; i < resp.getResult().size(); i++) {
                tran_id = resp.getResult().get(i).getTXNID();
                transId_api = resp.getResult().get(i).getTXNID();
                order_id=Integer.parseInt(resp.getResult().get(i).getORDERID());
                Log.e("TAG", "DisplayPayNowResponse: "+order_id);
                Intent intent = new Intent(this, checksum.class);
                intent.putExtra("orderid", resp.getResult().get(i).getORDERID());
                intent.putExtra("custid", String.valueOf(client_id));
                intent.putExtra("tot_amount", total_price_online);
                intent.putExtra("mob_no", vendor_mobile);
                intent.putExtra("email", vendor_email);
                intent.putExtra("invoice_id", resp.getResult().get(i).getORDERID());
                startActivityForResult(intent, PAYMENT);
            }
        } else {
            // A failed pay-now call shows the server's message; nothing is started.
            Toast.makeText(PaymentOptionsActivity.this, resp.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Order cancellation is not offered on this screen, so the callback does nothing.
     */
    @Override
    public void DisplayCancelResponse(OrderCancelResp resp) {

    }
    // Rounds by adding 0.5 and truncating toward zero
    public static int math(float num){
        float num1;
        // Adding 0.5 before the int cast turns 12.4 into 12 and 12.5 into 13. Because the cast
        // truncates toward zero, negative inputs move up instead: -2.7 becomes -2.2 and then -2.
        num1 = num + 0.5f;
        int number = (int) num1;
        return (number);
    }
}
