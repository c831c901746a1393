/*
 * Tests two screens reached from the navigation drawer. Bank details are loaded into the form,
 * checked, confirmed and saved back over the same row. The wallet lists entries with their signs
 * and a total. drawer() finds an entry by its text rather than by its position in the list.
 */
package fst.sareee.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.gson.JsonObject;

import org.junit.Test;

import fst.sareee.AppTest;
import fst.sareee.BottomNavigation.NavigationDrawer;
import shopserver.ShopServer;

public class BankAndWalletTest extends AppTest {

    /** Opens the drawer (without its animation, which never settles here) and taps this label. */
    private void drawer(String label) {
        ((DrawerLayout) app.view("drawer_layout")).openDrawer(GravityCompat.START, false);
        app.settle();
        // Walks the t1 labels by index until the lookup returns null, tapping the first whose text
        // matches.
        for (int i = 0; app.view("t1", i) != null; i++) {
            if (label.equals(((TextView) app.view("t1", i)).getText().toString())) {
                app.tap("t1", i);
                return;
            }
        }
        // No drawer entry had that label.
        throw new AssertionError("no drawer entry " + label);
    }

    private String text(String id) {
        return text(id, 0);
    }

    private String text(String id, int n) {
        return ((TextView) app.view(id, n)).getText().toString();
    }

    @Test
    public void bankDetailsAreSavedAfterConfirmingAndShownWhenOpenedAgain() {
        // A bank row for user 1 is seeded, so the screen opens with these values filled in, the
        // account number in both number fields.
        app.server.table("bank").add(ShopServer.obj("id", 1, "user_id", 1, "account_no", "1100223344",
                "account_name", "Asha Verma", "ifsc_code", "SBIN0000300", "bank_name", "State Bank",
                "branch_name", "Fort", "bank_city", "Mumbai", "account_email", "asha@mail.example"));
        login();
        drawer("My Bank Details");
        assertTrue(app.current() instanceof BankDetailActivity);
        assertEquals("1100223344", text("ti_acntNumber"));
        assertEquals("1100223344", text("ti_confirmednumber"));
        assertEquals("Fort", text("ti_branchName"));

        app.type("ti_acntNumber", "5500667788");
        app.tap("tv_submit");
        // A changed account number whose confirmation still holds the old value is refused with a
        // toast.
        assertEquals("Account number and confirmed account number should be same", app.newToast());
        app.type("ti_confirmednumber", "5500667788");
        app.type("ti_bankName", "Union Bank");
        app.tap("tv_submit");
        // Submitting opens a confirmation; tv_confirm sends the save and returns to the drawer.
        app.tap("tv_confirm");
        assertTrue(app.waitFor(() -> app.current() instanceof NavigationDrawer, 10));
        // The toast after saving shows the account name.
        assertEquals("Asha Verma", app.newToast());
        JsonObject saved = app.server.find("bank", "user_id", 1);
        assertEquals("5500667788", saved.get("account_no").getAsString());
        // Still one row, so the save replaced user 1's details instead of adding a second set.
        assertEquals(1, app.server.table("bank").size());

        drawer("My Bank Details");
        assertEquals("5500667788", text("ti_acntNumber"));
        assertEquals("Union Bank", text("ti_bankName"));
    }

    @Test
    public void walletListsTheEntriesAndTheTotal() {
        login();
        drawer("Aarti Wallet");
        assertTrue(app.current() instanceof WalletActivity);
        // The two seeded entries give 350 − 120 = 230.
        assertEquals("₹ 230", text("tv_total"));
        assertEquals("+ Rs.350", text("tv_amount", 0));
        assertEquals("- Rs.120", text("tv_amount", 1));
        assertEquals("Rs. 350 Affiliate commission for order 1", text("tv_description", 0));
        assertEquals("2026-12-03", text("tv_time", 1));
    }

    @Test
    public void aWalletWithoutEntriesShowsNoData() {
        // Removed from the higher index down, so removing index 1 first leaves index 0 pointing at
        // the other entry.
        app.server.table("wallet").remove(1);
        app.server.table("wallet").remove(0);
        login();
        drawer("Aarti Wallet");
        assertTrue(app.view("tv_noData") != null);
        // With no entries the list card is absent and the total reads 0.
        assertEquals(null, app.view("card_label"));
        assertEquals("₹ 0", text("tv_total"));
    }
}
