/*
 * Runs the login screen and signs the user in with a phone number and password, or through Google
 * or Facebook, then saves the returned account fields to the "login" preferences and opens
 * NavigationDrawer. The phone path runs from the login button through checkFields and Login to
 * UsersLoginPresenter, which answers through userLogin. Each social path builds a JSON body from
 * the provider's id, email and name, adds the device id and FCM key, and sends it through
 * SocialSigninPresenter, which answers through displayResult or displayError. android_id is read
 * from Settings.Secure on each sign-in tap, before any body copies it. regId is read once in
 * onCreate. A saved nonzero client id skips this screen entirely.
 */
package fst.sareee.MVP.view.user;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.gson.JsonObject;

import fst.sareee.BottomNavigation.NavigationDrawer;
import fst.sareee.MVP.model.LogOutResp.LogOutResp;
import fst.sareee.MVP.model.LoginRes.LoginResp;
import fst.sareee.MVP.model.SocialSignup.SocialSignupResponse;
import fst.sareee.MVP.presenter.LoginLogOutPresenter.UsersLoginPresenter;
import fst.sareee.MVP.presenter.LoginLogOutPresenter.UsersLoginViewInterface;
import fst.sareee.MVP.presenter.SocialSignin.SocialSigninPresenter;
import fst.sareee.MVP.presenter.SocialSignin.SocialSigninViewInterface;
import fst.sareee.NetworkClient.JsonSend;
import fst.sareee.ProgressBarLibrary.CustomProgressDialog;
import fst.sareee.R;
import fst.sareee.UiLibrary.Constants;
import fst.sareee.activity.ForgetPasswordActivity;
import fst.sareee.activity.NoConnectivity;
import fst.sareee.utils.SharedPreferenceParemeter;

import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the view for two presenters at once: UsersLoginViewInterface receives phone-login and
 * logout results, and SocialSigninViewInterface receives the social sign-in results.
 */
public class LoginActivity extends AppCompatActivity implements UsersLoginViewInterface, SocialSigninViewInterface{

    EditText edit_contact_no, edit_password;
    TextView forget_password, sign_up,text_aarti,text_saree,login;
    CardView login_button;
    /**
     * Contact_no and Password hold the field text as read on each press of the login button;
     * checkFields tests them before Login sends them.
     */
    String email, name, Contact_no, Password = "";
    /**
     * The "login" preferences, read at startup for a saved client id and written by both success
     * handlers.
     */
    SharedPreferences sp;
    /**
     * Request code passed to startActivityForResult for Google sign-in; onActivityResult sends any
     * other code to the Facebook callbackManager.
     */
    private static final int RC_SIGN_IN = 9001;
    private GoogleSignInClient mGoogleSignInClient;
    LinearLayout layout_facebook, layout_google;
    private LoginManager loginManager;
    /**
     * Created only inside callfaceBook, so it exists only after a Facebook login has been started.
     */
    private CallbackManager callbackManager;
    /**
     * android_id is taken from Settings.Secure when a sign-in is triggered; regId is the stored
     * FCM token.
     */
    String android_id,regId;
    SocialSigninPresenter socialSigninPresenter;
    /**
     * One dialog is shared by every flow; Login swaps in a fresh instance before the phone
     * request, and the result callbacks dismiss whichever instance is current.
     */
    CustomProgressDialog mCustomProgressDialog;
    //-------------------------------- MVP Presenter------------------------
    UsersLoginPresenter usersLoginPresenter;


    /**
     * Numeric client id parsed from the saved preferences; 0 stands for "no saved session".
     */
    int client_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        sp = getSharedPreferences("login", MODE_PRIVATE);
        RelativeLayout relativeLayout  =findViewById(R.id.frame);
        // Attaches touch listeners across the whole layout tree, so tapping anywhere outside a
        // text field hides the keyboard.
        setupUI(relativeLayout);

        SharedPreferences preferences = getSharedPreferences("fcm_Token", MODE_PRIVATE);
        // Falls back to an empty string when no token has been stored, so the fcmkey sent in every
        // request body is never null.
        regId=preferences.getString("regId","");
        //-------------------------------------------------------MVP Library -----------------------------------
        socialSigninPresenter=new SocialSigninPresenter(this);

        // requestEmail makes the returned account carry the email address that signUpWithGoogle
        // puts in the request body.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

        Log.e("login ", "onCreate: regId "+regId );
        //--------------------------------------------------------Design  Initializer-------------------------------
        login_button = findViewById(R.id.login_button);
        forget_password = findViewById(R.id.forget);
        sign_up = findViewById(R.id.sign_up);

        text_aarti =findViewById(R.id.text_aarti);
        text_saree =findViewById(R.id.text_saree);

        edit_contact_no = findViewById(R.id.edit_mobile);
        edit_password = findViewById(R.id.edit_password);
        login =findViewById(R.id.login);

        layout_google = findViewById(R.id.layout_google);
        layout_facebook = findViewById(R.id.layout_facebook);

        TextView tvGoogle = findViewById(R.id.btn_google);
        TextView tvFacebook = findViewById(R.id.tv_facebook);

       mCustomProgressDialog  = new CustomProgressDialog(this);

        //---------------------------------------------Click Events -----------------------------------------------

        layout_google.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read before signIn, because signUpWithGoogle copies android_id into the body
                // once the Google result returns.
                android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                signIn();
                // signIn dismisses the dialog before launching the picker, and this call shows it
                // again; onActivityResult dismisses it once the picker returns.
                mCustomProgressDialog.show("");
            }
        });
        usersLoginPresenter = new UsersLoginPresenter(this);

        Typeface air = Typeface.createFromAsset(getAssets(),"air.ttf");
        Typeface Sweet = Typeface.createFromAsset(getAssets(),"Sweet.ttf");
        Typeface MuktaRegular = Typeface.createFromAsset(getAssets(),"Mukta-Regular.ttf");
        Typeface MuktaMedium = Typeface.createFromAsset(getAssets(),"Mukta-Medium.ttf");

        edit_password.setTypeface(MuktaRegular);
        edit_contact_no.setTypeface(MuktaRegular);
        login.setTypeface(MuktaMedium);

        tvGoogle.setTypeface(MuktaMedium);
        tvFacebook.setTypeface(MuktaMedium);
        forget_password.setTypeface(MuktaMedium);
        sign_up.setTypeface(MuktaMedium);

        text_aarti.setTypeface(Sweet);
        text_saree.setTypeface(air);

        try {
            // A missing key yields "", and parsing it throws NumberFormatException, which is
            // caught and mapped to 0. For example, a stored "57" parses to 57 and jumps straight
            // to NavigationDrawer.
            client_id = Integer.parseInt(sp.getString(SharedPreferenceParemeter.client_id, ""));
        } catch (Exception e) {
            Log.e("Error", e.toString());
            client_id = 0;
        }
        if (client_id == 0) {
            Log.e("Error","client id is null");
        } else {
            startActivity(new Intent(LoginActivity.this, NavigationDrawer.class));
            // finish removes the login screen from the back stack, so Back from NavigationDrawer
            // does not return here.
            finish();
        }

        login_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is read at click time, so edits made after an earlier failed attempt
                // are picked up.
                Contact_no = edit_contact_no.getText().toString();
                Password = edit_password.getText().toString();
                checkFields();
            }
        });

        forget_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginActivity.this, ForgetPasswordActivity.class));
            }
        });

        sign_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, SignUpActivity.class);
                startActivity(intent);
            }
        });
        layout_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An existing Facebook token skips the login dialog and queries the Graph profile
                // directly; without one, callfaceBook starts a full login.
                boolean loggedIn = AccessToken.getCurrentAccessToken() != null;
                android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                if (loggedIn) {
                    Log.d("TAG", "Username is: " + "Check");
                    Log.d("TAG", "Username is: " + Profile.getCurrentProfile().getName());
                    getUserProfile(AccessToken.getCurrentAccessToken());
                } else {
                    callfaceBook();
                }
            }
        });
    }

    /**
     * Asks the Graph "me" endpoint for name, email and id, then builds the social sign-in body in
     * its callback. A missing field raises JSONException, which is only printed. A null object
     * raises NullPointerException, which shows a toast. In both cases no request is sent.
     */
    private void getUserProfile(AccessToken currentAccessToken) {
        GraphRequest request = GraphRequest.newMeRequest(
                currentAccessToken, new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {

                        try {
                            String email = object.getString("email");
                            String id = object.getString("id");
                            String name = object.getString("first_name").trim()+" "+object.getString("last_name").trim();

                            JsonObject jsonObject=new JsonObject();
                            jsonObject.addProperty("authid", id);
                            jsonObject.addProperty("authprovider", "facebook");
                            jsonObject.addProperty("android", android_id);
                            jsonObject.addProperty("fcmkey", regId);
                            jsonObject.addProperty("email", email);
                            jsonObject.addProperty("name", name);
                            socialSigninPresenter.SocialSignup(jsonObject);
                            Log.e("socialSigninPresenter ", "onCompleted: "+jsonObject );
                            // The progress dialog is shown only after the presenter call has been
                            // made, so it stays up until displayResult or displayError dismisses
                            // it.
                            mCustomProgressDialog.show("");

                        }  catch (JSONException e) {
                            e.printStackTrace();
                        }catch (NullPointerException e){
                            Toast.makeText(LoginActivity.this, "Try again later", Toast.LENGTH_SHORT).show();

                        }

                    }
                });
        Bundle parameters = new Bundle();
        // Requests exactly the four keys that the callback reads with getString.
        parameters.putString("fields", "first_name,last_name,email,id");
        request.setParameters(parameters);
        request.executeAsync();

    }

    /**
     * Builds a new CallbackManager, starts the login with email and public_profile permissions,
     * then registers the callback. The login result comes back later through onActivityResult,
     * which passes it to this callbackManager, so registering after the launch still catches it.
     * On success, a Graph "me" request passes the profile to facebookService.
     */
    private void callfaceBook() {

        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        callbackManager = CallbackManager.Factory.create();
        // Set permissions
        loginManager = LoginManager.getInstance();
        loginManager.logInWithReadPermissions(this, Arrays.asList("email", "public_profile" ));

        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                mCustomProgressDialog.show("");
                GraphRequest request = GraphRequest.newMeRequest(
                        loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(JSONObject object, GraphResponse response) {
                                Log.d("TAG",object.toString());
                                try {
                                    // This read only surfaces a JSONException in the log;
                                    // facebookService is called either way and checks the object
                                    // itself.
                                    object.getString("first_name");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                facebookService(object);
                            }
                        });
                Bundle parameters = new Bundle();
                // gender is requested here, but facebookService reads only id, email, first_name
                // and last_name.
                parameters.putString("fields", "email,first_name,last_name,gender");
                request.setParameters(parameters);

                request.executeAsync();

            }

            @Override
            public void onCancel() {
                Log.d("TAG", "onCancel: onCancel");
                Log.e("TAG", "onCancel: cancel");
            }

            @Override
            public void onError(FacebookException error) {
                Log.e("TAG", "onError:-- " + error);
            }
        });
    }

    /**
     * Sends the social sign-in body only when the profile has an email. Otherwise it dismisses the
     * dialog shown in onSuccess and tells the user. The local org.json object is never filled; it
     * is only logged at the end.
     */
    private void facebookService(JSONObject object) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (object.has("email")) {
                String authid = object.getString("id");
                String email = object.getString("email");
                // Joins the trimmed first and last names with one space; for example " Ana" and
                // "Roy " give "Ana Roy".
                String name = object.getString("first_name").trim()+" "+object.getString("last_name").trim();

                JsonObject jsonObject1=new JsonObject();
                jsonObject1.addProperty("authid", authid);
                jsonObject1.addProperty("authprovider", "facebook");
                jsonObject1.addProperty("android", android_id);
                jsonObject1.addProperty("fcmkey", regId);
                jsonObject1.addProperty("email", email);
                jsonObject1.addProperty("name", name);
                socialSigninPresenter.SocialSignup(jsonObject1);

            }
            else{
                mCustomProgressDialog.dismiss("");
                Toast.makeText(this, "your facebook not login with email id ", Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("TAG", "facebookService:  " + jsonObject);
    }

    /**
     * Launches Google's account picker; the chosen account comes back to onActivityResult under
     * RC_SIGN_IN.
     */
    private void signIn() {
        mCustomProgressDialog.dismiss("");
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Google results are matched by their request code; every other result is assumed to
        // belong to the Facebook login started in callfaceBook.
        if (requestCode == RC_SIGN_IN) {
            mCustomProgressDialog.dismiss("");
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when sign-in failed or was cancelled; the catch shows
            // the status code in a toast and sends nothing.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            String personName = account.getDisplayName();
            signUpWithGoogle(account);
        } catch (ApiException e) {
            Log.e("TAG", "signInResult:failed code=" + e.getStatusCode());
            Toast.makeText(this, "Authentication failed " + e.getStatusCode(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the same body as the Facebook paths but with authprovider "google", taking id, email
     * and display name from the account.
     */
    private void signUpWithGoogle(GoogleSignInAccount account) {
        String authid = account.getId();
        // this.email here is the activity field, not the account's email, which is read on the
        // next line.
        Log.e("TAG", "signUpWithGoogle:-- " + authid + " "+ regId+ " " + this.email + " ");
        String email = account.getEmail();
        String name = account.getDisplayName();

        JsonObject jsonObject=new JsonObject();
        jsonObject.addProperty("authid", authid);
        jsonObject.addProperty("authprovider", "google");
        jsonObject.addProperty("android", android_id);
        jsonObject.addProperty("fcmkey", regId);
        jsonObject.addProperty("email", email);
        jsonObject.addProperty("name", name);
        socialSigninPresenter.SocialSignup(jsonObject);
    }

    /**
     * Hides the keyboard using the root view's window token; any exception, such as a missing
     * window, is swallowed so a touch never crashes the screen.
     */
    public static void hideSoftKeyboard(Activity activity) {
        try {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(
                    activity.getWindow().getDecorView().getRootView().getWindowToken(), 0);
        } catch (Exception e) {
        }
    }
    /**
     * Walks the view tree depth first. Every view that is not an EditText gets a listener that
     * hides the keyboard and returns false, so the touch still reaches the view's own handling.
     * Example: frame → LinearLayout → EditText gives the first two listeners and leaves the
     * EditText untouched, so tapping a field still opens the keyboard.
     */
    public void setupUI(View view) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(LoginActivity.this);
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
    /**
     * The password is checked before the number, so when both are empty only the password error is
     * shown. Login runs only when neither is empty.
     */
    public void checkFields() {
        android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        if (Password.equals("")) {
            edit_password.setError("Please enter your password");
        } else {
            if (Contact_no.equals("")) {
                edit_contact_no.setError("Please enter the valid phone number");
            } else {
                Login();
            }
        }
    }
    private void Login() {
        // A fresh dialog replaces the shared one, so userLogin dismisses this instance.
        mCustomProgressDialog = new CustomProgressDialog(this);
        mCustomProgressDialog.show("");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("contact_no", Contact_no);
        hashMap.put("fcmkey", regId);
        hashMap.put("password", Password);
        hashMap.put("android", android_id);
        // JsonSend.getParam turns the four key–value pairs into the JSON body that the presenter
        // sends.
        JsonObject jsonObject = JsonSend.getParam(hashMap);
        Log.e("login ", "Login: "+Contact_no );
        usersLoginPresenter.LoginUser(jsonObject);
    }

    /**
     * showToast, showProgressBar and hideProgressBar do nothing here; the activity shows and
     * dismisses mCustomProgressDialog itself.
     */
    @Override
    public void showToast(String message) {

    }

    @Override
    public void showProgressBar() {

    }

    @Override
    public void hideProgressBar() {

    }

    /**
     * Only dismisses the dialog; no message reaches the user on this path.
     */
    @Override
    public void displayError(String message) {
        mCustomProgressDialog.dismiss("");
    }

    @Override
    public void displayResult(SocialSignupResponse socialSignIn) {

        // Status 200 stores fields from the first result record. commit writes synchronously
        // before NavigationDrawer starts, so that activity reads the saved values.
        if(socialSignIn.getStatus()==200){
            mCustomProgressDialog.dismiss("");
            SharedPreferences.Editor editor = sp.edit();

            editor.putString("cart", String.valueOf(socialSignIn.getResult().get(0).getCart()));
            editor.putString("dues", String.valueOf(socialSignIn.getResult().get(0).getPayDue()));
            editor.putString(SharedPreferenceParemeter.client_id, String.valueOf(socialSignIn.getResult().get(0).getId()));
            editor.putString(SharedPreferenceParemeter.client_email, socialSignIn.getResult().get(0).getEmail());
            Log.e("id",""+socialSignIn.getResult().get(0).getId());
            try {
                // A failure while reading the category type is swallowed, leaving client_type
                // unchanged and the rest of the save going ahead.
                editor.putString(SharedPreferenceParemeter.client_type,String.valueOf(socialSignIn.getResult().get(0).getCategoryType()));
            }catch (Exception e){
            }
            editor.putString(SharedPreferenceParemeter.client_name, socialSignIn.getResult().get(0).getName());
            editor.putString(SharedPreferenceParemeter.client_city, socialSignIn.getResult().get(0).getCity());
            editor.putString(SharedPreferenceParemeter.client_mobile_no,socialSignIn.getResult().get(0).getMobileNo());
            editor.putString(SharedPreferenceParemeter.Api_Key, socialSignIn.getResult().get(0).getApiToken());
            editor.commit();
            Log.e("TAG", "displayResultContact: " + socialSignIn.getResult().get(0).getMobileNo());

            Intent login = new Intent(LoginActivity.this, NavigationDrawer.class);
            startActivity(login);
            finish();
        }
        else {
            mCustomProgressDialog.dismiss("");
            // On failure, no network leads to NoConnectivity, with a toast if that screen cannot
            // be started; with a network, the server's message is shown.
            if (!Constants.isNetworkConnected(this)) {
                try {
                    Intent intent = new Intent(this, NoConnectivity.class);
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(this, "No Internet", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this,""+socialSignIn.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Logout results need no handling on the login screen.
     */
    @Override
    public void DisplayuserLogOut(LogOutResp logOutResp) {

    }

    /**
     * Handles the phone-and-password result. Status 200 saves the same fields as the social path,
     * plus affiliate status and referral id. Otherwise a lost connection opens NoConnectivity;
     * status 201 marks the password field, 400 marks the number field, and any other status shows
     * the server message.
     */
    @Override
    public void userLogin(LoginResp loginResp) {
        //-- Mobile number And Password
        if (loginResp.getStatus() == 200) {
            mCustomProgressDialog.dismiss("");



            SharedPreferences.Editor editor = sp.edit();
            editor.putString("cart", String.valueOf(loginResp.getResult().get(0).getCart()));
            editor.putString("dues", String.valueOf(loginResp.getResult().get(0).getPayDue()));
            editor.putString(SharedPreferenceParemeter.client_id, String.valueOf(loginResp.getResult().get(0).getId()));
            editor.putString(SharedPreferenceParemeter.client_email, loginResp.getResult().get(0).getEmail());
            Log.e("id",""+loginResp.getResult().get(0).getId());
            try {
                editor.putString(SharedPreferenceParemeter.client_type,String.valueOf(loginResp.getResult().get(0).getCategoryType()));
            }catch (Exception e){
            }
            editor.putString(SharedPreferenceParemeter.client_name, loginResp.getResult().get(0).getName());
            editor.putString(SharedPreferenceParemeter.client_city, loginResp.getResult().get(0).getCity());
            editor.putString(SharedPreferenceParemeter.client_mobile_no,loginResp.getResult().get(0).getMobileNo());
            editor.putString(SharedPreferenceParemeter.Api_Key, loginResp.getResult().get(0).getApiToken());
            editor.putString(SharedPreferenceParemeter.AFFILIATE, loginResp.getResult().get(0).getAffiliate_status());
            // The referral id is the only value stored as an int; every other key on this screen
            // is written as a string.
            editor.putInt(SharedPreferenceParemeter.REFERRAL_ID, loginResp.getResult().get(0).getReferral_id());
            // apply writes asynchronously, unlike the commit in displayResult; the in-memory
            // preferences are updated at once, so NavigationDrawer still reads the new values.
            editor.apply();
            Log.e("TAG", "userLoginMobile: "+ loginResp.getResult().get(0).getAffiliate_status());
            startActivity(new Intent(LoginActivity.this, NavigationDrawer.class));
            finish();
        } else {
            if (!Constants.isNetworkConnected(this)) {
                mCustomProgressDialog.dismiss("");
                try {
                    Intent intent = new Intent(this, NoConnectivity.class);
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(this, "No Internet", Toast.LENGTH_SHORT).show();
                }
            } else {
                mCustomProgressDialog.dismiss("");
                String msg = loginResp.getMessage();
                // Example: status 201 puts "Incorrect Password" on the password field with no
                // toast, while status 500 falls through to a long toast with msg.
                if (loginResp.getStatus() == 201) {
                    edit_password.setError("Incorrect Password");
                    mCustomProgressDialog.dismiss("");
                } else if (loginResp.getStatus() == 400) {
                    edit_contact_no.setError("Incorrect Mobile Number");
                    mCustomProgressDialog.dismiss("");
                } else {
                    Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
                    mCustomProgressDialog.dismiss("");
                }
            }
        }
    }
}
