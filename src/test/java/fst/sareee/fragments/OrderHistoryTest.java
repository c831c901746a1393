/*
 * Tests the orders tab and the My Account order list: row contents, the empty view, the review
 * dialog, the courier tracking dialog and the tracking page. openOrders waits for an exact row
 * count in the ListView. shown() collects the text values for one id in screen order.
 */
package fst.sareee.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import fst.sareee.AppTest;
import fst.sareee.activity.WebViewTrackingActivity;

/** Order history (orders tab, My Account), the row links: tracking and a review. */
public class OrderHistoryTest extends AppTest {

    /** Logs in and opens the orders tab; waits for the given number of rows. */
    private void openOrders(int rows) {
        login();
        app.tap("navigation_dashboard");
        // The count is the ListView's child views, so the wait ends only when exactly that many
        // rows are laid out.
        assertTrue(app.waitFor(() -> app.view("list") != null && ((ListView) app.view("list")).getChildCount() == rows, 10));
    }

    private List<String> shown(String id) {
        List<String> out = new ArrayList<>();
        // Strips the id, colon and space: "order_no: Order No : 3" becomes "Order No : 3".
        for (String t : app.texts()) if (t.startsWith(id + ": ")) out.add(t.substring(id.length() + 2));
        return out;
    }

    @Test
    public void ordersTabListsTheUsersOrdersNewestFirstWithTheirStatus() {
        openOrders(3);
        // Orders are listed newest first.
        assertEquals(List.of("Order No : 3", "Order No : 2", "Order No : 1"), shown("order_no"));
        assertEquals(List.of("Status : Confirmed", "Status : Pending", "Status : Delivered"), shown("status"));
        assertEquals(List.of("Total Amount : Rs. 1679", "Total Amount : Rs. 2687", "Total Amount : Rs. 5312"), shown("pay_amount"));
        assertEquals(List.of("Design No :D012", "Design No :D007", "Design No :D001"), shown("order_design_no"));
        assertPictureShows("image", 2);
    }

    @Test
    public void myAccountOrdersShowTheEmptyViewWhenThereAreNone() {
        // Removing index 0 three times empties the three seeded orders.
        app.server.table("orders").remove(0);
        app.server.table("orders").remove(0);
        app.server.table("orders").remove(0);
        login();
        app.tap("myaccount");
        app.tap("order");
        assertTrue(app.waitFor(() -> app.view("empty") != null, 10));
        assertTrue(app.texts().contains("empty: No Order Found"));
        assertNull(app.view("list"));
    }

    /** Only the delivered order offers a review; it is posted for the order's product. */
    @Test
    public void reviewFromADeliveredOrderShowsForItsProduct() {
        openOrders(3);
        // The pending order in row 1 has no review link, so the untargeted tap below reaches the
        // delivered order's link.
        assertNull(app.view("write_review", 1));
        app.tap("write_review");
        app.rate("ratingBar", 4);
        app.type("et_review", "Lovely colour");
        app.tap("submit");
        assertTrue(app.waitFor(() -> "Successfully Submit".equals(app.newToast()), 10));
        JsonObject review = app.server.find("reviews", "comment", "Lovely colour");
        // The review is stored for product 1, the delivered order's product.
        assertEquals(1, review.get("product_id").getAsInt());
        assertEquals(4, review.get("rating").getAsInt());
        // After a successful submit no shown dialog is still open.
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse("a dialog still shows", d.isShowing());
    }

    @Test
    public void reviewNeedsARatingAndAComment() {
        openOrders(3);
        app.tap("write_review");
        app.tap("submit");
        // Rating is checked before the comment, and neither refusal posts a review.
        assertEquals("Please mark rating", app.newToast());
        app.rate("ratingBar", 3);
        app.tap("submit");
        assertEquals("Please Enter Comment", app.newToast());
        assertEquals(0, app.server.table("reviews").size());
    }

    /** Any courier's delivered order is tracked; the courier's UTC time shows in the phone's zone. */
    @Test
    public void deliveredOrderIsTrackedLiveAndOnTheTrackingPage() {
        app.server.find("orders", "id", 1).addProperty("courier_cmp", "Blue Dart");
        // Saves the default time zone and sets Asia/Kolkata; the finally block restores it so
        // later tests keep their own zone.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            openOrders(3);
            assertTrue(shown("docket_no").contains("3219310005471"));
            app.tap("track_status");
            assertTrue(app.waitFor(() -> app.view("docket_status") != null, 10));
        } finally {
            TimeZone.setDefault(zone);
        }
        // The texts were formatted while Kolkata was the default, so reading them after the
        // restore still gives IST.
        assertEquals("Status :Delivered", shown("docket_status").get(0));
        assertEquals("Status Location :Mumbai_Marine_Drive (Maharashtra)", shown("docket_location").get(0));
        // 18:35 IST is 13:05 UTC, since IST is UTC plus 5:30.
        assertEquals("Status Date :Thu Nov 05 18:35:00 IST 2026", shown("docket_date").get(0));
        app.tap("btnClose");
        app.tap("tv_track");
        assertTrue(app.current() instanceof WebViewTrackingActivity);
        WebView web = (WebView) app.view("webView");
        // The tracking page loads an address that ends with the docket number as awnumber.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("apiordertrack?awnumber=3219310005471"));
        app.tap("im_back");
        assertNotNull(app.view("list"));
    }

    @Test
    public void anUnknownWaybillIsReported() {
        JsonObject order = app.server.find("orders", "id", 1);
        // A docket number the courier does not know gives the waybill toast instead of the status
        // dialog.
        order.addProperty("docket_number", "999");
        openOrders(3);
        app.tap("track_status");
        assertTrue(app.waitFor(() -> "No such waybill or Order Id found".equals(app.newToast()), 10));
    }
}
