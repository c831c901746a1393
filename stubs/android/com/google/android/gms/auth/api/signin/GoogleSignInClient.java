// Stand-in for Google sign-in's GoogleSignInClient (sign-in service); not the vendor's code.
// getSignInIntent() names the account picker (action GoogleSignIn.ACTION_SIGN_IN), which nothing
// answers here: the test or the start hands the account back as the activity result (see GoogleSignIn).
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {

    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public Intent getSignInIntent() {
        Intent intent = new Intent(GoogleSignIn.ACTION_SIGN_IN);
        intent.putExtra(GoogleSignIn.EXTRA_REQUEST_EMAIL, options.emailRequested);
        return intent;
    }
}
