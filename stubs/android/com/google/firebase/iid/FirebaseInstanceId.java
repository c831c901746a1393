// Stand-in for Firebase Instance ID's FirebaseInstanceId (push service); not the vendor's code.
// The token is made once per process (a random id) and kept.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private String token;

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public synchronized String getToken() {
        if (token == null) {
            token = "stand-in-fcm-" + UUID.randomUUID().toString();
        }
        return token;
    }
}
