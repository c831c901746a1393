/*
 * Tests the forgot-password flow on ForgetPasswordActivity, a two-step screen. In the first step a
 * mobile number asks the server for an OTP, and the button label then becomes "Change Password".
 * In the second step the OTP and a new password typed twice are sent. The tests cover a successful
 * reset, checks made on the screen, refusals from the server, a stopped server and a network drop.
 * They also check that the progress dialog is not left showing, using the latest dialog
 * Robolectric recorded. The seeded user row supplies the stored OTP and password to compare
 * against.
 */
package fst.sareee.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


import fst.sareee.AppTest;
import fst.sareee.MVP.view.user.LoginActivity;
import shopserver.ShopServer;

public class PasswordResetTest extends AppTest {

    private JsonObject seeded() {
        // Reads user 1 from the server table on every call, so it reflects any OTP or password the
        // app's requests changed.
        return app.server.find("users", "id", 1);
    }

    private String label() {
        return ((TextView) app.view("ForgetPassword")).getText().toString();
    }

    private static boolean spinnerShown() {
        // Robolectric keeps only the most recently shown dialog; null means no dialog was ever
        // shown.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing();
    }

    /** From the login screen to step 2 for the seeded user. */
    private void askForOtp() {
        app.launch(LoginActivity.class);
        app.tap("forget");
        assertTrue(app.current() instanceof ForgetPasswordActivity);
        app.type("edit_mobile", "9876543210");
        app.tap("C_ForgetPassword");
        // The label change is how the test knows that step 2 is on screen.
        assertTrue(app.waitFor(() -> label().equals("Change Password"), 10));
    }

    @Test
    public void otpAndNewPasswordReplaceTheOldPassword() {
        askForOtp();
        assertEquals("OTP sent to your mobile number", app.newToast());
        // Step 2 replaces the mobile field with the OTP field.
        assertTrue(app.view("edit_mobile") == null && app.view("edit_Otp") != null);
        // Types the OTP the server stored for user 1, so the request must match it.
        app.type("edit_Otp", seeded().get("otp").getAsString());
        app.type("edit_New_password", "newpass7");
        app.type("edit_Rey_type_password", "newpass7");
        app.tap("C_ForgetPassword");
        assertTrue(app.waitFor(() -> app.current() instanceof LoginActivity, 10));
        assertEquals("Password changed successfully", app.newToast());
        app.type("edit_mobile", "9876543210");
        // The old password must now fail with an error on the password field, and the new one then
        // logs in.
        app.type("edit_password", "secret1");
        app.tap("login_button");
        assertTrue(app.waitFor(() -> "Incorrect Password".equals(String.valueOf(((EditText) app.view("edit_password")).getError())), 10));
        login("9876543210", "newpass7");
    }

    @Test
    public void shortOrMismatchedPasswordsAreRefusedOnTheScreen() {
        askForOtp();
        String otp = seeded().get("otp").getAsString();
        app.type("edit_Otp", otp);
        // Five characters, one below the six-character minimum; the screen refuses this on the
        // field before sending any request.
        app.type("edit_New_password", "abc12");
        app.type("edit_Rey_type_password", "abc12");
        app.tap("C_ForgetPassword");
        assertEquals("Password should be atleast 6 characters long", String.valueOf(((EditText) app.view("edit_New_password")).getError()));
        app.type("edit_New_password", "abcdef");
        // Same length but a different last character; this is refused with a toast.
        app.type("edit_Rey_type_password", "abcdeg");
        app.tap("C_ForgetPassword");
        assertEquals("The new password do not match. Please try again.", app.newToast());
        // Neither refusal reached the server: the password and the OTP are unchanged.
        assertEquals("secret1", seeded().get("password").getAsString());
        assertEquals(otp, seeded().get("otp").getAsString());
        assertTrue(app.current() instanceof ForgetPasswordActivity);
    }

    @Test
    public void unknownMobileAndWrongOtpAreRefusedByTheServer() {
        app.launch(ForgetPasswordActivity.class);
        // A number with no row in the users table.
        app.type("edit_mobile", "9000000000");
        app.tap("C_ForgetPassword");
        assertTrue(app.waitFor(() -> "This mobile number is not registered".equals(app.newToast()), 10));
        // After the refusal the screen stays on step 1 and no spinner remains.
        assertEquals("Submit", label());
        assertFalse(spinnerShown());
        app.type("edit_mobile", "9876543210");
        app.tap("C_ForgetPassword");
        assertTrue(app.waitFor(() -> label().equals("Change Password"), 10));
        String otp = seeded().get("otp").getAsString();
        // Picks whichever of two six-digit strings differs from the stored OTP, so the OTP typed
        // is always wrong.
        app.type("edit_Otp", otp.equals("000000") ? "111111" : "000000");
        app.type("edit_New_password", "newpass7");
        app.type("edit_Rey_type_password", "newpass7");
        app.tap("C_ForgetPassword");
        assertTrue(app.waitFor(() -> "Invalid OTP".equals(app.newToast()), 10));
        assertFalse(spinnerShown());
        assertEquals("secret1", seeded().get("password").getAsString());
        assertTrue(app.current() instanceof ForgetPasswordActivity);
    }

    @Test
    public void aFailedResetRequestClosesTheSpinner() {
        app.launch(ForgetPasswordActivity.class);
        // With the server stopped the request gets no answer, and the spinner must still close.
        app.server.stop();
        app.type("edit_mobile", "9876543210");
        app.tap("C_ForgetPassword");
        assertTrue(app.waitFor(() -> !spinnerShown(), 10));
    }

    /** The network drops as the reset request gets an unexpected answer: back from the offline screen, no spinner. */
    @Test
    public void resetAnsweredAsTheNetworkDropsLeavesNoSpinner() {
        // Replaces the forgotpassword handler. It removes the emulated active network before
        // answering 500, so the app meets an error answer and a lost connection at the same time.
        app.server.post("forgotpassword", req -> {
            shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
            return ShopServer.answer(500, "Server error");
        });
        app.launch(ForgetPasswordActivity.class);
        app.type("edit_mobile", "9876543210");
        app.tap("C_ForgetPassword");
        // The app switches to NoConnectivity; going back returns to the reset screen with no
        // spinner left.
        assertTrue(app.waitFor(() -> app.current() instanceof NoConnectivity, 10));
        app.back();
        assertTrue(app.current() instanceof ForgetPasswordActivity);
        assertFalse(spinnerShown());
    }
}
