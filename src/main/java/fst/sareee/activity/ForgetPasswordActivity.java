/*
 * Resets a forgotten password in two stages on one screen, with the button's label acting as the
 * stage marker. With "Submit" it sends the mobile number to request an OTP. A 200 reply switches
 * the label to "Change Password" and reveals the OTP and new-password fields. The second stage
 * sends the remembered mobile number, the OTP and the new password, and on success opens the login
 * screen. A 404 reply instead offers to log out the client id stored in the "login" preferences.
 * Touching outside text fields hides the keyboard.
 */
package fst.sareee.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.gson.JsonObject;

import fst.sareee.MVP.model.ForgotPassResp.ForgotPassRep;
import fst.sareee.MVP.model.ForgotPassResp.VerifyForgotPassResp.VerifyPassResp;
import fst.sareee.MVP.model.LogOutResp.LogOutResp;
import fst.sareee.MVP.model.LoginRes.LoginResp;
import fst.sareee.MVP.presenter.ForgotPassPresenter.ForgotPassPresenter;
import fst.sareee.MVP.presenter.ForgotPassPresenter.ForgotPassViewInterface;
import fst.sareee.MVP.presenter.LoginLogOutPresenter.UsersLoginPresenter;
import fst.sareee.MVP.presenter.LoginLogOutPresenter.UsersLoginViewInterface;
import fst.sareee.MVP.view.user.LoginActivity;
import fst.sareee.NetworkClient.JsonSend;
import fst.sareee.ProgressBarLibrary.CustomProgressDialog;
import fst.sareee.R;
import fst.sareee.UiLibrary.Constants;
import fst.sareee.utils.SharedPreferenceParemeter;

import java.util.HashMap;

public class ForgetPasswordActivity extends AppCompatActivity implements ForgotPassViewInterface, UsersLoginViewInterface {

    TextView ForgetPassword;
    EditText Et_Mobile;
    EditText Et_Otp;
    CardView C_ForgotPass;
    LinearLayout L_Mobile;
    LinearLayout L_Otp;
    EditText Et_newPass;
    EditText Et_Re_type_pass;
    LinearLayout L_New_pass;
    LinearLayout L_Re_type_pass;
    ForgotPassPresenter forgotPassPresenter;
    CustomProgressDialog mCustomProgressDialog;
    /**
     * Falls back to 0 when no client id is stored; it is used only as the "userid" of the logout
     * request.
     */
    int client_id;
    SharedPreferences sharedPreferences;
    UsersLoginPresenter usersLoginPresenter;
    /**
     * Set when the OTP is requested and reused in the second stage, where the mobile field is
     * hidden, so the password change goes to the number that received the OTP.
     */
    String mobileNo;
    FrameLayout layout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        // Each font is loaded from assets by file name, and a missing file makes createFromAsset
        // throw.
        Typeface air = Typeface.createFromAsset(getAssets(), "air.ttf");
        Typeface sweet = Typeface.createFromAsset(getAssets(), "Sweet.ttf");
        TextView textView_aarti = findViewById(R.id.text_aarti);
        layout=findViewById(R.id.layout);
        // Runs over the whole layout tree so that touches on any non-text view dismiss the
        // keyboard.
        setupUI(layout);

        TextView textView_saree = findViewById(R.id.text_saree);
        textView_aarti.setTypeface(sweet);
        textView_saree.setTypeface(air);
        Typeface mukta_reg = Typeface.createFromAsset(getAssets(), "Mukta-Regular.ttf");
        Typeface mukta_medium = Typeface.createFromAsset(getAssets(), "Mukta-Medium.ttf");

        L_Mobile = findViewById(R.id.L_mobile);
        L_Otp = findViewById(R.id.L_OTP);
        L_New_pass = findViewById(R.id.L_new_password);
        L_Re_type_pass = findViewById(R.id.L_Re_type_password);
        // Only the mobile row is visible at first; DisplayForgetPassdetails reveals the rest after
        // a successful OTP request.
        L_Otp.setVisibility(View.GONE);
        L_New_pass.setVisibility(View.GONE);
        L_Re_type_pass.setVisibility(View.GONE);

        C_ForgotPass = findViewById(R.id.C_ForgetPassword);
        ForgetPassword = findViewById(R.id.ForgetPassword);
        ForgetPassword.setTypeface(mukta_medium);
        Et_Mobile = findViewById(R.id.edit_mobile);
        Et_Mobile.setTypeface(mukta_reg);
        Et_newPass = findViewById(R.id.edit_New_password);
        Et_Re_type_pass = findViewById(R.id.edit_Rey_type_password);
        forgotPassPresenter = new ForgotPassPresenter(this);
        usersLoginPresenter = new UsersLoginPresenter(this);

        Et_Otp = findViewById(R.id.edit_Otp);
        Et_newPass.setTypeface(mukta_reg);
        Et_Otp.setTypeface(mukta_reg);
        Et_Re_type_pass.setTypeface(mukta_reg);
        //get SHARED PREFERENCES
        sharedPreferences = getSharedPreferences("login", MODE_PRIVATE);
        String savedClientId = sharedPreferences.getString(SharedPreferenceParemeter.client_id, "");
        //get client id
        if (savedClientId != null && !savedClientId.equals("")) {
            this.client_id = Integer.parseInt(sharedPreferences.getString(SharedPreferenceParemeter.client_id, ""));
        } else
            this.client_id = 0;

        C_ForgotPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ForgetPassword.getText() != null) {
                    // The label text decides the stage, so renaming either label string breaks the
                    // flow. Matching ignores case.
                    if (ForgetPassword.getText().toString().equalsIgnoreCase("Submit")) {
                        // Only emptiness is checked; the number's format is left to the server.
                        if (!Et_Mobile.getText().toString().equals("")) {
                            mobileNo = Et_Mobile.getText().toString();
                            requestOtp(Et_Mobile.getText().toString());
                        } else {
                            Et_Mobile.setError("Please enter mobile number");
                        }
                    } else if (ForgetPassword.getText().toString().equalsIgnoreCase("Change Password")) {
                        String Otp = Et_Otp.getText().toString();
                        String new_pass = Et_newPass.getText().toString();
                        String Re_type = Et_Re_type_pass.getText().toString();

                        // Checks run in order and only the first failure is flagged. The emptiness
                        // checks trim the text, but the length check counts raw characters. Six
                        // spaces are flagged "Empty", while "  abc " (six characters) passes the
                        // length rule.
                        if (Otp.trim().length() > 0) {
                            if (new_pass.trim().length() > 0) {
                                if (new_pass.length() >= 6) {
                                    if (Re_type.trim().length() > 0) {
                                        // The retyped password must match exactly, including case
                                        // and spaces.
                                        if (new_pass.equals(Re_type)) {
                                            sendNewPassword(Otp, new_pass);
                                        } else {
                                            Toast.makeText(ForgetPasswordActivity.this, "The new password do not match. Please try again.", Toast.LENGTH_LONG).show();
                                        }
                                    } else {
                                        Et_Re_type_pass.setError("Empty");
                                    }
                                } else {
                                    Et_newPass.setError("Password should be atleast 6 characters long");
                                }
                            } else {
                                Et_newPass.setError("Empty");
                            }
                        } else {
                            Et_Otp.setError("Empty");
                        }
                    }
                }
            }
        });

    }

    private void sendNewPassword(String Otp, String pass) {
        // A fresh progress dialog is created for each request and stored in the shared field that
        // the callbacks dismiss.
        mCustomProgressDialog = new CustomProgressDialog(this);
        mCustomProgressDialog.show("");
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobileNo);
        map.put("otp", Otp);
        map.put("password", pass);
        // Sends mobile, otp and password as a JSON object built from the map; the reply arrives in
        // DisplayVerifyPassdetails.
        JsonObject jsonObject = JsonSend.getParam(map);
        forgotPassPresenter.VerifyPassResp(jsonObject);
    }

    private void requestOtp(String mobile) {
        mCustomProgressDialog = new CustomProgressDialog(this);
        mCustomProgressDialog.show("");
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        JsonObject jsonObject = JsonSend.getParam(map);
        // The reply arrives in DisplayForgetPassdetails, or in displayError on failure.
        forgotPassPresenter.ForgotPassResp(jsonObject);
    }


    /**
     * Progress is handled through mCustomProgressDialog; of these interface callbacks only
     * displayError uses it, closing the dialog when a request fails.
     */
    @Override
    public void showProgressBar() {

    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void hideProgressBar() {

    }

    @Override
    public void displayError(String error) {
        // Error text is not shown; only the progress dialog from the pending request is closed.
        mCustomProgressDialog.dismiss("");
    }

    @Override
    public void DisplayForgetPassdetails(ForgotPassRep forgotPassRep) {
        // 200 advances to the second stage by relabelling the button and swapping the mobile row
        // for the OTP and password rows.
        if (forgotPassRep.getStatus() == 200) {
            mCustomProgressDialog.dismiss("");
            Toast.makeText(ForgetPasswordActivity.this, forgotPassRep.getMessage(), Toast.LENGTH_LONG).show();
            ForgetPassword.setText("Change Password");
            L_Mobile.setVisibility(View.GONE);
            L_Otp.setVisibility(View.VISIBLE);
            L_New_pass.setVisibility(View.VISIBLE);
            L_Re_type_pass.setVisibility(View.VISIBLE);
        } else if (forgotPassRep.getStatus() == 102) {
            mCustomProgressDialog.dismiss("");
            Toast.makeText(ForgetPasswordActivity.this, forgotPassRep.getMessage(), Toast.LENGTH_LONG).show();

        } else if (forgotPassRep.getStatus() == 404) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("You are login to other device.Log Out from this device")
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            mCustomProgressDialog.show("");
                            HashMap<String, String> map = new HashMap<>();
                            map.put("userid", String.valueOf(client_id));
                            JsonObject jsonObject = JsonSend.getParam(map);
                            usersLoginPresenter.LogOutUser(jsonObject);
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        } else {
            // Any other status is treated as a connectivity problem when offline, opening
            // NoConnectivity or falling back to a toast if that cannot start. Otherwise the server
            // message is shown.
            if (!Constants.isNetworkConnected(ForgetPasswordActivity.this)) {
                mCustomProgressDialog.dismiss("");
                try {
                    startActivity(new Intent(ForgetPasswordActivity.this, NoConnectivity.class));
                } catch (Exception e) {
                    Toast.makeText(ForgetPasswordActivity.this, "No Internet", Toast.LENGTH_SHORT).show();
                }
            } else {
                mCustomProgressDialog.dismiss("");
                Toast.makeText(ForgetPasswordActivity.this, forgotPassRep.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void DisplayVerifyPassdetails(VerifyPassResp verifyPassResp) {
        // Dismissed first so it closes whatever the status. Every branch toasts the server
        // message, but only 200 leaves for the login screen.
        mCustomProgressDialog.dismiss("");
        if (verifyPassResp.getStatus() == 200) {
            Toast.makeText(ForgetPasswordActivity.this, verifyPassResp.getMessage(), Toast.LENGTH_LONG).show();
            startActivity(new Intent(ForgetPasswordActivity.this, LoginActivity.class));
            finish();
        } else if (verifyPassResp.getStatus() == 102) {
            Toast.makeText(ForgetPasswordActivity.this, verifyPassResp.getMessage(), Toast.LENGTH_LONG).show();

        } else {
            Toast.makeText(ForgetPasswordActivity.this, verifyPassResp.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void userLogin(LoginResp loginResp) {

    }

    @Override
    public void DisplayuserLogOut(LogOutResp logOutResp) {
        if (logOutResp.getStatus() == 200) {
            mCustomProgressDialog.dismiss("");
            // commit writes synchronously and removes every key in the "login" preferences,
            // including the API key and client id.
            sharedPreferences.edit().clear().commit();
            Intent intent = new Intent(ForgetPasswordActivity.this, LoginActivity.class);
            startActivity(intent);
            Toast.makeText(ForgetPasswordActivity.this, "Successfully Log Out", Toast.LENGTH_SHORT).show();
        } else {
            mCustomProgressDialog.dismiss("");
            Toast.makeText(ForgetPasswordActivity.this, "" + logOutResp.getMessage(), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Uses the root view's window token so the keyboard closes no matter which field has focus;
     * failures are ignored.
     */
    public static void hideSoftKeyboard(Activity activity) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getRootView().getWindowToken(), 0);
        } catch (Exception e) {

        }
    }

    /**
     * Walks the view tree recursively, attaching the keyboard-hiding listener to every view that
     * is not an EditText, containers included.
     */
    public void setupUI(View view) {

        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(ForgetPasswordActivity.this);
                    // Returning false leaves the touch unconsumed, so views such as the submit
                    // card still get their clicks.
                    return false;
                }
            });
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }
}
