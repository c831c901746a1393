/*
 * Fragment for changing the password of the logged-in user, hosted inside NavigationDrawer. On
 * creation it reads the client id and API key from the "login" shared preferences. The Save button
 * runs dataverify, which passes valid input to DataSendToserver and on to ChangePassPresenter. The
 * server reply arrives in DisplayChangedPassdetails, where a 404 status can lead, through a
 * dialog, to a logout request whose reply is handled by DisplayuserLogOut. Both reply callbacks
 * dismiss the progress dialog that DataSendToserver creates, so a send must happen before either
 * callback runs.
 */
package fst.sareee.MVP.view.fragment.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.JsonObject;

import fst.sareee.BottomNavigation.NavigationDrawer;
import fst.sareee.MVP.model.ChangePassResp.ChangePassResp;
import fst.sareee.MVP.model.LogOutResp.LogOutResp;
import fst.sareee.MVP.model.LoginRes.LoginResp;
import fst.sareee.MVP.presenter.ChangePassPresenter.ChangePassPresenter;
import fst.sareee.MVP.presenter.ChangePassPresenter.ChangePassViewInterface;
import fst.sareee.MVP.presenter.LoginLogOutPresenter.UsersLoginPresenter;
import fst.sareee.MVP.presenter.LoginLogOutPresenter.UsersLoginViewInterface;
import fst.sareee.MVP.view.user.LoginActivity;
import fst.sareee.NetworkClient.JsonSend;
import fst.sareee.ProgressBarLibrary.CustomProgressDialog;
import fst.sareee.R;
import fst.sareee.UiLibrary.Constants;
import fst.sareee.activity.NoConnectivity;
import fst.sareee.utils.SharedPreferenceParemeter;

import java.util.HashMap;

/**
 * Implements two presenter view interfaces: one presenter carries the password change, the other
 * is used only for the logout path.
 */
public class ChangePassword extends Fragment implements  ChangePassViewInterface, UsersLoginViewInterface {

    Typeface font3;
    TextView t1, t2, t3, t4;
    /**
     * Stays 0 when no client id is stored, and 0 is then sent as the user id.
     */
    int client_id;
    ChangePassPresenter changePassPresenter;
    UsersLoginPresenter usersLoginPresenter;

    /**
     * Created only in DataSendToserver; both reply callbacks and the logout dialog button reuse
     * this same instance.
     */
    CustomProgressDialog mCustomProgressDialog1;
    String api_key = "";
    SharedPreferences sp;

    /**
     * Root view is kept so that dataverify can find the input fields after onCreateView has
     * returned.
     */
    View v;

    public ChangePassword() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        v=inflater.inflate(R.layout.fragment_change_password, container, false);
        font3 =
                Typeface.createFromAsset(getActivity().getAssets(), "Mukta-Medium.ttf");
        final Button btn_save = v.findViewById(R.id.save);
        // Walks the whole inflated tree before any other listener is attached, so every non-text
        // view hides the keyboard on touch.
        setupUI(v);
        changePassPresenter=new ChangePassPresenter(this);
        usersLoginPresenter=new UsersLoginPresenter(this);

        ((NavigationDrawer) getActivity()).setScreenCode("3");
        ((NavigationDrawer) getActivity()).setSearchItemState(0);

        btn_save.setTypeface(font3);

        sp = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);

        String clientid = sp.getString(SharedPreferenceParemeter.client_id, "");
        // A stored value of "42" becomes client_id 42; a value that is not numeric would make
        // Integer.parseInt throw.
        if (clientid != null && !clientid.equals("")) {
            client_id = Integer.parseInt(sp.getString(SharedPreferenceParemeter.client_id, ""));
        }
        else
            client_id = 0;

        // Defaults to an empty string when no key is stored, and is passed to the presenter
        // unchanged.
        api_key=sp.getString(SharedPreferenceParemeter.Api_Key,"");
        Log.e("api_key",api_key+"");


        t1=v.findViewById(R.id.t1);
        t2=v.findViewById(R.id.tv_Current_pass);
        t3=v.findViewById(R.id.tv_new_password);
        t4=v.findViewById(R.id.tv_re_type_new_password);

        t1.setTypeface(font3);
        t2.setTypeface(font3);
        t3.setTypeface(font3);
        t4.setTypeface(font3);

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dataverify();
            }
        });
        return v;
    }


    /**
     * Checks the fields in a fixed order and stops at the first failure, putting the error on that
     * field: current empty, new empty, new shorter than 6, retype empty, then mismatch. Length
     * checks use trimmed text, but the comparison and the values sent use raw text, so "  abcde"
     * fails with length 5 while "  abcdef" passes and is sent with its leading spaces.
     */
    private void dataverify() {

        EditText curr_pw = v.findViewById(R.id.et_current_password);
        EditText new_pw = v.findViewById(R.id.et_new_password);
        EditText re_new_pw = v.findViewById(R.id.re_type_new_password);

        curr_pw.setTypeface(font3);
        new_pw.setTypeface(font3);
        re_new_pw.setTypeface(font3);

         if (curr_pw.getText().toString().trim().length()>0) {

            if (new_pw.getText().toString().trim().length() > 0){

                if ( new_pw.getText().toString().trim().length() >= 6) {

                    if (re_new_pw.getText().toString().trim().length() > 0){

                        // Compares untrimmed text, so "secret1" and "secret1 " count as different
                        // and show the mismatch toast.
                        if(re_new_pw.getText().toString().equals(new_pw.getText().toString())) {

                            DataSendToserver(curr_pw.getText().toString(), new_pw.getText().toString());
                        }
                        else {
                            Toast.makeText(getActivity(), "The new passwords do not match. please try again", Toast.LENGTH_LONG).show();
                        }
                    }
                    else {
                        re_new_pw.setError("Empty");
                    }
                }
                else {
                    new_pw.setError("Password should be atleast 6 characters long");
                }
            }
            else {
                new_pw.setError("Empty");
            }
        }
        else {
            curr_pw.setError("Empty");
        }
    }

    /**
     * Without a focused view there is no window token to pass, so the method returns without
     * hiding anything.
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focused = activity.getCurrentFocus();
        if (focused == null) {
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(focused.getWindowToken(), 0);
    }


    public void setupUI(View view) {

        // Touching anything but a text field hides the keyboard
        if (!(view instanceof EditText)) {

            view.setOnTouchListener(new View.OnTouchListener() {

                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(getActivity());
                    // Returning false leaves the touch unconsumed, so buttons and other views
                    // still receive their own clicks.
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
     * Shows the progress dialog before the request so it is visible until
     * DisplayChangedPassdetails dismisses it.
     */
    private void DataSendToserver(String cur_pw, String new_pw) {

        mCustomProgressDialog1 = new CustomProgressDialog(getActivity());
        mCustomProgressDialog1.show("");


        HashMap<String, String> hashMap = new HashMap<>();
        // The server keys are user_id, oldpassword and newpassword; JsonSend.getParam turns the
        // map into the JSON body.
        hashMap.put("user_id", String.valueOf(client_id));
        hashMap.put("oldpassword",cur_pw);
        hashMap.put("newpassword",new_pw);


        JsonObject params = JsonSend.getParam(hashMap);

        changePassPresenter.ChangePassResp(api_key,params);
    }


    @Override
    public void DisplayuserLogOut(LogOutResp logOutResp) {

        // On status 200 every "login" preference is cleared with a synchronous commit before
        // LoginActivity starts, so the stored id and key are gone before the login screen reads
        // them.
        if (logOutResp.getStatus() == 200) {
            mCustomProgressDialog1.dismiss("");
            sp.edit().clear().commit();
            startActivity(new Intent(getActivity(), LoginActivity.class));

            Toast.makeText(getActivity(), "Successfully Log Out", Toast.LENGTH_SHORT).show();
        }
        else {
            mCustomProgressDialog1.dismiss("");
            Toast.makeText(getActivity(), "" + logOutResp.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void DisplayChangedPassdetails(ChangePassResp changePassResp) {
        // Dismissed first, whatever the status, so no branch below leaves the spinner showing.
        mCustomProgressDialog1.dismiss("");

        // Status 200 replaces the container with MyAccountFragment and adds the change to the back
        // stack; status 102 only shows the server message.
        if(changePassResp.getStatus()==200) {

            Toast.makeText(getActivity(),changePassResp.getMessage(),Toast.LENGTH_LONG).show();
            Fragment fragmentObject = new MyAccountFragment();
            final FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.addToBackStack(null);
            transaction.replace(R.id.container, fragmentObject);
            transaction.commit();
        }
        else if(changePassResp.getStatus()==102){
            Toast.makeText(getActivity(),changePassResp.getMessage(),Toast.LENGTH_LONG).show();
        }else if(changePassResp.getStatus()==404){
            // Status 404 shows a dialog that cannot be cancelled, so the user can only confirm the
            // logout.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
            alertDialogBuilder.setMessage("You are login to other device.Log Out from this device").setCancelable(false).setPositiveButton("Ok",new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Reuses the dialog dismissed above; DisplayuserLogOut dismisses it again when
                    // the logout reply arrives.
                    mCustomProgressDialog1.show("");

                    HashMap<String, String> hashMap = new HashMap<>();
                    // The logout body uses the key userid, unlike user_id in the change request.
                    hashMap.put("userid",String.valueOf(client_id));

                    JsonObject params = JsonSend.getParam(hashMap);
                    usersLoginPresenter.LogOutUser(params);

                }
            });

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }
        else {
            // Any other status is first checked against connectivity: without a network the
            // NoConnectivity screen opens, and if starting it throws, a toast is shown instead.
            if (!Constants.isNetworkConnected(getActivity())) {
                try {
                    startActivity(new Intent(getActivity(), NoConnectivity.class));
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "No Internet", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getActivity(), "Error", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * These callbacks and the three that follow have empty bodies, so any message, progress state,
     * error or login result passed to them has no effect on this screen.
     */
    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showProgressBar() {

    }

    @Override
    public void hideProgressBar() {

    }

    @Override
    public void displayError(String error) {

    }

    @Override
    public void userLogin(LoginResp model) {

    }

}
