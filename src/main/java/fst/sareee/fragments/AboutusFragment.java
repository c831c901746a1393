/*
 * Fragment that shows a remote about-us page in a WebView with JavaScript, geolocation and
 * multiple windows enabled. A progress dialog covers the screen while the page loads.
 */
package fst.sareee.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import fst.sareee.BottomNavigation.NavigationDrawer;
import fst.sareee.ProgressBarLibrary.CustomProgressDialog;
import fst.sareee.R;

public class AboutusFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_aboutus, container, false);

        // The cast requires the host activity to be NavigationDrawer; any other host throws
        // ClassCastException here.
        NavigationDrawer mainActivity = (NavigationDrawer) getActivity();

        mainActivity.setScreenCode("0");

        WebView myWebView = v.findViewById(R.id.webView);
        WebSettings webSettings = myWebView.getSettings();
        final CustomProgressDialog mCustomProgressDialog = new CustomProgressDialog(getActivity());
        mCustomProgressDialog.show("");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setSupportMultipleWindows(true);
        myWebView.loadUrl("https://app.shop.example/front_menu/aboutus");


        // onPageFinished is the only place the dialog is dismissed, so it stays up until the page
        // load completes. A custom client also keeps link navigation inside this WebView.
        myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                mCustomProgressDialog.dismiss("");
            }
        });


        return v;
    }
}
