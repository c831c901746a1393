// Stand-in for the Facebook SDK's LoginManager (sign-in service); not the vendor's code.
// No Facebook login screen exists: logInWithReadPermissions starts an Intent with action ACTION_LOGIN
// for request code REQUEST_CODE, and the test or the start answers it, e.g.
//   shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, new Intent()
//       .putExtra(LoginManager.EXTRA_USER_ID, "fb-1")
//       .putExtra(LoginManager.EXTRA_EMAIL, "a@b.com")      // leave out for an account without email
//       .putExtra(LoginManager.EXTRA_FIRST_NAME, "A")
//       .putExtra(LoginManager.EXTRA_LAST_NAME, "B")
//       .putExtra(LoginManager.EXTRA_GENDER, "female"));
// The activity hands the result to CallbackManager.onActivityResult, which calls the registered callback:
// RESULT_OK with EXTRA_USER_ID -> onSuccess(LoginResult) after setting the current AccessToken and Profile;
// RESULT_CANCELED -> onCancel(); anything else -> onError(FacebookException).
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class LoginManager {

    /** Action of the login-screen Intent. */
    public static final String ACTION_LOGIN = "com.facebook.standin.LOGIN";
    /** Request code the login screen is started for. */
    public static final int REQUEST_CODE = 6420;
    /** Extra of the login-screen Intent: the read permissions asked for (ArrayList of String). */
    public static final String EXTRA_PERMISSIONS = "com.facebook.standin.PERMISSIONS";
    /** Result extras: the account (Strings). EXTRA_USER_ID is required for a success; the rest are optional. */
    public static final String EXTRA_USER_ID = "com.facebook.standin.USER_ID";
    public static final String EXTRA_EMAIL = "com.facebook.standin.EMAIL";
    public static final String EXTRA_FIRST_NAME = "com.facebook.standin.FIRST_NAME";
    public static final String EXTRA_LAST_NAME = "com.facebook.standin.LAST_NAME";
    public static final String EXTRA_GENDER = "com.facebook.standin.GENDER";

    private static final LoginManager INSTANCE = new LoginManager();

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(ACTION_LOGIN);
        intent.putStringArrayListExtra(EXTRA_PERMISSIONS, new ArrayList<>(permissions));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        callbackManager.registerHandler(REQUEST_CODE, new CallbackManager.ResultHandler() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_CANCELED) {
                    callback.onCancel();
                    return;
                }
                String userId = data == null ? null : data.getStringExtra(EXTRA_USER_ID);
                if (resultCode != Activity.RESULT_OK || userId == null) {
                    callback.onError(new FacebookException("Login failed: no account in the result"));
                    return;
                }
                Map<String, String> fields = new LinkedHashMap<>();
                putIfPresent(fields, "email", data.getStringExtra(EXTRA_EMAIL));
                putIfPresent(fields, "first_name", data.getStringExtra(EXTRA_FIRST_NAME));
                putIfPresent(fields, "last_name", data.getStringExtra(EXTRA_LAST_NAME));
                putIfPresent(fields, "gender", data.getStringExtra(EXTRA_GENDER));
                AccessToken token = new AccessToken(userId, fields);
                AccessToken.setCurrentAccessToken(token);
                Profile.setCurrentProfile(new Profile(profileName(fields)));
                callback.onSuccess(new LoginResult(token));
            }
        });
    }

    private static void putIfPresent(Map<String, String> fields, String key, String value) {
        if (value != null) {
            fields.put(key, value);
        }
    }

    private static String profileName(Map<String, String> fields) {
        StringBuilder name = new StringBuilder();
        if (fields.containsKey("first_name")) {
            name.append(fields.get("first_name"));
        }
        if (fields.containsKey("last_name")) {
            if (name.length() > 0) {
                name.append(' ');
            }
            name.append(fields.get("last_name"));
        }
        return name.toString();
    }
}
