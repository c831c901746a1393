/*
 * Shows the product lines of one conversion, chosen by the "order_id" string extra. onCreate loads
 * the API key and numeric client id from the "login" preferences, binds ConversionDetailsAdapter
 * to productDetailsItemArrayList once, shows the progress dialog and asks MyConversionPresenter
 * for that order's details. conversionDetailsDisplayResult refills the same list in place and
 * notifies the adapter, so the adapter must keep holding that list. displayError, displayResult
 * and visitorsDisplayResult only close the dialog.
 */
package fst.sareee.activity.affiliate;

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

import fst.sareee.Adapters.ConversionDetailsAdapter;
import fst.sareee.MVP.model.MyConversion.MyConversionGetResponse;
import fst.sareee.MVP.presenter.MyConversion.MyConversionPresenter;
import fst.sareee.MVP.presenter.MyConversion.MyConversionViewInterface;
import fst.sareee.NetworkClient.NetworkClient;
import fst.sareee.ProgressBarLibrary.CustomProgressDialog;
import fst.sareee.R;
import fst.sareee.models.affiliate.coversionDetails.ConversionDetailsRes;
import fst.sareee.models.affiliate.coversionDetails.ProductDetailsItem;
import fst.sareee.models.affiliate.visitors.VisitorsResponse;
import fst.sareee.utils.SharedPreferenceParemeter;

import java.util.ArrayList;
import java.util.concurrent.TimeoutException;

public class ConversionDetailsAvtivity extends AppCompatActivity implements MyConversionViewInterface {
    ImageView im_back;
    TextView tv_noData, tv_title;
    String back = "", api_key = "";
    SharedPreferences sp;
    Throwable throwable;
    CustomProgressDialog mCustomProgressDialog;
    int user_id;
    MyConversionPresenter conversionPresenter;
    RecyclerView rvconversion_details;
    ConversionDetailsAdapter conversionDetailsAdapter;
/**
 * Shared with the adapter from onCreate on; mutated in place and never reassigned, so
 * notifyDataSetChanged picks up new rows.
 */
ArrayList<ProductDetailsItem> productDetailsItemArrayList=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_conversation_avtivity);
        getSupportActionBar().hide();


        tv_title = findViewById(R.id.tv_title);
        tv_title.setText(("Conversion Details"));
        // Null when the launching intent set no "order_id"; it is passed to the presenter as it
        // is.
        String orderid = getIntent().getStringExtra("order_id");

        throwable = new Throwable();
        mCustomProgressDialog = new CustomProgressDialog(this);
        mCustomProgressDialog.dismiss("");
        sp = getSharedPreferences("login", MODE_PRIVATE);
        api_key = sp.getString(SharedPreferenceParemeter.Api_Key, "");

        // An empty or absent client_id gives user_id 0; a non-numeric stored value would make
        // parseInt throw NumberFormatException.
        String clientId = sp.getString(SharedPreferenceParemeter.client_id, "");
        if (clientId != null && !clientId.equals("")) {
            user_id = Integer.parseInt(sp.getString(SharedPreferenceParemeter.client_id, ""));
        } else {
            user_id = 0;
        }
        Log.e("TAG", "onCreate: " + user_id);
        conversionPresenter = new MyConversionPresenter(this);
        rvconversion_details = findViewById(R.id.recycler);
        im_back = findViewById(R.id.im_back);
        // The adapter is bound before any data arrives, so the list starts empty until the
        // callback fills it.
        conversionDetailsAdapter = new ConversionDetailsAdapter(this, productDetailsItemArrayList);
        rvconversion_details.setLayoutManager(new LinearLayoutManager(this));
        rvconversion_details.setAdapter(conversionDetailsAdapter);

        // Offline, no request is made and the dialog stays hidden, leaving the empty list on
        // screen.
        if (!NetworkClient.isNetworkConnected(ConversionDetailsAvtivity.this)) {
            NetworkClient.noInternet(ConversionDetailsAvtivity.this);
        } else {
            if (throwable instanceof TimeoutException) {
                NetworkClient.noInternet(ConversionDetailsAvtivity.this);
            } else {
                mCustomProgressDialog.show("");
                // Sends the order id with user_id, which is 0 when no client id is stored.
                conversionPresenter.getconversionDetails(api_key,orderid, user_id);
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

    /**
     * Finishes only while back is empty, its initial value, matching the back arrow.
     */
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

    /**
     * Not requested by this screen; it only closes the dialog.
     */
    @Override
    public void displayResult(MyConversionGetResponse response) {
        mCustomProgressDialog.dismiss("");
    }

    @Override
    public void visitorsDisplayResult(VisitorsResponse response) {
        mCustomProgressDialog.dismiss("");
    }

    @Override
    public void conversionDetailsDisplayResult(ConversionDetailsRes res) {
        // Status 200 clears the list and copies every product detail; e.g. two items leave exactly
        // those two rows. Other statuses toast the server message and keep the old rows.
        if (res.getStatus()==200){
            productDetailsItemArrayList.clear();
            for (int i=0;i<res.getProductDetails().size();i++){
                productDetailsItemArrayList.add(res.getProductDetails().get(i));
            }
        }else{
            Toast.makeText(ConversionDetailsAvtivity.this, ""+res.getMessage(), Toast.LENGTH_SHORT).show();
        }
        // Runs on both branches; after a failure it just redraws the unchanged list.
        conversionDetailsAdapter.notifyDataSetChanged();
        mCustomProgressDialog.dismiss("");
    }
}
