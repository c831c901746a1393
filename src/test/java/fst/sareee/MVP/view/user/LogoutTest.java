/*
 * Covers two ways a session ends: the drawer's Logout entry, and a second login for the same user
 * that makes the server issue a new token. In the second case this device's next request is
 * refused. Each test logs in first, then checks that preferences are cleared and the login screen
 * is shown. The first test also checks that the server dropped the token and that no activity is
 * left behind.
 */
package fst.sareee.MVP.view.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import fst.sareee.AppTest;
import fst.sareee.utils.SharedPreferenceParemeter;

public class LogoutTest extends AppTest {

    @Test
    public void logoutFromTheDrawerClearsTheSessionAndOpensLogin() {
        login();
        app.tap("home"); // the toolbar's drawer button
        // Gives the drawer time to open before its list is scrolled.
        app.advance(Duration.ofSeconds(1));
        // Logout is near the end of the list, so the list is scrolled to its end before the tap.
        app.scroll("lv", "end");
        app.tap("Logout");
        assertTrue(app.waitFor(() -> app.current() instanceof LoginActivity, 10));
        assertEquals("Successfully Log Out", app.newToast());
        assertEquals("", prefs().getString(SharedPreferenceParemeter.client_id, ""));
        assertFalse(app.server.find("users", "id", 1).has("api_token"));
        // finishAffinity took the main screen too: Back leaves the app
        app.back();
        assertNull(app.current());
    }

    @Test
    public void aLoginOnAnotherDeviceLogsThisOneOutAtItsNextRequest() throws Exception {
        login();
        String first = prefs().getString(SharedPreferenceParemeter.Api_Key, "");
        // A plain HTTP login with the same credentials, sent from outside the app, stands for
        // another device.
        HttpURLConnection other = (HttpURLConnection) new URL(app.server.baseUrl() + "login").openConnection();
        other.setDoOutput(true);
        other.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = other.getOutputStream()) {
            out.write("{\"contact_no\":\"9876543210\",\"password\":\"secret1\"}".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(HttpURLConnection.HTTP_OK, other.getResponseCode());
        // The server replaced the token, so the key this device holds is now stale.
        assertFalse(first.equals(app.server.find("users", "id", 1).get("api_token").getAsString()));
        // Opening the cart sends a request with the stale key, which the app answers with the
        // logout alert.
        app.tap("im_cart");
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 10));
        assertTrue(app.texts().toString().contains("You are login to other device.Log Out from this device"));
        app.tap("Ok");
        assertTrue(app.waitFor(() -> app.current() instanceof LoginActivity, 10));
        assertEquals("", prefs().getString(SharedPreferenceParemeter.Api_Key, ""));
    }
}
