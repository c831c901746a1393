/*
 * Shows one product and its colour variants as a list where the shopper picks a quantity for each
 * row, keeps a running subtotal, shipping, GST and total on screen, and posts the chosen
 * quantities to the cart. onCreate reads the stored client id, client type, cart count and api
 * key, then loadProductDetails asks ProductDetailPresenter for the product. product_details fills
 * books and the parallel lists added_value, Color_quant and color_null, then attaches the inner
 * adapter. The adapter's plus and minus buttons update the row, total_amount and colourQuantities,
 * and they recompute the summary views each time. The add button turns colourQuantities into
 * comma-joined colour and quantity strings for CartPresenter, and addToCart reacts to the reply by
 * raising the stored cart count, opening the cart list or, on status 404, logging out through
 * UsersLoginPresenter.
 */
package fst.sareee.MVP.view.Cart;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import fst.sareee.MVP.model.CartListingRespn.CartListResp;
import fst.sareee.MVP.model.DeltCartAfterOrder.DeltCartAfterOrder;
import fst.sareee.MVP.model.DeltCartResp.DeltResp;
import fst.sareee.MVP.model.LogOutResp.LogOutResp;
import fst.sareee.MVP.model.LoginRes.LoginResp;
import fst.sareee.MVP.model.ProductDetailsResp.ProductDetailResp;
import fst.sareee.MVP.model.ShowReviewResp.AddReviewResp.AddReviewResp;
import fst.sareee.MVP.model.ShowReviewResp.ShowrewResp;
import fst.sareee.MVP.model.UpdateCartResp.UpdateCartResp;
import fst.sareee.MVP.model.userProfileResp.ProfileRes;
import fst.sareee.MVP.presenter.AddToCartPresenter.CartPresenter;
import fst.sareee.MVP.presenter.AddToCartPresenter.CartViewInterface;
import fst.sareee.MVP.presenter.LoginLogOutPresenter.UsersLoginPresenter;
import fst.sareee.MVP.presenter.LoginLogOutPresenter.UsersLoginViewInterface;
import fst.sareee.MVP.presenter.ProductDetailPresenter.ProductDetailPresenter;
import fst.sareee.MVP.presenter.ProductDetailPresenter.ProductDetailsViewInterface;
import fst.sareee.MVP.view.user.LoginActivity;
import fst.sareee.NetworkClient.JsonSend;
import fst.sareee.ProgressBarLibrary.CustomProgressDialog;
import fst.sareee.R;
import fst.sareee.UiLibrary.Constants;
import fst.sareee.activity.NoConnectivity;
import fst.sareee.models.Book;
import fst.sareee.models.ProductColor;
import fst.sareee.utils.SharedPreferenceParemeter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves as the view for three presenters at once; of the callbacks implemented here, only
 * product_details, addToCart and DisplayuserLogOut do any work, and the rest have empty bodies.
 */
public class AddToCartActivity extends AppCompatActivity implements CartViewInterface, ProductDetailsViewInterface, UsersLoginViewInterface {
    /**
     * id is the product id from the launching intent; client_id and category_type come from the
     * login preferences and fall back to 0 when the stored value is missing or empty.
     */
    int id, client_id, category_type;
    TextView amount, next, text_cart, text_proceed, gst, shipping,total;
    LinearLayout add_to_cart, proceed;
    CartPresenter cartPresenter;
    ProductDetailPresenter productDetailPresenter;
    CustomProgressDialog mCustomProgressDialog;
    RecyclerView lv;
    UsersLoginPresenter usersLoginPresenter;
    /**
     * cart_value is the cart count read from the "cart" preference at start; orderwithbox comes
     * from the intent, decides whether each row shows its box label, and is sent with the cart
     * request.
     */
    int cart_value,orderwithbox;
    SharedPreferences sp;
    TextView t1, t2, t3, t4, t5, t6, t7, t8, title;
    ArrayList<Book> books;
    String psize;
    LinearLayout layout, gst_vw;
    String TAG = "AddToCartActivity";
    /**
     * Sum of all chosen quantities, rebuilt from colourQuantities on each press of the add button;
     * zero blocks the request.
     */
    int total_quantity = 0;
    /**
     * Float sum of every quantity in colourQuantities, rebuilt on each plus or minus press; it
     * picks the shipping rule, with fewer than 4 pieces charged per piece and 4 or more charged by
     * weight.
     */
    Float total_quant = 0.0f;
    Float total_weight;
    /**
     * product_weight is taken from the last result item in product_details and is only used by the
     * by-weight shipping rule.
     */
    Float product_weight, total_gst;
    /**
     * Maps a row's colour name to its chosen quantity as a string. Rows with the same colour name
     * share one entry, and each bind of a row writes "0" for that row's colour.
     */
    Map<String, String> colourQuantities = new HashMap<String, String>();
    ArrayList<String> quant;
    ArrayList<String> colour;
    int quan, size = 1000;
    /**
     * GST percentage parsed from the last result item; the summary GST is (amount + shipping) *
     * gst_price / 100.
     */
    float gst_price;
    ArrayList<Float> weight_value;
    /**
     * added_value holds the chosen quantity per row and Color_quant the available stock per row.
     * Both run parallel to books.
     */
    ArrayList<Integer> added_value,Color_quant;
    ArrayList<String> color_null;
    String api_key = "";
    /**
     * total_amount is the running subtotal: each plus press adds the row's unit price and each
     * minus press takes it away, so it always equals the sum of unit price times quantity over the
     * rows.
     */
    int total_amount = 0,p;
    ArrayList<Float> price_value; int ship_per_piece,available_quant,ship_amount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_to_cart);
        // Both extras default to 0 when the launching intent lacks them.
        id = getIntent().getIntExtra("id", 0);
        orderwithbox = getIntent().getIntExtra("orderwithbox", 0);

        total=findViewById(R.id.total);
        amount = findViewById(R.id.amount);
        text_cart = findViewById(R.id.text_cart);
        text_proceed = findViewById(R.id.text_proceed);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar()
                .setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar()
                .setDisplayShowHomeEnabled(true);
        layout = findViewById(R.id.layout);
        cartPresenter = new CartPresenter(this);
        productDetailPresenter = new ProductDetailPresenter(this);
        usersLoginPresenter = new UsersLoginPresenter(this);
        toolbar.setNavigationOnClickListener(v -> finish());


        next = findViewById(R.id.next);
        // Every stored value below is read from the "login" preferences file, which
        // DisplayuserLogOut clears.
        sp = getSharedPreferences("login", Context.MODE_PRIVATE);

        // A stored value that is not empty but also not a whole number makes Integer.parseInt
        // throw here, and the same holds for the two reads below.
        String rCart = sp.getString("cart", "");
        if(rCart != null && !rCart.equals("")){
            cart_value = Integer.parseInt(sp.getString("cart", ""));
        }else {
            cart_value = 0;
        }
        String rClientId = sp.getString(SharedPreferenceParemeter.client_id,"");
        if(rClientId != null && !rClientId.equals("")){
            client_id = Integer.parseInt(sp.getString(SharedPreferenceParemeter.client_id,""));
        }else {
            client_id = 0;
        }

        String rCategoryType = sp.getString(SharedPreferenceParemeter.client_type,"");
        if(rCategoryType != null && !rCategoryType.equals("")){
            category_type = Integer.parseInt(sp.getString(SharedPreferenceParemeter.client_type,""));
        }else {
            category_type = 0;
        }
        // The api key is only sent with the add-to-cart request in AddToCart.
        api_key = sp.getString(SharedPreferenceParemeter.Api_Key, "");

        Typeface font2 = Typeface.createFromAsset(getAssets(), "Mukta-Medium.ttf");
        amount.setTypeface(font2);
        next.setTypeface(font2);
        text_cart.setTypeface(font2);
        text_proceed.setTypeface(font2);
        add_to_cart = findViewById(R.id.add_to_cart);
        proceed = findViewById(R.id.proceed);
        total.setTypeface(font2);
        t1 = findViewById(R.id.t1);
        t2 = findViewById(R.id.t2);
        gst_vw = findViewById(R.id.gst_viw);
        t3 = findViewById(R.id.t3);
        t4 = findViewById(R.id.t4);
        title = findViewById(R.id.title);
        TextView message = findViewById(R.id.message);
        title.setTypeface(font2);
        message.setTypeface(font2);

        message.setText("For outside India please contacts us");
        gst_vw.setVisibility(View.VISIBLE);

        t5 = findViewById(R.id.t5);
        t6 = findViewById(R.id.t6);
        t7 = findViewById(R.id.t7);
        t8 = findViewById(R.id.t8);
        t1.setTypeface(font2);
        t2.setTypeface(font2);
        t3.setTypeface(font2);
        t4.setTypeface(font2);
        t5.setTypeface(font2);
        t6.setTypeface(font2);
        t7.setTypeface(font2);

        shipping = findViewById(R.id.ship);
        gst = findViewById(R.id.gst);
        // Shipping and GST start hidden and become visible once a plus press makes the total
        // quantity non-zero.
        gst.setVisibility(View.GONE);
        gst.setTypeface(font2);
        shipping.setTypeface(font2);
        shipping.setVisibility(View.GONE);
        proceed.setOnClickListener(v -> {
            finish();
        });
        // psize may be null; then no size is sent with the cart request and each row's size text
        // stays empty.
        psize = getIntent().getStringExtra("size");

        // Builds the cart request from colourQuantities rather than from the rows, so a colour
        // that several rows share counts once.
        add_to_cart.setOnClickListener(v -> {
            colour = new ArrayList<>();
            quant = new ArrayList<>();
            total_quantity = 0;
            // Both branches do the same work, so entries with quantity "0" are sent too; for
            // example {Red: "2", Blue: "0"} gives colour [Red, Blue], quant [2, 0] and
            // total_quantity 2.
            for (String key : colourQuantities.keySet()) {
                String quantity_value = colourQuantities.get(key);
                if (quantity_value.equals("0")) {
                    total_quantity = Integer.parseInt(quantity_value) + total_quantity;
                    colour.add(key);
                    quant.add(quantity_value);
                } else {
                    total_quantity = Integer.parseInt(quantity_value) + total_quantity;
                    colour.add(key);
                    quant.add(quantity_value);
                }
            }

            // List.toString gives "[Red, Blue]"; removing the brackets and then each ", " yields
            // "Red,Blue", and quantities [2, 0] become "2,0". Both lists come from one pass over
            // the map, so position k in each string belongs to the same colour.
            String colour_text = "" + colour;
            colour_text = colour_text.replaceAll("\\[|\\]", "");
            String quant_text = "" + quant;
            quant_text = quant_text.replaceAll("\\[|\\]", "");

            String quant_list = quant_text.replace(", ", ",");
            String colour_list = colour_text.replace(", ", ",");

            // When every quantity is zero only a toast is shown and nothing is sent.
            if (total_quantity == 0) {
                Toast.makeText(this, "Please Add Product To Order", Toast.LENGTH_SHORT).show();
            } else {

                AddToCart(quant_list, colour_list);

            }
        });

        next.setOnClickListener(v -> {
        });

        lv = findViewById(R.id.list);
        // Fixed size is set here and turned off again in product_details once the adapter is
        // attached.
        lv.setHasFixedSize(true);
        loadProductDetails();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Starts new lists on each call, so product_details always appends to empty lists; the
     * progress dialog shown here is dismissed in product_details on status 200.
     */
    private void loadProductDetails() {
        books = new ArrayList<>();
        added_value = new ArrayList<>();
        Color_quant = new ArrayList<>();
        color_null = new ArrayList<>();

        mCustomProgressDialog = new CustomProgressDialog(this);
        mCustomProgressDialog.show("");
        productDetailPresenter.product_detail(String.valueOf(category_type), String.valueOf(id), String.valueOf(client_id));
    }

    /**
     * Upper-cases the first letter of every run of letters and lower-cases the rest, leaving other
     * characters as they are; "RED silk-SAREE" becomes "Red Silk-Saree".
     */
    private String capitalize(final String line) {
        StringBuffer buffer = new StringBuffer();
        Pattern pattern = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(line);
        while (matcher.find())
            matcher.appendReplacement(buffer, matcher.group(1).toUpperCase() + matcher.group(2).toLowerCase());
        return matcher.appendTail(buffer).toString();
    }


    /**
     * quantity is the comma-joined quantity list and colour the comma-joined colour list, in the
     * same order. The size is included only when the caller passed one.
     */
    private void AddToCart(String quant, String colour) {
        // Values are sent as strings; the user id key here is "user_id", while the logout request
        // in addToCart uses "userid".
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", String.valueOf(client_id));
        map.put("product_id", String.valueOf(id));
        map.put("orderwithbox", String.valueOf(orderwithbox));
        Log.e(TAG, "AddToCart: " + id + " " + client_id + " " + total_quantity + " " + colour+" size : "+psize);
        map.put("quantity", quant);
        map.put("colour", colour);
        if (psize != null) {
            map.put("size", psize);
        }
        // JsonSend.getParam turns the map into the JSON body, which is sent with the stored api
        // key; the reply arrives in addToCart.
        JsonObject jsonObject = JsonSend.getParam(map);
        cartPresenter.addToCart(api_key, jsonObject);
    }

    @Override
    public void DisplayuserLogOut(LogOutResp logOutResp) {
        if (logOutResp.getStatus() == 200) {
            mCustomProgressDialog.dismiss("");
            // commit writes synchronously, so the preferences are already empty when LoginActivity
            // starts.
            sp.edit().clear().commit();
            startActivity(new Intent(AddToCartActivity.this, LoginActivity.class));
            Toast.makeText(this, "Successfully Log Out", Toast.LENGTH_SHORT).show();
        } else {
            mCustomProgressDialog.dismiss("");
            Toast.makeText(this, "" + logOutResp.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void product_details(ProductDetailResp productDetailResp) {
        // Only status 200 builds the list; for each result item, one main row and then one row per
        // colour variant are appended, and the adapter is attached after the loop.
        if (productDetailResp.getStatus() == 200) {
            for (int i = 0; i < productDetailResp.getResult().size(); i++) {

                ProductColor productColor = new ProductColor();
                if(category_type==3){
                    Log.e("p",""+productDetailResp.getResult().get(i).getPrice());
                }else {
                    Log.e("p else",""+productDetailResp.getResult().get(i).getPrice());
                }
                // One Book is added for the product itself and then one per colour variant.
                // Color_quant, added_value and color_null get one entry per Book, in the same
                // order, so adapter position i indexes all of them.
                int stock = productDetailResp.getResult().get(i).getQuantity();
                // The GST text is taken from each result in turn, so the last item's value is the
                // one kept; a value that isn't a number makes Float.parseFloat throw.
                gst.setText(productDetailResp.getResult().get(i).getGst());
                gst_price = Float.parseFloat(gst.getText().toString());
                added_value.add(0);
                Color_quant.add(stock);
                Book book = new Book();
                book.setImage(productDetailResp.getResult().get(i).getProductImage());
                book.setColor_option(productDetailResp.getResult().get(i).getProductColour());
                color_null.add(productDetailResp.getResult().get(i).getProductColour());
                book.setName(capitalize(productDetailResp.getResult().get(i).getProductTitle()));
                if (category_type == 3) {
                    book.setPrice(productDetailResp.getResult().get(i).getPrice());
                } else {
                    book.setPrice(productDetailResp.getResult().get(i).getPrice());
                }


                books.add(book);

                // Overwritten for every result item, so only the last item's weight is used in
                // shipping.
                product_weight = Float.parseFloat(productDetailResp.getResult().get(i).getProductWeight());
                // Variant rows use the product title as given, while the main row's title passes
                // through capitalize; each variant's stock goes into Color_quant at the same
                // position as its Book.
                for (int a = 0; a < productDetailResp.getResult().get(i).getColour().size(); a++) {

                    Book book1 = new Book();
                    book1.setName(productDetailResp.getResult().get(i).getProductTitle());
                    if (category_type == 3)
                        book1.setPrice(productDetailResp.getResult().get(i).getPrice());
                    else
                        book1.setPrice(productDetailResp.getResult().get(i).getPrice());
                    Color_quant.add(productDetailResp.getResult().get(i).getColour().get(a).getQuantity());
                    book1.setImage(productDetailResp.getResult().get(i).getColour().get(a).getUrl());
                    book1.setColor_option(productDetailResp.getResult().get(i).getColour().get(a).getName());
                    color_null.add(productDetailResp.getResult().get(i).getColour().get(a).getName());

                    books.add(book1);
                    added_value.add(0);
                }


            }

            // The adapter reads the activity's lists and totals directly, so it must be created
            // after all of them are filled.
            RecyclerViewAdapter adapter = new RecyclerViewAdapter(books, this,orderwithbox);
            lv.setAdapter(adapter);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(AddToCartActivity.this);
            lv.setLayoutManager(mLayoutManager);
            lv.getLayoutManager().setAutoMeasureEnabled(true);

            // disable nested scrolling
            lv.setNestedScrollingEnabled(false);
            lv.setHasFixedSize(false);
            mCustomProgressDialog.dismiss("");

            // The loading layout is hidden only after a successful load.
            layout.setVisibility(View.GONE);
        } else {
            // On any status other than 200, the NoConnectivity screen opens only when the device
            // is offline; when online, nothing is shown and the progress dialog stays up.
            if(!Constants.isNetworkConnected(this)) {
                try {
                    startActivity(new Intent(AddToCartActivity.this, NoConnectivity.class));
                } catch (Exception e) {
                    Toast.makeText(this, "No Internet", Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

    @Override
    public void userLogin(LoginResp loginResp) {

    }

    @Override
    public void DisplayCartList(CartListResp cartListResp) {
    }

    @Override
    public void DisplayDeltCart(DeltResp deltResp) {

    }

    @Override
    public void DisplayUpdateCart(UpdateCartResp updateCartResp) {

    }

    @Override
    public void DisplayCartAfterOrder(DeltCartAfterOrder deltResp) {

    }

    @Override
    public void addToCart(ProfileRes profileRes) {
        // Status 200 counts the product into the stored cart count and moves on to the cart list;
        // 404 asks the user to log out; 400 goes to the cart list with a notice; any other status
        // shows the server message.
        if (profileRes.getStatus() == 200) {
            // The local copy shadows the field, and both branches store field + 1, so a count of 0
            // becomes 1 and 3 becomes 4; the field itself keeps the old value.
            int cart_value = this.cart_value;
            if (cart_value == 0) {
                cart_value = 1;
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("cart", "" + cart_value);
                editor.apply();
            } else {
                cart_value += 1;
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("cart", "" + cart_value);
                editor.apply();
            }
            // This logs the field, which still holds the count read in onCreate.
            Log.e(TAG, "addToCartValue: "+this.cart_value );

            Toast.makeText(this, "Product Added Successfully", Toast.LENGTH_SHORT).show();
            // Finishing after starting CartListActivity takes this screen off the back stack.
            startActivity(new Intent(this, CartListActivity.class));
            finish();
        }else {
            if (!Constants.isNetworkConnected(this)) {
                try {
                    startActivity(new Intent(this, NoConnectivity.class));
                } catch (Exception e) {
                    Toast.makeText(this, "No Internet", Toast.LENGTH_SHORT).show();
                }
            }else if(profileRes.getStatus()==404){
                // The dialog can't be cancelled, so the user must press Ok, which sends the logout
                // request.
                AlertDialog.Builder builder = new AlertDialog.Builder(AddToCartActivity.this);
                builder.setMessage("You are login to other device.Log Out from this device")
                        .setCancelable(false)
                        .setPositiveButton("Ok", (dialog, id) -> {
                            // This reuses the progress dialog created in loadProductDetails.
                            // DisplayuserLogOut dismisses it.
                            mCustomProgressDialog.show("");
                            HashMap<String, String> map = new HashMap<>();
                            map.put("userid", String.valueOf(client_id));
                            JsonObject jsonObject = JsonSend.getParam(map);
                            usersLoginPresenter.LogOutUser(jsonObject);
                        });
                AlertDialog alert = builder.create();
                alert.show();
            } else if(profileRes.getStatus()==400){
                // The cart list opens first and the toast is shown after finish, which still shows
                // it because it belongs to the application context queue.
                startActivity(new Intent(this, CartListActivity.class));
                finish();
                Toast.makeText(this, "Product Already Added In Cart", Toast.LENGTH_SHORT).show();

            } else {
                // getMessage() must not be null here, since toString() is called on it.
                Toast.makeText(this, profileRes.getMessage().toString(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void Display_reviewlist(ShowrewResp showrewResp) {

    }

    @Override
    public void Display_addreviewResp(AddReviewResp addReviewResp) {

    }


    @Override
    public void showProgressBar() {

    }

    @Override
    public void hideProgressBar() {

    }

    @Override
    public void displayError(String error) {

    }

    @Override
    public void showToast(String message) {

    }

    /**
     * Rounds half up by adding 0.5 and truncating toward zero: 2.4 gives 2, 2.5 gives 3, 32.5
     * gives 33. For negatives, -2.7 becomes -2.2 and then -2. fractionSign does not affect the
     * result.
     */
    public static int math(float value) {
        value += 0.5; //Similar to Math.round
        int whole = (int) value; //Convert to an int, typecast
        int fractionSign;
        float fraction = value - whole; //Take what was lost in the typecast
        fractionSign = Float.compare(fraction % 2, 0.0f);
        return whole;
    }

    /**
     * Inner class so it can read and update the activity's lists, maps and summary views; position
     * i indexes books, added_value and Color_quant alike.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.MyView> {
        ArrayList<Book> arrayList;
        Context context;
        int orderwithbox;

        public RecyclerViewAdapter(ArrayList<Book> arrayList, Context context,int orderwithbox) {
            this.arrayList = arrayList;
            this.context = context;
            this.orderwithbox = orderwithbox;
        }

        @Override
        public MyView onCreateViewHolder(ViewGroup parent, int viewType) {

            //Inflate the layout, initialize the View Holder
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_book_item, parent, false);
            return new MyView(v);

        }

        @Override
        public void onBindViewHolder(final MyView holder, final int i) {
            // The box label is shown only when the activity was opened with a non-zero
            // orderwithbox.
            if(orderwithbox==0){
                holder.tv_box.setVisibility(View.GONE);
            }else {
                holder.tv_box.setVisibility(View.VISIBLE);
            }
            final Book book = arrayList.get(i);
            holder.name.setText(book.getName());
            holder.per.setText("Rs. " + book.getPrice() + "/ Unit");
            // The row price text is reset to "0" on each bind, while the quantity text is left as
            // it is.
            holder.price.setText("0");
            // A row with zero stock hides its quantity controls and price and shows the
            // out-of-stock view instead.
            if (Color_quant.get(i)==0) {
                holder.qn.setVisibility(View.GONE);

                holder.out_of_stock.setVisibility(View.VISIBLE);
                holder.price_layout.setVisibility(View.GONE);
            }
            // Picasso shows the ph3 placeholder until the row image has loaded.
            Picasso.with(context).load("https://images.weserv.nl/?url=cdn.example/" + book.getImage()).placeholder(R.drawable.ph3).into(holder.image);
            // Each bind sets this row's colour entry back to "0", so every bound row has a key
            // when the totals are summed.
            colourQuantities.put(arrayList.get(i).getColor_option(), "0");
            // With a size, the colour gets a trailing " ," so a row reads "Red ," beside the size
            // text; without one, only the colour is shown.
            if (psize != null) {
                holder.color_option.setText(book.getColor_option() + " ,");
            } else {
                if (arrayList.get(0).getName().equalsIgnoreCase("ds638a")) {
                    holder.color_option.setText(book.getColor_option());
                } else {
                    holder.color_option.setText(book.getColor_option());
                }
                holder.color_option.setText(book.getColor_option());
            }
            holder.size_option.setText(psize);

            holder.plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // added_value and Color_quant are indexed by adapter position, the same as
                    // books. The quantity can only rise while it is below that row's stock.
                    if(added_value.get(i)<Color_quant.get(i)) {
                    // The new quantity is read from the row's text and not from added_value, then
                    // both are updated to the same value.
                    int quantity_ad = Integer.parseInt(holder.quantity.getText().toString()) + 1;
                    holder.quantity.setText(quantity_ad + "");
                    added_value.set(i, Integer.parseInt(holder.quantity.getText().toString()));


                    // Row price is unit price times quantity, for example 250 × 2 gives "500".
                    holder.price.setText(arrayList.get(i).getPrice() * Integer.parseInt(holder.quantity.getText().toString()) + "");


                    // Adds one unit price to the subtotal for every successful plus press.
                    total_amount += arrayList.get(i).getPrice();
                    // keySet() is a live view of colourQuantities, so the loop below also sees the entry put
                    // on the next line.
                    final Set<String> keyset = colourQuantities.keySet();
                    colourQuantities.put(arrayList.get(i).getColor_option(), holder.quantity.getText().toString());

                    shipping.setVisibility(View.GONE);

                    String quantity_value = "";
                    // The sum is rebuilt from zero over all colours, so it stays right after any
                    // mix of presses on different rows.
                    total_quant = 0f;
                    for (final String key : keyset) {

                        quantity_value = colourQuantities.get(key);
                        total_quant += Float.parseFloat(quantity_value);
                    }
                    // The summary views show only while at least one piece is chosen.
                    if (total_quant == 0) {
                        shipping.setVisibility(View.GONE);
                        amount.setVisibility(View.GONE);
                        gst.setVisibility(View.GONE);
                        total.setVisibility(View.GONE);

                    } else {
                        shipping.setVisibility(View.VISIBLE);
                        amount.setVisibility(View.VISIBLE);
                        total.setVisibility(View.VISIBLE);
                        gst.setVisibility(View.VISIBLE);
                    }

                       // Below 4 pieces, shipping is pieces × ship_per_piece, rounded with math;
                       // with ship_per_piece 50, 3 pieces give 150.
                       if(total_quant<4f){
                           total_weight = (total_quant * ship_per_piece);

                           shipping.setText("" + math(total_weight));
                           amount.setText("" + total_amount);

                           // GST is charged on subtotal plus shipping: amount 500 and shipping 150
                           // give 650, and at gst_price 5 that is 32.5, which rounds to 33. The
                           // total is math(650) + 33.0, shown as "683.0" because a float is added.
                           total_gst = (Float.parseFloat(amount.getText().toString())) + (Float.parseFloat(shipping.getText().toString()));
                           total_gst = total_gst * gst_price;
                           total_gst = total_gst / 100;

                           gst.setText("" + math(total_gst));

                           total.setText("" + ((math((Float.parseFloat(amount.getText().toString())) + (Float.parseFloat(shipping.getText().toString()))) + (Float.parseFloat(gst.getText().toString())))));

                       }else {
                           // From 4 pieces up, shipping is pieces × product_weight × ship_amount;
                           // 4 pieces of weight 0.5 at ship_amount 100 give 2.0 × 100 = 200.
                           total_weight = (total_quant * product_weight);
                           Float ship_kg_amnt = Float.parseFloat(""+ship_amount);
                           Float shipping_charge = total_weight * ship_kg_amnt;

                           shipping.setText("" + math(shipping_charge));
                           amount.setText("" + total_amount);

                           total_gst = (Float.parseFloat(amount.getText().toString())) + (Float.parseFloat(shipping.getText().toString()));
                           total_gst = total_gst * gst_price;
                           total_gst = total_gst / 100;

                           gst.setText("" + math(total_gst));
                           total.setText("" + ((math((Float.parseFloat(amount.getText().toString())) + (Float.parseFloat(shipping.getText().toString()))) + (Float.parseFloat(gst.getText().toString())))));

                       }

                    } else {
                        // Shown when the row's quantity has reached its stock from Color_quant.
                        Toast.makeText(AddToCartActivity.this, "Total Quantity Available Is " + String.valueOf(Color_quant.get(i)), Toast.LENGTH_SHORT).show();
                    }
                }

            });
            holder.minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Nothing happens at quantity "0", so quantities and total_amount never go
                    // below zero.
                    final String current_quantity = holder.quantity.getText().toString();
                    if (!current_quantity.equals("0")) {
                        int quantity_ad = Integer.parseInt(current_quantity) - 1;
                        holder.quantity.setText(quantity_ad + "");

                        added_value.set(i, Integer.parseInt(holder.quantity.getText().toString()));


                        holder.price.setText(arrayList.get(i).getPrice() * Integer.parseInt(holder.quantity.getText().toString()) + "");


                        // Takes back one unit price, which mirrors the plus handler so the
                        // subtotal stays equal to the chosen rows.
                        total_amount = total_amount - arrayList.get(i).getPrice();
                        colourQuantities.put(arrayList.get(i).getColor_option(), holder.quantity.getText().toString());

                        String quantity_value = "";
                        total_quant = 0f;
                        for (final String key : colourQuantities.keySet()) {

                            quantity_value = colourQuantities.get(key);
                            total_quant += Float.parseFloat(quantity_value);
                        }
                        if (total_quant == 0) {
                            shipping.setVisibility(View.GONE);
                            amount.setVisibility(View.GONE);
                            total.setVisibility(View.GONE);
                            gst.setVisibility(View.GONE);

                        } else {
                            shipping.setVisibility(View.VISIBLE);
                            amount.setVisibility(View.VISIBLE);
                            total.setVisibility(View.VISIBLE);
                            gst.setVisibility(View.VISIBLE);

                        }

                            // Uses the same two shipping rules and the same GST and total formulas
                            // as the plus handler, so both buttons leave the summary in the same
                            // state for the same quantities.
                            if(total_quant<4f){
                                total_weight = (total_quant * ship_per_piece);

                                shipping.setText("" + math(total_weight));
                                amount.setText("" + total_amount);
                                total_gst = (Float.parseFloat(amount.getText().toString())) + (Float.parseFloat(shipping.getText().toString()));
                                total_gst = total_gst * gst_price;
                                total_gst = total_gst / 100;
                                gst.setText("" + math(total_gst));
                                total.setText("" + math((Float.parseFloat(amount.getText().toString())) + (Float.parseFloat(shipping.getText().toString()))));
                                total.setText("" + ((math((Float.parseFloat(amount.getText().toString())) + (Float.parseFloat(shipping.getText().toString()))) + (Float.parseFloat(gst.getText().toString())))));

                            }else {
                                total_weight = (total_quant * product_weight);
                                Float ship_kg_amnt = Float.parseFloat(""+ship_amount);
                                Float shipping_charge = total_weight * ship_kg_amnt;

                                shipping.setText("" + math(shipping_charge));
                                amount.setText("" + total_amount);

                                total_gst = (Float.parseFloat(amount.getText().toString())) + (Float.parseFloat(shipping.getText().toString()));
                                total_gst = total_gst * gst_price;
                                total_gst = total_gst / 100;

                                gst.setText("" + math(total_gst));
                                total.setText("" + ((math((Float.parseFloat(amount.getText().toString())) + (Float.parseFloat(shipping.getText().toString()))) + (Float.parseFloat(gst.getText().toString())))));

                            }




                    }
                }
            });

        }

        /**
         * Needs at least one entry, since it reads the first Book's name; when that name is
         * "ds638a", ignoring case, only the first row is shown.
         */
        @Override
        public int getItemCount() {

            // product ds638a shows only its first entry
            if (arrayList.get(0).getName().equalsIgnoreCase("ds638a")) {
                return 1;

            } else {

                return arrayList.size();
            }
        }

        /**
         * Holds the views of one row from order_book_item; the click handlers in onBindViewHolder
         * read and write them.
         */
        public class MyView extends RecyclerView.ViewHolder {
            public TextView name;
            TextView price,plus,per,rs,tv_box;
            ImageView image;
            TextView quantity,cr,minus;
            TextView color_option,size_option;
            LinearLayout qn, price_layout, out_of_stock;


            public MyView(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.name);
                color_option = itemView.findViewById(R.id.color_option);
                size_option = itemView.findViewById(R.id.size_option);

                price = itemView.findViewById(R.id.price);
                plus = itemView.findViewById(R.id.plus);
                qn = itemView.findViewById(R.id.qn);
                price_layout = itemView.findViewById(R.id.price_layout);
                per = itemView.findViewById(R.id.per);
                out_of_stock = itemView.findViewById(R.id.out_of_stock);
                rs = itemView.findViewById(R.id.rs);
                cr = itemView.findViewById(R.id.cr);
                image = itemView.findViewById(R.id.image);
                minus = itemView.findViewById(R.id.minus);
                tv_box = itemView.findViewById(R.id.tv_box);

                quantity = itemView.findViewById(R.id.quantity);

                // The three Mukta fonts are loaded from assets each time a holder is created and
                // set on the row's text views.
                Typeface font1 = Typeface.createFromAsset(context.getAssets(), "Mukta-Regular.ttf");
                Typeface font2 = Typeface.createFromAsset(context.getAssets(), "Mukta-Medium.ttf");
                Typeface font3 = Typeface.createFromAsset(context.getAssets(), "Mukta-Bold.ttf");
                rs.setTypeface(font2);
                cr.setTypeface(font2);
                plus.setTypeface(font1);
                minus.setTypeface(font1);
                price.setTypeface(font3);
                quantity.setTypeface(font1);
                per.setTypeface(font1);
                name.setTypeface(font2);
                color_option.setTypeface(font1);
                size_option.setTypeface(font1);

            }

        }
    }

}
