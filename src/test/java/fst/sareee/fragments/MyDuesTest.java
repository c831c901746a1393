/*
 * Covers the Dues tab: the list of unpaid orders, recycled rows that show settled dues, the
 * payment path and the empty view. text() reads the n-th view with an id as a TextView. Server
 * changes made while the tab is open only show after leaving the tab and opening it again.
 */
package fst.sareee.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;

import fst.sareee.AppTest;
import fst.sareee.activity.OrderInternalShow;

public class MyDuesTest extends AppTest {

    private String text(String id, int n) {
        // The cast fails if the view is not a TextView, and there is a NullPointerException when
        // no n-th view exists.
        return ((TextView) app.view(id, n)).getText().toString();
    }

    /** Logs in (the login answer counts the dues, so the Dues tab shows) and opens the tab. */
    private void openDues() {
        login();
        app.tap("mydues");
    }

    @Test
    public void duesListTheUnpaidOrdersAndARowOpensItsOrder() {
        openDues();
        assertEquals("Order no :  2", text("order_no", 0));
        assertEquals("Order no :  3", text("order_no", 1));
        // Only orders 2 and 3 are dues, so there is no third row.
        assertEquals(null, app.view("order_no", 2));
        assertEquals("Status :  Payment Pending", text("status", 0));
        assertEquals("D007", text("order_design_no", 0));
        assertEquals("Red", text("order_color", 0));
        assertEquals("2026-12-05", text("order_date", 1));
        assertEquals("TOTAL PAY AMOUNT : RS .1679", text("pay_amount", 1));

        app.tap("order_details", 1);
        assertTrue(app.current() instanceof OrderInternalShow);
        assertEquals(3, app.current().getIntent().getIntExtra("order_id", 0));
    }

    @Test
    public void aSettledDueOnARecycledRowShowsNoAmountOrPayButton() {
        // Adds ten copies of order 2 with ids 10 to 19 and a total_amount of 0, so ten settled
        // dues follow the two payable ones.
        for (int id = 10; id < 20; id++) {
            JsonObject settled = app.server.find("orders", "id", 2).deepCopy();
            settled.addProperty("id", id);
            settled.addProperty("total_amount", 0);
            app.server.table("orders").add(settled);
        }
        openDues();
        // Past the two payable dues, each screen of settled ones reuses their rows
        for (int screen = 0; screen < 4; screen++) {
            app.scroll("recycler_view", null);
            // A recycled row that last showed a payable due must drop its pay button and amount
            // text.
            assertNull(app.view("pay_now"));
            assertTrue(app.texts().stream().noneMatch(t -> t.startsWith("pay_amount: TOTAL")));
        }
        // The last copy, id 19, is on screen after the four scrolls.
        assertTrue(app.texts().contains("order_no: Order no :  19"));
    }

    @Test
    public void payGoesThroughPaytmAndRecordsTheUnpaidAnswer() {
        openDues();
        app.tap("pay_now", 0);
        // The payment runs through the payment flow and fails, so the test waits for the failure
        // toast.
        assertTrue(app.waitFor(() -> "Payment failed".equals(app.newToast()), 10));
        JsonObject payment = app.server.find("payments", "order_id", 2);
        assertEquals("TXN_FAILURE", payment.get("status").getAsString());
        // The recorded amount is order 2's total of 2687; there is one payment row, and the order
        // stays unpaid at the top of the list.
        assertEquals("2687", payment.get("amount").getAsString());
        assertEquals(1, app.server.table("payments").size());
        assertEquals(0, app.server.find("orders", "id", 2).get("payment_status").getAsInt());
        assertEquals("Order no :  2", text("order_no", 0));
    }

    @Test
    public void noDuesShowTheEmptyView() {
        openDues();
        // Marking order 2 paid and giving order 3 an order_status of 6 removes both dues; back and
        // a fresh tap reload the tab.
        app.server.find("orders", "id", 2).addProperty("payment_status", 1);
        app.server.find("orders", "id", 3).addProperty("order_status", 6);
        app.back();
        app.tap("mydues");
        assertTrue(app.view("empty") != null);
    }
}
