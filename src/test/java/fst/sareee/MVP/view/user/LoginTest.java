/*
 * Checks the mobile-and-password login screen. It covers the session values a successful login
 * writes to shared preferences and the field errors for refused or incomplete input. It also
 * covers the direct jump to the drawer when a client id is already stored, and that the progress
 * dialog closes when the request fails or the network drops. spinnerShown() looks only at the
 * latest dialog, which in these flows is the login's spinner. User 1's row lacking api_token is
 * the sign that no login succeeded.
 */
package fst.sareee.MVP.view.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.ConnectivityManager;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import fst.sareee.AppTest;
import fst.sareee.BottomNavigation.NavigationDrawer;
import fst.sareee.activity.NoConnectivity;
import fst.sareee.utils.SharedPreferenceParemeter;
import shopserver.ShopServer;

public class LoginTest extends AppTest {

    /**
     * Returns the field's error text, or null when none is set.
     */
    private String error(String field) {
        CharSequence e = ((EditText) app.view(field)).getError();
        return e == null ? null : e.toString();
    }

    /**
     * True when the most recently created dialog is still on screen; false when no dialog has been
     * created.
     */
    private static boolean spinnerShown() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing();
    }

    @Test
    public void mobileAndPasswordLoginStoresTheSessionAndOpensTheDrawer() {
        login();
        // The key stored locally must equal the token the server issued to user 1.
        String key = app.server.find("users", "id", 1).get("api_token").getAsString();
        assertEquals(key, prefs().getString(SharedPreferenceParemeter.Api_Key, ""));
        assertEquals("1", prefs().getString(SharedPreferenceParemeter.client_id, ""));
        assertEquals("Asha Verma", prefs().getString(SharedPreferenceParemeter.client_name, ""));
        // The seeded user's affiliate value and referral id are copied into preferences as well.
        assertEquals("2", prefs().getString(SharedPreferenceParemeter.AFFILIATE, ""));
        assertEquals(501, prefs().getInt(SharedPreferenceParemeter.REFERRAL_ID, 0));
    }

    @Test
    public void wrongPasswordAndUnknownMobileMarkTheirField() {
        app.launch(LoginActivity.class);
        app.type("edit_mobile", "9876543210");
        app.type("edit_password", "secret2");
        app.tap("login_button");
        // A wrong password marks only the password field, and the spinner is gone once the answer
        // is in.
        assertTrue(app.waitFor(() -> "Incorrect Password".equals(error("edit_password")), 10));
        assertFalse(spinnerShown());
        app.type("edit_mobile", "9000000000");
        app.type("edit_password", "secret1");
        app.tap("login_button");
        assertTrue(app.waitFor(() -> "Incorrect Mobile Number".equals(error("edit_mobile")), 10));
        assertTrue(app.current() instanceof LoginActivity);
        // Neither attempt gave user 1 a token.
        assertFalse(app.server.find("users", "id", 1).has("api_token"));
    }

    @Test
    public void emptyFieldsAreRefusedBeforeAnythingIsSent() {
        app.launch(LoginActivity.class);
        // With both fields empty only the password error appears, so the password is checked first
        // and the check stops there.
        app.tap("login_button");
        assertEquals("Please enter your password", error("edit_password"));
        assertNull(error("edit_mobile"));
        app.type("edit_password", "secret1");
        app.tap("login_button");
        // Once a password is given, the empty mobile number is refused, still with no spinner.
        assertEquals("Please enter the valid phone number", error("edit_mobile"));
        assertFalse(spinnerShown());
        assertTrue(app.current() instanceof LoginActivity);
        assertFalse(app.server.find("users", "id", 1).has("api_token"));
    }

    @Test
    public void aStoredClientIdOpensTheDrawerAtOnce() {
        // A client_id in preferences is enough for the login screen to pass straight to the
        // drawer.
        prefs().edit().putString(SharedPreferenceParemeter.client_id, "1").commit();
        app.launch(LoginActivity.class);
        assertTrue(app.current() instanceof NavigationDrawer);
    }

    @Test
    public void aFailedLoginRequestClosesTheSpinner() {
        app.launch(LoginActivity.class);
        // Stopping the server makes the login request fail outright.
        app.server.stop();
        app.type("edit_mobile", "9876543210");
        app.type("edit_password", "secret1");
        app.tap("login_button");
        assertTrue(app.waitFor(() -> !spinnerShown(), 10));
        assertTrue(app.current() instanceof LoginActivity);
    }

    /** The network drops as a refused login is answered: back from the offline screen, no spinner. */
    @Test
    public void loginRefusedAsTheNetworkDropsLeavesNoSpinner() {
        // Replaces the login handler: while answering, it clears the active network, then refuses
        // with status 201 and the password message.
        app.server.post("login", req -> {
            shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
            return ShopServer.answer(201, "Incorrect Password");
        });
        app.launch(LoginActivity.class);
        app.type("edit_mobile", "9876543210");
        app.type("edit_password", "secret2");
        app.tap("login_button");
        // The lost network takes the app to the offline screen; Back returns to the login screen,
        // which must not still show the spinner.
        assertTrue(app.waitFor(() -> app.current() instanceof NoConnectivity, 10));
        app.back();
        assertTrue(app.current() instanceof LoginActivity);
        assertFalse(spinnerShown());
    }
}
