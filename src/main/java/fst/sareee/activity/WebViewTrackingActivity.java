/*
 * Shows a shipment-tracking page in a WebView for the "docket" extra, which is sent as the
 * awnumber query parameter. JavaScript is enabled, and tapped links load inside the same view. The
 * back icon finishes the screen.
 */
package fst.sareee.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import fst.sareee.R;

public class WebViewTrackingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_tracking);
        getSupportActionBar().hide();
        Typeface myiconfont = Typeface.createFromAsset(getAssets(), "Mukta-Regular.ttf");
        WebView webView=findViewById(R.id.webView);
        ImageView im_back=findViewById(R.id.im_back);
        String docket=getIntent().getStringExtra("docket");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links load in this same WebView instead of opening an external browser.
                view.loadUrl(url);
                return false;
            }
        });

        webView.getSettings().setJavaScriptEnabled(true);
        // A missing docket extra concatenates as "null" into the query string.
        webView.loadUrl("https://www.shop.example/apiordertrack?awnumber="+docket);

        im_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
