// Stand-in for Google sign-in's GoogleSignIn entry point (sign-in service); not the vendor's code.
// No account picker exists: the app starts the Intent from GoogleSignInClient.getSignInIntent() for a
// result, and the test or the start answers it, e.g.
//   shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, new Intent()
//       .putExtra(GoogleSignInAccount.EXTRA_ID, "g-1")
//       .putExtra(GoogleSignInAccount.EXTRA_EMAIL, "a@b.com")
//       .putExtra(GoogleSignInAccount.EXTRA_DISPLAY_NAME, "A B"));
// A result without EXTRA_ID (or no data at all) fails with ApiException(STATUS_SIGN_IN_CANCELLED).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {

    /** Action of the account-picker Intent that getSignInIntent() returns. */
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.api.signin.standin.SIGN_IN";
    /** Extra of the picker Intent: whether the app asked for the email (boolean). */
    public static final String EXTRA_REQUEST_EMAIL = "com.google.android.gms.auth.api.signin.standin.REQUEST_EMAIL";
    /** Status code of the ApiException when the result holds no account (the user backed out). */
    public static final int STATUS_SIGN_IN_CANCELLED = 12501;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String id = data == null ? null : data.getStringExtra(GoogleSignInAccount.EXTRA_ID);
        if (id == null) {
            return Task.forException(new ApiException(STATUS_SIGN_IN_CANCELLED));
        }
        return Task.forResult(new GoogleSignInAccount(id,
                data.getStringExtra(GoogleSignInAccount.EXTRA_EMAIL),
                data.getStringExtra(GoogleSignInAccount.EXTRA_DISPLAY_NAME)));
    }
}
