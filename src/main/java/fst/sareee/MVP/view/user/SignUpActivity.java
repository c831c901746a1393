/*
 * Collects registration details on a sign-up screen, validates them locally, and hands them to
 * UsersPresenter as a JSON object; the presenter later calls back through the UsersViewInterface
 * methods. onCreate reads the stored FCM registration id and the device ANDROID_ID, binds the
 * fields and fonts, and wires the button to copy the five inputs into fields before checkFields
 * runs. Only when every check passes does SignUp show a progress dialog and send the request, and
 * userSignup or displayError then dismisses that dialog. On a 200 status the first result record
 * is saved to the "login" preferences and the app moves to NavigationDrawer.
 */
package fst.sareee.MVP.view.user;

import android.app.Activity;
import android.content.Context;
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
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.gson.JsonObject;

import fst.sareee.BottomNavigation.NavigationDrawer;
import fst.sareee.MVP.model.SignUpResps.SignUpResp;
import fst.sareee.MVP.presenter.SignupPresenter.UsersPresenter;
import fst.sareee.MVP.presenter.SignupPresenter.UsersViewInterface;
import fst.sareee.NetworkClient.JsonSend;
import fst.sareee.ProgressBarLibrary.CustomProgressDialog;
import fst.sareee.R;
import fst.sareee.utils.SharedPreferenceParemeter;

import java.util.HashMap;

public class SignUpActivity extends AppCompatActivity implements UsersViewInterface {

    String Name, Contact_no, City, Password, Email, android_id;
    EditText edit_name, edit_contact, edit_city, edit_password, edit_email;
    CardView Sign_up_button;
    TextView signup, text_aarti, text_saree;
    private CustomProgressDialog mCustomProgressDialog;
    UsersPresenter usersPresenter;
    SharedPreferences sp;
    String regId, name, email;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        // Installs keyboard-hiding touch listeners on the root frame and, recursively, on every
        // non-EditText view beneath it.
        setupUI((FrameLayout) findViewById(R.id.frame));

        sp = getSharedPreferences("login", Context.MODE_PRIVATE);
        SharedPreferences tokenSpref = getSharedPreferences("fcm_Token", Context.MODE_PRIVATE);
        // An empty string is used when no token has been stored yet, and that empty value is still
        // sent as fcmkey.
        regId = tokenSpref.getString("regId", "");
        Log.e("login ", "onCreate: regId " + regId);
        edit_name = findViewById(R.id.edit_name);
        edit_email = findViewById(R.id.edit_email);
        edit_password = findViewById(R.id.edit_password);
        edit_city = findViewById(R.id.edit_city);
        edit_contact = findViewById(R.id.edit_mobile);
        text_aarti = findViewById(R.id.text_aarti);
        text_saree = findViewById(R.id.text_saree);
        Sign_up_button = findViewById(R.id.sign_up_button);
        signup = findViewById(R.id.signup);
        // Device identifier sent as the "android" field of the signup request.
        android_id = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // The presenter gets this activity as its view, so its results arrive through userSignup
        // or displayError.
        usersPresenter = new UsersPresenter(this);

        Typeface typeface = Typeface.createFromAsset(getAssets(), "air.ttf");
        Typeface typeface1 = Typeface.createFromAsset(getAssets(), "Sweet.ttf");
        Typeface typeface2 = Typeface.createFromAsset(getAssets(),
                "Mukta-Regular.ttf");
        Typeface typeface3 = Typeface.createFromAsset(getAssets(),
                "Mukta-Medium.ttf");

        edit_password.setTypeface(typeface2);
        edit_city.setTypeface(typeface2);
        edit_email.setTypeface(typeface2);
        edit_password.setTypeface(typeface2);
        edit_contact.setTypeface(typeface2);
        edit_name.setTypeface(typeface2);
        signup.setTypeface(typeface3);
        text_aarti.setTypeface(typeface1);
        text_saree.setTypeface(typeface);


        Sign_up_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Values are copied at click time into fields, so checkFields and SignUp both read
                // the same snapshot of the inputs.
                Name = edit_name.getText().toString();
                Contact_no = edit_contact.getText().toString();
                City = edit_city.getText().toString();
                Password = edit_password.getText().toString();
                Email = edit_email.getText().toString();
                checkFields();
            }
        });
    }

    /**
     * Stops at the first failing check, so only one field shows an error per click unless all four
     * required fields are empty; email is checked last.
     */
    public void checkFields() {

        // The non-short-circuit & still means all four must be empty to take this branch; if any
        // one is filled, the chain below reports the first empty field instead.
        if (Name.equals("") & Contact_no.equals("") & City.equals("") & Password.equals(""))
        {
            edit_name.setError("Please Enter Your Name");
            edit_contact.setError("Please Enter Valid Contact No");
            edit_city.setError("Please Enter Your City");
            edit_password.setError("Please Enter Your Password");
        }
        else
        if (Name.equals(""))
            edit_name.setError("Please Enter Your Name");
        else if (Contact_no.equals(""))
            edit_contact.setError("Please Enter Valid Contact No");
        else if (Contact_no.length() < 10) {
            // Only a lower bound: "98765" (length 5) is rejected, but any length of 10 or more
            // passes, and the characters themselves are not checked.
            edit_contact.setError("Mobile number must be 10 digits long");
        } else if (City.equals(""))
            edit_city.setError("Please Enter Your City");
        else if (Password.equals(""))
            edit_password.setError("Please Enter Your Password");
        else if (Password.length() < 6) {
            // For example "abc12" (5 characters) is rejected, while "abc123" passes.
            edit_password.setError("Password should be atleast 6 characters long");
        } else if (((Email.length() == 0) | !Email.contains("@") | !Email.contains("."))) {
            // Requires an "@" and a "." anywhere in the text: "a@b" fails for lacking a dot, while
            // "a.b@c" passes because their order is not checked.
            edit_email.setError("Please enter your correct email");
        } else
            SignUp();


    }

    /**
     * Static so it can serve any activity; any exception raised while hiding the keyboard is
     * caught and ignored.
     */
    public static void hideSoftKeyboard(Activity activity) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(
                    Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(
                    activity.getWindow().getDecorView().getRootView().getWindowToken(), 0);
        } catch (Exception e) {
        }
    }

    public void setupUI(View view) {

        // Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {

            // Returning false leaves the touch unconsumed, so buttons and scrolling still receive
            // it after the keyboard hides.
            view.setOnTouchListener(new View.OnTouchListener() {

                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(SignUpActivity.this);
                    return false;
                }

            });
        }

        // If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {

            // Every child is visited, so containers nested at any depth are covered; EditText
            // children get no listener, so tapping a field keeps the keyboard open.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {

                View innerView = ((ViewGroup) view).getChildAt(i);

                setupUI(innerView);
            }
        }
    }

    private void SignUp() {
        // A new dialog is created on each submit and kept in the field that the callbacks later
        // dismiss.
        mCustomProgressDialog = new CustomProgressDialog(this);
        mCustomProgressDialog.show("");

        // Keys are the field names the signup endpoint receives in its JSON body.
        HashMap<String, String> reg_obj = new HashMap<>();
        reg_obj.put("name", Name);
        reg_obj.put("contact_no", Contact_no);
        reg_obj.put("email", Email);
        reg_obj.put("password", Password);
        reg_obj.put("city", City);
        reg_obj.put("android", android_id);
        reg_obj.put("fcmkey", regId);

        // Converted to a Gson JsonObject because NetworkInterface.UsersSignup takes its body in
        // that form.
        JsonObject jsonObject = JsonSend.getParam(reg_obj);

        usersPresenter.SignupUser(jsonObject);
    }

    @Override
    public void showProgressBar() {

    }

    @Override
    public void hideProgressBar() {
        // Uses the dialog created in SignUp, so it depends on SignUp having run first.
        mCustomProgressDialog.dismiss("");
    }

    @Override
    public void userSignup(SignUpResp userSignupResp) {
        // Only status 200 counts as success; any other status shows the server message and keeps
        // the user on this screen.
        if (userSignupResp.getStatus() == 200) {
            mCustomProgressDialog.dismiss("");

            SharedPreferences.Editor editor = sp.edit();
            // Every stored value comes from the first element of the result list.
            editor.putString(SharedPreferenceParemeter.client_id, String.valueOf(userSignupResp.getResult().get(0).getId()));
            editor.putString(SharedPreferenceParemeter.client_email, userSignupResp.getResult().get(0).getEmail());
            try {
                // Wrapped so that a failure reading the category type skips only that key and the
                // remaining values are still saved.
                editor.putString(SharedPreferenceParemeter.client_type, String.valueOf(userSignupResp.getResult().get(0).getCategoryType()));
            } catch (Exception e) {

            }

            editor.putString(SharedPreferenceParemeter.client_name, userSignupResp.getResult().get(0).getName());
            editor.putString(SharedPreferenceParemeter.client_city, userSignupResp.getResult().get(0).getCity());
            editor.putString(SharedPreferenceParemeter.client_mobile_no, userSignupResp.getResult().get(0).getMobileNo());
            editor.putString(SharedPreferenceParemeter.Api_Key, userSignupResp.getResult().get(0).getApiToken());
            // commit writes synchronously, so the saved id and API key are on disk before
            // NavigationDrawer starts.
            editor.commit();

            startActivity(new Intent(this, NavigationDrawer.class));
            // Finishing removes this screen, so Back from NavigationDrawer does not return to
            // sign-up.
            finish();
        }else{
            // Prefixing "" turns a null message into the text "null" rather than failing.
            Toast.makeText(this,""+userSignupResp.getMessage(),Toast.LENGTH_SHORT).show();
            mCustomProgressDialog.dismiss("");
        }
    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void displayError(String s) {
        // Closes the dialog on failure; the error text itself is not shown.
        mCustomProgressDialog.dismiss("");
    }
}
