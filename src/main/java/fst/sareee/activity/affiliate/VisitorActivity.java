/*
 * Lists the visitors tied to the stored referral id. onCreate reads the API key and REFERRAL_ID
 * from the "login" preferences; a missing referral id wipes those preferences and restarts at
 * LoginActivity instead of loading anything. Otherwise it binds VisitorAdapter to
 * visitorItemsItems, shows the progress dialog and asks MyConversionPresenter for visitors.
 * visitorsDisplayResult refills that list in place and notifies the adapter, while displayError
 * and displayResult only close the dialog.
 */
package fst.sareee.activity.affiliate;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fst.sareee.Adapters.VisitorAdapter;
import fst.sareee.MVP.model.MyConversion.MyConversionGetResponse;
import fst.sareee.MVP.presenter.MyConversion.MyConversionPresenter;
import fst.sareee.MVP.presenter.MyConversion.MyConversionViewInterface;
import fst.sareee.MVP.view.user.LoginActivity;
import fst.sareee.NetworkClient.NetworkClient;
import fst.sareee.ProgressBarLibrary.CustomProgressDialog;
import fst.sareee.R;
import fst.sareee.models.affiliate.coversionDetails.ConversionDetailsRes;
import fst.sareee.models.affiliate.visitors.ItemsItem;
import fst.sareee.models.affiliate.visitors.VisitorsResponse;
import fst.sareee.utils.SharedPreferenceParemeter;

import java.util.ArrayList;
import java.util.concurrent.TimeoutException;

public class VisitorActivity extends AppCompatActivity implements MyConversionViewInterface {

    ImageView im_back;
    TextView tv_noData, tv_title;
    String back = "", api_key = "";
    SharedPreferences sp;
    Throwable throwable;
    CustomProgressDialog mCustomProgressDialog;
    /**
     * 0 is the getInt default when REFERRAL_ID is absent and is treated as missing below.
     */
    int referralId=0,user_id;

    MyConversionPresenter conversionPresenter;
    VisitorAdapter visitorAdapter;
    RecyclerView recycler_conversion_visitors;
    ArrayList<ItemsItem> visitorItemsItems=new ArrayList<>();


    @Override

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor);
        getSupportActionBar().hide();

        tv_title = findViewById(R.id.tv_title);
        // A missing con_visi extra reads as 0, giving the title "My Conversion"; any other value
        // sets "Visitors".
        if (getIntent().getIntExtra("con_visi", 0) == 0) {
            tv_title.setText("My Conversion");
        } else {
            tv_title.setText("Visitors");
        }
        throwable = new Throwable();
        mCustomProgressDialog = new CustomProgressDialog(this);
        mCustomProgressDialog.dismiss("");
        sp = getSharedPreferences("login", MODE_PRIVATE);
        api_key = sp.getString(SharedPreferenceParemeter.Api_Key, "");

        referralId =sp.getInt(SharedPreferenceParemeter.REFERRAL_ID,0);

        // With no referral id, commit() clears the preferences synchronously, the task flags drop
        // the existing back stack so Back cannot return here, and return stops onCreate before any
        // view setup or request.
        if (referralId==0)
        {
            sp.edit().clear().commit();
            Intent intent = new Intent(VisitorActivity.this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            return;
        }
        // An empty or absent client_id gives user_id 0; a non-numeric value would make parseInt
        // throw NumberFormatException.
        String clientId = sp.getString(SharedPreferenceParemeter.client_id, "");
        if (clientId != null && !clientId.equals("")) {
            user_id = Integer.parseInt(sp.getString(SharedPreferenceParemeter.client_id, ""));
        } else {
            user_id = 0;
        }
        Log.e("TAG", "onCreate: " + user_id);
        conversionPresenter = new MyConversionPresenter(this);
        recycler_conversion_visitors = findViewById(R.id.recycler_conversion_visitors);

        im_back = findViewById(R.id.im_back);

        // Bound once to the empty list; later responses mutate this same list.
        visitorAdapter = new VisitorAdapter(this, visitorItemsItems);
        recycler_conversion_visitors.setLayoutManager(new LinearLayoutManager(this));
        recycler_conversion_visitors.setAdapter(visitorAdapter);
        if (!NetworkClient.isNetworkConnected(VisitorActivity.this)) {
            NetworkClient.noInternet(VisitorActivity.this);
        } else {
            if (throwable instanceof TimeoutException) {
                NetworkClient.noInternet(VisitorActivity.this);
            } else {
                mCustomProgressDialog.show("");
                // The referral id is sent as a string, together with the fixed values 1 and 10000.
                conversionPresenter.getVisitors(api_key, referralId+"", 1,10000);
            }
        }
        im_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (back.isEmpty()) {
                    finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (back.isEmpty()) {
            finish();
        }
    }

    @Override
    public void displayError(String error) {
        mCustomProgressDialog.dismiss("");
    }

    @Override
    public void displayResult(MyConversionGetResponse response) {
        mCustomProgressDialog.dismiss("");
    }

    @Override
    public void visitorsDisplayResult(VisitorsResponse response) {
        // Status 200 replaces the rows; e.g. five returned items leave exactly those five. Other
        // statuses toast the server message and keep the old rows.
        if (response.getStatus()==200){
            visitorItemsItems.clear();
            // On status 200 getResult() and its items must be non-null, or the size() call throws
            // before the dialog is closed.
            for (int i=0;i<response.getResult().getItems().size();i++){
                visitorItemsItems.add(response.getResult().getItems().get(i));
            }
        }else{
            Toast.makeText(VisitorActivity.this, ""+response.getMessage(), Toast.LENGTH_SHORT).show();
        }
        // The dialog closes and the adapter is notified on both branches, so a failure redraws the
        // unchanged list.
        mCustomProgressDialog.dismiss("");
        visitorAdapter.notifyDataSetChanged();
    }

    @Override
    public void conversionDetailsDisplayResult(ConversionDetailsRes res) {

    }



}
