/*
 * Loads the shop's privacy policy into a WebView taken from the shared about-us layout. A progress
 * dialog is shown as loading begins, and the WebViewClient closes it once the page finishes.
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

import fst.sareee.ProgressBarLibrary.CustomProgressDialog;
import fst.sareee.R;

public class privacy_policyFragment extends Fragment {


    public privacy_policyFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v =  inflater.inflate(R.layout.fragment_aboutus, container, false);
        // Inflate the layout for this fragment
        final CustomProgressDialog mCustomProgressDialog;


        WebView webView = v.findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        mCustomProgressDialog = new CustomProgressDialog(getActivity());
        // The dialog opens before the settings and the load, so it is visible for the whole fetch.
        mCustomProgressDialog.show("");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);
        //To tell WebView to enable multiple windows
        webSettings.setSupportMultipleWindows(true);
        webView.loadUrl("https://app.shop.example/front_menu/privacy_policy");
        // The client is attached right after loadUrl, within the same call, so it is in place
        // before onCreateView returns and its onPageFinished closes the dialog.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                mCustomProgressDialog.dismiss("");
            }
        });
        
        return v;
    }

}
