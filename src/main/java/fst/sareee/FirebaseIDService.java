/*
 * Handles Firebase instance ID token refreshes by saving each new token to private
 * SharedPreferences and then announcing it to the app's local receivers. onTokenRefresh drives the
 * sequence, storing before broadcasting, so a receiver of REGISTRATION_COMPLETE can already read
 * it under "regId".
 */
package fst.sareee;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class FirebaseIDService extends FirebaseInstanceIdService {

    private static final String TAG = FirebaseIDService.class.getSimpleName();
    /**
     * Action of the local broadcast; receivers filter on it and read the token from its "token"
     * extra.
     */
    public static final String REGISTRATION_COMPLETE = "registrationComplete";

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        // Any exception in these steps, including from preference storage, is logged and the
        // broadcast is skipped.
        try {
            String token = FirebaseInstanceId.getInstance().getToken();
            storeRegIdInPref(token);
            sendRegistrationToServer(token);
            // Notify listeners that registration has completed
            Intent registrationComplete = new Intent(REGISTRATION_COMPLETE);
            registrationComplete.putExtra("token", token);
            LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
        } catch (Exception e) {
            Log.e("error", e.getMessage() + "");
        }

    }

    private void sendRegistrationToServer(String token) {
        Log.e("token", token);
    }

    private void storeRegIdInPref(String token) {
        Log.e("token sud", token);
        SharedPreferences pref = getApplicationContext()
                .getSharedPreferences("fcm_Token", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("regId", token);
        // commit writes synchronously, so the token is stored before onTokenRefresh sends its
        // broadcast.
        editor.commit();
    }

}
