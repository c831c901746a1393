/*
 * Gives the UI code a connectivity check by forwarding to NetworkClient.isNetworkConnected.
 */
package fst.sareee.UiLibrary;

import android.content.Context;

import fst.sareee.NetworkClient.NetworkClient;

public class Constants {

    public static boolean isNetworkConnected(Context context) {
        return NetworkClient.isNetworkConnected(context);
    }
}
