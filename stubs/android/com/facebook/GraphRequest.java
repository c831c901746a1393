// Stand-in for the Facebook SDK's GraphRequest (sign-in service); not the vendor's code.
// No network: a "/me" request answers from its AccessToken, with "id" and the token's profile fields
// named in the "fields" parameter (comma-separated; fields the token lacks are left out, as Graph omits
// an email the user did not share). Without "fields" the answer holds "id" only. The callback runs on
// the main thread, posted to the main looper (so a Robolectric test idles the main looper to see it).
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        final JSONObject object = new JSONObject();
        try {
            object.put("id", accessToken.getUserId());
            String fields = parameters.getString("fields");
            if (fields != null) {
                for (String field : fields.split(",")) {
                    String value = accessToken.getProfileFields().get(field.trim());
                    if (value != null) {
                        object.put(field.trim(), value);
                    }
                }
            }
        } catch (JSONException e) {
            throw new FacebookException(e.toString());
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCompleted(object, new GraphResponse());
            }
        });
    }
}
