/*
 * Covers the start-up path through SplashActivity: the topic subscription, the category cache, the
 * delayed hand-off to login, the version and maintenance checks read from the server's appsetting
 * object, and the no-connectivity screen. Each test changes the server data before launching,
 * because the splash reads that data when it starts. app.advance moves the app's clock across the
 * splash delay, so no test waits in real time.
 */
package fst.sareee.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import org.junit.Test;

import java.time.Duration;

import com.google.firebase.messaging.FirebaseMessaging;

import fst.sareee.AppTest;
import fst.sareee.MVP.view.user.LoginActivity;
import fst.sareee.utils.SharedPreferenceParemeter;

public class StartTest extends AppTest {

    @Test
    public void splashCachesCategoriesThenOpensLoginAfterFourSeconds() {
        // Clears the recorded topics first, so the following check sees only a subscription made
        // by this launch.
        FirebaseMessaging.clearSubscribedTopics();
        app.launch(SplashActivity.class);
        assertTrue(FirebaseMessaging.getSubscribedTopics().contains("global"));
        assertTrue(prefs().getString(SharedPreferenceParemeter.cat_res, "").contains("Silk Sarees"));
        // After 3 seconds the splash is still showing, and after 5 seconds in all login has
        // opened, so the hand-off falls between the two, at the four seconds the test name gives.
        app.advance(Duration.ofSeconds(3));
        assertTrue(app.current() instanceof SplashActivity);
        app.advance(Duration.ofSeconds(2));
        assertTrue(app.current() instanceof LoginActivity);
    }

    @Test
    public void splashAsksSettingsForTheStoredUser() {
        // Stores client id 1 and sets that user's category_type to 2 on the server, so client_type
        // can only read "2" if the splash fetched and saved the settings.
        app.server.find("users", "id", 1).addProperty("category_type", 2);
        prefs().edit().putString(SharedPreferenceParemeter.client_id, "1").commit();
        app.launch(SplashActivity.class);
        assertEquals("2", prefs().getString(SharedPreferenceParemeter.client_type, ""));
    }

    @Test
    public void newerServerVersionOpensUpdateWhichOpensTheStore() {
        // An android_version newer than the app's makes the splash open UpdateActivity straight
        // away instead of waiting out its delay.
        app.server.db.getAsJsonObject("appsetting").addProperty("android_version", "3.40");
        app.launch(SplashActivity.class);
        assertTrue(app.current() instanceof UpdateActivity);
        assertTrue(app.texts().toString().contains("3.40"));
        app.tap("up");
        // The update button sends an intent whose data is the store page for the app's own
        // package.
        Uri store = app.outside.get(0).getData();
        assertEquals("market://details?id=fst.sareee", store.toString());
    }

    /** Versions compare number by number: 3.36.1 is newer than the app's 3.36, and 3.4 is older. */
    @Test
    public void serverVersionsCompareNumberByNumber() {
        app.server.db.getAsJsonObject("appsetting").addProperty("android_version", "3.36.1");
        app.launch(SplashActivity.class);
        assertTrue(app.current() instanceof UpdateActivity);
        // Compared part by part, 3.4 has 4 in its second part against the app's 36, so it is
        // older: no update is offered and the splash goes on to login.
        app.server.db.getAsJsonObject("appsetting").addProperty("android_version", "3.4");
        app.launch(SplashActivity.class);
        app.advance(Duration.ofSeconds(5));
        assertTrue(app.current() instanceof LoginActivity);
    }

    @Test
    public void maintenanceRefreshStartsTheSplashAgain() {
        // An android_status of "1" switches on maintenance; it is set back to "0" before refresh,
        // so the restarted splash gets through to login.
        app.server.db.getAsJsonObject("appsetting").addProperty("android_status", "1");
        app.launch(SplashActivity.class);
        assertTrue(app.current() instanceof Maintainance);
        app.server.db.getAsJsonObject("appsetting").addProperty("android_status", "0");
        app.tap("refresh");
        assertTrue(app.current() instanceof SplashActivity);
        app.advance(Duration.ofSeconds(5));
        assertTrue(app.current() instanceof LoginActivity);
    }

    @Test
    public void offlineTheWishlistOpensNoConnectivityWhoseRetryGoesBackToTheSplash() {
        login();
        // Network is switched off only for the wishlist tap and switched back on before retry, so
        // the new splash starts with a connection.
        app.network(false);
        app.tap("im_wishlist");
        assertTrue(app.current() instanceof NoConnectivity);
        app.network(true);
        app.tap("retry");
        assertTrue(app.current() instanceof SplashActivity);
    }
}
