/*
 * Shows the conversions for the client stored in the "login" preferences and opens a details
 * screen when one is chosen. onCreate reads the API key and numeric client id, asks
 * MyConversionPresenter for the conversions, then shows a progress dialog. The presenter answers
 * through the MyConversionViewInterface callbacks: displayResult refills responseConversion and
 * attaches a fresh MyConvoAdapter, while displayError, displayResult and visitorsDisplayResult
 * close the dialog. ClickConversion passes the chosen item's order id to
 * ConversionDetailsAvtivity.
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

import fst.sareee.Adapters.MyConvoAdapter;
import fst.sareee.Adapters.VisitorAdapter;
import fst.sareee.MVP.model.MyConversion.MyConversionGetResponse;
import fst.sareee.MVP.model.MyConversion.ResultItem;
import fst.sareee.MVP.presenter.MyConversion.MyConversionPresenter;
import fst.sareee.MVP.presenter.MyConversion.MyConversionViewInterface;
import fst.sareee.NetworkClient.NetworkClient;
import fst.sareee.ProgressBarLibrary.CustomProgressDialog;
import fst.sareee.R;
import fst.sareee.models.affiliate.coversionDetails.ConversionDetailsRes;
import fst.sareee.models.affiliate.visitors.VisitorsResponse;
import fst.sareee.utils.SharedPreferenceParemeter;

import java.util.ArrayList;
import java.util.concurrent.TimeoutException;

/**
 * Acts both as the presenter's view and as the ClickConversionIntface implementation handed to the
 * list adapter.
 */
public class ConversionActivity extends AppCompatActivity implements MyConversionViewInterface, ClickConversionIntface {

    ImageView im_back;
    TextView tv_noData, tv_title;
    String back = "", api_key = "";
    SharedPreferences sp;
    Throwable throwable;
    CustomProgressDialog mCustomProgressDialog;
    int user_id;

    MyConversionPresenter conversionPresenter;
    VisitorAdapter adapter;
    MyConvoAdapter adapterConversion;
    RecyclerView recycler_conversion_visitors;
/**
 * Rows the adapter shows; cleared and refilled on each successful response rather than replaced.
 */
ArrayList<ResultItem> responseConversion;
    @Override

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor);
        getSupportActionBar().hide();

        tv_title = findViewById(R.id.tv_title);
        // A missing con_visi extra reads as 0, so the title defaults to "My Conversion"; any other
        // value sets "Visitors".
        if (getIntent().getIntExtra("con_visi", 0) == 0) {
            tv_title.setText("My Conversion");
        } else {
            tv_title.setText("Visitors");
        }
        throwable = new Throwable();
        mCustomProgressDialog = new CustomProgressDialog(this);
        // The dialog starts hidden and is shown only once a request has been issued.
        mCustomProgressDialog.dismiss("");
        responseConversion=new ArrayList<>();
        sp = getSharedPreferences("login", MODE_PRIVATE);
        api_key = sp.getString(SharedPreferenceParemeter.Api_Key, "");

        // client_id is kept as a string; an empty or absent value gives user_id 0, otherwise it
        // must parse as an int or parseInt throws NumberFormatException.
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
        // With no connection no request is sent and the dialog never appears, so the list stays
        // empty.
        if (!NetworkClient.isNetworkConnected(ConversionActivity.this)) {
            NetworkClient.noInternet(ConversionActivity.this);
        } else {
            if (throwable instanceof TimeoutException) {
                NetworkClient.noInternet(ConversionActivity.this);
            } else {
                // The request goes out first and the dialog is shown after; the result callbacks
                // below dismiss it.
                conversionPresenter.myConversion(api_key, user_id);
                mCustomProgressDialog.show("");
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
     * The hardware back key follows the same rule as the back arrow: finish only while back is
     * empty, its initial value.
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

    @Override
    public void displayResult(MyConversionGetResponse response) {
        // Only status 200 replaces the rows; e.g. a result of three items clears
        // responseConversion and adds those three in order. Any other status toasts the server
        // message and leaves the list as it was.
        if (response.getStatus() == 200) {
            responseConversion.clear();
            for (int i=0 ;i<response.getResult().size();i++)
            {
                responseConversion.add(response.getResult().get(i));
            }

           // A new adapter and layout manager are set on every successful response; this activity
           // is passed as its context and as the click callback implementation.
           adapterConversion = new MyConvoAdapter(this, responseConversion);
            recycler_conversion_visitors.setLayoutManager(new LinearLayoutManager(this));
            recycler_conversion_visitors.setAdapter(adapterConversion);
        } else {
            Toast.makeText(ConversionActivity.this, "" + response.getMessage(), Toast.LENGTH_SHORT).show();
        }
        mCustomProgressDialog.dismiss("");
    }

    /**
     * This screen requests no visitors, but the shared view interface requires the callback; it
     * still closes the dialog.
     */
    @Override
    public void visitorsDisplayResult(VisitorsResponse response) {
    mCustomProgressDialog.dismiss("");
    }

    @Override
    public void conversionDetailsDisplayResult(ConversionDetailsRes res) {

    }



    @Override
    public void ClickConversion(ResultItem data) {
        Intent intent=new Intent(this,ConversionDetailsAvtivity.class);
        intent.putExtra("order_id",""+data.getOrderId());
        startActivity(intent);
    }
}
