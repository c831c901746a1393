/*
 * Tests the order detail page reached from the dashboard's order list. openDetail logs in, waits
 * for the three seeded order rows, taps one row's details button and waits for the page content.
 * Cancelling goes through a confirmation dialog, and each result is checked both on screen and in
 * the server's orders table.
 */
package fst.sareee.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import org.junit.Test;

import java.util.List;

import fst.sareee.AppTest;

/** The order detail page, opened from an order history row. */
public class OrderDetailTest extends AppTest {

    /** Logs in, opens the orders tab and the details of the n-th row (newest first). */
    private void openDetail(int row) {
        login();
        app.tap("navigation_dashboard");
        // The list must have exactly three children before the tap, so row indices point at the
        // seeded orders.
        assertTrue(app.waitFor(() -> app.view("list") != null && ((ListView) app.view("list")).getChildCount() == 3, 10));
        app.tap("order_details", row);
        assertTrue(app.waitFor(() -> app.current() instanceof OrderDetailPage && app.view("order_content") != null, 10));
    }

    private void confirm() {
        // button1 is the dialog's positive button, the one that confirms the cancel.
        app.tap("button1");
    }

    @Test
    public void detailShowsTheOrderWithItsProductsAndCancelsIt() {
        openDetail(1);
        List<String> texts = app.texts();
        // Row 1 is order 2, and its totals add up: 2499 + 60 shipping + 128 tax = 2687.
        for (String t : List.of("order_no: Order Number : 2", "date: Date : 2026-12-01",
                "address: Asha Verma\n12 Marine Drive\nMumbai,Maharashtra(400001)", "product_name: Kanjivaram Silk Saree 7",
                "product_order_no: Order Number : 2", "product_colour: Color : Red", "product_price: RS. 2499",
                "amount: 2499.0", "ship: 60.0", "gst: 128.0", "total_amount: 2687")) {
            assertTrue(t + " in " + texts, texts.contains(t));
        }
        app.tap("cancel_order");
        confirm();
        assertTrue(app.waitFor(() -> "Your order has been cancelled".equals(app.newToast()), 10));
        // The server row's order_status becomes 6. After that both the cancel and the edit-address
        // controls are gone from the page.
        assertEquals(6, app.server.find("orders", "id", 2).get("order_status").getAsInt());
        assertNull(app.view("cancel_order"));
        assertNull(app.view("edit_address"));
    }

    @Test
    public void onlyAnOrderNotYetShippedMayBeCancelled() {
        // Row 2's order already shows neither control.
        openDetail(2);
        assertNull(app.view("cancel_order"));
        assertNull(app.view("edit_address"));
        app.back();
        app.tap("order_details", 1);
        assertTrue(app.waitFor(() -> app.view("cancel_order") != null, 10));
        // The status changes on the server after the page has shown the button. The server refuses
        // the cancel, the status stays 3, and the stale button remains on screen.
        app.server.find("orders", "id", 2).addProperty("order_status", 3);
        app.tap("cancel_order");
        confirm();
        assertTrue(app.waitFor(() -> "This order can no longer be cancelled".equals(app.newToast()), 10));
        assertEquals(3, app.server.find("orders", "id", 2).get("order_status").getAsInt());
        assertNotNull(app.view("cancel_order"));
    }
}
