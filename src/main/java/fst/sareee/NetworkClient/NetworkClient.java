package fst.sareee.NetworkClient;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import fst.sareee.activity.NoConnectivity;
import fst.sareee.utils.UrlMethod;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit client of the shop server at UrlMethod.baseUrl, and the connectivity checks that
 * the screens make before they call it.
 */
public class NetworkClient {

    private static Retrofit retrofit;

    /**
     * Built again whenever UrlMethod.baseUrl has been reassigned since the last call.
     */
    public static Retrofit getRetrofit() {
        if (retrofit == null || !retrofit.baseUrl().toString().equals(UrlMethod.baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(UrlMethod.baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Opens the app's offline screen, whose Retry starts again from the splash.
     */
    public static void noInternet(Context context) {
        Intent intent = new Intent(context, NoConnectivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
