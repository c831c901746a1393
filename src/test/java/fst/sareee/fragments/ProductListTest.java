/*
 * Drives ProductListActivity for one category: pages of 20 rows and then a page of 5,
 * design-number search, the filter sheet and the wishlist heart. openCategory sets the list field
 * that the row helpers read, so each test calls it first. rowsBecome accepts a count only after it
 * is reached and then holds, so a stray extra load fails the check. expected works out from the
 * server table which titles a filter should return, so the assertions follow the seed rather than
 * fixed numbers.
 */
package fst.sareee.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import fst.sareee.AppTest;
import fst.sareee.R;
import fst.sareee.activity.ProductDetailActivity;
import fst.sareee.models.ProductDataView;
import shopserver.ShopServer;

/** The product list of a category: pages, search, filter sheet and the wishlist heart. */
public class ProductListTest extends AppTest {

    /**
     * Null until openCategory sets it; the row helpers read it.
     */
    private RecyclerView list;

    /** Logs in and taps the n-th category tile on Home. */
    private ProductListActivity openCategory(int tile) {
        login();
        // Taps the n-th view with id imageView, counting from 0.
        app.tap("imageView", tile);
        assertTrue(app.current() instanceof ProductListActivity);
        list = app.current().findViewById(R.id.recyclerview);
        return (ProductListActivity) app.current();
    }

    private int rows() {
        return list.getAdapter().getItemCount();
    }

    private boolean rowsBecome(int n) {
        // The first wait allows up to 5 for the count to reach n; the second must run its full 1
        // without the count changing.
        return app.waitFor(() -> rows() == n, 5) && !app.waitFor(() -> rows() != n, 1);
    }

    private void scrollToEnd() {
        // Scrolling to the last row is what asks for the next page.
        list.scrollToPosition(rows() - 1);
        app.settle();
    }

    private View row(int n) {
        list.scrollToPosition(n);
        app.settle();
        // Scrolling first makes the holder exist; findViewHolderForAdapterPosition returns null
        // for rows that are not laid out.
        return list.findViewHolderForAdapterPosition(n).itemView;
    }

    private List<String> names() {
        List<String> out = new ArrayList<>();
        // Reads productDataViews straight from the activity, so the names follow the list's data,
        // not what is drawn on screen.
        for (ProductDataView p : ((ProductListActivity) app.current()).productDataViews) out.add(p.getName());
        return out;
    }

    private int heart(int n) {
        // The Robolectric shadow gives the resource id the drawable was made from, which is
        // compared with heart_stroke or heart_red.
        return shadowOf(((ImageView) row(n).findViewById(R.id.im_wishlist)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Titles of the category's products that have one of the colours and a price within the
     * bounds, only those in stock where asked.
     */
    private TreeSet<String> expected(int category, List<String> colours, int min, int max, boolean available) {
        TreeSet<String> out = new TreeSet<>();
        for (JsonElement e : app.server.table("products")) {
            JsonObject p = e.getAsJsonObject();
            boolean colour = false;
            int stock = 0;
            for (JsonElement c : p.getAsJsonArray("colours")) {
                // colour is true if any colour of the product is listed; stock adds up the
                // quantities of all its colours, so Red at 0 and Blue at 3 gives 3 and counts as
                // in stock.
                colour |= colours.contains(ShopServer.str(c.getAsJsonObject(), "name"));
                stock += ShopServer.num(c.getAsJsonObject(), "quantity");
            }
            int price = ShopServer.num(p, "price");
            // min and max are both inclusive; with available false, stock is not checked.
            if (ShopServer.num(p, "category_id") == category && colour && price >= min && price <= max
                    && (stock > 0 || !available)) out.add(ShopServer.str(p, "title"));
        }
        return out;
    }

    /** Ticks the value rows with these labels under the filter heading. */
    private void tick(String heading, String... values) {
        // Opens the heading by clicking the parent of the title whose text matches; the loop stops
        // at the first index with no view.
        for (int i = 0; app.view("txt_item_list_title", i) != null; i++) {
            TextView t = (TextView) app.view("txt_item_list_title", i);
            if (t.getText().toString().equals(heading)) ((View) t.getParent()).performClick();
        }
        app.settle();
        for (String value : values) {
            boolean found = false;
            for (int i = 0; app.view("txt_filter_val_name", i) != null; i++) {
                TextView t = (TextView) app.view("txt_filter_val_name", i);
                if (t.getText().toString().equals(value)) {
                    ((View) t.getParent()).performClick();
                    app.advance(Duration.ofSeconds(1));
                    found = true;
                }
            }
            // The value serves as the assertion message, so a missing label names itself.
            assertTrue(value, found);
        }
        app.settle();
    }

    private void addProducts(int count, String designNo) {
        for (int i = 0; i < count; i++) {
            // Each copy is product 0 with id 100 + i, the given design number and a numbered
            // title.
            JsonObject p = app.server.table("products").get(0).getAsJsonObject().deepCopy();
            p.addProperty("id", 100 + i);
            p.addProperty("design_no", designNo);
            p.addProperty("title", "Search Saree " + i);
            app.server.table("products").add(p);
        }
    }

    @Test
    public void categoryListsPagesOfTwentyAndAProductOpensItsDetail() {
        openCategory(0);
        assertEquals("Silk Sarees", app.current().getTitle().toString());
        assertTrue(rowsBecome(20));
        assertEquals("Banarasi Silk Saree 1", ((TextView) row(0).findViewById(R.id.name)).getText().toString());
        assertEquals("Rs. 4999/-", ((TextView) row(0).findViewById(R.id.price)).getText().toString());
        scrollToEnd();
        assertTrue(rowsBecome(25));
        scrollToEnd();
        // A second scroll to the end keeps 25, so no third page adds rows.
        assertTrue(rowsBecome(25));
        row(0).findViewById(R.id.img_square).performClick();
        app.settle();
        assertTrue(app.current() instanceof ProductDetailActivity);
        // The first row opens product id 1.
        assertEquals(1, app.current().getIntent().getIntExtra("id", 0));
    }

    @Test
    public void aCategoryWithoutProductsSaysSo() {
        // Adds a category with id 9 and no products; tile 4 opens it, as the Bridal title check
        // confirms.
        app.server.table("categories").add(ShopServer.obj("id", 9, "name", "Bridal", "image", "cat/bridal.jpg"));
        openCategory(4);
        assertEquals("Bridal", app.current().getTitle().toString());
        assertTrue(app.waitFor(() -> app.current().findViewById(R.id.layout).getVisibility() == View.VISIBLE, 5));
        assertEquals("No More Product Found", app.newToast());
        // The empty layout shows, a toast says no products were found, and the list stays empty.
        assertEquals(0, rows());
    }

    @Test
    public void searchByDesignNumberAndABlankSearchIsRefused() {
        openCategory(0);
        assertTrue(rowsBecome(20));
        app.tap("action_search");
        app.type("search", "D026");
        app.tap("search_button");
        assertTrue(rowsBecome(1));
        // Maps the first row's id back to its server product to read its design_no.
        assertEquals("D026", ShopServer.str(app.server.find("products", "id", ((ProductListActivity) app.current()).productDataViews.get(0).getId()), "design_no"));
        // A search of two spaces counts as blank: the list is cleared and the field shows the
        // error.
        app.type("search", "  ");
        app.tap("search_button");
        assertEquals(0, rows());
        assertEquals("Empty! ", ((EditText) app.view("search")).getError().toString());
    }

    @Test
    public void aNewSearchPagesAgainAfterAListReachedItsEnd() {
        addProducts(25, "D900");
        openCategory(1);
        assertTrue(rowsBecome(6));
        scrollToEnd();
        app.tap("action_search");
        app.type("search", "D900");
        app.tap("search_button");
        // The D900 search pages as 20 and then 25 even though the previous list had reached its
        // end at 6.
        assertTrue(rowsBecome(20));
        scrollToEnd();
        assertTrue(rowsBecome(25));
    }

    @Test
    public void filterByTwoColoursOneOfTwoWordsAndAPriceRangeThenReset() {
        openCategory(0);
        assertTrue(rowsBecome(20));
        app.tap("fab");
        // The filter sheet lists colour names taken from the server data.
        assertTrue(app.texts().containsAll(List.of("txt_filter_val_name: Royal Blue", "txt_filter_val_name: Golden Yellow")));
        tick("Fabric", "Silk");
        tick("Color", "Royal Blue", "Red");
        tick("Price", "₹0-1000", "₹2000-5000");
        tick("Stock", "Available");
        app.tap("btn_filter");
        // Category id 1 is the Silk Sarees list opened from tile 0; the bound 0 to 5000 covers
        // both ticked price ranges.
        TreeSet<String> want = expected(1, List.of("Royal Blue", "Red"), 0, 5000, true);
        assertTrue(rowsBecome(want.size()));
        assertEquals(want, new TreeSet<>(names()));
        // The colours are saved comma-joined in the "filter" preferences, with Red first although
        // Royal Blue was ticked first.
        assertEquals("Red,Royal Blue", app.current().getSharedPreferences("filter", Context.MODE_PRIVATE).getString("Color", ""));
        scrollToEnd();
        // Scrolling the filtered list loads no further rows.
        assertTrue(rowsBecome(want.size()));
        app.tap("fab");
        app.tap("btn_reset");
        // Reset brings back unfiltered paging: 20 rows, then 25.
        assertTrue(rowsBecome(20));
        scrollToEnd();
        assertTrue(rowsBecome(25));
    }

    @Test
    public void oneApplyLoadsOnceAfterComingBackFromADetail() {
        openCategory(0);
        assertTrue(rowsBecome(20));
        row(0).findViewById(R.id.tv_addToCart).performClick();
        app.settle();
        assertTrue(app.current() instanceof ProductDetailActivity);
        // Presses back up to three times, until ProductListActivity is current again.
        for (int i = 0; i < 3 && !(app.current() instanceof ProductListActivity); i++) app.back();
        assertTrue(app.current() instanceof ProductListActivity);
        app.tap("fab");
        tick("Color", "Royal Blue");
        app.tap("btn_filter");
        // With a price bound of 0 to 100000 and no stock check, only the colour matters, and one
        // filter tap must load that count once.
        assertTrue(rowsBecome(expected(1, List.of("Royal Blue"), 0, 100000, false).size()));
    }

    @Test
    public void theHeartAddsAndRemovesOnlyThatRowsProductAlsoOnTheSecondPage() {
        openCategory(0);
        assertTrue(rowsBecome(20));
        assertEquals(R.drawable.heart_stroke, heart(1));
        row(1).findViewById(R.id.layout_wishList).performClick();
        assertTrue(app.waitFor(() -> heart(1) == R.drawable.heart_red, 5));
        // The first wishlist row is product 2, the product shown in row 1.
        assertEquals(2, ShopServer.num(app.server.table("wishlist").get(0).getAsJsonObject(), "product_id"));
        assertTrue(rowsBecome(20));
        // After the heart, the list reloads to 20 rows in the same order, and row 2's heart stays
        // empty.
        assertEquals(List.of("Banarasi Silk Saree 1", "Kanjivaram Silk Saree 2", "Mysore Silk Saree 3"), names().subList(0, 3));
        assertEquals(R.drawable.heart_stroke, heart(2));
        row(1).findViewById(R.id.layout_wishList).performClick();
        assertTrue(app.waitFor(() -> heart(1) == R.drawable.heart_stroke, 5));
        // A second tap on the same heart removes the wishlist row.
        assertEquals(0, app.server.table("wishlist").size());

        scrollToEnd();
        assertTrue(rowsBecome(25));
        String name = names().get(22);
        row(22).findViewById(R.id.layout_wishList).performClick();
        assertTrue(app.waitFor(() -> heart(22) == R.drawable.heart_red, 5));
        // Row 22 on the second page holds product 23.
        assertEquals(23, ShopServer.num(app.server.table("wishlist").get(0).getAsJsonObject(), "product_id"));
        assertTrue(rowsBecome(25));
        assertEquals(name, names().get(22));
        // After the refresh, row 22 keeps its product and row 21 differs from it, so the page was
        // not added twice.
        assertNotEquals(name, names().get(21));
    }

    @Test
    public void aHeartWhoseRefreshFindsItsPageGoneLeavesTheNextSearchWhole() {
        openCategory(0);
        assertTrue(rowsBecome(20));
        scrollToEnd();
        assertTrue(rowsBecome(25));
        // The second page's products leave the shop, so the heart's refresh of that page finds none.
        for (int i = 20; i < 25; i++) {
            // Removes from the server the products shown in rows 20 to 24.
            app.server.table("products").remove(app.server.find("products", "id", ((ProductListActivity) app.current()).productDataViews.get(i).getId()));
        }
        row(22).findViewById(R.id.layout_wishList).performClick();
        // The heart still posts its wishlist row even though its product has left the shop.
        assertTrue(app.waitFor(() -> app.server.table("wishlist").size() == 1, 5));
        app.settle();
        app.tap("action_search");
        app.type("search", "D026");
        app.tap("search_button");
        assertTrue(rowsBecome(1));
        // The search shows one result alone, with no rows left over from the failed page refresh.
        assertEquals(List.of("Handloom Cotton Saree 1"), names());
    }
}
