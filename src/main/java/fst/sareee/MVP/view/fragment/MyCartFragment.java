/*
 * Shows the signed-in user's cart and works out per-row and overall totals. Quantity changes and
 * deletions go through the cart presenter. onCreateView reads the session from the "login"
 * preferences and requests the cart list. DisplayCartList then fills cartProducts and a set of
 * parallel per-row float lists, and the amount, shipping, GST and grand-total labels are sums of
 * those lists. The adapter's plus, minus and remove buttons store the row position, its views and
 * the target quantity in fragment fields before calling UpdateValue or DeleteValue, and
 * DisplayUpdateCart and DisplayDeltCart apply the reply to whatever those fields hold when it
 * arrives. Checkout hands the summed figures to NewOrderActivity, and a 404 cart reply leads to a
 * logout.
 */
package fst.sareee.MVP.view.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import fst.sareee.BottomNavigation.NavigationDrawer;
import fst.sareee.MVP.model.CartListingRespn.CartListResp;
import fst.sareee.MVP.model.DeltCartAfterOrder.DeltCartAfterOrder;
import fst.sareee.MVP.model.DeltCartResp.DeltResp;
import fst.sareee.MVP.model.LogOutResp.LogOutResp;
import fst.sareee.MVP.model.LoginRes.LoginResp;
import fst.sareee.MVP.model.UpdateCartResp.UpdateCartResp;
import fst.sareee.MVP.model.userProfileResp.ProfileRes;
import fst.sareee.MVP.presenter.AddToCartPresenter.CartPresenter;
import fst.sareee.MVP.presenter.AddToCartPresenter.CartViewInterface;
import fst.sareee.MVP.presenter.AddToCartPresenter.DeltCartInterface;
import fst.sareee.MVP.presenter.AddToCartPresenter.UpdateInterface;
import fst.sareee.MVP.presenter.LoginLogOutPresenter.UsersLoginPresenter;
import fst.sareee.MVP.presenter.LoginLogOutPresenter.UsersLoginViewInterface;
import fst.sareee.MVP.view.fragment.home.Home;
import fst.sareee.MVP.view.user.LoginActivity;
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
 * Serves as the view for both the cart presenter and the login presenter. The callbacks with empty
 * bodies (progress, toast, error, login, addToCart, clicked, DisplayCartAfterOrder) do nothing
 * here.
 */
public class MyCartFragment extends Fragment implements Home.Communicator,CartViewInterface, UpdateInterface, UsersLoginViewInterface,DeltCartInterface {
    View v;
    RecyclerView recyclerView;
    TextView total_price_text,grand_total,viewDetails;
    /**
     * The quantity and price views of the last tapped row, kept so DisplayUpdateCart can write the
     * new values into them.
     */
    TextView  price1 , quanty,total_shipping_value;
    SharedPreferences sp ;
    CartsAdapter cartsAdapter ;
    LinearLayout bottom_checkout,checkout,proceed,empty,layout;
    LinearLayout check_layout;
    NestedScrollView scroll;
    LinearLayout view;
    TextView total_amount_value,total_gst_value;
    CartPresenter cartPresenter ;
    UsersLoginPresenter usersLoginPresenter ;
    CustomProgressDialog mCustomProgressDialog1,mCustomProgressDialog2 ;
    /**
     * CodStatusCheck starts at "0" and becomes "1" once any loaded row has its COD block flag set;
     * it is passed on at checkout. margin_option is "yes" only when the cart holds exactly one
     * product.
     */
    String CodStatusCheck  = "0",margin_option;
    TextView gst_percent;
    /**
     * Client type read from preferences (0 when missing); it is sent with the cart list request.
     */
    int category_type;
    /**
     * Running sum of requested quantities over available rows. It is only accumulated, never reset
     * here.
     */
    int product_quantity;
    /**
     * Set by the plus/minus handlers just before UpdateValue, as the row's per_cod_gst divided by
     * its old quantity.
     */
    float gst_per,cod_gst,international_gst,online_gst,cod_tot_gst,cod_total,per_piece_gst;
    /**
     * Target quantity set by the plus/minus handlers before UpdateValue. Both the request and
     * DisplayUpdateCart read it.
     */
    Float quant;
    /**
     * DisplayCartList gives each per-row list here one entry per cart row, in result order, so
     * index i matches cartProducts index i. gst_cod_value is the exception: it holds zeros for
     * unavailable rows plus one COD GST total.
     */
    ArrayList<Float> Gst_online_value = new ArrayList<>();
    ArrayList<Float> Gst_international_value = new ArrayList<>();
    ArrayList<Float> gst_percent_value = new ArrayList<>();
    /**
     * Stock per row. The plus and minus handlers refuse a target quantity above it.
     */
    ArrayList<Float> availble_quant = new ArrayList<>();
    ArrayList<Float> shipping = new ArrayList<>();
    ArrayList<Float> gst_per_piece = new ArrayList<>();
    ArrayList<Float> gst_with_piece = new ArrayList<>();
    ArrayList<Float> total_prices_with_quant = new ArrayList<>();
    /**
     * Cart id per row, or 0 for an unavailable row; getArrayString1 leaves the zeros out of the
     * checkout string.
     */
    ArrayList<Integer> cart_id = new ArrayList<>();
    ArrayList<Float> per_cod_gst = new ArrayList<>();
    /**
     * Per-row sum of price, shipping and online GST. The checkout "price" extra is its total.
     */
    ArrayList<Float> grand_total_price = new ArrayList<>();
    /**
     * Per-row price plus shipping plus COD GST plus COD fee, sent at checkout.
     */
    ArrayList<Float> total_price_cod_gst = new ArrayList<>();
    ArrayList<Float> prices = new ArrayList<>();
    /**
     * cod_per_piece holds calCod of each row's price plus shipping, and cod_other holds 50 per
     * unit. The larger of the two sums becomes cod_total.
     */
    ArrayList<Float> cod_per_piece = new ArrayList<>();
    ArrayList<Float> cod_other = new ArrayList<>();
    /**
     * Per-unit price and shipping as returned by the server. Quantity updates multiply these by
     * the new quantity.
     */
    ArrayList<Float> per_price_value = new ArrayList<>();
    ArrayList<Float> per_price_shipping = new ArrayList<>();
    ArrayList<Float>gst_cod_value = new ArrayList<>();
    ArrayList<Float>actual_quant = new ArrayList<>();
    /**
     * Row index of the last update or delete request, read by the reply handlers.
     */
    int position1;
    String api_key = "";
    int client_id,price_final;
    /**
     * Overwritten with each bound position, so it holds the last row bound.
     */
    int pos = 0;
    /**
     * Next index into the per-row lists while DisplayCartList fills them; it advances once per
     * row.
     */
    int count=0;
    ArrayList<Float> quantities = new ArrayList<>();
    ArrayList<String> size = new ArrayList<>();
    ArrayList<String> color = new ArrayList<>();
    ArrayList<String> image = new ArrayList<>();
    ArrayList<CartProduct> cartProducts = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v=  inflater.inflate(R.layout.fragment_my_cart, container, false);
        recyclerView = v.findViewById(R.id.list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        // Auto-measure with nested scrolling off lets the list take its full height inside the
        // NestedScrollView, so it scrolls with the page.
        recyclerView.getLayoutManager().setAutoMeasureEnabled(true);
        recyclerView.setNestedScrollingEnabled(false);
        empty = v.findViewById(R.id.empty);
        check_layout = v.findViewById(R.id.checkout_now);
        gst_percent = v.findViewById(R.id.t7);
        recyclerView.setHasFixedSize(false);
        total_amount_value = v.findViewById(R.id.amount);
        total_shipping_value =  v.findViewById(R.id.ship);
        total_gst_value = v.findViewById(R.id.gst);
        proceed = v.findViewById(R.id.proceed);
        bottom_checkout = v.findViewById(R.id.bottom_checkout);
        // The summary and checkout areas stay hidden until DisplayCartList knows whether the cart
        // has rows.
        bottom_checkout.setVisibility(View.GONE);
        scroll  = v.findViewById(R.id.scroll);
        checkout = v.findViewById(R.id.checkout_now);
        Typeface fontDetail_title = Typeface.createFromAsset(getActivity().getAssets(), "Mukta-Bold.ttf");
        layout = v.findViewById(R.id.layout);
        layout.setVisibility(View.GONE);
        // Only these four lists are replaced when the view is created; the other per-row lists and
        // count keep their contents.
        color = new ArrayList();
         size = new ArrayList();
         quantities = new ArrayList<Float>();
        image = new ArrayList();
        usersLoginPresenter = new UsersLoginPresenter(this);
        proceed.setOnClickListener(new
        View.OnClickListener() {
                                       @Override
                                       public void onClick(View view) {
                                           Intent intent = new Intent(getActivity(), NavigationDrawer.class);
                                           // CLEAR_TOP closes any activities above an existing
                                           // NavigationDrawer in the task and brings it forward.
                                           intent.setFlags(Intent. FLAG_ACTIVITY_CLEAR_TOP);
                                           startActivity(intent);
                                       }
                                   });
        cartPresenter = new CartPresenter(this);
        grand_total = v.findViewById(R.id.total);
        // The same "login" file holds the session values and the "cart" counter.
        sp = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        String clientID = sp.getString(SharedPreferenceParemeter.client_id, "");
        // A missing or empty id becomes 0. A non-numeric stored value would make Integer.parseInt
        // throw.
        if (clientID!=null) {
            if (!clientID.equals("")) {
                client_id = Integer.parseInt(clientID);
            }
            else{
                client_id = 0;
            }
        }
        else {
            client_id = 0;
        }
        String clientTYPE = sp.getString(SharedPreferenceParemeter.client_type, "");
        if (clientTYPE!=null) {
            if (!clientTYPE.equals("")) {
                category_type = Integer.parseInt(sp.getString(SharedPreferenceParemeter.client_type, ""));
            }
            else {
                category_type = 0;
            }
        }
        else {
            category_type = 0;
        }

        // The request needs client_id, category_type and api_key, so CartList runs only after all
        // three are read.
        api_key = sp.getString(SharedPreferenceParemeter.Api_Key,"");
        Log.e("api_key", "" + api_key);
        CartList();
        checkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // total() returns a whole number as text through math(), so parseInt accepts it.
                // Example: amount 1500, shipping 120 and GST 81 give "1701", which becomes 1701.
                int margin = Integer.parseInt(total(getArrayListStringValue1(total_prices_with_quant),getArrayListStringValue1(shipping)
                        ,getArrayListStringValue1(Gst_online_value)));
                if (cartProducts.size()==1){
                    margin_option = "yes";
                }else{
                    margin_option = "No";
                }
                Log.e("TAG", "onClickmargin_option: "+margin_option );
                Intent intent = new Intent(getActivity(), NewOrderActivity.class);
                // Extras carry float sums of the per-row lists. "gst_cod" adds the COD GST entries
                // to per-piece GST times quantity.
                intent.putExtra("price",getArrayListIntegerValue(grand_total_price));
                intent.putExtra("margin_option",margin_option);
                intent.putExtra("margin",margin);
                intent.putExtra("ship",getArrayListIntegerValue(shipping));
                intent.putExtra("gst_online",getArrayListIntegerValue(Gst_online_value));
                intent.putExtra("gst_international",getArrayListIntegerValue(Gst_international_value));
                intent.putExtra("gst_cod",getArrayListIntegerValue(gst_cod_value)+getArrayListIntegerValue(gst_with_piece));
                // Comma-separated ids of available rows only.
                intent.putExtra("cart_id",getArrayString1(cart_id));
                intent.putExtra("CodStatusCheck",CodStatusCheck);
                // The grand total is taken from the label text, which is already rounded.
                intent.putExtra("total_price",grand_total.getText().toString());
                intent.putExtra("total_price_cod_gst",getArrayListIntegerValue(total_price_cod_gst));
                intent.putExtra("total_cod",cod_total);
                intent.putExtra("total_product_price",getArrayListIntegerValue(total_prices_with_quant));
                startActivity(intent);
            }
        });
         return v ;
    }
    private void CartList() {
        // This dialog is dismissed by DisplayCartList on success and on the no-record path, and by
        // DisplayuserLogOut.
        mCustomProgressDialog1 = new CustomProgressDialog(getActivity());
        mCustomProgressDialog1.show("");
        Log.e("TAG", "CartList: "+api_key+" "+client_id+" "+category_type );
             cartPresenter.CartList(api_key,client_id,category_type);
    }
   public Float  calCod(float total){
        // Three percent of the amount, with a floor of 50. Example: 1000 gives 30, so 50 is
        // returned; 2000 gives 60.
        float gst = (total * 3) / 100;
          if (gst>50){
              return gst;
          }else{
            return (float) 50;
          }
    }

    @Override
    public void DisplayCartAfterOrder(final DeltCartAfterOrder deltCartAfterOrder) {

    }



    public  Float getArrayListIntegerValue(ArrayList<Float> list) {
        // Returns the float sum of the list, not an integer; an empty list gives 0.0. Example:
        // [1500.0, 120.0] gives 1620.0.
        Float totalPrice = 0.0f;
        for (Float currentPrice : list) {
            totalPrice += currentPrice;
        }
        return totalPrice;
    }
    @Override
    public void showProgressBar() {

    }

    @Override
    public void userLogin(LoginResp loginResp) {

    }
    public String getArrayListColorValue(ArrayList<String> list) {
        // Joins with commas and no spaces: [red, blue] gives "red,blue", and an empty list gives
        // "".
        String totalColor = "";
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                totalColor = list.get(i) ;
            } else {
                totalColor = totalColor + "," + list.get(i);
            }
        }
        return totalColor;
    }

    @Override
    public void hideProgressBar() {

    }
    public String getArrayListStringValue1(ArrayList<Float> list) {
        // Sums the list and rounds through math() before turning it into text. Example: [10.4,
        // 20.3] sums to 30.7, which gives "31".
        Float sum = 0.0f;
        for (Float currentPrice : list) {
            sum += currentPrice;
        }
        return  math(sum)+"";
    }
    public String total(String price1,String ship,String gst) {
        Float sum = 0.0f;
        // All three strings must parse as floats or parseFloat throws. Callers pass
        // getArrayListStringValue1 results, which are whole numbers.
        Float pric = Float.parseFloat(price1);
        Float ships = Float.parseFloat(ship);
        Float gsts = Float.parseFloat(gst);
        sum = pric+ships+gsts;
        return  math(sum)+"";
    }
    public String gst(String amt,String ship) {
        Float sum = 0.0f;
        Float amount = Float.parseFloat(amt);
        Float shipping = Float.parseFloat(ship);
        // Five percent of amount plus shipping, left unrounded. Example: "100" and "20" give
        // "6.0".
        sum = amount+shipping;
        sum = sum*5;
        sum = sum/100;
        return  sum+"";
    }
    @Override
    public void showToast(String message) {
    }

    @Override
    public void displayError(String error) {

    }

    @Override
    public void clicked() {

    }

    @Override
    public void DisplayuserLogOut(LogOutResp logOutResp) {
        // On success the whole "login" preference file is cleared, session values and cart counter
        // alike, before LoginActivity opens.
        if (logOutResp.getStatus() == 200) {
            mCustomProgressDialog1.dismiss("");
            sp.edit().clear().commit();
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
            Toast.makeText(getActivity(), "Successfully Log Out", Toast.LENGTH_SHORT).show();
        }else {
            mCustomProgressDialog1.dismiss("");
            Toast.makeText(getActivity(), ""+logOutResp.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void UpdateValue(final int position, final TextView quantity, final TextView total_price) {
        // These fields are what DisplayUpdateCart will use. quant must already hold the target
        // quantity set by the adapter.
        quanty = quantity;
        price1 = total_price;
        position1 = position;
        mCustomProgressDialog2=new CustomProgressDialog(getActivity());
        mCustomProgressDialog2.show("");
        final  CartProduct product = cartProducts .get(position1);
        // The new quantity in quant is sent; on success it is shown and kept on the CartProduct.
        HashMap<String,String> map = new HashMap<>();
        map.put("user_id",String.valueOf(client_id));
        map.put("id",""+product.getProduct_cart_id());
        map.put("colour",""+product.getProduct_color());
        // The quantity is sent as a rounded whole number, e.g. 3.0 becomes "3".
        map.put("quantity",""+  Math.round(quant));
        map.put("size",""+product.getProduct_size());
        final JsonObject param = JsonSend.getParam(map);
        cartPresenter.updateCart(api_key,param);

    }
    @Override
    public void DisplayDeltCart(final DeltResp deltResp) {
        if (deltResp.getStatus() == 200) {
            // Cleared here and refilled below with one recomputed COD GST entry.
            gst_cod_value.clear();
            Toast.makeText(getActivity(), "Item Removed Successfully", Toast.LENGTH_SHORT).show();
            // The adapter's list is cartProducts itself, so this removes the product from the
            // fragment's list too. When the last item goes it also opens NavigationDrawer.
            cartsAdapter.removeItem(position1);
            // Each per-row list drops the same index so the remaining rows stay aligned with
            // cartProducts.
            cartsAdapter.removeItemArraylist(position1,total_prices_with_quant);
            cartsAdapter.removeItemArraylist(position1,Gst_online_value);
            cartsAdapter.removeItemArraylist(position1,total_price_cod_gst);
            cartsAdapter.removeItemArraylist(position1,gst_per_piece);
            cartsAdapter.removeItemArraylist(position1,cod_other);
            cartsAdapter.removeItemArraylist(position1,Gst_international_value);
            cartsAdapter.removeItemArraylist(position1,gst_percent_value);
            cartsAdapter.removeItemArraylist(position1,cod_per_piece);
            cartsAdapter.removeItemArraylist(position1,shipping);
            cartsAdapter.removeItemArraylist(position1,gst_with_piece);
            cartsAdapter.removeItemArraylist1(position1,cart_id);
            cartsAdapter.removeItemArraylist(position1,per_cod_gst);
            cartsAdapter.removeItemArraylist(position1,grand_total_price);
            cartsAdapter.removeItemArraylist(position1,availble_quant);
            cartsAdapter.removeItemArraylist(position1,quantities);
            cartsAdapter.removeItemArraylist(position1,per_price_value);
            cartsAdapter.removeItemArraylist(position1,per_price_shipping);
            SharedPreferences sp = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
            String cart = sp.getString("cart", "");
            // Uses the size after removal, so deleting down to one product gives "yes".
            if (cartProducts.size()==1){
                margin_option = "yes";
            }else{
                margin_option = "No";
            }
            // Decrements the stored counter: 3 becomes "2", 1 becomes "0", and 0 or below is left
            // as it is.
            if (!cart.equals("")){
                int c = Integer.parseInt(cart);
                if(c>1){
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("cart", ""+(Integer.parseInt(cart) - 1));
                    editor.commit();
                }else if (c == 1){
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("cart", "0");
                    editor.commit();
                }
            }
            // The COD charge is the larger of the summed 3%/50 fees and 50 per unit. Example: fees
            // 50 and 50 against units 2 and 3 give max(100, 250) = 250.
            if (getArrayListIntegerValue(cod_per_piece)>getArrayListIntegerValue(cod_other)){
                cod_total = getArrayListIntegerValue(cod_per_piece);
            }else {
                cod_total = getArrayListIntegerValue(cod_other);
            }
            // Five percent of the COD charge; 250 gives 12.5.
            cod_tot_gst = (cod_total*5)/100;
            gst_cod_value.add(cod_tot_gst);
            total_amount_value.setText(getArrayListStringValue1(total_prices_with_quant));
            total_shipping_value.setText(getArrayListStringValue1(shipping));
            total_gst_value.setText(getArrayListStringValue1(Gst_online_value));
            grand_total.setText(total(getArrayListStringValue1(total_prices_with_quant), getArrayListStringValue1(shipping), getArrayListStringValue1(Gst_online_value)));
            mCustomProgressDialog2.dismiss("");
        } else {
            mCustomProgressDialog2.dismiss("");
            Toast.makeText(getActivity(), "Item Not Removed", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void DisplayUpdateCart(final UpdateCartResp updateCartResp) {
        if (updateCartResp.getStatus() == 200) {
            // Shows the quantity that was requested.
            Toast.makeText(getActivity(), "check : "+quant, Toast.LENGTH_SHORT).show();
            gst_cod_value.clear();
            // Per-unit COD GST times the new quantity. This entry is replaced by the
            // calculateCodGst result further down.
            per_cod_gst.set(position1,per_piece_gst*quant);
            quanty.setText(""+Math.round(quant));
            // New row price from the per-unit price: 500 at quantity 3 gives 1500.0.
            price1.setText((per_price_value.get(position1)*quant)+"");
            cartProducts.get(position1).setProduct_quantity(""+Math.round(quant));
            cartProducts.get(position1).setProduct_price((per_price_value.get(position1)*quant)+"");
            total_prices_with_quant.set(position1,per_price_value.get(position1)*quant);
            // Shipping scales with quantity: 40 per unit at quantity 3 gives 120.
            shipping.set(position1,(per_price_shipping.get(position1)*quant));
            total_amount_value.setText(getArrayListStringValue1(total_prices_with_quant));
            total_shipping_value.setText(getArrayListStringValue1(shipping));
            // Per-unit GST at this row's rate. Example: price 500, shipping 40, rate 5 gives 27.
            gst_per_piece.set(position1,(per_price_value.get(position1)+per_price_shipping.get(position1))*gst_percent_value.get(position1)/100);
            // Per-unit GST times quantity: 27 × 3 = 81. The same amount becomes the row's online
            // GST.
            gst_with_piece.set(position1,gst_per_piece.get(position1)*quant);
            Float online = (gst_per_piece.get(position1)*quant);
            Gst_online_value.set(position1,online);
            // International GST leaves out shipping: 1500 × 5 / 100 = 75.
            international_gst = (per_price_value.get(position1)*quant)*gst_percent_value.get(position1)/100;
            Gst_international_value.set(position1,international_gst);
            total_gst_value.setText(getArrayListStringValue1(Gst_online_value));
            grand_total.setText(total(getArrayListStringValue1(total_prices_with_quant),
                            getArrayListStringValue1(shipping),getArrayListStringValue1(Gst_online_value)));
            // Row grand total is price, online GST and shipping: 1500 + 81 + 120 = 1701.
            grand_total_price.set(position1,total_prices_with_quant.get(position1)+Gst_online_value.get(position1)+shipping.get(position1));
            Toast.makeText(getActivity(), "Quantity Added Successfully", Toast.LENGTH_SHORT).show();
            if (cartProducts.size()==1){
                margin_option = "yes";
            }else{
                margin_option = "No";
            }
            // Price plus shipping, 1620 in the example, is the base for both COD figures.
            Float product_shipping = total_prices_with_quant.get(position1) + shipping.get(position1);
            // Flat 50 per unit: quantity 3 gives 150.
            float cod_other_check = 50 * quant ;
            // The second argument is the row's online GST amount (81 in the example), which
            // calculateCodGst uses as the percentage.
            Float row_cod_gst = calculateCodGst(product_shipping,Gst_online_value.get(position1));
            per_cod_gst.set(position1,row_cod_gst);
            // calCod(1620) is 48.6, which is below the floor, so this row's fee is 50.
            cod_per_piece.set(position1,calCod(product_shipping));
            cod_other.set(position1,cod_other_check);
            if (getArrayListIntegerValue(cod_per_piece)>getArrayListIntegerValue(cod_other)){
                cod_total = getArrayListIntegerValue(cod_per_piece);
            }else {
                cod_total = getArrayListIntegerValue(cod_other);
            }
            cod_tot_gst = (cod_total*5)/100;
            gst_cod_value.add(cod_tot_gst);
            mCustomProgressDialog2.dismiss("");
        } else {
            mCustomProgressDialog2.dismiss("");
            Toast.makeText(getActivity(), "Quantity Not Updated", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void addToCart(ProfileRes profileRes) {

    }
    @Override
    public void DeleteValue(final int position, final TextView quantity, final TextView total_price) {
        // Stores the row for the reply. The request carries the cart id under "cartid" rather than
        // "id".
        quanty = quantity;
        price1 = total_price;
        position1 = position;
        mCustomProgressDialog2 = new CustomProgressDialog(getActivity());
        mCustomProgressDialog2.show("");
        final CartProduct product = cartProducts.get(position);
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", String.valueOf(client_id));
        map.put("cartid", "" + product.getProduct_cart_id());
        final JsonObject param = JsonSend.getParam(map);
        cartPresenter.deltToCart(api_key, param);
    }

    @Override
    public void DisplayCartList(final CartListResp cartList) {

        if (cartList.getStatus() == 200) {
            // Computed from cartProducts as it is before this response is added.
            if (cartProducts.size()==1){
                margin_option = "yes";
            }else{
                margin_option = "No";
            }
            for (int j = 0; j < cartList.getResult().size(); j++) {
                    final CartProduct product = new CartProduct();
                    product.setProduct_cart_id(cartList.getResult().get(j).getId());
                    product.setProduct_name(cartList.getResult().get(j).getProductName());
                    product.setOrder_with_box(cartList.getResult().get(j).getOrder_with_box());
                    String product_size = cartList.getResult().get(j).getProductSize();
                Log.e("CartSize", "" + product_size +" "+cartList.getResult().get(j).getOrder_with_box());
                    product.setProduct_size(product_size);
                    // Any single blocked row sets the flag. Nothing in this method sets it back to
                    // "0".
                    if (cartList.getResult().get(j).getCodblock()==1){
                        CodStatusCheck = "1";
                    }
                    color.add(cartList.getResult().get(j).getColor());
                    image.add(cartList.getResult().get(j).getImage());
                    gst_percent.setText("GST");
                    // The rate must be all digits. "18" is used as given, but "5.5" or an empty
                    // value falls back to 5.
                    if (!TextUtils.isEmpty(cartList.getResult().get(j).getGstPercentage()) && TextUtils.isDigitsOnly(cartList.getResult().get(j).getGstPercentage() + "")) {
                        gst_per = Float.parseFloat(cartList.getResult().get(j).getGstPercentage());
                    } else {
                        gst_per = 5;
                    }
                    // Requested quantity exceeds stock: the row is kept with quantity 0, an id of
                    // 0 and a GST rate of 0, and shows as out of stock.
                    if (Float.parseFloat(cartList.getResult().get(j).getAvailableQuantity()) < (float) cartList.getResult().get(j).getQuantity()) {
                        availble_quant.add(Float.parseFloat(cartList.getResult().get(j).getAvailableQuantity()));
                        quantities.add((float) 0);
                        product.setProduct_availbe("0");
                        cart_id.add(0);
                        gst_percent_value.add((float) 0);
                    } else {
                        gst_percent_value.add(gst_per);
                        int  value = cartList.getResult().get(j).getQuantity();
                        // Only available rows count toward the requested total.
                        product_quantity = product_quantity + value;
                        availble_quant.add(Float.parseFloat(cartList.getResult().get(j).getAvailableQuantity()));
                        quantities.add((float) cartList.getResult().get(j).getQuantity());
                        product.setProduct_availbe("1");
                        cart_id.add(cartList.getResult().get(j).getId());
                    }
                    boolean check = image.isEmpty() | quantities.isEmpty();
                    if (check == false) {
                        // count indexes the entries just appended for this row, since every list
                        // gains one entry per row.
                        product.setProduct_image(image.get(count));
                        product.setProduct_color(color.get(count));
                        product.setProduct_quantity("" + Math.round(quantities.get(count)));
                        product.setProduct_per_price("Rs." + cartList.getResult().get(j).getPrice() + "/ Unit");
                        prices.add(cartList.getResult().get(j).getPrice());
                        per_price_value.add(cartList.getResult().get(j).getPrice());
                        // Per-unit price times quantity; for an unavailable row this is 0.
                        Float total_price = cartList.getResult().get(j).getPrice() * quantities.get(count);
                        product.setProduct_price(total_price + "");
                        total_prices_with_quant.add(total_price);
                        // unavailable items carry no shipping, GST or COD charges
                        if (quantities.get(count) == 0) {
                            per_price_shipping.add(0f);
                            shipping.add((float) 0);
                            Float gst_piece = 0 / quantities.get(0);
                            gst_per_piece.add(gst_piece);
                            gst_cod_value.add(0f);
                            Gst_online_value.add(0f);
                            Gst_international_value.add(0f);
                            per_cod_gst.add(0f);
                            cod_other.add(0f);
                            gst_with_piece.add(0f);
                            cod_per_piece.add(0f);
                            // With price, shipping and every charge at 0, this row adds 0 to every
                            // total.
                            total_price_cod_gst.add(total_prices_with_quant.get(count) + shipping.get(count)+per_cod_gst.get(count)+cod_per_piece.get(count));
                            grand_total_price.add(total_prices_with_quant.get(count) + shipping.get(count) + Gst_online_value.get(count));
                            count += 1;
                        } else {
                            // The server's shipping is per unit. Quantity 3 at 40 gives 120;
                            // quantity 1 keeps 40.
                            float row_shipping = Float.parseFloat(cartList.getResult().get(j).getShipping())  ;
                            if (quantities.get(count)>1){
                                row_shipping = quantities.get(count) * row_shipping ;
                            }else {
                                row_shipping = row_shipping ;
                            }
                            per_price_shipping.add(Float.parseFloat(cartList.getResult().get(j).getShipping()));
                            shipping.add(row_shipping);
                            Float gst_rate = gst_per;
                            // International GST is on price only and online GST on price plus
                            // shipping. At 1500, shipping 120 and 5% they are 75 and 81.
                            international_gst = ((total_prices_with_quant.get(count) * gst_rate) / 100);
                            online_gst = (((total_prices_with_quant.get(count) + row_shipping) * gst_rate) / 100);
                            Float product_shipping = total_prices_with_quant.get(count) + shipping.get(count);
                            // For 1620 this gives 50; the per-unit alternative for quantity 3 is
                            // 150.
                            cod_per_piece.add(calCod(product_shipping));
                            float cod_other_check =   50 * quantities.get(count) ;
                            cod_other.add(cod_other_check);
                            // COD GST at the row's rate: 1620 × 5 / 100 = 81, so the COD total
                            // entry is 1620 + 81 + 50 = 1751.
                            float row_cod_gst = (product_shipping * gst_rate) / 100;
                            per_cod_gst.add(row_cod_gst);
                            total_price_cod_gst.add(product_shipping + row_cod_gst + cod_per_piece.get(count));
                            // Per-unit GST from unit price and unit shipping: (500 + 40) × 5 / 100
                            // = 27. Times quantity 3 that is 81.
                            Float piece_gst = ((cartList.getResult().get(j).getPrice()+ Float.parseFloat(cartList.getResult().get(j).getShipping()))*(gst_rate) / 100);
                            gst_per_piece.add(piece_gst);
                            gst_with_piece.add(gst_per_piece.get(count) * quantities.get(count));
                            Gst_online_value.add(online_gst);
                            Gst_international_value.add(international_gst);
                            // Row grand total, e.g. 1500 + 120 + 81 = 1701.
                            grand_total_price.add((total_prices_with_quant.get(count)) + shipping.get(count) + Gst_online_value.get(count));
                            count += 1;
                        }
                        // A product is added only after its list entries, which keeps cartProducts
                        // and the per-row lists at the same indices.
                        if (image.size() != 0) {
                            cartProducts.add(product);
                        }
                    }
                }
            // The same max-of-two COD rule as after an update or delete, computed once over all
            // rows.
            if (getArrayListIntegerValue(cod_per_piece)>getArrayListIntegerValue(cod_other)){
                cod_total = getArrayListIntegerValue(cod_per_piece);
            }else {
                cod_total = getArrayListIntegerValue(cod_other);
            }
            cod_tot_gst = (cod_total*5)/100;
            gst_cod_value.add(cod_tot_gst);
            total_amount_value.setText(getArrayListStringValue1(total_prices_with_quant));
            total_shipping_value.setText(getArrayListStringValue1(shipping));
            total_gst_value.setText(getArrayListStringValue1(Gst_online_value));
            grand_total.setText(total(getArrayListStringValue1(total_prices_with_quant), getArrayListStringValue1(shipping)
                    , getArrayListStringValue1(Gst_online_value)));
            // The method reference makes UpdateValue the update callback, and the fragment itself
            // handles deletes.
            cartsAdapter = new CartsAdapter(cartProducts, getActivity(),this::UpdateValue, this);
            recyclerView.setAdapter(cartsAdapter);
            mCustomProgressDialog1.dismiss("");
            // A cart whose rows are all unavailable still counts as non-empty here.
            if (cartProducts.size()>0) {
                bottom_checkout.setVisibility(View.VISIBLE);
                layout.setVisibility(View.VISIBLE);
                empty.setVisibility(View.GONE);
                check_layout.setVisibility(View.VISIBLE);
            } else {
                bottom_checkout.setVisibility(View.GONE);
                layout.setVisibility(View.GONE);
                empty.setVisibility(View.VISIBLE);
                check_layout.setVisibility(View.GONE);
            }
            // The stored counter is the number of listed products, including unavailable ones.
            SharedPreferences.Editor loginPreferencesEditor = sp.edit();
            String cart = String.valueOf(cartProducts.size());
            loginPreferencesEditor.putString("cart", cart);
            loginPreferencesEditor.commit();
            // A rounded grand total of 0, for example when every row is out of stock, hides and
            // disables checkout.
            if (grand_total.getText().toString().equals("0")){
                checkout.setEnabled(false);
                check_layout.setVisibility(View.GONE);
                checkout.setClickable(false);
            }
        } else {
            // 404 means the session is active on another device. The dialog cannot be dismissed
            // without pressing Ok.
            if (cartList.getStatus() == 404) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage("You are login to other device.Log Out from this device")
                        .setCancelable(false)
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int id) {
                                // Reuses the cart-list progress dialog; DisplayuserLogOut
                                // dismisses it when the logout reply arrives.
                                mCustomProgressDialog1.show("");
                                HashMap<String, String> map = new HashMap<>();
                                map.put("userid", String.valueOf(client_id));
                                final JsonObject param = JsonSend.getParam(map);
                                usersLoginPresenter.LogOutUser(param);
                            }
                        });
                final AlertDialog alert = builder.create();
                alert.show();
            } else {
                // With a connection, any other status is treated as an empty cart; without one,
                // the no-connectivity screen opens.
                if (Constants.isNetworkConnected(getActivity())) {
                    empty.setVisibility(View.VISIBLE);
                    layout.setVisibility(View.GONE);
                    Toast.makeText(getActivity(), "No record Found", Toast.LENGTH_SHORT).show();
                    mCustomProgressDialog1.dismiss("");
                } else {
                    try {
                        startActivity(new Intent(getActivity(), NoConnectivity.class));
                    } catch (Exception e) {
                        Toast.makeText(getActivity(), "No Internet", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }
    /**
     * Holds the same list object as the fragment's cartProducts, so removals here change the
     * fragment's list.
     */
    public class CartsAdapter extends RecyclerView.Adapter<CartsAdapter.MyViewHolder> {
        private ArrayList<CartProduct> cartList;
        Context context;
        UpdateInterface updateInterface;
        DeltCartInterface deltCartInterface;
        public CartsAdapter(ArrayList<CartProduct> cart_list, Context context,UpdateInterface updateInterface,DeltCartInterface deltCartInterface) {
            this.cartList = cart_list;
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
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            pos = position;
            final CartProduct cart = cartList.get(position);

            // Order-with-box flag "1" shows the box label; any other value hides it.
            if (cart.getOrder_with_box().equalsIgnoreCase("1")){
                holder.tv_box.setVisibility(View.VISIBLE);
            }else{
                holder.tv_box.setVisibility(View.GONE);
            }
            // Rows marked "0" hide the quantity controls and show the out-of-stock block.
            if (cart.getProduct_availbe().equals("1")) {
                holder.product_availble.setVisibility(View.VISIBLE);
            } else {
                holder.product_availble.setVisibility(View.GONE);
                holder.product_out_of_Stock.setVisibility(View.VISIBLE);
            }
            holder.name.setText(cart.getProduct_name());
            Log.e("psize", ""+cart.getProduct_size());
            // A trailing " ," separates colour from size only when a size exists, giving for
            // example "Red ,XL".
            if (cart.getProduct_size()==null || cart.getProduct_size().equals("")){
                holder.color_option.setText(cart.getProduct_color());
            }
            else{
                holder.color_option.setText(cart.getProduct_color()+" ,");
            }
            holder.size_option.setText(cart.getProduct_size());
            holder.price.setText(cart.getProduct_price());
            holder.per.setText(cart.getProduct_per_price());
            holder.quantity.setText(cart.getProduct_quantity());
            final int product_id = cart.getProduct_cart_id();
            // Loads the image with a placeholder shown until it arrives.
            Picasso.with(context).load(cart.getProduct_image()).placeholder(R.drawable.ph3).into(holder.image);
            holder.cart_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            holder.plus.setOnClickListener(new
                                                   View.OnClickListener() {
                                                       @Override
                                                       public void onClick(View view) {
                                                            // The target is the shown quantity plus one. It must
                                                            // not exceed the row's stock.
                                                            quant = Float.parseFloat(holder.quantity.getText()
                                                                   .toString())+1;
                                                           if ( quant>availble_quant.get(position)) {
                                                               Toast.makeText(context, "Maximum Quantity Reached", Toast.LENGTH_SHORT).show();
                                                           }else {
                                                               // Per-unit COD GST from the row's current COD GST
                                                               // and its quantity before the change, e.g. 81 / 3 =
                                                               // 27.
                                                               per_piece_gst = per_cod_gst.get(position)/Float.parseFloat(holder.quantity.getText()
                                                                       .toString());
                                                               updateInterface.UpdateValue(position, holder.quantity, holder.price);
                                                           }
                                                       }
                                                   });
            holder.minus.setOnClickListener(new
                                                    View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            // At quantity 1 the minus button deletes the row
                                                            // instead of going to 0.
                                                            if (Float.parseFloat(holder.quantity.getText()
                                                                    .toString()) == 1) {
                                                                deltCartInterface.DeleteValue(position, holder.quantity, holder.price);
                                                            } else {
                                                                quant = Float.parseFloat(holder.quantity.getText()
                                                                       .toString())-1;
                                                                if ( quant>availble_quant.get(position)) {
                                                                    Toast.makeText(context, "Maximum Quantity Reached", Toast.LENGTH_SHORT).show();
                                                                }else {
                                                                    per_piece_gst = per_cod_gst.get(position)/Float.parseFloat(holder.quantity.getText()
                                                                           .toString());
                                                                    updateInterface.UpdateValue(position, holder.quantity, holder.price);
                                                                }
                                                            }
                                                        }
                                                    });
            // Deletes the row whatever its quantity.
            holder.remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deltCartInterface.DeleteValue(position, holder.quantity, holder.price);
                }
            });

        }

        public void removeItem(int position) {
            // Removes from cartProducts as well, since the adapter shares that list.
            cartList.remove(position);

            if(cartList.size()==0){
                Intent intent = new Intent(getActivity(), NavigationDrawer.class);
                startActivity(intent);
            }
                // notify the item removed by position
                // to perform recycler view delete animations
                // NOTE: don't call notifyDataSetChanged()
                notifyItemRemoved(position);

                // rebind the items after the removed one
                notifyItemRangeChanged(position, cartList.size());

        }
        /**
         * An empty list is skipped, and index errors are swallowed. The adapter is not notified:
         * removeItem already told it of the one row removed.
         */
        public void removeItemArraylist(int position,ArrayList<Float>list){
            try {
               if (list.size()!=0) {
                    list.remove(position);
                }
            }catch (Exception e){

            }
        }
        /**
         * With an ArrayList<Integer>, remove(int) removes by index, not by value. An empty list is
         * skipped and index errors are swallowed.
         */
        public void removeItemArraylist1(int position,ArrayList<Integer>list){
            try {
                if (list.size()!=0) {
                    list.remove(position);
                }
            }catch (Exception e){

            }
        }
        @Override
        public int getItemCount() {
            return cartList.size();
        }

        /**
         * Row view lookups plus font setup. Each holder loads three font files from the app
         * assets.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView  name , quantity,price,size_option,color_option;
            ImageView image ;
            TextView plus,minus,per,rs,cr,tv_box;
            CardView cart_item ;
            LinearLayout product_availble;
            LinearLayout product_out_of_Stock;
            TextView out_of_stock;
            ImageView remove;

            public MyViewHolder(View view) {
                super(view);
                name =  view.findViewById(R.id.name);
                color_option =  view.findViewById(R.id.color_option);
                size_option = view.findViewById(R.id.size_option);
                price = view.findViewById(R.id.price);
                plus = view.findViewById(R.id.plus);
                per = view.findViewById(R.id.per);
                rs = view.findViewById(R.id.rs);
                cr = view.findViewById(R.id.cr);
                cart_item =view.findViewById(R.id.cart_item);
                product_availble = view.findViewById(R.id.product_availble);
                product_out_of_Stock = view.findViewById(R.id.product_out_of_stock);
                out_of_stock = view.findViewById(R.id.out_of_stock);
                image =  view.findViewById(R.id.image);
                minus = view.findViewById(R.id.minus);
                tv_box = view.findViewById(R.id.tv_box);
                quantity = view.findViewById(R.id.quantity);
                remove = view.findViewById(R.id.remove);
                Typeface fontconteny = Typeface.createFromAsset(context.getAssets(), "Mukta-Regular.ttf");
                Typeface fontD = Typeface.createFromAsset(context.getAssets(), "Mukta-Medium.ttf");
                Typeface fontDetail_title = Typeface.createFromAsset(context.getAssets(), "Mukta-Bold.ttf");
                rs.setTypeface(fontD);cr.setTypeface(fontD);tv_box.setTypeface(fontD);plus.setTypeface(fontconteny);minus.setTypeface(fontconteny);
                price.setTypeface(fontDetail_title); quantity.setTypeface(fontconteny);out_of_stock.setTypeface(fontDetail_title);
                per.setTypeface(fontconteny);name.setTypeface(fontD);
            }
        }
    }

    // rounds half up to a whole number
    public static int math(float value){
        // For a non-negative value both branches below return the truncated shifted value. 30.4
        // gives 30, 30.5 gives 31 and 30.7 gives 31. For a negative value the cast truncates
        // toward zero, so -2.7 gives -2.
        float shifted = value+(float) 0.5;
        int whole = (int)shifted;
        float fraction = shifted-whole;
        // The fraction is 0 only when the shifted value is already whole, and in that case
        // Math.round returns the same number.
        if(fraction%2 == 0) {
            return Math.round(shifted);
        } else {
            return (int)shifted;
        }
    }
    // comma-separated cart ids, skipping the zero ids of unavailable items
    public String getArrayString1(ArrayList<Integer> idProducts) {

        String value = "";
        int first = 0;
        for (int i = 0; i < idProducts.size(); i++) {
            // first moves past leading zero ids so the first kept id starts the string without a
            // comma. [0, 7, 0, 9] gives "7,9", and all zeros give "". The zero check reads the
            // cart_id field, not the argument.
            if (i == first) {
                if (cart_id.get(i).equals(0)){
                    first = i+1;
                }else {
                    value = idProducts.get(i).toString();
                }
            } else {
                if (!cart_id.get(i).equals(0)){
                    value = value + "," + String.valueOf(idProducts.get(i));
                }
            }
        }
        return value;
    }
    public String getArrayString2(ArrayList<Float> quantity) {

        // Joins the non-zero quantities of its argument with commas, skipping leading zeros as
        // getArrayString1 does. Float text keeps ".0", so [0, 3, 2] gives "3.0,2.0".
        String value = "";
        int first = 0;
        for (int i = 0; i < quantity.size(); i++) {
            if (i == first) {
                if (quantity.get(i)==0) {
                    first = i + 1;
                } else {
                    value = quantity.get(i).toString();
                }
            } else {
                if (quantity.get(i)!=0) {
                    value = value + "," + String.valueOf(quantity.get(i));
                }
            }
        }
        return value;
    }

    public float calculateCodGst(float total, float gst) {
        // Adds a COD fee of 3% with a floor of 50, then takes gst percent of the result. Example:
        // total 1000 gives a fee of 30, raised to 50, so 1050 × 5 / 100 = 52.5.
        float cod_cost = (total*3)/100;
        if (cod_cost<50){
            total = total+50;
        }
        else{
            total = total+cod_cost;
        }

        total = (total*gst)/100;
        return total;
    }
    public float calculateGst(float total, float gst) {
        total = total +0;
        // Plain percentage with no fee: 200 at 5 gives 10.
        total = (total*gst)/100;
        return total;
    }

}
