/*
 * Walks the checkout for user 1 from the cart through the receiver's address, the PIN lookup and
 * the payment options to placed orders. It reads results both on screen and in the server's
 * orders, cart and payments tables. Each test seeds its cart with line(), and the helpers chain:
 * toAddress logs in and fills the form, and toPaymentOptions adds a serviceable PIN and submits.
 * Orders are found by position, because the count taken before each test marks where the single
 * new order must sit.
 */
package fst.sareee.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import fst.sareee.AppTest;
import fst.sareee.R;
import shopserver.ShopServer;

/** From the cart's checkout through the address, payment options and coupons to placed orders. */
public class CheckoutFlowTest extends AppTest {

    private void line(int product, String colour, int quantity) {
        // Gives each cart line the server's next cart id, for user 1, in Free Size and without a
        // box.
        app.server.table("cart").add(ShopServer.obj("id", app.server.nextId("cart"), "user_id", 1, "product_id", product,
                "colour", colour, "size", "Free Size", "quantity", quantity, "order_with_box", "0"));
    }

    private String text(String id) {
        return ((TextView) app.view(id)).getText().toString();
    }

    /** Logs in, opens the cart, checks out and fills the receiver's address. */
    private void toAddress() {
        login();
        checkoutAndFill();
    }

    /**
     * Kept apart from toAddress so a test that is already logged in can check out a second time.
     */
    private void checkoutAndFill() {
        app.tap("im_cart");
        app.tap("checkout_now");
        assertTrue(app.current() instanceof NewOrderActivity);
        app.type("name", "Ravi Kumar");
        app.type("contact_no", "9123456780");
        app.type("address1", "5 MG Road");
        app.type("address2", "Flat 2");
        app.type("city", "Kolkata");
        app.type("state", "West Bengal");
    }

    private void toPaymentOptions() {
        toAddress();
        app.type("pin_code", "700001");
        app.tap("submit");
        assertTrue(app.waitFor(() -> app.current() instanceof PaymentOptionsActivity, 10));
    }

    /**
     * Number of orders the server held before the test; newOrder() relies on it.
     */
    private int seededOrders;

    @Before
    public void countSeededOrders() {
        seededOrders = app.server.table("orders").size();
    }

    /** The one order that the checkout added after the seeded ones. */
    private JsonObject newOrder() {
        assertEquals(seededOrders + 1, app.server.table("orders").size());
        // The new order is read at index seededOrders, right after the seeded ones.
        return app.server.table("orders").get(seededOrders).getAsJsonObject();
    }

    private int newOrderId() {
        return newOrder().get("id").getAsInt();
    }

    @Test
    public void addressRefusesEmptyFieldsChecksThePinAndSkipsItAbroad() {
        line(10, "Black", 2);
        toAddress();
        app.type("name", "");
        app.tap("submit");
        // String.valueOf keeps a missing error from throwing; the text must read Empty.
        assertEquals("Empty", String.valueOf(((EditText) app.view("name")).getError()));
        assertTrue(app.current() instanceof NewOrderActivity);

        app.type("name", "Ravi Kumar");
        // 999999 is refused by the lookup, so the form stays open.
        app.type("pin_code", "999999");
        app.tap("submit");
        assertEquals("Delivery not Available on a given PIN", app.newToast());
        assertTrue(app.current() instanceof NewOrderActivity);

        app.type("pin_code", "10115");
        ((Switch) app.view("switch_check")).setChecked(true);
        app.tap("submit");
        assertTrue(app.current() instanceof PaymentOptionsActivity);
        assertEquals("10115", app.current().getIntent().getStringExtra("pincode"));
    }

    /** A PIN lookup that gets no answer says so and takes the spinner away; the next one goes on. */
    @Test
    public void pinLookupWithoutNetworkSaysSo() {
        line(10, "Black", 2);
        toAddress();
        app.type("pin_code", "700001");
        // With the network off the lookup fails and the app shows the toast error.
        app.network(false);
        app.tap("submit");
        assertTrue(app.waitFor(() -> "error".equals(app.newToast()), 10));
        app.network(true);
        // The same form, resubmitted once the network is back, proceeds.
        app.tap("submit");
        assertTrue(app.waitFor(() -> app.current() instanceof PaymentOptionsActivity, 10));
    }

    @Test
    public void paymentOptionsShowEachModesTotalAndTheMargin() {
        line(10, "Black", 2);
        toPaymentOptions();
        app.tap("layout_cod");
        assertEquals("100", text("cod_charges"));
        // Two pieces at 1599 make 3198; cash on delivery comes to 391 more, 100 of it the COD
        // charge.
        assertEquals("3589", text("total_text"));
        app.tap("layout_online_payment");
        assertEquals("166", text("gst"));
        // Online payment comes to 3484, 286 above 3198, with 166 of it GST.
        assertEquals("3484", text("total_text"));
        app.tap("layout_international");
        assertNull(app.view("ship"));
        assertEquals("160", text("gst"));
        // International shows no shipping line and GST of 160 on 3198 alone: 3198 + 160 = 3358.
        assertEquals("3358", text("total_text"));
        app.type("tv_finalPrice", "4000");
        // The margin is the typed final price less the international total: 4000 − 3358 = 642.
        assertEquals("642", text("tv_margin"));
    }

    @Test
    public void codIsHiddenForACodBlockedUserAndForACodBlockedProduct() {
        // A codblock of 1 on the user hides the cash on delivery choice and leaves online payment.
        app.server.find("users", "id", 1).addProperty("codblock", 1);
        line(10, "Black", 2);
        toPaymentOptions();
        assertTrue(app.texts().contains("t2: Online Payment"));
        assertNull(app.view("layout_cod"));

        app.server.find("users", "id", 1).addProperty("codblock", 0);
        // Then the user is unblocked and product 10, the one in the cart, is blocked instead, so
        // COD must vanish again.
        app.server.find("products", "id", 10).addProperty("codblock", 1);
        // Two Backs leave payment options and the address form before checking out again.
        app.back();
        app.back();
        checkoutAndFill();
        app.type("pin_code", "700001");
        app.tap("submit");
        assertTrue(app.waitFor(() -> app.current() instanceof PaymentOptionsActivity, 10));
        assertTrue(app.texts().contains("t2: Online Payment"));
        assertNull(app.view("layout_cod"));
    }

    @Test
    public void couponsAreListedAndAppliedAndTheOrderGetsTheDiscount() {
        line(10, "Black", 2);
        toPaymentOptions();
        app.tap("layout_cod");
        app.tap("lin_discount");
        assertTrue(app.current() instanceof PromoActivity);
        assertTrue(app.texts().contains("coupon_name: WELCOME10"));
        assertTrue(app.texts().contains("coupon_detail: Rs. 200 off on orders above Rs. 2000"));
        // OLD50 is not offered in the list.
        assertTrue(!app.texts().toString().contains("OLD50"));

        app.type("t1", "BOGUS");
        app.tap("tv_apply");
        assertEquals("Invalid coupon code", app.newToast());
        assertTrue(app.current() instanceof PromoActivity);

        // Tapping the first coupon name picks WELCOME10 for applying.
        app.tap("coupon_name", 0);
        app.tap("tv_apply");
        assertTrue(app.current() instanceof PaymentOptionsActivity);
        assertEquals("320", text("discountprice"));
        // The COD total 3589 less the 320 discount gives 3269, and the placed order keeps these
        // figures.
        assertEquals("3269", text("total_text_coupon"));

        app.tap("continue_button");
        assertTrue(app.waitFor(() -> app.current() instanceof OrderPlacedActivitiy, 10));
        assertEquals("WELCOME10", newOrder().get("coupon_code").getAsString());
        assertEquals(320, newOrder().get("discount").getAsInt());
        assertEquals(3269, newOrder().get("total_amount").getAsInt());
    }

    @Test
    public void codOrderIsPlacedTheCartEmptiedAndTheConfirmationFollows() {
        line(10, "Black", 2);
        toPaymentOptions();
        app.tap("layout_cod");
        app.tap("continue_button");
        assertTrue(app.waitFor(() -> app.current() instanceof OrderPlacedActivitiy, 10));
        TextView said = app.current().findViewById(R.id.t2);
        assertEquals("Your order is successfully placed.", said.getText().toString());

        JsonObject order = newOrder();
        assertEquals(1, order.get("user_id").getAsInt());
        // Cash on delivery is stored as payment method 1, unpaid, with order status 1.
        assertEquals(1, order.get("payment_method").getAsInt());
        assertEquals(0, order.get("payment_status").getAsInt());
        assertEquals(1, order.get("order_status").getAsInt());
        assertEquals(3589, order.get("total_amount").getAsInt());
        assertEquals(700001, order.get("pin_code").getAsInt());
        assertEquals("Ravi Kumar", order.get("name").getAsString());
        // The two address lines are joined with a space.
        assertEquals("5 MG Road Flat 2", order.get("address").getAsString());
        JsonObject item = order.getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals("Black", item.get("colour").getAsString());
        assertEquals(2, item.get("quantity").getAsInt());
        assertEquals(1599, item.get("price").getAsInt());
        assertEquals(0, app.server.table("cart").size());
        // The local cart count is reset to 0 along with the server's cart table.
        assertEquals("0", prefs().getString("cart", ""));

        app.tap("continue_button");
        // The second continue_button is on the placed screen and opens the confirmation for the
        // new order.
        assertTrue(app.current() instanceof OrderConfirmationPage);
        assertEquals(newOrderId(), app.current().getIntent().getIntExtra("order_id", 0));
    }

    /** Without a network the coupon list does not come, and its spinner goes. */
    @Test
    public void couponListWithoutNetworkLeavesTheScreenFree() {
        line(10, "Black", 2);
        toPaymentOptions();
        app.network(false);
        app.tap("lin_discount");
        assertTrue(app.current() instanceof PromoActivity);
        assertTrue(app.waitFor(() -> app.view("tv_apply") != null, 10));
    }

    @Test
    public void onlineOrderGoesToPaytmWhichAnswersUnpaidAndTheFailureIsRecorded() {
        line(10, "Black", 2);
        toPaymentOptions();
        app.tap("layout_online_payment");
        app.tap("continue_button");
        // The payment row starts as PENDING; the wait lasts until the gateway's answer changes it.
        assertTrue(app.waitFor(() -> app.server.table("payments").size() > 0
                && !"PENDING".equals(app.server.table("payments").get(0).getAsJsonObject().get("status").getAsString()), 10));
        app.settle();
        JsonObject payment = app.server.table("payments").get(0).getAsJsonObject();
        assertEquals("TXN_FAILURE", payment.get("status").getAsString());
        assertEquals(newOrderId(), payment.get("order_id").getAsInt());
        // Online is stored as payment method 2 and stays unpaid.
        assertEquals(2, newOrder().get("payment_method").getAsInt());
        assertEquals(0, newOrder().get("payment_status").getAsInt());
        assertEquals("Your transaction has been failed", app.newToast());
        assertTrue(app.current() instanceof PaymentOptionsActivity);
        // The screen is back on payment options with no coupon total block.
        assertNull(app.view("coupon_total_layout"));
    }

    /** Two Black pieces ordered to a Berlin address, paid as an international order. */
    private void placeInternationalOrder() {
        line(10, "Black", 2);
        toAddress();
        app.type("pin_code", "10115");
        ((Switch) app.view("switch_check")).setChecked(true);
        app.tap("submit");
        app.tap("layout_international");
        app.tap("continue_button");
    }

    @Test
    public void internationalOrderShowsTheDialogThenTheOrder() {
        placeInternationalOrder();
        assertTrue(app.texts().contains("t1: Order Placed"));
        // International is method 3 with no shipping and the 3358 total seen on payment options.
        assertEquals(3, newOrder().get("payment_method").getAsInt());
        assertEquals(0, newOrder().get("total_shipping").getAsInt());
        assertEquals(3358, newOrder().get("total_amount").getAsInt());
        assertEquals(0, app.server.table("cart").size());

        // button1 is the placed dialog's positive button, which opens the order view.
        app.tap("button1");
        assertTrue(app.current() instanceof OrderInternalShow);
        assertEquals(newOrderId(), app.current().getIntent().getIntExtra("order_id", 0));
        // Shown under the rule the order was placed with: no shipping, GST on the price alone.
        assertTrue(app.waitFor(() -> app.texts().containsAll(List.of("amount: 3198.0", "ship: 0.0", "gst: 160.0", "total: Rs. 3358")), 10));
    }

    @Test
    public void cancellingThePlacedDialogLeavesNoSpinner() {
        placeInternationalOrder();
        // button2, the dialog's negative button, returns to payment options.
        app.tap("button2");
        assertTrue(app.current() instanceof PaymentOptionsActivity);
        // Every dialog shown during the flow, not just the latest, must be closed.
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse("a dialog still shows", d.isShowing());
    }
}
