// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (push service); not the vendor's code.
// Nothing delivers pushes: a test or the start creates the app's subclass (e.g. with
// Robolectric.buildService(...).create().get()) and calls onMessageReceived with a RemoteMessage it built.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
