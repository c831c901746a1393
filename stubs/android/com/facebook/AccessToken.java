// Stand-in for the Facebook SDK's AccessToken (sign-in service); not the vendor's code.
// A token here carries the user id and the profile fields that the stand-in Graph call answers with
// (keys "email", "first_name", "last_name", "gender"; "email" may be absent). The current token is the one
// of the last successful login in this process (null before); see LoginManager for how a login is supplied.
package com.facebook;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class AccessToken {

    private static AccessToken current;

    private final String userId;
    private final Map<String, String> profileFields;

    public AccessToken(String userId, Map<String, String> profileFields) {
        this.userId = userId;
        this.profileFields = Collections.unmodifiableMap(new LinkedHashMap<>(profileFields));
    }

    public static synchronized AccessToken getCurrentAccessToken() {
        return current;
    }

    public static synchronized void setCurrentAccessToken(AccessToken token) {
        current = token;
    }

    public String getUserId() {
        return userId;
    }

    /** The account's profile fields by Graph field name (without "id"). */
    public Map<String, String> getProfileFields() {
        return profileFields;
    }
}
