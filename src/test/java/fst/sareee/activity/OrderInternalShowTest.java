/*
 * Tests OrderInternalShow, which is launched with an int order_id and shows an order's products,
 * totals and a way to pay what is due. open waits until the frame view exists. One test pays and
 * expects a recorded failure, one sets the total to zero, and one marks every order paid and
 * expects opening the screen to clear the dues preference, so the dashboard drops its Dues tab.
 */
package fst.sareee.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import fst.sareee.AppTest;
import fst.sareee.BottomNavigation.NavigationDrawer;

/** An international order with its due: shown, then paid through paytm, checksum and Paytm. */
public class OrderInternalShowTest extends AppTest {

    private void open(int order) {
        app.launch(OrderInternalShow.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderInternalShow.class).putExtra("order_id", order));
        assertTrue(app.waitFor(() -> app.view("frame") != null, 10));
    }

    @Test
    public void showsTheOrderAndRecordsTheUnpaidPayment() {
        login();
        open(3);
        List<String> texts = app.texts();
        // Order 3's totals add up: 1599 + 0 shipping + 80 tax = 1679, the same amount later
        // recorded on the payment.
        for (String t : List.of("order_no: Order Number : 3", "product_name: Kanjivaram Silk Saree 12",
                "product_order_no: Order Number : 3", "amount: 1599.0", "ship: 0.0", "gst: 80.0", "total: Rs. 1679")) {
            assertTrue(t + " in " + texts, texts.contains(t));
        }
        app.tap("pay_now");
        assertTrue(app.waitFor(() -> "Payment failed".equals(app.newToast()), 10));
        // payresponse answers a failure with 102 (as PaymentOptionsActivity reads it): the order stays open to pay.
        assertTrue(app.current() instanceof OrderInternalShow);
        // The failed attempt is stored with the full 1679, while the order's own payment_status
        // stays 0.
        JsonObject payment = app.server.find("payments", "order_id", 3);
        assertEquals("TXN_FAILURE", payment.get("status").getAsString());
        assertEquals("1679", payment.get("amount").getAsString());
        assertEquals(0, app.server.find("orders", "id", 3).get("payment_status").getAsInt());
    }

    @Test
    public void nothingToPayHidesThePayControls() {
        // A total of 0 replaces the pay button with an explanatory message.
        app.server.find("orders", "id", 3).addProperty("total_amount", 0);
        login();
        open(3);
        assertTrue(app.texts().contains("pay_error: There is nothing left to pay for this order."));
        assertNull(app.view("pay_now"));
    }

    /** duedetail answers status 200 (as MyDuesFragment reads it); with nothing due the Dues tab goes. */
    @Test
    public void noDuesLeftRemovesTheDuesTab() {
        // With both seeded orders marked paid, nothing is due.
        app.server.find("orders", "id", 2).addProperty("payment_status", 1);
        app.server.find("orders", "id", 3).addProperty("payment_status", 1);
        login();
        // The preference is set to "1" before opening, so the wait below proves that the screen
        // emptied it.
        prefs().edit().putString("dues", "1").commit();
        open(3);
        // The default "1" means a missing key also fails the check; only an empty string passes.
        assertTrue(app.waitFor(() -> prefs().getString("dues", "1").isEmpty(), 10));
        app.back();
        // Back lands on the navigation drawer, which still has the dashboard tab but no longer has
        // the mydues view.
        assertTrue(app.current() instanceof NavigationDrawer);
        assertNotNull(app.view("navigation_dashboard"));
        assertNull(app.view("mydues"));
    }
}
