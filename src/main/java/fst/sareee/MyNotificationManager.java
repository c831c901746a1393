/*
 * Builds and posts notifications on one channel. Both show methods wrap the caller's Intent in a
 * PendingIntent, get title, text, icon and tap behaviour from builder(), and hand the result to
 * notify(), which makes sure the channel exists first. The big form also downloads an image
 * through getBitmapFromURL and, when it decodes, adds a big-picture style and a large icon. Each
 * form posts under its own fixed id, so a new notification of one form replaces the earlier one of
 * that form still on screen.
 */
package fst.sareee;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts the push notifications built by MyFirebaseMessagingService. Tapping one opens the Intent
 * it was given.
 */
public class MyNotificationManager {

    private static final String TAG = "MyNotificationManager";
    /**
     * Serves as both the notification id and the PendingIntent request code of the big form; the
     * small form uses 235 the same way, so the two forms never replace each other.
     */
    public static final int ID_BIG_NOTIFICATION = 234;
    public static final int ID_SMALL_NOTIFICATION = 235;
    private static final String CHANNEL_ID = "fst.sareee.messages";
    private static final String CHANNEL_NAME = "Messages";

    private Context mCtx;

    public MyNotificationManager(Context mCtx) {
        this.mCtx = mCtx;
    }

    /**
     * Shows the picture from imageUrl under the text. The picture is fetched on the calling
     * thread; if that fails, the notification is posted without it.
     */
    public void showBigNotification(String title, String message, String imageUrl, Intent intent) {
        // FLAG_UPDATE_CURRENT writes the newest Intent's extras into an existing PendingIntent
        // with the same request code; from API 31 a mutability flag such as FLAG_IMMUTABLE must be
        // given.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(mCtx, ID_BIG_NOTIFICATION, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder mBuilder = builder(title, message, resultPendingIntent);
        // On the main thread Android refuses the network call; the exception is caught in
        // getBitmapFromURL and the notification goes out without a picture.
        Bitmap bitmap = getBitmapFromURL(imageUrl);
        if (bitmap != null) {
            NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
            bigPictureStyle.setBigContentTitle(title);
            bigPictureStyle.setSummaryText(message);
            bigPictureStyle.bigPicture(bitmap);
            mBuilder.setStyle(bigPictureStyle);
            // The same bitmap also serves as the large icon of the collapsed notification.
            mBuilder.setLargeIcon(bitmap);
        }
        notify(ID_BIG_NOTIFICATION, mBuilder);
    }

    public void showSmallNotification(String title, String message, Intent intent) {
        PendingIntent resultPendingIntent = PendingIntent.getActivity(mCtx, ID_SMALL_NOTIFICATION, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        notify(ID_SMALL_NOTIFICATION, builder(title, message, resultPendingIntent));
    }

    private NotificationCompat.Builder builder(String title, String message, PendingIntent pendingIntent) {
        // setAutoCancel removes the notification once it is tapped.
        return new NotificationCompat.Builder(mCtx, CHANNEL_ID)
                .setSmallIcon(R.drawable.home)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
    }

    private void notify(int id, NotificationCompat.Builder mBuilder) {
        NotificationManager notificationManager = (NotificationManager) mCtx.getSystemService(Context.NOTIFICATION_SERVICE);
        // From API 26 a notification is only shown on an existing channel; creating it again is
        // a no-op.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT));
        }
        notificationManager.notify(id, mBuilder.build());
    }

    /**
     * Returns null when the image can't be fetched or decoded.
     */
    private Bitmap getBitmapFromURL(String strURL) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(strURL);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            try {
                // decodeStream returns null for data it cannot decode, which makes the caller skip
                // the big-picture style.
                return BitmapFactory.decodeStream(input);
            } finally {
                // The stream is closed whether decoding returns or throws, before the outer
                // finally releases the connection.
                input.close();
            }
        } catch (Exception e) {
            // Any failure lands here, including a malformed URL or a failed connection.
            Log.e(TAG, "image " + e.getMessage());
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
