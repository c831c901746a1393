/*
 * Tests ProductDetailActivity against the seeded server. open logs in and launches the screen with
 * an int product id, and reopen relaunches it; both wait until the design number shows, which
 * marks the product as loaded. The tests cover price with tax, colours and their stock, the
 * notify-me and wishlist toggles that persist on the server, reviews, the PIN-code check in
 * PincodeActivity, the full-screen image pager and the video page's player. Most checks read
 * app.texts(), whose entries have the form "viewName: text", and the server tables.
 */
package fst.sareee.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;

import fst.sareee.AppTest;
import fst.sareee.R;
import fst.sareee.TouchImageView;
import shopserver.ShopServer;

public class ProductDetailTest extends AppTest {

    /** Logs the seeded user in and opens a product as the product list does. */
    private void open(int productId) {
        login();
        reopen(productId);
    }

    private void reopen(int productId) {
        Intent intent = new Intent();
        intent.putExtra("id", productId);
        app.launch(ProductDetailActivity.class, intent);
        // For id 3 this waits for "design_no: Design No. D003"; the prefix is fixed, so it fits
        // single-digit ids.
        assertTrue(app.waitFor(() -> shows("design_no: Design No. D00" + productId), 10));
    }

    private boolean shows(String text) {
        return app.texts().contains(text);
    }

    @Test
    public void detailShowsPriceWithTaxColoursWithStockSizesAndBox() {
        open(3);
        List<String> texts = app.texts();
        assertTrue(texts.contains("title: Mysore Silk Saree 3"));
        assertTrue(texts.contains("price: Rs. 2499"));
        // The tax 124.95 is 5% of 2499, and 2499 + 124.95 = 2623.95. The trailing spaces are part
        // of the shown text.
        assertTrue(texts.contains("gst: Tax :124.95   "));
        assertTrue(texts.contains("gst1: Rs.2623.95"));
        assertTrue(texts.contains("detail: Mysore Silk saree with blouse piece, 6.3 m including blouse."));
        assertTrue(texts.contains("tv_cod: COD: Available"));
        assertTrue(texts.contains("tv_name: Free Size"));
        assertTrue(texts.contains("order: Order Now"));
        assertTrue(app.view("layout_checkbox") != null);
        // Only a buyer may review.
        assertNull(app.view("add_review"));
        app.tap("color_option");
        // The product's own colour (Golden Yellow, 3 in stock) and its other colour (Red, none).
        assertEquals("Golden Yellow", ((TextView) app.view("tv", 0)).getText().toString());
        assertEquals("Red", ((TextView) app.view("tv", 1)).getText().toString());
        // Counting rather than contains, so a second out-of-stock label would also fail.
        assertEquals(1, count(app.texts(), "stock: Out Of Stock"));
    }

    private static int count(List<String> texts, String text) {
        // Counts exact matches, which contains alone cannot do.
        int n = 0;
        for (String t : texts) n += t.equals(text) ? 1 : 0;
        return n;
    }

    @Test
    public void outOfStockProductSubscribesToNotifyMeAndUnsubscribesWhenOpenedAgain() {
        open(5);
        // Product 5 has no stock: the order button reads Out Of Stock and Notify is offered
        // instead.
        assertTrue(shows("order: Out Of Stock"));
        assertTrue(shows("tv_notify: Notify"));
        app.tap("layout_notify");
        assertTrue(app.waitFor(() -> shows("tv_notify: Subscribed"), 10));
        // The subscription is stored as a notify row for product 5 and user 1.
        JsonObject row = app.server.table("notify").get(0).getAsJsonObject();
        assertEquals(5, row.get("product_id").getAsInt());
        assertEquals(1, row.get("user_id").getAsInt());
        // Relaunching reads the subscription back, and tapping again deletes the row.
        reopen(5);
        assertTrue(shows("tv_notify: Subscribed"));
        app.tap("layout_notify");
        assertTrue(app.waitFor(() -> shows("tv_notify: Notify"), 10));
        assertEquals(0, app.server.table("notify").size());
    }

    @Test
    public void wishlistHeartAddsTheProductAndRemovesItWhenOpenedAgain() {
        open(2);
        // Called first so that a toast raised while opening is not taken for the wishlist's
        // answer.
        app.newToast();
        app.tap("wishlist");
        assertTrue(app.waitFor(() -> "Item added to wishlist".equals(app.newToast()), 10));
        assertEquals(2, app.server.find("wishlist", "user_id", 1).get("product_id").getAsInt());
        reopen(2);
        app.tap("wishlist");
        assertTrue(app.waitFor(() -> "Item removed from Wishlist".equals(app.newToast()), 10));
        // The second tap removes the product, leaving no wishlist row for user 1.
        assertNull(app.server.find("wishlist", "user_id", 1));
    }

    @Test
    public void buyerPostsAReviewThatIsThenListed() {
        open(1);
        // Product 1 starts with no reviews, and the review control is present for it.
        assertTrue(shows("text_review: No Review"));
        app.tap("add_review");
        app.rate("ratingBar", 4);
        app.type("et_review", "Lovely colour");
        app.tap("submit");
        assertTrue(app.waitFor(() -> shows("text_review: Review"), 10));
        assertTrue(shows("tvComments: Lovely colour"));
        assertTrue(shows("tv_username: Asha Verma"));
        // The review form closes after a successful post.
        assertNull(app.view("lin_review"));
        assertEquals(4, app.server.table("reviews").get(0).getAsJsonObject().get("rating").getAsInt());
    }

    @Test
    public void emptyReviewIsRefusedBeforeAndAfterAPost() {
        open(1);
        app.newToast();
        app.tap("add_review");
        // The rating is checked before the comment: with neither set, the rating message comes
        // first.
        app.tap("submit");
        assertEquals("Please mark rating", app.newToast());
        app.rate("ratingBar", 3);
        app.tap("submit");
        assertEquals("Please Enter Comment", app.newToast());
        app.type("et_review", "Good");
        app.tap("submit");
        assertTrue(app.waitFor(() -> shows("tvComments: Good"), 10));
        // The box and the rating are reset after the post, so the next empty review is refused.
        app.tap("add_review");
        app.tap("submit");
        assertEquals("Please mark rating", app.newToast());
        // Lets any pending request finish, so a count of 1 proves that the last submit sent
        // nothing.
        app.settle();
        assertEquals(1, app.server.table("reviews").size());
    }

    @Test
    public void pincodeCheckShowsDeliveryOnTheDetailScreen() {
        open(2);
        app.tap("btn_pincode");
        assertTrue(app.current() instanceof PincodeActivity);
        // Check stays disabled until a PIN is typed.
        assertFalse(app.view("btn_check").isEnabled());
        // A four-digit PIN is refused on screen without a request.
        app.type("et_pincode", "1100");
        app.tap("btn_check");
        assertTrue(shows("tv_alert: Please enter a valid 6 digit PIN code"));
        app.type("et_pincode", "999999");
        app.tap("btn_check");
        // 999999 is well formed, but the server does not deliver to it.
        assertTrue(app.waitFor(() -> "Delivery not Available on a given PIN".equals(app.newToast()), 10));
        app.type("et_pincode", "110001");
        app.tap("btn_check");
        // A deliverable PIN closes PincodeActivity, and the detail screen shows the message and
        // the tick.
        assertTrue(app.waitFor(() -> app.current() instanceof ProductDetailActivity, 10));
        assertTrue(shows("tv_pinmessage: Delivery available for this product at 110001"));
        assertTrue(app.view("im_check") != null);
    }

    /** A lookup that gets no answer says so and takes the spinner away, so the PIN can be checked again. */
    @Test
    public void pincodeCheckWithoutNetworkSaysSo() {
        open(2);
        app.tap("btn_pincode");
        app.type("et_pincode", "110001");
        // With the network off the lookup fails with the toast "error". After the network returns,
        // the same button works again, which shows the spinner was removed.
        app.network(false);
        app.tap("btn_check");
        assertTrue(app.waitFor(() -> "error".equals(app.newToast()), 10));
        app.network(true);
        app.tap("btn_check");
        assertTrue(app.waitFor(() -> app.current() instanceof ProductDetailActivity, 10));
    }

    @Test
    public void imageOpensFullScreenAndVideoPageHoldsThePlayerTillPagedAway() {
        open(4);
        app.tap("imageView");
        assertTrue(app.current() instanceof FullImageViewActivitiy);
        ViewPager full = (ViewPager) app.view("viewPager");
        // The main image and two side images.
        assertEquals(3, full.getAdapter().getCount());
        assertEquals(0, full.getCurrentItem());
        assertTrue(app.view("imgDisplay") instanceof TouchImageView);
        app.back();
        ViewPager pager = (ViewPager) app.view("viewPager");
        // The detail pager has four pages, and the last one holds the video.
        assertEquals(4, pager.getAdapter().getCount());
        // Jumping without animation and then settling lets the pager build the video page before
        // it is searched.
        pager.setCurrentItem(3, false);
        app.settle();
        WebView player = webView(app.view("youtube_player_view"));
        assertTrue(player != null);
        // Paged away, the video page goes and its player's web view with it.
        pager.setCurrentItem(0, false);
        app.settle();
        assertTrue(shadowOf(player).wasDestroyCalled());
    }

    private static WebView webView(View v) {
        // Depth-first search that returns the first WebView found, or null. The loop condition
        // rechecks the type, so a view that is not a group ends the loop at once.
        if (v instanceof WebView w) return w;
        for (int i = 0; v instanceof ViewGroup g && i < g.getChildCount(); i++) {
            WebView w = webView(g.getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }

    @Test
    public void everyOutOfStockColourSaysSoAlongAScrolledStrip() {
        // Product 2 gets twelve extra colours after its own: six with quantity 5 and six with 0.
        JsonArray colours = app.server.find("products", "id", 2).getAsJsonArray("colours");
        for (int i = 1; i <= 6; i++) colours.add(ShopServer.obj("name", "In " + i, "url", "p/2_red.jpg", "quantity", 5));
        for (int i = 1; i <= 6; i++) colours.add(ShopServer.obj("name", "Out " + i, "url", "p/2_red.jpg", "quantity", 0));
        open(2);
        app.tap("color_option");
        RecyclerView strip = (RecyclerView) app.view("recyclerview1");
        for (int step = 0; step < 12; step++) {
            // Twelve steps of a third of the strip's width each. Every visible row is checked
            // after each step, because RecyclerView reuses rows and a stale stock label would show
            // on a reused one.
            strip.scrollBy(strip.getWidth() / 3, 0);
            app.settle();
            for (int i = 0; i < strip.getChildCount(); i++) {
                View row = strip.getChildAt(i);
                String name = ((TextView) row.findViewById(R.id.tv)).getText().toString();
                TextView stock = row.findViewById(R.id.stock);
                // Besides the six added "Out" colours, only Pink is expected to show the label;
                // every other row must not.
                boolean out = name.equals("Pink") || name.startsWith("Out");
                assertEquals(name, out, stock.getVisibility() == View.VISIBLE && stock.getText().toString().equals("Out Of Stock"));
            }
        }
        // The last visible child is "Out 6", so the scrolling reached the end of the strip.
        assertEquals("Out 6", ((TextView) strip.getChildAt(strip.getChildCount() - 1).findViewById(R.id.tv)).getText().toString());
    }
}
