/*
 * Turns incoming Firebase data messages into notifications that open ProductDetailActivity for the
 * product named in the payload. onMessageReceived reads pid, message, title and image from the
 * data map, builds the detail intent and hands it to MyNotificationManager, choosing the big or
 * the small style. The payload values are kept in instance fields that each call overwrites.
 */
package fst.sareee;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import fst.sareee.activity.ProductDetailActivity;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "FCMService";
    PendingIntent pendingIntent;
    int type;
    String pid, message, title, imageUrl;
    Map<String, String> msg;
    ActivityManager activityManager;
    public static String PACKAGE_NAME;
    Intent newIntent = null;


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e(TAG, "message " + remoteMessage.getData().toString());
        pendingIntent = null;
        msg = remoteMessage.getData();
        if (msg.size() != 0 && msg != null) {
            try {
                type = 123;
                pid = msg.get("pid");
                message = msg.get("message");
                title = msg.get("title");
                imageUrl = msg.get("image");

                // A missing pid becomes "0", so the detail screen opens with id 0 rather than
                // parseInt throwing on null.
                if (pid == null) {
                    pid = "0";
                }
                Intent detailIntent = new Intent(getApplicationContext(), ProductDetailActivity.class);
                // A non-numeric pid such as "abc" throws NumberFormatException here; it is caught
                // below and no notification is shown.
                detailIntent.putExtra("id", Integer.parseInt(pid));
                detailIntent.putExtra("fromNotification", true);
                Log.e(TAG, "image_urlTesting " + imageUrl + "  " + pid);
                MyNotificationManager notificationManager = new
                        MyNotificationManager(
                        getApplicationContext());
                // Presence of the image key selects the big-picture notification; without it the
                // small one is shown.
                if (imageUrl != null) {
                    notificationManager.showBigNotification(title, message, imageUrl, detailIntent);
                } else {
                    notificationManager.showSmallNotification(title, message, detailIntent);
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
            Log.e(TAG, "NotificationsService " + " Got a remote message ");
        }
    }

}
