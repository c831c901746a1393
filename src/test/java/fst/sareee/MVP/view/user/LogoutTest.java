package fst.sareee.MVP.view.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import fst.sareee.AppTest;
import fst.sareee.utils.SharedPreferenceParemeter;

public class LogoutTest extends AppTest {

    @Test
    public void logoutFromTheDrawerClearsTheSessionAndOpensLogin() {
        login();
        ((DrawerLayout) app.view("drawer_layout")).openDrawer(GravityCompat.START, false);
        ListView list = (ListView) app.view("lv");
        list.setSelection(list.getCount() - 1);
        app.settle();
        TextView logout = null;
        for (int i = 0; app.view("t1", i) != null; i++) {
            TextView row = (TextView) app.view("t1", i);
            if (row.getText().toString().equals("Logout")) logout = row;
        }
        logout.performClick();
        assertTrue(app.waitFor(() -> app.current() instanceof LoginActivity, 10));
        assertEquals("Successfully Log Out", app.newToast());
        assertEquals("", prefs().getString(SharedPreferenceParemeter.client_id, ""));
        assertFalse(app.server.find("users", "id", 1).has("api_token"));
    }

    @Test
    public void aLoginOnAnotherDeviceLogsThisOneOutAtItsNextRequest() throws Exception {
        login();
        String first = prefs().getString(SharedPreferenceParemeter.Api_Key, "");
        HttpURLConnection other = (HttpURLConnection) new URL(app.server.baseUrl() + "login").openConnection();
        other.setDoOutput(true);
        other.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = other.getOutputStream()) {
            out.write("{\"contact_no\":\"9876543210\",\"password\":\"secret1\"}".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, other.getResponseCode());
        assertFalse(first.equals(app.server.find("users", "id", 1).get("api_token").getAsString()));
        app.tap("im_cart");
        assertTrue(app.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 10));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(app.texts().toString().contains("You are login to other device.Log Out from this device"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(app.waitFor(() -> app.current() instanceof LoginActivity, 10));
        assertEquals("", prefs().getString(SharedPreferenceParemeter.Api_Key, ""));
    }
}
