/*
 * Shows and edits the bank account details of the stored user. On create it reads the API key and
 * client id from the "login" preferences and asks one presenter for the saved details, which fill
 * the form when they arrive. Submit runs the field checks and then asks for confirmation in a
 * dialog. Only after confirmation does the second presenter send the update. A success response
 * clears the task and opens the navigation screen. The shared progress dialog is shown when a
 * request starts and dismissed by whichever result or error callback answers it.
 */
package fst.sareee.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import fst.sareee.BottomNavigation.NavigationDrawer;
import fst.sareee.MVP.model.BankDetailsGet.BankDetailsGetResponse;
import fst.sareee.MVP.model.BankUpdate.BankUpdateGetResponse;
import fst.sareee.MVP.presenter.BankDetailGet.BankDetailsGetPresenter;
import fst.sareee.MVP.presenter.BankDetailGet.BankDetailsGetViewInterface;
import fst.sareee.MVP.presenter.BankUpdate.BankUpdatePresenter;
import fst.sareee.MVP.presenter.BankUpdate.BankUpdateViewInterface;
import fst.sareee.NetworkClient.NetworkClient;
import fst.sareee.ProgressBarLibrary.CustomProgressDialog;
import fst.sareee.R;
import fst.sareee.utils.SharedPreferenceParemeter;

import java.util.concurrent.TimeoutException;

/**
 * Implementing both view interfaces lets one activity receive both presenters' callbacks. The
 * overloaded displayResult is chosen by response type, and the single displayError handles
 * failures from either request.
 */
public class BankDetailActivity extends AppCompatActivity implements BankDetailsGetViewInterface, BankUpdateViewInterface{
    ImageView im_back;
    TextInputEditText ti_acntNumber,ti_confirmednumber,ti_name,ti_bankName,ti_branchName,ti_ifcs,ti_email,ti_city;
    TextInputLayout layout_confirmed;
    SharedPreferences sharedPreferences;
    BankDetailsGetPresenter getPresenter;
    BankUpdatePresenter updatePresenter;
    CustomProgressDialog mCustomProgressDialog;
    TextView tv_submit,tv_label;
    LinearLayout  layout_submit;
    /**
     * Read once in onCreate and passed to both the fetch and the update request.
     */
    String api_key="";
    /**
     * Holds 0 when no client id is stored, and that 0 is still sent as the user_id of both
     * requests.
     */
    int user_id;
    Throwable throwable;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_detail);
        getSupportActionBar().hide();
        im_back=findViewById(R.id.im_back);
        ti_acntNumber=findViewById(R.id.ti_acntNumber);
        ti_confirmednumber=findViewById(R.id.ti_confirmednumber);
        ti_name=findViewById(R.id.ti_name);
        ti_bankName=findViewById(R.id.ti_bankName);
        ti_branchName=findViewById(R.id.ti_branchName);
        ti_ifcs=findViewById(R.id.ti_ifcs);
        ti_city=findViewById(R.id.ti_city);
        ti_email=findViewById(R.id.ti_email);
        layout_confirmed=findViewById(R.id.layout_confirmed);
        layout_submit=findViewById(R.id.layout_submit);
        tv_submit=findViewById(R.id.tv_submit);
        tv_label=findViewById(R.id.tv_label);
        mCustomProgressDialog = new CustomProgressDialog(this);
        // The dialog starts hidden and becomes visible only while a request is pending.
        mCustomProgressDialog.dismiss("");
        throwable=new Throwable();

        // Each presenter gets this activity as its view, so its results arrive in the callbacks
        // below.
        getPresenter=new BankDetailsGetPresenter(this);
        updatePresenter=new BankUpdatePresenter(this);
        //get SHARED PREFERENCES
        sharedPreferences = getSharedPreferences("login", MODE_PRIVATE);
        api_key = sharedPreferences.getString(SharedPreferenceParemeter.Api_Key, "");
        String client_id = sharedPreferences.getString(SharedPreferenceParemeter.client_id, "");
        //get user id
        if (client_id != null && !client_id.equals("")) {
            // Parses the same stored string that was just checked; a non-numeric value would throw
            // NumberFormatException here.
            user_id = Integer.parseInt(sharedPreferences.getString(SharedPreferenceParemeter.client_id, ""));
        }else {
            user_id=0;
        }
        Log.e("TAG", "onCreate: "+user_id );

        //CHECK INTERNET CONNECTION
        if (!NetworkClient.isNetworkConnected(this)) {
            NetworkClient.noInternet(this);
        } else if (throwable instanceof TimeoutException) {
            NetworkClient.noInternet(this);
        } else {
            JsonObject object = new JsonObject();
            object.addProperty("user_id", user_id);
            // The fetch body carries only user_id; the reply lands in
            // displayResult(BankDetailsGetResponse) or displayError.
            getPresenter.bankDetails(api_key,object);
            mCustomProgressDialog.show("");


        }


        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The values are read at click time into finals so that the confirm listener sends
                // exactly what was validated.
                final String number=ti_acntNumber.getText().toString();
                final String name=ti_name.getText().toString();
                final String confirmedNumber=ti_confirmednumber.getText().toString();
                final String ifsc=ti_ifcs.getText().toString();
                final String bank=ti_bankName.getText().toString();
                final String branch=ti_branchName.getText().toString();
                final String city=ti_city.getText().toString();
                final String email=ti_email.getText().toString();
                // The checks run in this order and only the first failure is reported. If both
                // account fields are empty, only "Account number is required" appears. Nothing is
                // trimmed, so a field holding only spaces passes.
                if(number.isEmpty()){
                    Toast.makeText(BankDetailActivity.this, "Account number is required", Toast.LENGTH_SHORT).show();
                }
                else if(confirmedNumber.isEmpty()){
                    Toast.makeText(BankDetailActivity.this, "Confirmed account number is required", Toast.LENGTH_SHORT).show();
                }
                else if(!number.equalsIgnoreCase(confirmedNumber)){
                    Toast.makeText(BankDetailActivity.this, "Account number and confirmed account number should be same", Toast.LENGTH_SHORT).show();
                }
                else if(name.isEmpty()){
                    Toast.makeText(BankDetailActivity.this, "Account holder's name is required", Toast.LENGTH_SHORT).show();
                }
                else if(bank.isEmpty()){
                    Toast.makeText(BankDetailActivity.this, "Bank name is required", Toast.LENGTH_SHORT).show();
                }
                else if(ifsc.isEmpty()){
                    Toast.makeText(BankDetailActivity.this, "IFSC code is required", Toast.LENGTH_SHORT).show();
                }
                else if(branch.isEmpty()){
                    Toast.makeText(BankDetailActivity.this, "Branch name is required", Toast.LENGTH_SHORT).show();
                }
                else if(city.isEmpty()){
                    Toast.makeText(BankDetailActivity.this, "City is required", Toast.LENGTH_SHORT).show();
                }
                else if(email.isEmpty()){
                    Toast.makeText(BankDetailActivity.this, "Email address is required", Toast.LENGTH_SHORT).show();
                }
                else {
                    // The dialog cannot be cancelled, so it closes only through Edit, which keeps
                    // the form as it is, or through a Confirm that sends the request.
                    final Dialog dialog = new Dialog(BankDetailActivity.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.dialog_no_confirm);
                    dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_corners);
                    TextView tv_edit=dialog.findViewById(R.id.tv_edit);
                    TextView tv_conf=dialog.findViewById(R.id.tv_confirm);
                    TextView tv_msg=dialog.findViewById(R.id.tv_msg);
                    tv_edit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    tv_conf.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Connectivity is checked again at confirm time. Without a connection
                            // the dialog stays open and nothing is sent.
                            if (!NetworkClient.isNetworkConnected(BankDetailActivity.this)) {
                                NetworkClient.noInternet(BankDetailActivity.this);
                            } else if (throwable instanceof TimeoutException) {
                                NetworkClient.noInternet(BankDetailActivity.this);
                            } else {
                                JsonObject object = new JsonObject();
                                object.addProperty("user_id", user_id);
                                object.addProperty("account_no", number);
                                object.addProperty("account_name", name);
                                object.addProperty("ifsc_code", ifsc);
                                object.addProperty("bank_name", bank);
                                object.addProperty("branch_name", branch);
                                object.addProperty("bank_city", city);
                                object.addProperty("account_email", email);
                                // The field keys must match what the update endpoint expects;
                                // user_id is the value parsed in onCreate.
                                updatePresenter.bankUpdate(api_key,object);
                                mCustomProgressDialog.show("");
                                // The confirmation dialog closes only after the request is issued
                                // and the progress dialog is up.
                                dialog.dismiss();

                            }
                        }
                    });
                    dialog.show();
                }
            }
        });
        im_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               finish();
            }
        });
    }

    @Override
    public void displayError(String error) {
        Toast.makeText(this, "Something went wrong, please try again later", Toast.LENGTH_SHORT).show();
        mCustomProgressDialog.dismiss("");
    }

    @Override
    public void displayResult(BankUpdateGetResponse response) {
        // On 200 the first result's account name is shown, which requires a non-empty result list.
        // finishAffinity then closes this activity and those below it in the task, so Back from
        // NavigationDrawer does not return here.
        if (response.getStatus() == 200) {
            Toast.makeText(this, ""+response.getResult().get(0).getAccountName(), Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this,NavigationDrawer.class));
            finishAffinity();
        } else {
            Toast.makeText(this, "" + response.getMessage(), Toast.LENGTH_SHORT).show();
        }
        mCustomProgressDialog.dismiss("");

    }

    @Override
    public void displayResult(BankDetailsGetResponse response) {
        if (response.getStatus() == 200) {
            // An empty result list leaves the form blank so the user can enter details for the
            // first time.
            if(response.getResult().size()!=0) {
                // The confirm field gets the same number, so resubmitting unchanged details passes
                // the match check. A null value leaves its field empty.
                ti_acntNumber.setText(response.getResult().get(0).getAccountNo());
                ti_confirmednumber.setText(response.getResult().get(0).getAccountNo());
                ti_name.setText(response.getResult().get(0).getAccountName());
                ti_ifcs.setText(response.getResult().get(0).getIfscCode());
                ti_bankName.setText(response.getResult().get(0).getBank_name());
                ti_branchName.setText(response.getResult().get(0).getBranch_name());
                ti_city.setText(response.getResult().get(0).getBank_city());
                ti_email.setText(response.getResult().get(0).getAccount_email());
            }
        } else {
           Toast.makeText(this, ""+response.getMessage(), Toast.LENGTH_SHORT).show();
        }
        mCustomProgressDialog.dismiss("");

    }
}
