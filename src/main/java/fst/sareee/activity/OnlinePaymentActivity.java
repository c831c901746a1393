/*
 * Shows the hosted payment page for one order in a WebView and reacts to the URL the page finally
 * lands on. The order and cart ids come from the launching intent, and action loads baseUrl2 +
 * "payment?id=" + order id. A URL containing "/successUrl" swaps the web view for the success
 * layout and calls Server, which posts the cart id to "delcart_afterorder". On status "1", Server
 * clears the saved cart flag and opens the order-placed screen. A URL containing "/failurl" shows
 * the failure layout and opens that screen with status "0". Page script can also send its HTML
 * back through the "HTMLOUT" bridge, which may call Server as well.
 */
package fst.sareee.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import fst.sareee.BottomNavigation.NavigationDrawer;
import fst.sareee.ProgressBarLibrary.CustomProgressDialog;
import fst.sareee.R;
import fst.sareee.utils.UrlMethod;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OnlinePaymentActivity extends AppCompatActivity {

    WebView mPaymentLoader;
    /**
     * Both ids are read once in onCreate; they are null if the launching intent lacks the extras.
     */
    String mOrder_id,cart_id;
    /**
     * Shared by onPageStarted, which shows it, and onPageFinished, which cancels it, so each page
     * load opens and closes the same dialog.
     */
    ProgressDialog progressBar;
    TextView t1,t2,t3,t4;
    LinearLayout fail,sucess;
    Button button;
    /**
     * Created anew on each Server call and dismissed from whichever Volley callback answers.
     */
    CustomProgressDialog mCustomProgressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_payment);
        progressBar = new ProgressDialog(OnlinePaymentActivity.this);
        mOrder_id = getIntent().getStringExtra("order_id");
        cart_id = getIntent().getStringExtra("cart_id");
        // Starting the load before the layouts below are looked up still works: WebView client
        // callbacks run on the main thread, so they cannot fire until onCreate has returned and
        // the fields are set.
        action(mOrder_id);
        Typeface boldFont=Typeface.createFromAsset(getAssets(),"Mukta-Bold.ttf");
        Typeface mediumFont=Typeface.createFromAsset(getAssets(),"Mukta-Medium.ttf");
        t1=findViewById(R.id.t1);
        t2=findViewById(R.id.t2);
        t3=findViewById(R.id.t3);
        t4=findViewById(R.id.t4);
        fail=findViewById(R.id.fail);
        sucess=findViewById(R.id.layout);
        button=findViewById(R.id.button);
        t1.setTypeface(mediumFont);
        t2.setTypeface(boldFont);
        t3.setTypeface(mediumFont);
        t4.setTypeface(boldFont);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the order id to the drawer as the raw string, with status "0", and closes
                // this screen so Back does not return to the payment page.
                Intent i=new Intent(OnlinePaymentActivity.this, NavigationDrawer.class);
                i.putExtra("order_id",mOrder_id);
                i.putExtra("status","0");
                startActivity(i);
                finish();
            }
        });
    }
    public void action(String order_id){

        mPaymentLoader = findViewById(R.id.payment_loader);
        mPaymentLoader.getSettings().setJavaScriptEnabled(true);
        // For order id 57 this loads baseUrl2 followed by "payment?id=57".
        String url = UrlMethod.baseUrl2+"payment?id="+order_id;
        Log.e("order_id",""+url);
        mPaymentLoader.getSettings().setJavaScriptEnabled(true);
        // Page script reaches processHTML as window.HTMLOUT.processHTML(html).
        mPaymentLoader.addJavascriptInterface(new MyJavaScriptInterface(), "HTMLOUT");
        mPaymentLoader.setWebViewClient(new WebViewClient() {
            // Runs for every navigation, redirects included, and the dialog cannot be cancelled by
            // the user, so it stays up until the matching onPageFinished.
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setTitle("Please wait...");
                progressBar.setCancelable(false);
                progressBar.show();
            }
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.cancel();
                // The match is a case-sensitive substring test on the finished URL, so
                // ".../successUrl?txn=9" counts as success and ".../SuccessUrl" matches neither
                // branch.
                if(url.contains("/successUrl")){
                    mPaymentLoader.setVisibility(View.GONE);
                    sucess.setVisibility(View.VISIBLE);
                    Server();
                }else if(url.contains("/failurl")){
                    fail.setVisibility(View.VISIBLE);
                    Toast.makeText(OnlinePaymentActivity.this, "Payment Failed", Toast.LENGTH_SHORT).show();
                    Intent i=new Intent(OnlinePaymentActivity.this, OrderPlacedActivitiy.class);
                    // Integer.parseInt throws NumberFormatException if the order id is null or not
                    // numeric, for example "A12".
                    i.putExtra("order_id",Integer.parseInt(mOrder_id));
                    i.putExtra("status","0");
                    startActivity(i);
                    finish();
                }
            }
        });

        mPaymentLoader.setWebChromeClient(new WebChromeClient());
        mPaymentLoader.loadUrl(url);
    }
    @Override
    public void onBackPressed() {
        // The dialog cannot be dismissed by tapping outside it, so the user must choose: Yes
        // closes the screen and No only closes the dialog.
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want to exit?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }
    /**
     * An inner class, so its callbacks can use the activity's runOnUiThread and Server.
     */
    class MyJavaScriptInterface {

        /**
         * Since API 17, only methods carrying this annotation are exposed to page script.
         */
        @JavascriptInterface
        @SuppressWarnings("unused")
        public void processHTML(String html) {
            // process the html as needed by the app
            String status = html.replaceAll("<head><head></head><body>","");
            final String page = status.replaceAll("</body></head>","");
            Log.e("payment....: ", page);
            // The page calls this on the web view's own thread; dialogs and toasts need the main one.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Any page text holding this phrase starts the cart cleanup; every other page
                    // only shows a short toast.
                    if (page.contains("Payment Process Completed")) {
                        Server();
                    } else {
                        Toast.makeText(OnlinePaymentActivity.this, "called", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    private void Server(){
        mCustomProgressDialog=new CustomProgressDialog(this);
        mCustomProgressDialog.show("");
        // Sent as a form POST whose body comes from getParams below.
        StringRequest sr=new StringRequest(Request.Method.POST, UrlMethod.baseUrl2 + "delcart_afterorder", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    mCustomProgressDialog.dismiss("");
                    JSONObject jsonObject=new JSONObject(response);
                    // getString throws JSONException when "status" is missing, which is handled by
                    // the catch below. Any status other than "1" leaves the user on this screen.
                    if (jsonObject.getString("status").equals("1")) {
                        SharedPreferences sp = getSharedPreferences("login",MODE_PRIVATE);
                        SharedPreferences.Editor Ed = sp.edit();
                        Ed.putString("cart", "0");
                        // commit writes synchronously, so the cart flag is already "0" when the
                        // next activity starts.
                        Ed.commit();
                        Intent i = new Intent(OnlinePaymentActivity.this, OrderPlacedActivitiy.class);
                        i.putExtra("order_id", Integer.parseInt(mOrder_id));
                        i.putExtra("status", "1");
                        startActivity(i);
                        finish();
                    }
                    mCustomProgressDialog.dismiss("");
                }catch (JSONException je){
                    mCustomProgressDialog.dismiss("");
                    Toast.makeText(OnlinePaymentActivity.this, "error", Toast.LENGTH_SHORT).show();
                    je.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mCustomProgressDialog.dismiss("");
                // Volley's NoConnectionError is a subclass of NetworkError, so it must be tested
                // before the NetworkError branch to reach the connectivity screen.
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    Toast.makeText(OnlinePaymentActivity.this, "Communication Error!", Toast.LENGTH_SHORT).show();
                    Intent intent=new Intent(OnlinePaymentActivity.this,NoConnectivity.class);
                    startActivity(intent);
                }
                else if (error instanceof AuthFailureError) {
                    Toast.makeText(OnlinePaymentActivity.this, "Authentication Error!", Toast.LENGTH_SHORT).show();
                } else if (error instanceof ServerError) {
                    Toast.makeText(OnlinePaymentActivity.this, "Server Side Error!", Toast.LENGTH_SHORT).show();
                } else if (error instanceof NetworkError) {
                    Toast.makeText(OnlinePaymentActivity.this, "Network Error!", Toast.LENGTH_SHORT).show();
                } else if (error instanceof ParseError) {
                    Toast.makeText(OnlinePaymentActivity.this, "Parse Error!", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(OnlinePaymentActivity.this, error.toString(), Toast.LENGTH_SHORT).show();
                }

            }
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String,String> param = new HashMap<>();
                // The server receives the cart id, not the order id, under the key "id".
                param.put("id",cart_id);
                return param;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // 16,000 ms initial timeout with Volley's default retry count and backoff multiplier.
        sr.setRetryPolicy(new DefaultRetryPolicy(16000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Each call builds its own queue, and this listener stops it once the request finishes so
        // its worker threads do not linger.
        requestQueue.addRequestFinishedListener(request -> requestQueue.stop());
        requestQueue.add(sr);
    }
}
