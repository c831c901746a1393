/*
 * Checks the logged-in main screen by changing the tables of the shop server in app.server, before
 * or after login(), and then reading the current activity's views. Small helpers read the fragment
 * in a container, the labels of the category tiles, the titles in the bottom menu and the number
 * of live Timer threads. Each tap or tab click is followed by app.settle(), so that posted work
 * and fragment changes have run before the next assertion reads the views. Any dialog a tab's
 * screen left showing is dismissed before Back, so that the key reaches the main activity.
 */
package fst.sareee.BottomNavigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import fst.sareee.AppTest;
import fst.sareee.MVP.view.fragment.MyCartFragment;
import fst.sareee.MVP.view.fragment.ShareHistory;
import fst.sareee.MVP.view.fragment.WishlistFragment;
import fst.sareee.MVP.view.fragment.account.MyAccountFragment;
import fst.sareee.MVP.view.fragment.home.Home;
import fst.sareee.MVP.view.fragment.home.HomeFragment;
import fst.sareee.MVP.view.user.LoginActivity;
import fst.sareee.R;
import fst.sareee.fragments.MyDuesFragment;
import fst.sareee.fragments.NewOrderHistoryFragment;
import fst.sareee.fragments.ProductListActivity;
import fst.sareee.utils.SharedPreferenceParemeter;
import shopserver.ShopServer;

/** The main screen after login: Home's category grid, the bottom tabs, the header icons and Back. */
public class MainScreenTest extends AppTest {

    /**
     * Finds the fragment by container id in the current activity; the cast fails if the screen on
     * top is not a FragmentActivity.
     */
    private Fragment in(int container) {
        return ((FragmentActivity) app.current()).getSupportFragmentManager().findFragmentById(container);
    }

    /**
     * The main screen's own view with this id; the screens that the tabs open may leave a dialog
     * showing over it, and what they show is theirs.
     */
    private View main(int id) {
        return app.current().findViewById(id);
    }

    private void tap(int id) {
        main(id).performClick();
        app.settle();
    }

    /**
     * Only the tiles the grid has laid out are its children, so the list holds the visible tiles
     * in layout order, each read from its name text.
     */
    private List<String> categories() {
        List<String> out = new ArrayList<>();
        RecyclerView grid = (RecyclerView) main(R.id.homeCat);
        for (int i = 0; i < grid.getChildCount(); i++) {
            out.add(((TextView) grid.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        return out;
    }

    /** Every order paid: no dues, so the bottom bar has Shared instead of Dues. */
    private void noDues() {
        // Sets payment_status to 1 on every order row; aUserWithDuesHasTheDuesTab then turns one
        // row back into a due, so that order is the user's only due.
        for (JsonElement e : app.server.table("orders")) e.getAsJsonObject().addProperty("payment_status", 1);
    }

    /** Taps the n-th bottom tab. */
    private void tab(int n) {
        ((ViewGroup) ((ViewGroup) main(R.id.navigation)).getChildAt(0)).getChildAt(n).performClick();
        // The child of the navigation view at index 0 holds one item view per menu entry in menu
        // order; the settle lets the fragment swap the tab starts show up in the fragment manager.
        app.settle();
    }

    private List<String> tabs() {
        List<String> out = new ArrayList<>();
        // Titles come from the menu itself, so the result gives the order and the set of tabs the
        // app built for this user.
        Menu menu = ((BottomNavigationView) main(R.id.navigation)).getMenu();
        for (int i = 0; i < menu.size(); i++) out.add(menu.getItem(i).getTitle().toString());
        return out;
    }

    /** Back, once any dialog that a tab's screen left showing is gone. */
    private void back() {
        // The latest dialog may already be closed, hence the isShowing check before dismissing it.
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) d.dismiss();
        app.back();
    }

    /**
     * Four seeded categories are shown and their JSON is cached in prefs under cat_res. A category
     * added to the server later stays hidden when Home is reopened from its tab, because Home
     * draws from the cache; only pull to refresh fetches it again. The server's name "bridal WEAR"
     * shows as "Bridal Wear".
     */
    @Test
    public void homeShowsCategoriesThenItsCacheUntilPulledToRefreshAndATileOpensItsProducts() throws Exception {
        login();
        List<String> seeded = List.of("Silk Sarees", "Cotton Sarees", "Georgette Sarees", "Party Wear");
        assertTrue(app.waitFor(() -> categories().equals(seeded), 5));
        assertTrue(prefs().getString(SharedPreferenceParemeter.cat_res, "").contains("Party Wear"));
        app.server.table("categories").add(ShopServer.obj("id", 9, "name", "bridal WEAR", "image", "cat/bridal.jpg"));
        tab(0);
        assertEquals(seeded, categories());
        app.refresh("swiperefresh");
        assertTrue(app.waitFor(() -> categories().contains("Bridal Wear"), 5));
        ((RecyclerView) main(R.id.homeCat)).getChildAt(4).findViewById(R.id.imageView).performClick();
        // The fifth tile, index 4, is the new category: its id 9 reaches ProductListActivity as a
        // string extra and its shown name becomes the title.
        app.settle();
        assertTrue(app.current() instanceof ProductListActivity);
        assertEquals("9", app.current().getIntent().getStringExtra("id"));
        assertEquals("Bridal Wear", app.current().getTitle().toString());
    }

    @Test
    public void homeAsksToLogOutWhenTheServerSaysTheUserLoggedInElsewhere() throws Exception {
        login();
        // Replaces the handler of the category route, so the next fetch gets the server's
        // logged-out answer.
        app.server.get("category", req -> ShopServer.loggedOut());
        app.refresh("swiperefresh");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("You are login to other device.Log Out from this device", shadowOf(dialog).getMessage().toString());
        // button1 is the id Android gives an AlertDialog's positive button.
        app.tap("button1");
        assertTrue(app.waitFor(() -> app.current() instanceof LoginActivity, 5));
        // Logging out clears client_id on the device, and the server drops the user's api_token.
        assertEquals("", prefs().getString(SharedPreferenceParemeter.client_id, ""));
        assertNull(app.server.find("users", "id", 1).get("api_token"));
    }

    @Test
    public void bottomTabsOpenTheirScreensAndTheBadgeShowsTheCart() {
        // Two cart lines for user 1, so the header badge reads 2.
        for (int i = 0; i < 2; i++) app.server.table("cart").add(ShopServer.obj("id", i + 1, "user_id", 1, "product_id", i + 2,
                "colour", "Red", "size", "", "quantity", 1, "order_with_box", "0"));
        noDues();
        login();
        View badge = main(R.id.cart);
        assertEquals("2", ((TextView) badge).getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(List.of("Home", "Orders", "Cart", "Account", "Shared"), tabs());
        tab(1);
        assertTrue(in(R.id.container1) instanceof NewOrderHistoryFragment);
        tab(2);
        assertTrue(in(R.id.container1) instanceof MyCartFragment);
        assertEquals(View.GONE, badge.getVisibility());
        tab(3);
        assertTrue(in(R.id.container1) instanceof MyAccountFragment);
        tab(4);
        assertTrue(in(R.id.container1) instanceof ShareHistory);
        tab(0);
        assertTrue(in(R.id.container1) instanceof Home);
        assertEquals(View.VISIBLE, badge.getVisibility());
    }

    /** The banner timers running: java.util.Timer's threads. */
    private static long timers() {
        // java.util.Timer names its threads "Timer-" and a number by default; this counts every
        // live one in the process, not just the app's.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    @Test
    public void homesBannerTimerEndsWithItsView() {
        login();
        // The baseline is taken with Home's banner timer running. Leaving Home and coming back
        // builds a new Home with its own timer, so the count only returns to the baseline once the
        // old timer's thread has ended.
        long shown = timers();
        tab(1);
        tab(0);
        assertTrue(in(R.id.container1) instanceof Home);
        assertTrue(app.waitFor(() -> timers() == shown, 5));
    }

    @Test
    public void aUserWithDuesHasTheDuesTab() {
        noDues();
        // An order of user 1 made due: cash method 2, unpaid, status 1.
        JsonObject due = app.server.find("orders", "user_id", 1);
        due.addProperty("payment_method", 2);
        due.addProperty("payment_status", 0);
        due.addProperty("order_status", 1);
        login();
        // With a due, Dues takes index 3 and Shared is gone, so Account moves to index 4.
        assertEquals(List.of("Home", "Orders", "Cart", "Dues", "Account"), tabs());
        tab(3);
        assertTrue(in(R.id.container1) instanceof MyDuesFragment);
    }

    @Test
    public void headerIconsOpenTheWishlistAndTheCart() {
        login();
        tap(R.id.im_wishlist);
        assertTrue(in(R.id.container1) instanceof WishlistFragment);
        tap(R.id.im_cart);
        assertTrue(in(R.id.container1) instanceof MyCartFragment);
    }

    @Test
    public void backGoesHomeFromOrdersAndAsksAgainBeforeLeaving() {
        NavigationDrawer main = login();
        Fragment first = in(R.id.container);
        tab(1);
        app.newToast();
        back();
        assertTrue(in(R.id.container) instanceof HomeFragment);
        // Back from Orders puts up a new HomeFragment instead of returning to the old instance,
        // with Home again in the inner container.
        assertNotSame(first, in(R.id.container));
        assertTrue(in(R.id.container1) instanceof Home);
        assertNull(app.newToast());
        back();
        // The second Back only warns and leaves the activity running; the third one finishes it.
        assertEquals("Press Back again to Exit.", app.newToast());
        assertFalse(main.isFinishing());
        back();
        // Either state passes, since the finish may already have run on to destroy during the
        // settle.
        assertTrue(main.isFinishing() || main.isDestroyed());
    }
}
