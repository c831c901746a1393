/*
 * Puts cart lines straight into the server's cart table with line(), logs in, and opens the cart
 * either as MyCartFragment from the im_cart icon or as CartListActivity. changeAndRemove,
 * chargedWithoutARate and refusedChanges run against both screens, which holds the two to the same
 * totals and server calls. Quantities are checked on the server with quantityOnServer and on
 * screen through the amount, ship, gst and total texts. The figures fit these values: 1599 for
 * product 10, 899 for product 2, 60 shipping a piece, and GST on goods plus shipping rounded to a
 * whole rupee.
 */
package fst.sareee.MVP.view.Cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;

import fst.sareee.AppTest;
import fst.sareee.BottomNavigation.NavigationDrawer;
import fst.sareee.R;
import fst.sareee.activity.NewOrderActivity;
import shopserver.ShopServer;

/** Add to cart, and the two cart screens (CartListActivity and MyCartFragment). */
public class CartScreensTest extends AppTest {

    /**
     * Every line belongs to user 1, the seeded user, with size Free Size and no box.
     */
    private void line(int id, int product, String colour, int quantity) {
        app.server.table("cart").add(ShopServer.obj("id", id, "user_id", 1, "product_id", product, "colour", colour,
                "size", "Free Size", "quantity", quantity, "order_with_box", "0"));
    }

    private int quantityOnServer(int id) {
        JsonObject line = app.server.find("cart", "id", id);
        // -1 marks a line missing from the server, so the same helper can check a removal.
        return line == null ? -1 : line.get("quantity").getAsInt();
    }

    private String text(String id) {
        return ((TextView) app.view(id)).getText().toString();
    }

    /** The row of the add-to-cart list whose colour text starts with the name. */
    private View row(String colour) {
        ViewGroup list = app.current().findViewById(R.id.list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Matched by prefix, so the colour text may carry more after the name.
            if (((TextView) row.findViewById(R.id.color_option)).getText().toString().startsWith(colour)) return row;
        }
        // Fails with the colour named rather than handing back a null view.
        throw new AssertionError("no row for " + colour);
    }

    @Test
    public void addToCartStoresOneLinePerChosenColourAndOpensTheCart() {
        login();
        Intent intent = new Intent();
        intent.putExtra("id", 10);
        intent.putExtra("size", "Free Size");
        app.launch(AddToCartActivity.class, intent);
        // Waits until the colour list has loaded from the server before tapping + on its rows.
        assertTrue(app.waitFor(() -> ((ViewGroup) app.current().findViewById(R.id.list)).getChildCount() > 0, 10));
        row("Golden Yellow").findViewById(R.id.plus).performClick();
        row("Golden Yellow").findViewById(R.id.plus).performClick();
        row("Green").findViewById(R.id.plus).performClick();
        app.settle();
        // 4797 is three pieces at 1599: two Golden Yellow and one Green.
        assertEquals("4797", text("amount"));
        app.tap("add_to_cart");
        assertTrue(app.waitFor(() -> app.current() instanceof CartListActivity, 10));
        // One cart line per colour, each holding its count, not one line per piece.
        assertEquals(2, app.server.table("cart").size());
        JsonObject yellow = app.server.find("cart", "colour", "Golden Yellow");
        assertEquals(2, yellow.get("quantity").getAsInt());
        assertEquals(1, app.server.find("cart", "colour", "Green").get("quantity").getAsInt());
        assertTrue(app.waitFor(() -> app.texts().toString().contains("Golden Yellow"), 10));
        // The cart screen stores its row count, the badge's number: one row per colour.
        assertEquals("2", prefs().getString("cart", ""));
    }

    /**
     * Line A (12% GST) and line B (all 3 in stock): + and - go to the server and into the totals at
     * each line's own rate; after A is removed, B keeps its own quantity, unit price and stock limit.
     */
    private void changeAndRemove() {
        assertPictureShows("image", 0);
        assertEquals("4296", text("amount"));
        assertEquals("240", text("ship"));
        assertEquals("343", text("gst"));
        // 4296 + 240 + 343 = 4879: goods 1599 + 3 × 899; shipping 4 pieces × 60; GST 12% of (1599
        // + 60) = 199.08 plus 5% of (2697 + 180) = 143.85, rounded to 343.
        assertEquals("4879", text("total"));

        app.tap("plus", 0);
        assertEquals(2, quantityOnServer(1));
        assertEquals("2", ((TextView) app.view("quantity", 0)).getText().toString());
        // A at 2 gives 12% of (3198 + 120) = 398.16, plus B's 143.85, so GST is 542; total 3198 +
        // 2697 + 300 + 542 = 6737.
        assertEquals("542", text("gst"));
        assertEquals("6737", text("total"));
        app.tap("minus", 1);
        assertEquals(2, quantityOnServer(2));

        app.tap("remove", 0);
        assertEquals(-1, quantityOnServer(1));
        assertEquals("2", ((TextView) app.view("quantity", 0)).getText().toString());
        // After A's row goes, row 0 is B with its own quantity 2 and price 2 × 899. Total is 1798
        // + 120 + 96, where 96 is 5% of 1918 = 95.9 rounded.
        assertEquals("1798.0", ((TextView) app.view("price", 0)).getText().toString());
        assertEquals("2014", text("total"));
        app.tap("plus", 0);
        assertEquals(3, quantityOnServer(2));
        assertEquals("2697.0", ((TextView) app.view("price", 0)).getText().toString());
        assertEquals("3021", text("total"));
        app.tap("plus", 0);
        // B is back at its stock of 3, so a fourth piece is refused with a toast and the server
        // keeps 3.
        assertEquals("Maximum Quantity Reached", app.newToast());
        assertEquals(3, quantityOnServer(2));
    }

    @Test
    public void cartFragmentChangesAndRemovesLinesOnTheServerAndInTheTotals() {
        app.server.find("products", "id", 10).addProperty("gst", "12");
        line(1, 10, "Black", 1);
        line(2, 2, "Green", 3);
        login();
        app.tap("im_cart");
        assertTrue(app.texts().contains("name: Patola Silk Saree 10"));
        changeAndRemove();
        // Continue Shopping (CLEAR_TOP) brings the main screen back in place, not a second one on it
        app.tap("Continue Shopping");
        assertTrue(app.current() instanceof NavigationDrawer);
        // Finishing that main screen leaves no activity at all, which shows Continue Shopping did
        // not stack a second one.
        app.current().finish();
        app.settle();
        assertNull(app.current());
    }

    @Test
    public void cartListActivityChangesAndRemovesLinesOnTheServerAndInTheTotals() {
        app.server.find("products", "id", 10).addProperty("gst", "12");
        line(1, 10, "Black", 1);
        line(2, 2, "Green", 3);
        login();
        app.launch(CartListActivity.class);
        changeAndRemove();
    }

    @Test
    public void cartListActivityChargesOnlyLinesWithAQuantityAndStopsAZeroTotal() {
        line(1, 10, "Black", 0);
        line(2, 2, "Red", 1);
        login();
        app.launch(CartListActivity.class);
        // The zero-quantity Black line adds nothing: 899 + 60 + 48 = 1007, where 48 is 5% of 959 =
        // 47.95 rounded.
        assertEquals("899", text("amount"));
        assertEquals("60", text("ship"));
        assertEquals("48", text("gst"));
        assertEquals("1007", text("total"));

        // Removes the Red line, the second row, leaving only the zero line, so the total drops to
        // 0.
        app.server.table("cart").remove(1);
        app.launch(CartListActivity.class);
        assertEquals("0", text("total"));
        app.tap("checkout_now");
        assertEquals("Product Out Of Stock", app.newToast());
        assertTrue(app.current() instanceof CartListActivity);
    }

    @Test
    public void cartFragmentLeavesOutOfStockLinesOutOfTotalsAndCheckout() {
        line(1, 2, "Green", 5);
        line(2, 10, "Black", 1);
        login();
        app.tap("im_cart");
        // Green at 5 is shown as out of stock; the Green line in changeAndRemove holds 3,
        // described as all of its stock.
        assertTrue(app.texts().contains("out_of_stock: Out Of Stock"));
        // 1742 comes from Black alone: 1599 + 60 + 83, where 83 is 5% of 1659 rounded.
        assertEquals("1742", text("total"));
        app.tap("plus", 0);
        assertEquals("166", text("gst"));
        // Black at 2: 5% of 3318 = 165.9, rounded to 166; 3198 + 120 + 166 = 3484.
        assertEquals("3484", text("total"));
        app.tap("checkout_now");
        assertTrue(app.current() instanceof NewOrderActivity);
        assertEquals("2", app.current().getIntent().getStringExtra("cart_id"));

        app.back();
        // Removes the Black line, leaving only the out-of-stock line, so the cart shows a 0 total
        // and no checkout button.
        app.server.table("cart").remove(1);
        app.tap("im_cart");
        assertEquals("0", text("total"));
        assertNull(app.view("checkout_now"));
    }

    /** Kanjivaram Red at 1: no GST rate given, so 5% of 899 + 60; checkout gets it with the COD charge of 50. */
    private void chargedWithoutARate() {
        assertEquals("48", text("gst"));
        assertEquals("1007", text("total"));
        app.tap("checkout_now");
        assertTrue(app.current() instanceof NewOrderActivity);
        // The checkout extra keeps the unrounded GST: 899 + 60 + 47.95 + 50 = 1056.95.
        assertEquals(1056.95f, app.current().getIntent().getFloatExtra("total_price_cod_gst", 0), 0.01f);
    }

    @Test
    public void cartScreensChargeFivePercentWhenAProductHasNoGstRate() {
        // An empty rate string counts as no rate.
        app.server.find("products", "id", 2).addProperty("gst", "");
        line(1, 2, "Red", 1);
        login();
        app.tap("im_cart");
        chargedWithoutARate();
        // Back to the main screen before the same case is checked on CartListActivity.
        app.back();
        app.launch(CartListActivity.class);
        chargedWithoutARate();
    }

    private void redInStock(int quantity) {
        // Sets the stock of the first colour of product 2, which these lines use as Red.
        app.server.find("products", "id", 2).getAsJsonArray("colours").get(0).getAsJsonObject().addProperty("quantity", quantity);
    }

    /** Kanjivaram Red at 1: sold down to 1 meanwhile, then the line removed elsewhere; the server refuses both. */
    private void refusedChanges() {
        redInStock(1);
        app.tap("plus", 0);
        assertEquals("Quantity Not Updated", app.newToast());
        assertEquals("1", ((TextView) app.view("quantity", 0)).getText().toString());
        // The line is deleted on the server while the screen still shows it, so the removal that
        // follows is refused.
        app.server.table("cart").remove(0);
        app.tap("remove", 0);
        assertEquals("Item Not Removed", app.newToast());
        assertEquals("1007", text("total"));
    }

    @Test
    public void cartScreensStayUsableWhenTheServerRefusesAChangeOrARemoval() {
        line(1, 2, "Red", 1);
        login();
        app.tap("im_cart");
        refusedChanges();
        // Stock and the line are restored, so the second screen starts from the same case.
        redInStock(20);
        line(1, 2, "Red", 1);
        app.launch(CartListActivity.class);
        refusedChanges();
    }
}
