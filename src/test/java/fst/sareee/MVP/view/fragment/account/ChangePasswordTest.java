/*
 * Opens the change-password form from My Account and fills its three fields. It checks the form's
 * own checks of length and match, the server's refusal of a wrong current password, and that after
 * a change only the new password logs in.
 */
package fst.sareee.MVP.view.fragment.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;

import fst.sareee.AppTest;
import fst.sareee.MVP.view.user.LoginActivity;

public class ChangePasswordTest extends AppTest {

    private void openForm() {
        login();
        app.tap("myaccount");
        app.tap("change_password");
    }

    private void fill(String current, String fresh, String again) {
        app.type("et_current_password", current);
        app.type("et_new_password", fresh);
        app.type("re_type_new_password", again);
        app.tap("save");
    }

    @Test
    public void theNewPasswordWorksAtTheNextLogin() {
        openForm();
        fill("secret1", "newsecret", "newsecret");
        assertTrue(app.waitFor(() -> "Password changed successfully".equals(app.newToast()), 10));
        assertTrue(app.view("change_password") != null);

        // Clearing the login prefs logs out on the device, so LoginActivity asks for a fresh
        // login.
        prefs().edit().clear().commit();
        app.launch(LoginActivity.class);
        app.type("edit_mobile", "9876543210");
        app.type("edit_password", "secret1");
        app.tap("login_button");
        // The old password is refused, so the login screen stays on top.
        assertTrue(app.current() instanceof LoginActivity);
        login("9876543210", "newsecret");
    }

    @Test
    public void theFormChecksTheFieldsAndAWrongOldPasswordGetsTheServersMessage() {
        openForm();
        fill("secret1", "abc", "abc");
        assertEquals("Password should be atleast 6 characters long",
                ((EditText) app.view("et_new_password")).getError().toString());
        // The two entries differ only in the case of one letter, which counts as a mismatch.
        fill("secret1", "newsecret", "newsecreT");
        assertEquals("The new passwords do not match. please try again", app.newToast());
        fill("wrong1", "newsecret", "newsecret");
        assertTrue(app.waitFor(() -> "Your current password is incorrect".equals(app.newToast()), 10));
        // After the refusal the server still holds the old password.
        assertEquals("secret1", app.server.find("users", "id", 1).get("password").getAsString());
        assertTrue(app.view("save") != null);
    }
}
