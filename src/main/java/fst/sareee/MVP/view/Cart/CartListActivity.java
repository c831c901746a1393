/*
 * Shows the signed-in user's cart and works out the price, shipping, GST and cash-on-delivery
 * figures for each row and for the whole order. onCreate reads the client id, client type and API
 * key from the "login" preferences and then calls CartList, which asks the presenter for the cart;
 * the answer comes back through DisplayCartList. DisplayCartList fills a set of parallel lists,
 * where index i is cart row i, and fills the totals. The row buttons in the inner adapter call
 * UpdateValue or DeleteValue, which remember the row index in position1 and send a request;
 * DisplayUpdateCart or DisplayDeltCart then patch the lists at that index and redraw the totals.
 * Checkout sums the lists and passes the results to NewOrderActivity.
 */
package fst.sareee.MVP.view.Cart;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import fst.sareee.BottomNavigation.NavigationDrawer;
import fst.sareee.MVP.model.CartListingRespn.CartListResp;
import fst.sareee.MVP.model.CartListingRespn.ResultItem;
import fst.sareee.MVP.model.DeltCartAfterOrder.DeltCartAfterOrder;
import fst.sareee.MVP.model.DeltCartResp.DeltResp;
import fst.sareee.MVP.model.UpdateCartResp.UpdateCartResp;
import fst.sareee.MVP.model.userProfileResp.ProfileRes;
import fst.sareee.MVP.presenter.AddToCartPresenter.CartPresenter;
import fst.sareee.MVP.presenter.AddToCartPresenter.CartViewInterface;
import fst.sareee.MVP.presenter.AddToCartPresenter.DeltCartInterface;
import fst.sareee.MVP.presenter.AddToCartPresenter.UpdateInterface;
import fst.sareee.NetworkClient.JsonSend;
import fst.sareee.ProgressBarLibrary.CustomProgressDialog;
import fst.sareee.R;
import fst.sareee.UiLibrary.Constants;
import fst.sareee.activity.NewOrderActivity;
import fst.sareee.activity.NoConnectivity;
import fst.sareee.models.CartProduct;
import fst.sareee.utils.SharedPreferenceParemeter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as its own view for the cart list, update and delete callbacks, so one object receives
 * every presenter result and also handles the adapter's button events.
 */
public class CartListActivity extends AppCompatActivity implements CartViewInterface, UpdateInterface, DeltCartInterface {
    RecyclerView recyclerView;
    CartsAdapter cartsAdapter;
    String TAG = "CartListActivity";
    TextView total_amount_value, total_shipping_value, total_gst_value, gst_percent;
    TextView text_buy, text_proceed, quanty, price1;
    TextView grand_total, total_price_text, title;

    LinearLayout view, checkout, layout;
    LinearLayout Check_out, proceed;
    TextView t10, t11;
    CustomProgressDialog mCustomProgressDialog1, mCustomProgressDialog2;
    NestedScrollView scroll;
    CartPresenter cartPresenter;

    /**
     * count is the row index while DisplayCartList builds rows; pos is the position last bound by
     * the adapter; position1 is the row of the pending update or delete, which the response
     * handlers read.
     */
    int count = 0, quantity, category_type, pos, position1;
    SharedPreferences sp;
    float gst_per;
    int price_final, client_id;
    String margin_option;
    /**
     * cod_total and cod_tot_gst hold the order-wide cash-on-delivery charge and its 5% GST.
     * per_piece_gst is set by the adapter just before an update request.
     */
    float international_gst, online_gst, cod_total, cod_tot_gst, per_piece_gst;
    /**
     * New quantity requested by the plus or minus button. It must be set before UpdateValue runs,
     * because both the request and DisplayUpdateCart read it.
     */
    Float quant;
    /**
     * Per-row lists. An item at index i belongs to cart row i, so a delete must remove index i
     * from each of them to keep the rows lined up.
     */
    ArrayList<Float> gst_percent_value = new ArrayList<>();
    ArrayList<Float> prices = new ArrayList<>();
    ArrayList<Float> Gst_online_value = new ArrayList<>();
    ArrayList<Float> Gst_international_value = new ArrayList<>();
    ArrayList<Float> availble_quant = new ArrayList<>();
    ArrayList<Float> shipping = new ArrayList<>();
    ArrayList<Float> gst_per_piece = new ArrayList<>();
    ArrayList<Float> gst_with_piece = new ArrayList<>();
    ArrayList<Float> total_prices = new ArrayList<>();
    /**
     * Not per row: it holds the single order-wide COD GST entry. It is cleared and refilled after
     * each update or delete.
     */
    ArrayList<Float> gst_cod_value = new ArrayList<>();
    ArrayList<Integer> cart_id = new ArrayList<>();
    ArrayList<Float> total_prices_with_quant = new ArrayList<>();
    ArrayList<Float> actual_quant = new ArrayList<>();
    ArrayList<Float> grand_total_price = new ArrayList<>();
    ArrayList<Float> quantities = new ArrayList<>();
    ArrayList<String> size = new ArrayList<>();
    ArrayList<String> color = new ArrayList<>();
    ArrayList<String> image = new ArrayList<>();
    ArrayList<Float> total_price_cod_gst = new ArrayList<>();
    ArrayList<Float> cod_per_piece = new ArrayList<>();
    ArrayList<Float> cod_other = new ArrayList<>();
    ArrayList<Float> per_cod_gst = new ArrayList<>();
    ArrayList<Float> per_price_value = new ArrayList<>();
    ArrayList<Float> per_price_shipping = new ArrayList<>();
    ArrayList<Float> gst_value = new ArrayList<>();
    ArrayList<CartProduct> cartProducts = new ArrayList<>();
    String api_key = "";

    /**
     * Set to "1" when any cart row reports getCodblock() == 1, and passed unchanged to
     * NewOrderActivity.
     */
    String CodStatusCheck="0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_list);
        Toolbar toolbar =  findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle("");

        // The list has nested scrolling turned off and auto-measure turned on, so it sizes to its
        // content inside the NestedScrollView instead of scrolling by itself.
        recyclerView = findViewById(R.id.list);
        proceed = findViewById(R.id.proceed);
        cartPresenter = new CartPresenter(this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.getLayoutManager().setAutoMeasureEnabled(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);
        total_amount_value = findViewById(R.id.amount);
        total_shipping_value = findViewById(R.id.ship);
        Check_out = findViewById(R.id.checkout_now);
        total_gst_value = findViewById(R.id.gst);
        gst_percent = findViewById(R.id.t7);
        text_buy = findViewById(R.id.text_buy);
        text_proceed = findViewById(R.id.text_proceed);
        scroll = findViewById(R.id.scroll);
        checkout = findViewById(R.id.checkout_now);
        Typeface font = Typeface.createFromAsset(getAssets(), "Mukta-Bold.ttf");
        t10 = findViewById(R.id.t10);
        t11 = findViewById(R.id.t11);
        title = findViewById(R.id.title);
        text_buy.setTypeface(font);
        text_buy.setTypeface(font);
        title.setTypeface(font);

        layout = findViewById(R.id.layout);
        // Leaves the cart for the NavigationDrawer. CLEAR_TOP drops the activities above an
        // existing drawer instance, and finish removes this screen.
        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CartListActivity.this, NavigationDrawer.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CartListActivity.this, NavigationDrawer.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });

        // Stays hidden until DisplayCartList has filled the totals and the adapter.
        layout.setVisibility(View.GONE);
        grand_total = findViewById(R.id.total);
        sp = getSharedPreferences("login", MODE_PRIVATE);

        // A missing or empty client id becomes 0. Any other stored value must be an integer, or
        // parseInt throws.
        String clientid = sp.getString(SharedPreferenceParemeter.client_id, "");
        if (clientid == null || clientid.equals("")) {
            client_id = 0;
        } else {
            client_id = Integer.parseInt(sp.getString(SharedPreferenceParemeter.client_id, ""));
        }
        api_key = sp.getString(SharedPreferenceParemeter.Api_Key, "");

        // The client type follows the same rule as the client id: an empty value becomes 0,
        // anything else is parsed as an integer.
        String clientType = sp.getString(SharedPreferenceParemeter.client_type, "");
        if (clientType == null || clientType.equals("")) {
            category_type = 0;
        } else {
            category_type = Integer.parseInt(sp.getString(SharedPreferenceParemeter.client_type, ""));
        }
        // Must run after the preference reads above, because the request sends client_id,
        // category_type and api_key.
        CartList();
        Check_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The grand total text comes from math rounding, so a total below 0.5 shows "0"
                // and checkout is refused.
                if (grand_total.getText().toString().equals("0")) {
                    Toast.makeText(CartListActivity.this, "Product Out Of Stock", Toast.LENGTH_SHORT).show();
                } else {

                    // The margin is the rounded sum of the product prices, the shipping and the
                    // online GST. For prices 600, shipping 120 and GST 36 it is 756, the same
                    // figure as the grand total shown.
                    int margin_price = Integer.parseInt(total(getArrayListStringValue1(total_prices_with_quant), getArrayListStringValue1(shipping),
                            getArrayListStringValue1(Gst_online_value)));

                    // margin_option is "yes" only when the cart holds exactly one product.
                    if (cartProducts.size() == 1) {
                        margin_option = "yes";
                    } else {
                        margin_option = "No";
                    }

                    Log.e(TAG, "onClickmargin_option: " + margin_option);
                    Intent intent = new Intent(CartListActivity.this, NewOrderActivity.class);
                    // Most extras are float sums of the per-row lists. The displayed grand total
                    // is sent as text, and cod_total as a float.
                    intent.putExtra("price", getArrayListIntegerValue(grand_total_price));
                    intent.putExtra("margin_option", margin_option);
                    intent.putExtra("margin", margin_price);
                    intent.putExtra("ship", getArrayListIntegerValue(shipping));
                    intent.putExtra("gst_online", getArrayListIntegerValue(Gst_online_value));
                    intent.putExtra("gst_international", getArrayListIntegerValue(Gst_international_value));
                    // The COD GST extra adds the order-wide COD GST entry to the summed per-piece
                    // GST of every row.
                    intent.putExtra("gst_cod", getArrayListIntegerValue(gst_cod_value) + getArrayListIntegerValue(gst_with_piece));
                    // Cart ids go to the order screen as one comma-separated string.
                    intent.putExtra("cart_id", getArrayString1(cart_id));
                    intent.putExtra("CodStatusCheck", CodStatusCheck);
                    intent.putExtra("total_price", grand_total.getText().toString());
                    intent.putExtra("total_price_cod_gst", getArrayListIntegerValue(total_price_cod_gst));
                    intent.putExtra("total_cod", cod_total);
                    intent.putExtra("total_product_price",getArrayListIntegerValue(total_prices_with_quant));
                    startActivity(intent);

                }
            }
        });


    }

    /**
     * Shows a progress dialog, which DisplayCartList dismisses once the presenter answers.
     */
    private void CartList() {
        mCustomProgressDialog1 = new CustomProgressDialog(this);
        mCustomProgressDialog1.show("");
        Log.e(TAG, "CartList: " + client_id + " " + category_type);
        cartPresenter.CartList(api_key, client_id, category_type);
    }

    // Cash-on-delivery charge: 3% of the price, at least 50
    public Float calCod(float price) {
        // Example: a price of 1000 gives 30, so 50 is returned; a price of 2000 gives 60, which is
        // returned as is.
        float final_cod_price = 3 * price / 100;
        return final_cod_price > 50 ? final_cod_price : 50;
    }

    /**
     * Joins the strings with commas and no trailing comma. For example, ["red", "blue"] gives
     * "red,blue", and an empty list gives "".
     */
    public String getArrayListValue(ArrayList<String> value) {
        String joined = "";
        for (int i = 0; i < value.size(); i++) {
            if (i == 0) {
                joined = value.get(i);
            } else {
                joined = joined + "," + value.get(i);
            }
        }
        return joined;
    }

    /**
     * Despite its name, returns the float sum of the list; an empty list gives 0.0.
     */
    public Float getArrayListIntegerValue(ArrayList<Float> value) {
        Float sum = 0.0f;
        for (int i = 0; i < value.size(); i++) {

            sum = sum + value.get(i);
        }

        return sum;
    }

    /**
     * Sums the list and rounds half up with math. For example, [10.4, 20.3] sums to 30.7 and gives
     * "31".
     */
    public String getArrayListStringValue1(ArrayList<Float> value) {
        Float sum = 0.0f;
        for (int i = 0; i < value.size(); i++) {

            sum = sum + value.get(i);
        }
        return math(sum) + "";
    }

    /**
     * Each argument must parse as a float. The sum is rounded with math, so "100", "20", "6" give
     * "126".
     */
    public String total(String value, String shipping, String gst_online) {
        return math(Float.valueOf(Float.parseFloat(value) + Float.parseFloat(shipping) + Float.parseFloat(gst_online))) + "";
    }

    /**
     * Returns 5% of the price plus shipping, unrounded, as text. For example, "100" and "20" give
     * "6.0".
     */
    public String gst(String total_price, String shipping) {
        Float gst_value = Float.valueOf(Float.parseFloat(total_price) + Float.parseFloat(shipping));
        Float gst_total = (gst_value * 5) / 100;
        return gst_total + "";
    }


    @Override
    public void addToCart(ProfileRes resp) {

    }

    @Override
    public void DisplayCartList(CartListResp resp) {
        // Only status 200 builds the rows. Otherwise the code checks the network to choose between
        // the no-connectivity screen and a "No record Found" toast.
        if (resp.getStatus() == 200) {
            quantity = resp.getResult().size();


            // Based on how many rows cartProducts holds before this response adds the new ones.
            if (cartProducts.size() == 1) {
                margin_option = "yes";
            } else {
                margin_option = "No";
            }

            // Each result item adds one entry to every per-row list, in one branch or the other
            // below, so the lists keep the same length as the rows.
            for (int i = 0; i < resp.getResult().size(); i++) {
                CartProduct cartProduct = new CartProduct();
                cartProduct.setProduct_cart_id(resp.getResult().get(i).getId());
                cartProduct.setOrder_with_box(resp.getResult().get(i).getOrder_with_box());
                cartProduct.setProduct_name(resp.getResult().get(i).getProductName());
              String product_size_option = resp.getResult().get(i).getProductSize();
                Log.e("size", "" + product_size_option);
                cartProduct.setProduct_size(product_size_option);
                if (resp.getResult().get(i).getCodblock()==1){
                    CodStatusCheck="1";
                }
                color.add(resp.getResult().get(i).getColor());
                image.add(resp.getResult().get(i).getImage());
                // The GST label text is the same for every row; it is set inside the loop only.
                gst_percent.setText("GST");
                // An empty percentage, one with a decimal point or any other non-digit, including a
                // null shown as "null", falls back to 5.
                if (!TextUtils.isEmpty(resp.getResult().get(i).getGstPercentage()) && TextUtils.isDigitsOnly("" + resp.getResult().get(i).getGstPercentage())) {
                    gst_per = Float.parseFloat(resp.getResult().get(i).getGstPercentage());
                } else {
                    gst_per = 5;
                }


                // The available quantity must parse as a float; the stored copy later caps the
                // plus and minus buttons.
                float availablQunt = Float.parseFloat(resp.getResult().get(i).getAvailableQuantity());
                gst_percent_value.add(Float.valueOf(gst_per));
                availble_quant.add(Float.valueOf(Float.parseFloat(resp.getResult().get(i).getAvailableQuantity())));
                quantities.add(Float.valueOf(resp.getResult().get(i).getQuantity()));
                // Every row built here is marked available, so the adapter shows the in-stock
                // layout.
                cartProduct.setProduct_availbe("1");
                cart_id.add(resp.getResult().get(i).getId());
                // image and quantities have just received this row's entries, so the else branch
                // is the one that runs, with count equal to i.
                if (image.size() == 0 | quantities.size() == 0) {
                } else {
                    cartProduct.setProduct_image(image.get(count));
                    cartProduct.setProduct_color(color.get(count));
                    cartProduct.setProduct_quantity("" + Math.round(quantities.get(count)));
                    cartProduct.setProduct_per_price("Rs." + resp.getResult().get(i).getPrice() + "/ Unit");
                    prices.add(Float.valueOf(resp.getResult().get(i).getPrice()));
                    per_price_value.add(Float.valueOf(resp.getResult().get(i).getPrice()));
                    // Row price is quantity times unit price; for example, 3 × 200 = 600.
                    Float total_prce = quantities.get(count) * resp.getResult().get(i).getPrice();
                    cartProduct.setProduct_price(total_prce + "");
                    total_prices_with_quant.add(total_prce);
                    // A zero-quantity row gets zero for every charge, so its grand total is only
                    // its price, which is also 0.
                    if (quantities.get(count) == 0) {
                        per_price_shipping.add(0.0f);
                        shipping.add(0.0f);
                        float gst_with_quant = 0 / quantities.get(0);
                        gst_per_piece.add(gst_with_quant);
                        gst_cod_value.add(0.0f);
                        Gst_online_value.add(0.0f);
                        Gst_international_value.add(0.0f);
                        per_cod_gst.add(0.0f);
                        cod_other.add(0.0f);
                        gst_with_piece.add(0.0f);
                        cod_per_piece.add(0.0f);
                        // COD total for the row: price plus shipping plus COD GST plus COD charge.
                        // Every part is zero here.
                        total_price_cod_gst.add(total_prices_with_quant.get(count) + shipping.get(count) + per_cod_gst.get(count)+cod_per_piece.get(count));
                        grand_total_price.add(total_prices_with_quant.get(count) + shipping.get(count) + Gst_online_value.get(count));
                        count++;
                    } else {
                        float shipping_amnt;
                        Float gst_percent, gst_value;

                        // The shipping charge is per unit and is multiplied by the quantity when
                        // that is above 1; for example, 40 × 3 = 120.
                        shipping_amnt = Float.parseFloat(resp.getResult().get(i).getShipping());
                        if (quantities.get(count) > 1) {
                            shipping_amnt = (shipping_amnt) * (quantities.get(count));
                        }
                        // The per-unit shipping is kept separately so DisplayUpdateCart can
                        // recompute the row's shipping for a new quantity.
                        per_price_shipping.add(Float.valueOf(Float.parseFloat(resp.getResult().get(i).getShipping())));
                        shipping.add(Float.valueOf(shipping_amnt));
                        gst_percent = gst_per;
                        // International GST is charged on the price alone: 600 × 5% = 30. Online
                        // GST also includes shipping: (600 + 120) × 5% = 36.
                        international_gst = total_prices_with_quant.get(count) * gst_percent / 100;
                        online_gst = ((total_prices_with_quant.get(count) + shipping_amnt) * gst_percent / 100);

                        // For the example row, price plus shipping is 720. calCod gives 50,
                        // because 3% is only 21.6, and the flat charge is 50 × 3 = 150.
                        float cod_final_with_quant = total_prices_with_quant.get(count) + shipping.get(count);
                        cod_per_piece.add(calCod(cod_final_with_quant));
                        float cod_final_gst_per = 50 * quantities.get(count);
                        cod_other.add(cod_final_gst_per);

                        // COD GST is charged on price plus shipping, 720 × 5% = 36, so the row's
                        // COD total is 720 + 36 + 50 = 806.
                        float cod_per_gst_after = cod_final_with_quant * gst_percent / 100;
                        per_cod_gst.add(cod_per_gst_after);
                        total_price_cod_gst.add(cod_final_with_quant + cod_per_gst_after + cod_per_piece.get(count));

                        // GST of a single piece uses the per-unit shipping charge
                        gst_value = (resp.getResult().get(i).getPrice() + Float.parseFloat(resp.getResult().get(i).getShipping())) * gst_percent / 100;
                        gst_per_piece.add(gst_value);
                        gst_with_piece.add(gst_per_piece.get(count) * quantities.get(count));

                        Gst_online_value.add(Float.valueOf(online_gst));
                        Gst_international_value.add(Float.valueOf(international_gst));

                        // Row grand total is price, shipping and online GST: 600 + 120 + 36 = 756.
                        grand_total_price.add(total_prices_with_quant.get(count) + shipping.get(count) + Gst_online_value.get(count));
                        count++;
                    }
                    if (image.size() != 0) {
                        cartProducts.add(cartProduct);
                    }

                }


            }

              // The order's COD charge is the larger of the summed percentage charges and the
              // summed flat 50-per-piece charges. For the example row that is max(50, 150) = 150,
              // and its 5% GST is 7.5.
              if (getArrayListIntegerValue(cod_per_piece)>getArrayListIntegerValue(cod_other)){
                  cod_total=getArrayListIntegerValue(cod_per_piece);
              }else{
                  cod_total=getArrayListIntegerValue(cod_other);
              }

            cod_tot_gst = cod_total * 5 / 100;
            gst_cod_value.add(cod_tot_gst);

            // Each total is shown rounded half up. The grand total rounds the three rounded sums
            // again.
            total_amount_value.setText(getArrayListStringValue1(total_prices_with_quant));
            total_shipping_value.setText(getArrayListStringValue1(shipping));
            total_gst_value.setText(getArrayListStringValue1(Gst_online_value));
            grand_total.setText(total(getArrayListStringValue1(total_prices_with_quant),
                    getArrayListStringValue1(shipping), getArrayListStringValue1(Gst_online_value)));

            // The adapter gets the same cartProducts list object, so rows it removes also
            // disappear from the activity's list. UpdateValue is passed as a method reference to
            // serve as the update callback.
            cartsAdapter = new CartsAdapter(cartProducts, this, this::UpdateValue, this);

            recyclerView.setAdapter(cartsAdapter);
            mCustomProgressDialog1.dismiss("");

            layout.setVisibility(View.VISIBLE);
            // Stores the row count under "cart" in the "login" preferences. DisplayDeltCart lowers
            // this count when a row is deleted.
            SharedPreferences.Editor e = sp.edit();
            e.putString("cart", String.valueOf(cartProducts.size()));
            e.commit();
        } else if (!Constants.isNetworkConnected(this)) {
            try {
                Intent i = new Intent(this, NoConnectivity.class);
                startActivity(i);
            } catch (Exception e) {
                Toast.makeText(this, "No Internet", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "No record Found", Toast.LENGTH_SHORT).show();
            mCustomProgressDialog1.dismiss("");
        }

    }

    @Override
    public void DisplayDeltCart(DeltResp resp) {
        // Deletion depends on position1, which DeleteValue set when the request was sent.
        if (resp.getStatus() == 200) {

            // The single order-wide COD GST entry is cleared here and recomputed below from the
            // remaining rows.
            gst_cod_value.clear();
            Toast.makeText(this, "Item Removed Successfully", Toast.LENGTH_SHORT).show();

            // removeItem may open the drawer and finish the activity if this was the last row. The
            // lists below are still trimmed in that case.
            cartsAdapter.removeItem(position1);
            // Removes index position1 from each per-row list so every remaining index still
            // matches its row in cartProducts.
            cartsAdapter.removeItemArraylist(position1, total_prices_with_quant);
            cartsAdapter.removeItemArraylist(position1, Gst_online_value);
            cartsAdapter.removeItemArraylist(position1, total_price_cod_gst);
            cartsAdapter.removeItemArraylist(position1, gst_per_piece);
            cartsAdapter.removeItemArraylist(position1, cod_other);
            cartsAdapter.removeItemArraylist(position1, Gst_international_value);
            cartsAdapter.removeItemArraylist(position1, gst_percent_value);
            cartsAdapter.removeItemArraylist(position1, cod_per_piece);
            cartsAdapter.removeItemArraylist(position1, shipping);
            cartsAdapter.removeItemArraylist(position1, gst_with_piece);
            cartsAdapter.removeItemArraylist1(position1, cart_id);
            cartsAdapter.removeItemArraylist(position1, per_cod_gst);
            cartsAdapter.removeItemArraylist(position1, grand_total_price);
            cartsAdapter.removeItemArraylist(position1, availble_quant);
            cartsAdapter.removeItemArraylist(position1, quantities);
            cartsAdapter.removeItemArraylist(position1, per_price_value);
            cartsAdapter.removeItemArraylist(position1, per_price_shipping);
            // Reads the same "login" preferences file through a local variable.
            SharedPreferences  sp = getSharedPreferences("login", MODE_PRIVATE);
            String cart_qnty=sp.getString("cart","");

            if (cartProducts.size() == 1) {
                margin_option = "yes";
            } else {
                margin_option = "No";
            }
            // The stored count goes down by one and never below zero: "3" becomes "2" and "1"
            // becomes "0". An empty value is left alone.
            if (!cart_qnty.equals("")){
                int extracted=Integer.parseInt(cart_qnty);
                if (extracted>1){
                    SharedPreferences.Editor e=sp.edit();
                    e.putString("cart",""+(extracted-1));
                    e.commit();
                }else if (extracted==1){
                    SharedPreferences.Editor e=sp.edit();
                    e.putString("cart","0");
                    e.commit();
                }
            }

            // The COD charge is recomputed the same way as on load, using only the rows that
            // remain.
            if (getArrayListIntegerValue(cod_per_piece)>getArrayListIntegerValue(cod_other)){
                cod_total=getArrayListIntegerValue(cod_per_piece);
            }else{
                cod_total=getArrayListIntegerValue(cod_other);
            }

            cod_tot_gst = cod_total * 5 / 100;
            gst_cod_value.add(cod_tot_gst);
            total_amount_value.setText(getArrayListStringValue1(total_prices_with_quant));
            total_shipping_value.setText(getArrayListStringValue1(shipping));
            total_gst_value.setText(getArrayListStringValue1(Gst_online_value));
            grand_total.setText(total(getArrayListStringValue1(total_prices_with_quant),
                    getArrayListStringValue1(shipping), getArrayListStringValue1(Gst_online_value)));
            mCustomProgressDialog2.dismiss("");

        } else if (!Constants.isNetworkConnected(this)) {
            try {
                Intent i = new Intent(this, NoConnectivity.class);
                startActivity(i);
            } catch (Exception e) {
                Toast.makeText(this, "No Internet", Toast.LENGTH_SHORT).show();
            }
        } else {
            mCustomProgressDialog2.dismiss("");
            Toast.makeText(this, "Item Not Removed", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void DisplayUpdateCart(UpdateCartResp resp) {
        // On success every figure for row position1 is rebuilt from its per-unit values and the
        // requested quantity quant.
        if (resp.getStatus() == 200) {
            Toast.makeText(this, "Update " + cartProducts.size(), Toast.LENGTH_SHORT).show();
            // The order-wide COD GST entry is cleared here and added again at the end of this
            // branch.
            gst_cod_value.clear();
            per_cod_gst.set(position1, per_piece_gst * quant);
            // quanty and price1 are the TextViews of the row that sent the request; UpdateValue
            // stored them.
            quanty.setText("" + Math.round(quant));
            price1.setText("" + per_price_value.get(position1) * quant);
            cartProducts.get(position1).setProduct_quantity("" + Math.round(quant));
            cartProducts.get(position1).setProduct_price("" + per_price_value.get(position1) * quant);
            // Example with unit price 200, unit shipping 40 and a new quantity of 4: the price
            // becomes 800 and the shipping 160.
            total_prices_with_quant.set(position1, per_price_value.get(position1) * quant);
            shipping.set(position1, per_price_shipping.get(position1) * quant);
            total_amount_value.setText(getArrayListStringValue1(total_prices_with_quant));
            total_shipping_value.setText(getArrayListStringValue1(shipping));
            // GST per piece is (200 + 40) × 5% = 12, so the online GST for the row becomes 12 × 4
            // = 48.
            gst_per_piece.set(position1, (per_price_value.get(position1) + per_price_shipping.get(position1)) * gst_percent_value.get(position1) / 100);
            gst_with_piece.set(position1, gst_per_piece.get(position1) * quant);
            Float online_gst_value = gst_per_piece.get(position1) * quant;
            Gst_online_value.set(position1, online_gst_value);
            // International GST is charged on the price only: 800 × 5% = 40.
            international_gst = per_price_value.get(position1) * quant * gst_percent_value.get(position1) / 100;
            Gst_international_value.set(position1, international_gst);
            total_gst_value.setText(getArrayListStringValue1(Gst_online_value));
            grand_total.setText(total(getArrayListStringValue1(total_prices_with_quant),
                    getArrayListStringValue1(shipping), getArrayListStringValue1(Gst_online_value)));
            // The row grand total becomes 800 + 48 + 160 = 1008. It is updated after the display,
            // which uses the list sums instead.
            grand_total_price.set(position1, total_prices_with_quant.get(position1) + Gst_online_value.get(position1) + shipping.get(position1));
            Toast.makeText(this, "Quantity Added Successfully", Toast.LENGTH_SHORT).show();

            if (cartProducts.size() == 1) {
                margin_option = "yes";
            } else {
                margin_option = "No";
            }

            // The COD figures for the row are rebuilt from price plus shipping, 960 in the
            // example. calCod then gives 50, and the flat charge is 4 × 50 = 200.
            float cod_final_with_quant = total_prices_with_quant.get(position1) + shipping.get(position1);
            float cod_gst = calculateCodGst(cod_final_with_quant, Gst_online_value.get(position1));
            per_cod_gst.set(position1, cod_gst);
            cod_per_piece.set(position1, calCod(cod_final_with_quant));
            float cod_final_gst_per = quant * 50;
            cod_other.set(position1, cod_final_gst_per);

            // The order COD charge is again the larger of the two summed charge lists.
            if (getArrayListIntegerValue(cod_per_piece)>getArrayListIntegerValue(cod_other)){
                cod_total=getArrayListIntegerValue(cod_per_piece);
            }else{
                cod_total=getArrayListIntegerValue(cod_other);
            }

            cod_tot_gst = cod_total * 5 / 100;
            gst_cod_value.add(cod_tot_gst);
            mCustomProgressDialog2.dismiss("");
        } else {
            mCustomProgressDialog2.dismiss("");
            Toast.makeText(this, "Quantity Not Updated", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void DisplayCartAfterOrder(DeltCartAfterOrder resp) {

    }

    @Override
    public void UpdateValue(int i, TextView quantity, TextView price) {
        quanty = quantity;
        price1 = price;
        position1 = i;
        mCustomProgressDialog2 = new CustomProgressDialog(this);
        mCustomProgressDialog2.show("");

        CartProduct cartProduct = cartProducts.get(i);
        HashMap<String, String> param = new HashMap<>();
        param.put("user_id", String.valueOf(client_id));
        param.put("id", "" + cartProduct.getProduct_cart_id());
        param.put("colour", "" + cartProduct.getProduct_color());
        param.put("quantity", "" + Math.round(quant));
        Log.e(TAG, "UpdateValue: " + Math.round(quant));
        param.put("size", "" + cartProduct.getProduct_size());
        JsonObject finalData = JsonSend.getParam(param);
        cartPresenter.updateCart(api_key, finalData);
    }

    @Override
    public void DeleteValue(int i, TextView quantity, TextView price) {
        quanty = quantity;
        price1 = price;
        position1 = i;
        mCustomProgressDialog2 = new CustomProgressDialog(this);
        mCustomProgressDialog2.show("");

        CartProduct cartProduct = cartProducts.get(i);
        HashMap<String, String> param = new HashMap<>();
        param.put("user_id", String.valueOf(client_id));
        param.put("cartid", "" + cartProduct.getProduct_cart_id());
        JsonObject finalData = JsonSend.getParam(param);
        cartPresenter.deltToCart(api_key, finalData);

    }

    /**
     * Works out a 3% COD charge with a floor of 50, then applies gst_price as a percentage to the
     * amount plus the charge. For example, 2000 and 5 give a charge of 60 and (2060) × 5 / 100 =
     * 103.
     */
    public float calculateCodGst(float total_product_price, float gst_price) {
        float cod_gst_amount_added = total_product_price;
        float codCharge = 3 * cod_gst_amount_added / 100;
        if (codCharge < 50) {
            codCharge = 50;
        }
        float gst_price_after = (cod_gst_amount_added + codCharge) * gst_price / 100;
        return gst_price_after;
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

    @Override
    public void displayError(String error) {

    }

    /**
     * Joins the non-zero values with commas. Leading zeros move first forward so the first kept value
     * has no comma before it. For example, [0, 2.5, 0, 3] gives "2.5,3.0".
     */
    public String getArrayString2(ArrayList<Float> quantity){
        // An empty list, or one holding only zeros, gives an empty string.
        String value = "";
        int i, first = 0;
        for (i = 0; i < quantity.size(); i++) {
            if (i == first) {
                if (quantity.get(i) == 0.0){
                    first = i + 1;
                }else {
                    value = quantity.get(i).toString();

                }
            } else {
                if (quantity.get(i) != 0.0)
                value +=  "," + String.valueOf(quantity.get(i));
            }
        }
        return value;
    }

    /**
     * Joins the ids with commas; for example, [12, 15] gives "12,15". The zero check reads the
     * cart_id field instead of the argument.
     */
    public String getArrayString1(ArrayList<Integer> idProducts){
        String value = "";
        int i, first = 0;
        for (i = 0; i < idProducts.size(); i++) {
            if (i == first) {
                if (cart_id.get(i).equals("0")){
                    first = i + 1;
                }else {
                    value = ""+String.valueOf(idProducts.get(i));

                }
            } else {
                if (!cart_id.get(i).equals("0"))
                    value +=  "," + String.valueOf(idProducts.get(i));
            }
        }
        return value;
    }

    /**
     * The adapter shares cartList with the activity's cartProducts and sends button events to the
     * activity through the two callback interfaces.
     */
    public class CartsAdapter extends RecyclerView.Adapter<CartsAdapter.MyViewHolder> {
        Context context;
        private ArrayList<CartProduct> cartList;
        UpdateInterface updateInterface;
        DeltCartInterface deltCartInterface;

        public CartsAdapter(ArrayList<CartProduct> cartList, Context context, UpdateInterface updateInterface, DeltCartInterface deltCartInterface) {
            this.cartList = cartList;
            this.context = context;
            this.updateInterface = updateInterface;
            this.deltCartInterface = deltCartInterface;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cart_list_row, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {

            // Each listener below captures this position, so rows must be rebound after a removal
            // for their positions to stay right.
            pos = position;
            CartProduct cartProduct = cartList.get(position);

            if (cartProduct.getProduct_availbe().equals("1")) {
                holder.product_availble.setVisibility(View.VISIBLE);
            } else {
                holder.product_availble.setVisibility(View.GONE);
                holder.product_out_of_Stock.setVisibility(View.VISIBLE);
            }

            // The box label is shown only when order_with_box is "1", ignoring case.
            if (cartProduct.getOrder_with_box().equalsIgnoreCase("1")){

                holder.tv_box.setVisibility(View.VISIBLE);
            }else{

                holder.tv_box.setVisibility(View.GONE);
            }
            holder.name.setText(cartProduct.getProduct_name());
            String p_size = cartProduct.getProduct_size();
            Log.e("size", "" + p_size);
            // When a size is present, the colour is followed by " ," so the colour and size views
            // read as one list.
            if (p_size != null && !p_size.equals("")) {
                holder.color_option.setText(cartProduct.getProduct_color()+" ,");

            } else {

                holder.color_option.setText(cartProduct.getProduct_color());
            }

            holder.size_option.setText(cartProduct.getProduct_size());
            holder.price.setText(cartProduct.getProduct_price());
            holder.per.setText(cartProduct.getProduct_per_price());
            holder.quantity.setText(cartProduct.getProduct_quantity());
            final int product_id = cartProduct.getProduct_cart_id();
            // Picasso shows the ph3 placeholder until the product image has loaded.
            Picasso.with(context).load(cartProduct.getProduct_image())
                    .placeholder(R.drawable.ph3).into(holder.image);
            holder.cart_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            holder.plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The new quantity is the shown quantity plus one, and it is refused if it
                    // exceeds the stored available quantity. For example, a shown 4 with 4
                    // available gives 5, which is rejected and no request is sent.
                    quant = Float.parseFloat(holder.quantity.getText().toString())+1;
                    if (quant>availble_quant.get(position)){
                       Toast.makeText(context, "Maximum Quantity Reached", Toast.LENGTH_SHORT).show();
                    }else{
                        // Sets the per-piece COD GST from the row's current COD GST divided by its
                        // current quantity; this must happen before UpdateValue runs.
                        per_piece_gst = per_cod_gst.get(position)/Float.parseFloat(holder.quantity.getText().toString());
                        updateInterface.UpdateValue(position, holder.quantity, holder.price);
                    }

                }
            });
            holder.minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Pressing minus at quantity 1 deletes the row instead of setting the quantity
                    // to 0.
                    if (Float.parseFloat(holder.quantity.getText().toString()) == 1) {
                        deltCartInterface.DeleteValue(position, holder.quantity, holder.price);
                    } else {
                        // One less than the shown quantity; it goes through the same
                        // available-quantity check before the update is sent.
                        quant = Float.parseFloat(holder.quantity.getText().toString())-1;
                        if (quant>availble_quant.get(position)){
                            Toast.makeText(context, "Maximum Quantity Reached", Toast.LENGTH_SHORT).show();
                        }else{
                            per_piece_gst = per_cod_gst.get(position)/Float.parseFloat(holder.quantity.getText().toString());
                            updateInterface.UpdateValue(position, holder.quantity, holder.price);
                        }

                    }
                }

            });

            // Remove deletes the row whatever its quantity.
            holder.remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deltCartInterface.DeleteValue(position, holder.quantity, holder.price);
                }
            });

        }

        public void updateValue(String quantity, String price1) {

        }

        /**
         * Removes the row from the shared list. If the list is now empty, the activity opens the
         * drawer and finishes.
         */
        public void removeItem(int position) {
            cartList.remove(position);
            if (cartList.size()==0){
                Intent intent = new Intent(context, NavigationDrawer.class);
                startActivity(intent);
                finish();
            }
            notifyItemRemoved(position);
            // Rebinding the rows from the removed position onward refreshes the positions their
            // listeners captured.
            notifyItemRangeChanged(position, cartList.size());
        }

        /**
         * Empty lists are skipped, and an index outside a list is ignored, so lists shorter than
         * the rows do not stop the other removals.
         */
        public void removeItemArraylist(int position, ArrayList<Float> arrayList) {
            try {
                if (arrayList.size() != 0) {

                    arrayList.remove(position);
                }
            } catch (Exception ignored) {
            }


        }

        /**
         * With ArrayList<Integer>, remove(int) picks the index overload, so this removes the entry
         * at the position and not the value equal to it.
         */
        public void removeItemArraylist1(int position, ArrayList<Integer> arrayList1) {

            try {
                if (arrayList1.size() != 0) {

                    arrayList1.remove(position);
                }
            } catch (Exception ignored) {
            }


        }

        @Override
        public int getItemCount() {
            return cartList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView name;
            TextView price, per, rs, cr, plus, minus, quantity, out_of_stock, color_option, size_option, tv_box;
            CardView cart_item;
            LinearLayout product_availble, product_out_of_Stock;
            ImageView image, remove;

            public MyViewHolder(View view) {
                super(view);
                name = view.findViewById(R.id.name);
                color_option = view.findViewById(R.id.color_option);
                size_option = view.findViewById(R.id.size_option);
                price = view.findViewById(R.id.price);
                plus = view.findViewById(R.id.plus);
                per = view.findViewById(R.id.per);
                rs = view.findViewById(R.id.rs);
                cr = view.findViewById(R.id.cr);
                cart_item = view.findViewById(R.id.cart_item);
                product_availble = view.findViewById(R.id.product_availble);
                product_out_of_Stock = view.findViewById(R.id.product_out_of_stock);
                out_of_stock = view.findViewById(R.id.out_of_stock);
                tv_box = view.findViewById(R.id.tv_box);
                image = view.findViewById(R.id.image);
                minus = view.findViewById(R.id.minus);
                quantity = view.findViewById(R.id.quantity);
                remove = view.findViewById(R.id.remove);

                // Each holder loads the three Mukta fonts from assets when it is created.
                Typeface font = Typeface.createFromAsset(context.getAssets(), "Mukta-Regular.ttf");
                Typeface font1 = Typeface.createFromAsset(context.getAssets(), "Mukta-Medium.ttf");
                Typeface font2 = Typeface.createFromAsset(context.getAssets(), "Mukta-Bold.ttf");
                rs.setTypeface(font1);
                cr.setTypeface(font1);
                plus.setTypeface(font);
                minus.setTypeface(font);
                price.setTypeface(font2);
                quantity.setTypeface(font);
                out_of_stock.setTypeface(font2);
                per.setTypeface(font);
                name.setTypeface(font1);

            }
        }
    }

    // Rounds half up to an int
    public static int math(float value) {
        // The int cast truncates toward zero, so a negative value such as -2.7 becomes -2.2 and
        // then -2.
        float t = value + 0.5f;
        int roundedValue = (int) t;
        if (((t - roundedValue) % 2) == 0) {
            return roundedValue;
        }
        return roundedValue;
    }
}
