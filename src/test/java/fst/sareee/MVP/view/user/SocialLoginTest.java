/*
 * Tests Google and Facebook sign-in from the login screen by answering the sign-in intent the
 * screen starts. A signed-in account goes to the server's social login. That call either creates a
 * user holding the provider id or attaches the id to the user with the same email. The tests then
 * check that the drawer opens and that the session is stored. A cancelled picker, an account
 * without an email and a refused server answer must each leave the login screen usable with no
 * spinner.
 */
package fst.sareee.MVP.view.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;


import fst.sareee.AppTest;
import fst.sareee.BottomNavigation.NavigationDrawer;
import fst.sareee.utils.SharedPreferenceParemeter;
import shopserver.ShopServer;

public class SocialLoginTest extends AppTest {

    @Before
    public void noFacebookSession() {
        // Clears any Facebook token left over, so each test starts signed out of Facebook.
        AccessToken.setCurrentAccessToken(null);
    }

    private static boolean spinnerShown() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing();
    }

    /** Answers the sign-in screen that the login screen opened last. */
    private void answer(String action, int resultCode, Intent account) {
        // The last intent started outside the app is taken as the sign-in request; checking its
        // action makes a wrong screen fail here.
        Intent asked = app.outside.get(app.outside.size() - 1);
        assertEquals(action, asked.getAction());
        shadowOf(app.current()).receiveResult(asked, resultCode, account);
        app.settle();
    }

    /** Facebook sign-in from the login screen, answered with the seeded user's email. */
    private void facebookSignsInWithTheSeededEmail() {
        app.tap("layout_facebook");
        // The email matches user 1's, which lets the server link this Facebook id to that existing
        // user.
        answer(LoginManager.ACTION_LOGIN, Activity.RESULT_OK, new Intent()
                .putExtra(LoginManager.EXTRA_USER_ID, "fb-5")
                .putExtra(LoginManager.EXTRA_EMAIL, "asha@mail.example")
                .putExtra(LoginManager.EXTRA_FIRST_NAME, "Asha")
                .putExtra(LoginManager.EXTRA_LAST_NAME, "V"));
    }

    @Test
    public void googleAccountSignsUpAndOpensTheDrawer() {
        app.launch(LoginActivity.class);
        app.tap("layout_google");
        answer(GoogleSignIn.ACTION_SIGN_IN, Activity.RESULT_OK, new Intent()
                .putExtra(GoogleSignInAccount.EXTRA_ID, "g-77")
                .putExtra(GoogleSignInAccount.EXTRA_EMAIL, "ravi@mail.example")
                .putExtra(GoogleSignInAccount.EXTRA_DISPLAY_NAME, "Ravi Kumar"));
        assertTrue(app.waitFor(() -> app.current() instanceof NavigationDrawer, 10));
        // The new row is found by the Google id the account carried.
        JsonObject user = app.server.find("users", "google_id", "g-77");
        assertEquals("Ravi Kumar", user.get("name").getAsString());
        assertEquals(user.get("id").getAsString(), prefs().getString(SharedPreferenceParemeter.client_id, ""));
        assertEquals(user.get("api_token").getAsString(), prefs().getString(SharedPreferenceParemeter.Api_Key, ""));
        assertEquals("ravi@mail.example", prefs().getString(SharedPreferenceParemeter.client_email, ""));
    }

    @Test
    public void googlePickerClosedWithoutAnAccountShowsTheFailure() {
        app.launch(LoginActivity.class);
        app.tap("layout_google");
        // A cancelled picker gives a failure toast, no spinner and the same login screen.
        answer(GoogleSignIn.ACTION_SIGN_IN, Activity.RESULT_CANCELED, null);
        assertEquals("Authentication failed 12501", app.newToast());
        assertFalse(spinnerShown());
        assertTrue(app.current() instanceof LoginActivity);
    }

    @Test
    public void facebookAccountWithTheSeededEmailLogsThatUserIn() {
        int users = app.server.table("users").size();
        app.launch(LoginActivity.class);
        facebookSignsInWithTheSeededEmail();
        assertTrue(app.waitFor(() -> app.current() instanceof NavigationDrawer, 10));
        JsonObject user = app.server.find("users", "id", 1);
        assertEquals("fb-5", user.get("facebook_id").getAsString());
        assertEquals("1", prefs().getString(SharedPreferenceParemeter.client_id, ""));
        assertEquals(user.get("api_token").getAsString(), prefs().getString(SharedPreferenceParemeter.Api_Key, ""));
        // The table did not grow, so the Facebook id was added to user 1 rather than to a new row.
        assertEquals(users, app.server.table("users").size());
    }

    @Test
    public void refusedSocialLoginShowsTheMessageAndClosesTheSpinner() {
        // The social login handler is replaced with a refusal carrying status 201 and a message,
        // which the app shows as a toast.
        app.server.post("sociallogin", req -> ShopServer.answer(201, "Sign-in failed, try again"));
        app.launch(LoginActivity.class);
        facebookSignsInWithTheSeededEmail();
        assertTrue(app.waitFor(() -> "Sign-in failed, try again".equals(app.newToast()), 10));
        assertFalse(spinnerShown());
        assertTrue(app.current() instanceof LoginActivity);
    }

    @Test
    public void facebookWithoutEmailOrCancelledLeavesTheLoginScreenUsable() {
        int users = app.server.table("users").size();
        app.launch(LoginActivity.class);
        app.tap("layout_facebook");
        // A cancel from Facebook leaves no spinner behind.
        answer(LoginManager.ACTION_LOGIN, Activity.RESULT_CANCELED, null);
        assertFalse(spinnerShown());
        app.tap("layout_facebook");
        // An account with no email extra is refused with a toast and adds no user.
        answer(LoginManager.ACTION_LOGIN, Activity.RESULT_OK, new Intent()
                .putExtra(LoginManager.EXTRA_USER_ID, "fb-6")
                .putExtra(LoginManager.EXTRA_FIRST_NAME, "No")
                .putExtra(LoginManager.EXTRA_LAST_NAME, "Mail"));
        assertEquals("your facebook not login with email id ", app.newToast());
        assertFalse(spinnerShown());
        assertTrue(app.current() instanceof LoginActivity);
        assertEquals(users, app.server.table("users").size());
    }
}
