// Stand-in for Google sign-in's GoogleSignInAccount (sign-in service); not the vendor's code.
// The account is read from the result Intent's extras under the EXTRA_* keys below.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {

    /** Result extra: the account id (String); a result without it carries no account. */
    public static final String EXTRA_ID = "com.google.android.gms.auth.api.signin.standin.ID";
    /** Result extra: the email address (String). */
    public static final String EXTRA_EMAIL = "com.google.android.gms.auth.api.signin.standin.EMAIL";
    /** Result extra: the display name (String). */
    public static final String EXTRA_DISPLAY_NAME = "com.google.android.gms.auth.api.signin.standin.DISPLAY_NAME";

    private final String id;
    private final String email;
    private final String displayName;

    GoogleSignInAccount(String id, String email, String displayName) {
        this.id = id;
        this.email = email;
        this.displayName = displayName;
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }
}
