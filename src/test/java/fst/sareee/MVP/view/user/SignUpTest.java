/*
 * Exercises registration from the login screen. A new user is stored on the server, its id, token
 * and city land in preferences, and the new credentials then work for a normal login. Form checks
 * are tried one bad field at a time. A mobile number already in the users table is refused with
 * the server's text. Comparing the users table's size before and after shows that refused sign-ups
 * add no row.
 */
package fst.sareee.MVP.view.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;


import fst.sareee.AppTest;
import fst.sareee.BottomNavigation.NavigationDrawer;
import fst.sareee.utils.SharedPreferenceParemeter;

public class SignUpTest extends AppTest {

    private String error(String field) {
        CharSequence e = ((EditText) app.view(field)).getError();
        return e == null ? null : e.toString();
    }

    /**
     * Types all five fields in form order; each call replaces what was typed there before.
     */
    private void fill(String name, String mobile, String email, String city, String password) {
        app.type("edit_name", name);
        app.type("edit_mobile", mobile);
        app.type("edit_email", email);
        app.type("edit_city", city);
        app.type("edit_password", password);
    }

    @Test
    public void newUserIsRegisteredAndCanLogInAfterwards() {
        app.launch(LoginActivity.class);
        app.tap("sign_up");
        assertTrue(app.current() instanceof SignUpActivity);
        fill("Meera Joshi", "9123456780", "meera@example.co.in", "Pune", "meera12");
        app.tap("sign_up_button");
        assertTrue(app.waitFor(() -> app.current() instanceof NavigationDrawer, 10));
        JsonObject user = app.server.find("users", "mobile_no", "9123456780");
        assertEquals("Meera Joshi", user.get("name").getAsString());
        assertEquals(user.get("id").getAsString(), prefs().getString(SharedPreferenceParemeter.client_id, ""));
        assertEquals(user.get("api_token").getAsString(), prefs().getString(SharedPreferenceParemeter.Api_Key, ""));
        assertEquals("Pune", prefs().getString(SharedPreferenceParemeter.client_city, ""));
        // Clearing preferences ends the session, so login() goes through the login form with the
        // new user's credentials.
        prefs().edit().clear().commit();
        login("9123456780", "meera12");
    }

    @Test
    public void formChecksStopTheSignUpAtTheFirstBadField() {
        int users = app.server.table("users").size();
        app.launch(SignUpActivity.class);
        // An empty form flags the name and password fields together but leaves email without an
        // error.
        app.tap("sign_up_button");
        assertEquals("Please Enter Your Name", error("edit_name"));
        assertEquals("Please Enter Your Password", error("edit_password"));
        assertNull(error("edit_email"));
        fill("Meera", "912345", "meera@example.com", "Pune", "meera12");
        app.tap("sign_up_button");
        // 912345 has six digits; the message asks for ten.
        assertEquals("Mobile number must be 10 digits long", error("edit_mobile"));
        fill("Meera", "9123456780", "meera@example.com", "Pune", "meera");
        app.tap("sign_up_button");
        // meera is five characters, one short of the six the message asks for.
        assertEquals("Password should be atleast 6 characters long", error("edit_password"));
        fill("Meera", "9123456780", "meera.example.com", "Pune", "meera12");
        app.tap("sign_up_button");
        assertEquals("Please enter your correct email", error("edit_email"));
        assertEquals(users, app.server.table("users").size());
        assertTrue(app.current() instanceof SignUpActivity);
    }

    @Test
    public void aRegisteredMobileIsRefusedWithTheServersMessage() {
        int users = app.server.table("users").size();
        app.launch(SignUpActivity.class);
        // 9876543210 is the seeded user's mobile number, the one the login tests use.
        fill("Asha", "9876543210", "asha2@example.com", "Pune", "asha123");
        app.tap("sign_up_button");
        assertTrue(app.waitFor(() -> "This mobile number is already registered".equals(app.newToast()), 10));
        assertTrue(app.current() instanceof SignUpActivity);
        assertEquals(users, app.server.table("users").size());
    }
}
