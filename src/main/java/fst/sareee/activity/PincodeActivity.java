/*
 * Checks whether delivery is available for a PIN the user types. A text watcher enables the check
 * button only while the field holds text. A click with exactly six characters sends a Volley GET
 * to the server, and any other length shows an inline alert. When the response's delivery_codes
 * array is non-empty, the PIN goes back to the calling activity as a RESULT_OK extra and the
 * screen closes; otherwise a toast reports that delivery isn't available.
 */
package fst.sareee.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import fst.sareee.ProgressBarLibrary.CustomProgressDialog;
import fst.sareee.R;
import fst.sareee.utils.UrlMethod;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PincodeActivity extends AppCompatActivity {
    //this activity is used to check wether the delivery is present or not
    EditText etcheck;
    Button checkButton;
    boolean check = false;
    /**
     * A new dialog is created for each check and is dismissed in both the success and the error
     * callback.
     */
    CustomProgressDialog mCustomProgressDialog;
    /**
     * Alert row that is shown when a check is tapped with the wrong length, and hidden again when
     * the field is cleared.
     */
    LinearLayout lin_alert;
    TextView alert, checktv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pincode);
        etcheck = findViewById(R.id.et_pincode);
        checkButton = findViewById(R.id.btn_check);
        lin_alert = findViewById(R.id.lin_alert);
        alert = findViewById(R.id.tv_alert);
        checktv = findViewById(R.id.tv_check);


        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                finish();
            }
        });
        Typeface font = Typeface.createFromAsset(getAssets(),"Mukta-Medium.ttf");
        checktv.setTypeface(font);
        alert.setTypeface(font);

        // The button's state only changes once the text changes, so its starting state comes from
        // the layout.
        etcheck.addTextChangedListener(mPincodeEtWatcher);

        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check = true;
                // Only a length of exactly six characters reaches the server: "12345" shows the
                // alert, while "123456" sends the request.
                if (etcheck.getText().toString().length() == 6) {
                    CheckPincode();
                } else {
                    lin_alert.setVisibility(View.VISIBLE);
                }
            }
        });


    }

    //This method is used to change the enable and disable state of the button
    private TextWatcher mPincodeEtWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Any non-empty text enables the button, even if it is shorter than six characters;
            // the exact length is checked on click instead.
            if (etcheck.getText().toString().length() > 0) {
                checkButton.setBackgroundColor(Color.RED);
                checkButton.setEnabled(true);
            } else {
                checkButton.setBackgroundColor(Color.parseColor("#969696"));
                checkButton.setEnabled(false);
                // Clearing the field also hides an alert left over from an earlier click.
                lin_alert.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    //This method is used to check with the server whether delivery is available for the entered pincode
    private void CheckPincode() {
        mCustomProgressDialog = new CustomProgressDialog(PincodeActivity.this);
        mCustomProgressDialog.show("");

        // The typed PIN is joined with "&" as an extra query parameter, so 123456 requests
        // pincodeUrl followed by "&filter_codes=123456".
        StringRequest req = new StringRequest(Request.Method.GET, UrlMethod.pincodeUrl + "&filter_codes=" + etcheck.getText().toString(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    // The dialog is dismissed before parsing, so it closes even when the body
                    // isn't valid JSON and the catch below runs.
                    mCustomProgressDialog.dismiss("");
                    JSONObject jobj = new JSONObject(response);
                    JSONArray jsonArray = jobj.getJSONArray("delivery_codes");
                    // An empty delivery_codes array means the PIN isn't served. A missing key
                    // throws JSONException and ends in the "error" toast.
                    if (jsonArray.length() > 0) {

                        Intent i = new Intent();
                        i.putExtra("pincode", etcheck.getText().toString());
                        // The caller reads the checked PIN from the "pincode" extra of this
                        // RESULT_OK intent.
                        setResult(Activity.RESULT_OK, i);
                        finish();
                        Toast.makeText(PincodeActivity.this, "Delivery Available on a given PIN", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(PincodeActivity.this, "Delivery not Available on a given PIN", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(PincodeActivity.this, "error", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures and timeouts land here, so the dialog is closed on this path as
                // well.
                mCustomProgressDialog.dismiss("");
                Toast.makeText(PincodeActivity.this, "error", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                return params;
            }
        };


        // Instantiate the RequestQueue.
        RequestQueue queue = Volley.newRequestQueue(PincodeActivity.this);
        // The timeout starts at 16000 ms with one retry. Volley grows the timeout by the
        // multiplier on each retry (16000 + 16000 × 1.0 = 32000 ms), so the worst case is about 48
        // s before the error listener runs.
        req.setRetryPolicy(new DefaultRetryPolicy(
                16000,
                1,
                1.0f));
        // Add the request to the RequestQueue, which stops once the request is done.
        queue.addRequestFinishedListener(request -> queue.stop());
        // Each check builds its own queue, and the listener added above stops that queue as soon
        // as this single request finishes.
        queue.add(req);

    }

}
