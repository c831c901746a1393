/*
 * onCreate reads the login key and client id from the "login" preferences and the order extras,
 * wires the two buttons, shows the spinner and asks the order presenter for the details; the
 * presenters answer through the view-interface callbacks. DisplayOrderListdetails fills the header
 * from the result entries and the product list and sums from the product details, then reveals the
 * content. DisplayCancelResponse hides both action buttons after a successful cancel. Any 404 goes
 * through askLogOut to the logout presenter, whose success reply clears the preferences and opens
 * the login screen. mayCancel is the hook that OrderConfirmationPage overrides to hide cancelling.
 */
package fst.sareee.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import fst.sareee.MVP.model.LogOutResp.LogOutResp;
import fst.sareee.MVP.model.LoginRes.LoginResp;
import fst.sareee.MVP.model.OrderDetailsResp.OrderDetailResp;
import fst.sareee.MVP.model.OrderDetailsResp.ProductDetailsItem;
import fst.sareee.MVP.model.OrderDetailsResp.orderCancelRespn.OrderCancelResp;
import fst.sareee.MVP.model.PayConfirmResp.PayConfirmResp;
import fst.sareee.MVP.model.PayNowResp.PayNowResp;
import fst.sareee.MVP.model.RecentOrderResp.RecentOrderResp;
import fst.sareee.MVP.model.orderHistoryResp.OrderHistoryResp;
import fst.sareee.MVP.model.orderNowResp.OrderNowResp;
import fst.sareee.MVP.model.orderNowResp.UserCodResp.UserCodRespn;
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
import fst.sareee.fragments.OrderAddressEdit;
import fst.sareee.models.Product;
import fst.sareee.utils.SharedPreferenceParemeter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows one order of the history ("order_id" and "order_status" extras from NewOrderAdapter): GET
 * order/detail, filled as OrderInternalShow fills it, and, while the order may still be cancelled,
 * a Cancel Order button (GET cancelbyuser) and an Edit Address button (OrderAddressEdit, which
 * reads the order id as the String extra "id"). Status 404 offers only a logout, as elsewhere.
 */
public class OrderDetailPage extends AppCompatActivity implements OrderViewInterface, UsersLoginViewInterface {

    RecyclerView recycler_view;
    View order_content;
    TextView order_no, date, address, amount, ship, gst, total_amount;
    Button cancel_order, edit_address;
    CustomProgressDialog mCustomProgressDialog;
    OrderNowPresenter orderNowPresenter;
    UsersLoginPresenter usersLoginPresenter;
    SharedPreferences sp;
    String api_key = "";
    /**
     * client_id is 0 when no id is saved; order_id and order_status are 0 when their extras are
     * missing.
     */
    int client_id, order_id, order_status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail_page);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Not null here, because setSupportActionBar has just installed the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The same "login" preferences file that DisplayuserLogOut clears on logout.
        sp = getSharedPreferences("login", MODE_PRIVATE);
        api_key = sp.getString(SharedPreferenceParemeter.Api_Key, "");
        // The client id is stored as text and parsed here; a missing or empty value becomes 0.
        String savedClientId = sp.getString(SharedPreferenceParemeter.client_id, "");
        if (savedClientId != null && !savedClientId.equals("")) {
            client_id = Integer.parseInt(savedClientId);
        } else {
            client_id = 0;
        }
        // Read as int extras, so an extra missing or stored under another type reads as 0.
        order_id = getIntent().getIntExtra("order_id", 0);
        order_status = getIntent().getIntExtra("order_status", 0);

        order_content = findViewById(R.id.order_content);
        order_no = findViewById(R.id.order_no);
        date = findViewById(R.id.date);
        address = findViewById(R.id.address);
        amount = findViewById(R.id.amount);
        ship = findViewById(R.id.ship);
        gst = findViewById(R.id.gst);
        total_amount = findViewById(R.id.total_amount);
        cancel_order = findViewById(R.id.cancel_order);
        edit_address = findViewById(R.id.edit_address);
        recycler_view = findViewById(R.id.recycler_view);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setNestedScrollingEnabled(false);

        mCustomProgressDialog = new CustomProgressDialog(this);
        orderNowPresenter = new OrderNowPresenter(this);
        usersLoginPresenter = new UsersLoginPresenter(this);

        // Cancelling asks for confirmation first; only Yes shows the spinner and sends the
        // request, whose answer arrives in DisplayCancelResponse.
        cancel_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(OrderDetailPage.this)
                        .setMessage("Do you want to cancel this order?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                mCustomProgressDialog.show("");
                                orderNowPresenter.cancelByUser(api_key, client_id, order_id);
                            }
                        })
                        .setNegativeButton("No", null)
                        .show();
            }
        });

        edit_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OrderDetailPage.this, OrderAddressEdit.class);
                intent.putExtra("id", String.valueOf(order_id));
                startActivity(intent);
            }
        });

        // The spinner stays up until DisplayOrderListdetails or hideProgressBar dismisses it.
        mCustomProgressDialog.show("");
        orderNowPresenter.OrderDetails(api_key, client_id, order_id);
    }

    /**
     * Codes 3 to 7 are Shipped, Delivered, Refunded and Cancelled, Cancelled and Not Picked up
     * (the labels of NewOrderHistoryFragment); every other code is listed as Pending or
     * Confirmed, and such an order may still be cancelled.
     */
    boolean mayCancel() {
        // For example, status 2 gives true and status 5 gives false; 0, the value when the extra
        // is missing, counts as cancellable.
        return order_status < 3 || order_status > 7;
    }

    @Override
    public void DisplayOrderListdetails(OrderDetailResp resp) {
        mCustomProgressDialog.dismiss("");
        if (resp.getStatus() == 200) {
            // Each result entry overwrites the same header fields, so with several entries the
            // last one is shown, and an empty list leaves them unchanged.
            for (int i = 0; i < resp.getResult().size(); i++) {
                order_no.setText("Order Number : " + resp.getResult().get(i).getId());
                date.setText("Date : " + resp.getResult().get(i).getOrderDate());
                address.setText(resp.getResult().get(i).getName() + "\n" + resp.getResult().get(i).getAddress() + "\n" + resp.getResult().get(i).getCity() + "," + resp.getResult().get(i).getState() + "(" + resp.getResult().get(i).getPinCode() + ")");
                // The total is the server's figure as sent, while the amount, shipping and GST
                // lines below are summed on the device.
                total_amount.setText(resp.getResult().get(i).getTotalAmount());
            }
            ArrayList<Product> products = new ArrayList<>();
            float price = 0f, shipping = 0f, tax = 0f;
            for (int i = 0; i < resp.getProductDetails().size(); i++) {
                ProductDetailsItem item = resp.getProductDetails().get(i);
                Product product = new Product();
                product.setProduct_color(item.getColour());
                product.setProduct_size(item.getProductSize());
                product.setProduct_design_no(item.getDesignNo());
                product.setProduct_image(item.getImage());
                product.setProduct_name(item.getName());
                // Each row shows the item's total product price with an "RS. " prefix, and carries
                // this screen's order id as its order number.
                product.setProduct_price("RS. " + item.getTotalProductPrice());
                product.setProduct_order_number(String.valueOf(order_id));
                // Each amount arrives as text and goes through Float.parseFloat, which throws on
                // text that is not a number; for example, items at 499.0 and 250.5 give an amount
                // of 749.5.
                price += Float.parseFloat(item.getTotalProductPrice());
                tax += Float.parseFloat(item.getGst());
                shipping += Float.parseFloat(item.getShipping());
                products.add(product);
            }
            recycler_view.setAdapter(new OrderConfirmationProductAdapter(products, this));
            // Joining with "" prints the float as Java formats it, such as 749.5 or 1000.0, with
            // no currency prefix.
            amount.setText(price + "");
            ship.setText(shipping + "");
            gst.setText(tax + "");
            // The buttons follow the order_status extra passed by the caller, not any status in
            // the fetched reply; both are hidden when mayCancel is false.
            cancel_order.setVisibility(mayCancel() ? View.VISIBLE : View.GONE);
            edit_address.setVisibility(mayCancel() ? View.VISIBLE : View.GONE);
            // The content is revealed only after a 200 reply has filled it; a 404 or other failure
            // leaves its visibility untouched.
            order_content.setVisibility(View.VISIBLE);
        } else if (resp.getStatus() == 404) {
            // 404 is treated as the session having moved to another device, as the dialog in
            // askLogOut tells the user.
            askLogOut();
        } else {
            showFailure();
        }
    }

    @Override
    public void DisplayCancelResponse(OrderCancelResp resp) {
        mCustomProgressDialog.dismiss("");
        // Success hides both buttons so this screen offers no second cancel, and the server's
        // message is shown in a toast.
        if (resp.getStatus() == 200) {
            Toast.makeText(this, resp.getMessage(), Toast.LENGTH_SHORT).show();
            cancel_order.setVisibility(View.GONE);
            edit_address.setVisibility(View.GONE);
        } else if (resp.getStatus() == 404) {
            askLogOut();
        } else if (Constants.isNetworkConnected(this)) {
            Toast.makeText(this, resp.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            showFailure();
        }
    }

    private void showFailure() {
        if (!Constants.isNetworkConnected(this)) {
            try {
                // Started from this activity's context, so no NEW_TASK flag is needed here, unlike
                // NetworkClient.noInternet; if the start throws, a toast is shown instead.
                startActivity(new Intent(this, NoConnectivity.class));
            } catch (Exception e) {
                Toast.makeText(this, "No Internet", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
        }
    }

    private void askLogOut() {
        // The dialog cannot be dismissed, so Ok is the user's only choice; it sends the client id
        // as "userid" to the logout presenter.
        new AlertDialog.Builder(this)
                .setMessage("You are login to other device.Log Out from this device")
                .setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        mCustomProgressDialog.show("");
                        HashMap<String, String> postData = new HashMap<>();
                        postData.put("userid", String.valueOf(client_id));
                        JsonObject params = JsonSend.getParam(postData);
                        usersLoginPresenter.LogOutUser(params);
                    }
                })
                .show();
    }

    @Override
    public void DisplayuserLogOut(LogOutResp status) {
        mCustomProgressDialog.dismiss("");
        if (status.getStatus() == 200) {
            // commit writes the cleared preferences at once, so the login screen starts with no
            // key or client id saved.
            sp.edit().clear().commit();
            startActivity(new Intent(this, LoginActivity.class));
            Toast.makeText(this, "Successfully Log Out", Toast.LENGTH_SHORT).show();
        } else {
            // Joining with "" turns a null message into the text "null".
            Toast.makeText(this, "" + status.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void hideProgressBar() {
        // Dismissing a spinner that is already closed does nothing, so a call after a Display
        // callback has no further effect.
        mCustomProgressDialog.dismiss("");
    }

    /**
     * Empty: the spinner is shown directly before each request instead.
     */
    @Override
    public void showProgressBar() {
    }

    /**
     * These remaining callbacks belong to the two view interfaces but carry no work on this
     * screen.
     */
    @Override
    public void showToast(String msg) {
    }

    @Override
    public void displayError(String error) {
    }

    @Override
    public void userLogin(LoginResp status) {
    }

    @Override
    public void DisplayOrderdetails(OrderNowResp status) {
    }

    @Override
    public void DisplayPayNowResponse(PayNowResp resp) {
    }

    @Override
    public void DisplayPayResponse(PayConfirmResp resp) {
    }

    @Override
    public void DisplayUserCod(UserCodRespn respn) {
    }

    @Override
    public void DisplayRecentOrder(RecentOrderResp resp) {
    }

    @Override
    public void DisplayOrderHistdetails(OrderHistoryResp resp) {
    }
}
