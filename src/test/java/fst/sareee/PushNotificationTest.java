/*
 * Checks both halves of push messaging. A refreshed registration token is broadcast locally and
 * later sent to the server at login. An incoming message becomes a notification that opens the
 * product it names. The second test follows the notification's tap into the product screen and
 * back to the main screen.
 */
package fst.sareee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import fst.sareee.BottomNavigation.NavigationDrawer;
import fst.sareee.activity.ProductDetailActivity;

public class PushNotificationTest extends AppTest {

    /** The refreshed token is stored and broadcast, and the next login hands it to the server. */
    @Test
    public void refreshedTokenIsStoredBroadcastAndSentAtLogin() {
        Context context = RuntimeEnvironment.getApplication();
        // Collects the token extra of every REGISTRATION_COMPLETE broadcast.
        List<String> heard = new ArrayList<>();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                heard.add(intent.getStringExtra("token"));
            }
        }, new IntentFilter(FirebaseIDService.REGISTRATION_COMPLETE));

        Robolectric.buildService(FirebaseIDService.class).create().get().onTokenRefresh();
        app.settle();
        String token = FirebaseInstanceId.getInstance().getToken();
        // Exactly one broadcast arrived, carrying the same token the instance id now returns.
        assertEquals(List.of(token), heard);

        login();
        // The login stores that token as user 1's fcmkey on the server.
        assertEquals(token, app.server.find("users", "id", 1).get("fcmkey").getAsString());
    }

    @Test
    public void messageNotificationOpensTheProductAndBackOpensTheMainScreen() throws Exception {
        // The screen left by the login is finished before the push, so only screens started
        // afterwards remain.
        login().finish();
        app.settle();
        // The data carries the product id as a string, a title, a text and an image address served
        // by the server.
        app.push(Map.of("pid", "3", "title", "Back in stock", "message", "Mysore Silk Saree 3",
                "image", app.server.baseUrl() + "images?src=p/3_red.jpg"));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        Notification n = shown.get(0);
        assertEquals("Back in stock", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Mysore Silk Saree 3", n.extras.getString(Notification.EXTRA_TEXT));
        // The picture extra is set, so the image made it into the notification.
        assertTrue(n.extras.containsKey(Notification.EXTRA_PICTURE));

        Intent opened = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(ProductDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The pid string 3 arrives as an int extra named id.
        assertEquals(3, opened.getIntExtra("id", 0));
        assertTrue(opened.getBooleanExtra("fromNotification", false));

        app.openNotification(0);
        // Opening the notification removes it from the shown list.
        assertTrue(app.notifications().isEmpty());
        Activity product = app.current();
        assertTrue(product instanceof ProductDetailActivity);
        product.onBackPressed();
        app.settle();
        // Back finishes the product screen, and a NavigationDrawer is current afterwards even
        // though the earlier screen was finished.
        assertTrue(product.isFinishing());
        assertTrue(app.current() instanceof NavigationDrawer);
    }
}
