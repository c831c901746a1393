/*
 * Opens the main screen's drawer and checks its list: the entries for the seeded affiliate user
 * and for a user without affiliate status, the version in the header, and what each entry opens.
 * entries() reads the label of each laid-out row of the ListView, and tapEntry() finds a row by
 * that label, so both need every row laid out, which the extra h1100dp height gives. Each entry is
 * tapped twice, once on its label and once on the whole row. What opened is read from the fragment
 * in R.id.container or from the current activity.
 */
package fst.sareee.BottomNavigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import fst.sareee.AppTest;
import fst.sareee.MVP.view.fragment.account.MyAccountFragment;
import fst.sareee.MVP.view.fragment.home.HomeFragment;
import fst.sareee.MVP.view.user.LoginActivity;
import fst.sareee.R;
import fst.sareee.activity.BankDetailActivity;
import fst.sareee.activity.WalletActivity;
import fst.sareee.fragments.AboutusFragment;
import fst.sareee.fragments.DetailFragment;
import fst.sareee.fragments.Return_policyFragment;
import fst.sareee.fragments.TermsFragment;
import fst.sareee.fragments.affiliate.AffiliateDashBoardFragment;
import fst.sareee.fragments.privacy_policyFragment;

/** The main screen's drawer: its entries and the screens they open. A tall screen shows every entry. */
@Config(qualifiers = "+h1100dp")
public class NavigationDrawerTest extends AppTest {

    /**
     * A ListView only has children for the rows it has laid out, so on the default 640dp height
     * the lower entries would be missing here.
     */
    private List<String> entries() {
        List<String> out = new ArrayList<>();
        ListView lv = app.current().findViewById(R.id.lv);
        for (int i = 0; i < lv.getChildCount(); i++) {
            out.add(((TextView) lv.getChildAt(i).findViewById(R.id.t1)).getText().toString());
        }
        return out;
    }

    /**
     * Opens the drawer and taps the entry's label (t1) or the row around it (click_items); the
     * views are tapped in the drawer itself, under whatever the last screen left showing.
     */
    private void tapEntry(String label, String part) {
        ((DrawerLayout) app.current().findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        // The drawer is opened without animation, so one settle leaves it open with its rows laid
        // out.
        app.settle();
        int n = entries().indexOf(label);
        // The label goes into the message, so a missing entry names itself.
        assertTrue(label, n >= 0);
        View row = ((ListView) app.current().findViewById(R.id.lv)).getChildAt(n);
        (part.equals("t1") ? row.findViewById(R.id.t1) : row).performClick();
        app.settle();
    }

    /** Back (past any dialog that the opened screen shows) until the main screen is on top. */
    private void backToMain() {
        // Three presses allow for a dialog over the opened activity plus the activity itself; the
        // loop stops as soon as the main screen is on top.
        for (int i = 0; i < 3 && !(app.current() instanceof NavigationDrawer); i++) app.back();
    }

    private Fragment shown() {
        return ((FragmentActivity) app.current()).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void toolbarVersionAndTheDrawerListOfAnAffiliate() {
        login();
        ((DrawerLayout) app.current().findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        app.settle();
        // texts() gives "id: text" pairs, so this checks the header labels and the version shown
        // as 3.36.
        assertTrue(app.texts().containsAll(List.of("text_aarti: Shop ", "text_saree: Sareee", "text_saree2: 3.36")));
        assertEquals(List.of("Home", "My Account", "My Bank Details", "Aarti Wallet", "Affiliate",
                "Shipping and Return", "About Us", "How To Use", "How To Pay", "Terms & Conditions",
                "Privacy Policy", "Contact Us", "Logout"), entries());
        // The drawer list is also stored in prefs under nav_items.
        assertTrue(prefs().getString("nav_items", "").contains("Privacy Policy"));
    }

    @Test
    public void aCustomerWhoIsNoAffiliateHasNoAffiliateEntry() {
        // With affiliate_status "1" the entry is gone; the first test shows that the seeded user's
        // own value keeps it.
        app.server.find("users", "id", 1).addProperty("affiliate_status", "1");
        login();
        assertFalse(entries().contains("Affiliate"));
        assertTrue(entries().contains("Logout"));
    }

    @Test
    public void eachEntryOpensItsScreenFromTheRowAsFromTheLabel() {
        NavigationDrawer main = login();
        View wishlist = main.findViewById(R.id.im_wishlist);
        for (String part : new String[]{"t1", "click_items"}) {
            tapEntry("My Account", part);
            assertTrue(part, shown() instanceof MyAccountFragment);
            // The header's wishlist icon is hidden while My Account shows and is visible again on
            // Home.
            assertEquals(View.GONE, wishlist.getVisibility());
            tapEntry("Home", part);
            assertTrue(part, shown() instanceof HomeFragment);
            assertEquals(View.VISIBLE, wishlist.getVisibility());
            tapEntry("Affiliate", part);
            assertTrue(part, shown() instanceof AffiliateDashBoardFragment);
            tapEntry("Shipping and Return", part);
            assertTrue(part, shown() instanceof Return_policyFragment);
            tapEntry("About Us", part);
            assertTrue(part, shown() instanceof AboutusFragment);
            tapEntry("How To Pay", part);
            assertTrue(part, shown() instanceof DetailFragment);
            // How To Pay and Contact Us open the same DetailFragment class and differ only in its
            // id argument.
            assertEquals(part, "pay", shown().getArguments().getString("id"));
            tapEntry("Terms & Conditions", part);
            assertTrue(part, shown() instanceof TermsFragment);
            tapEntry("Privacy Policy", part);
            assertTrue(part, shown() instanceof privacy_policyFragment);
            tapEntry("Contact Us", part);
            assertTrue(part, shown() instanceof DetailFragment);
            assertEquals(part, "contact", shown().getArguments().getString("id"));
            // Read and dropped, so that the next check sees only the toast from How To Use.
            app.newToast();
            tapEntry("How To Use", part);
            assertEquals(part, "Coming Soon", app.newToast());
            tapEntry("My Bank Details", part);
            assertTrue(part, app.current() instanceof BankDetailActivity);
            // My Bank Details and Aarti Wallet open activities over the main screen, so Back is
            // needed before the next entry.
            backToMain();
            tapEntry("Aarti Wallet", part);
            assertTrue(part, app.current() instanceof WalletActivity);
            backToMain();
            assertTrue(part, app.current() instanceof NavigationDrawer);
        }
        // Logout is tapped once, after both passes, because it leaves the main screen.
        tapEntry("Logout", "click_items");
        assertTrue(app.waitFor(() -> app.current() instanceof LoginActivity, 5));
    }
}
