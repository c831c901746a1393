// Stand-in for Firebase Instance ID's FirebaseInstanceIdService (push service); not the vendor's code.
// Nothing calls onTokenRefresh by itself: a test or the start creates the app's subclass (e.g. with
// Robolectric.buildService(...).create().get()) and calls onTokenRefresh().
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
