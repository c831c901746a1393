/*
 * Fills the server's wishlist table with wish(), for user 1 unless given otherwise, and checks the
 * wishlist reached from the heart icon or from My Account. It checks the rows listed, opening a
 * product from its image, deleting, the empty view (layout) that takes the place of the list
 * (recycler_view), and reloading on return. Server rows are changed while the screen shows, so
 * that a delete is refused or a later addition has to appear.
 */
package fst.sareee.MVP.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;

import fst.sareee.AppTest;
import fst.sareee.activity.ProductDetailActivity;
import fst.sareee.activity.WalletActivity;
import fst.sareee.activity.affiliate.AffiliateTest;
import shopserver.ShopServer;

public class WishlistTest extends AppTest {

    private void wish(int id, int productId) {
        app.server.table("wishlist").add(ShopServer.obj("id", id, "user_id", 1, "product_id", productId));
    }

    private String text(String id, int n) {
        return ((TextView) app.view(id, n)).getText().toString();
    }

    @Test
    public void theHeartShowsTheWishlistAndAnImageOpensTheProduct() {
        wish(1, 7);
        wish(2, 12);
        // A row of user 2, which must not be listed, hence no third name.
        app.server.table("wishlist").add(ShopServer.obj("id", 3, "user_id", 2, "product_id", 1));
        login();
        app.tap("im_wishlist");
        assertEquals("Kanjivaram Silk Saree 7", text("name", 0));
        // The price text is built from the product's price on the server.
        assertEquals("Rs." + app.server.find("products", "id", 7).get("price").getAsInt(), text("price", 0));
        assertEquals("(Additional Shopping + GST)", text("price1", 0));
        assertEquals("Kanjivaram Silk Saree 12", text("name", 1));
        assertNull(app.view("name", 2));

        app.tap("img_square", 1);
        assertTrue(app.current() instanceof ProductDetailActivity);
        assertEquals(12, app.current().getIntent().getIntExtra("id", 0));
    }

    @Test
    public void deleteFromMyAccountsWishlistRemovesItAndAnEmptyListShowsTheEmptyView() {
        wish(1, 7);
        login();
        app.tap("myaccount");
        app.tap("wish");
        assertEquals("Kanjivaram Silk Saree 7", text("name", 0));
        app.tap("im_remove", 0);
        // Once the last item is deleted, the empty view appears and the list is gone.
        assertTrue(app.waitFor(() -> app.view("layout") != null, 10));
        assertEquals("Item removed from wishlist", app.newToast());
        assertEquals(0, app.server.table("wishlist").size());
        assertNull(app.view("recycler_view"));
    }

    @Test
    public void itemsWishedWhileTheEmptyListWasLeftShowOnReturning() {
        login();
        app.tap("im_wishlist");
        assertTrue(app.view("layout") != null);
        wish(1, 7);
        // Leaves through the drawer to an activity; coming back reloads and shows the item added
        // in the meantime.
        AffiliateTest.drawer(app, "Aarti Wallet");
        assertTrue(app.current() instanceof WalletActivity);
        app.back();
        assertEquals("Kanjivaram Silk Saree 7", text("name", 0));
        assertNull(app.view("layout"));
    }

    @Test
    public void aFailedDeleteKeepsTheListShowing() {
        wish(1, 7);
        wish(2, 12);
        login();
        app.tap("im_wishlist");
        // Deletes row 1 on the server only, so the app's delete fails with the server's message
        // and the list keeps showing.
        app.server.table("wishlist").remove(0);
        app.tap("im_remove", 0);
        assertEquals("Item not found in Wishlist", app.newToast());
        assertNull(app.view("layout"));
        assertEquals("Kanjivaram Silk Saree 7", text("name", 0));
    }
}
