/*
 * Wallet screen that reads the api key and client id from the "login" preferences and, when a
 * network is connected, asks WalletDetailsPresenter for wallet details. The progress dialog is
 * shown only after that request is sent. displayResult or displayError dismisses it. displayResult
 * adds the returned entries to walletItems, shows the net sum and switches between the no-data
 * text and the list.
 */
package fst.sareee.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fst.sareee.MVP.model.WalletDetails.WalletDataItem;
import fst.sareee.MVP.model.WalletDetails.WalletGetResponse;
import fst.sareee.MVP.presenter.WalletDetails.WalletDetailsPresenter;
import fst.sareee.MVP.presenter.WalletDetails.WalletDetailsViewInterface;
import fst.sareee.MVP.view.adapters.WalletAdapter;
import fst.sareee.NetworkClient.NetworkClient;
import fst.sareee.ProgressBarLibrary.CustomProgressDialog;
import fst.sareee.R;
import fst.sareee.utils.SharedPreferenceParemeter;

import java.util.ArrayList;
import java.util.concurrent.TimeoutException;

public class WalletActivity extends AppCompatActivity implements WalletDetailsViewInterface{
    RecyclerView recyclerView;
    ImageView im_back;
    WalletAdapter adapter;
    Throwable throwable;
    WalletDetailsPresenter presenter;
    CustomProgressDialog mCustomProgressDialog;
    ArrayList<WalletDataItem> walletItems;
    TextView tv_noData,tv_total;
    SharedPreferences preferences;
    String api_key;
    int user_id;
    CardView card_label;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        getSupportActionBar().hide();
        throwable = new Throwable();
        recyclerView=findViewById(R.id.recycler);
        im_back=findViewById(R.id.im_back);
        tv_noData=findViewById(R.id.tv_noData);
        tv_total=findViewById(R.id.tv_total);
        card_label=findViewById(R.id.card_label);
        mCustomProgressDialog = new CustomProgressDialog(WalletActivity.this);
        // Dismissed right after it is created, so it stays hidden unless a request is actually
        // sent.
        mCustomProgressDialog.dismiss("");
        walletItems=new ArrayList<>();
        presenter=new WalletDetailsPresenter(this);
        preferences=getSharedPreferences("login",MODE_PRIVATE);
        api_key=preferences.getString(SharedPreferenceParemeter.Api_Key,"");
        String clientId=preferences.getString(SharedPreferenceParemeter.client_id,"");
        // Same rule as the splash screen: with no stored id the request uses user id 0.
        if(clientId!=null && !clientId.equals("")){
            user_id=Integer.parseInt(preferences.getString(SharedPreferenceParemeter.client_id,""));
        }else {
            user_id=0;
        }

        // Without a connection no request is sent, and the dialog is never shown.
        if (!NetworkClient.isNetworkConnected(this)) {
            NetworkClient.noInternet(this);
        } else if (throwable instanceof TimeoutException) {
            NetworkClient.noInternet(this);
        } else {

            presenter.walletDetails(api_key,user_id);
            mCustomProgressDialog.show("");
        }

        im_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void displayResult(WalletGetResponse walletResponse) {
        if(walletResponse.getStatus()==200){
            // Entries are added to the existing list rather than replacing it.
            for (int i = 0; i < walletResponse.getResult().getWalletData().size(); i++) {
                walletItems.add(walletResponse.getResult().getWalletData().get(i));
            }
            tv_total.setText("₹ "+walletResponse.getResult().getWalletNetSum());
            // An empty list shows the no-data text and hides the label card; the adapter is
            // attached only when there are entries.
            if(walletItems.size()==0){
                tv_noData.setVisibility(View.VISIBLE);
                card_label.setVisibility(View.GONE);
            }else {
                tv_noData.setVisibility(View.GONE);
                card_label.setVisibility(View.VISIBLE);
                adapter = new WalletAdapter(this, walletItems);
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                recyclerView.setAdapter(adapter);
            }
        }else {
            // Appending "" turns a null message into the text "null" instead of passing null to
            // the toast.
            Toast.makeText(this, walletResponse.getMessage()+"", Toast.LENGTH_SHORT).show();
        }
        // Reached on both status paths, so the dialog closes whatever status comes back.
        mCustomProgressDialog.dismiss("");
    }

    @Override
    public void displayError(String error) {
        // Shows the no-data text but leaves the label card's visibility unchanged.
        tv_noData.setVisibility(View.VISIBLE);
        Toast.makeText(this, "Something went wrong, please try again later", Toast.LENGTH_SHORT).show();
        mCustomProgressDialog.dismiss("");

    }
}
