/*
 * Dashboard screen with its action bar hidden; on create it only checks connectivity, showing the
 * shared no-internet handling when offline, and wires the back arrow to close the screen.
 */
package fst.sareee.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import fst.sareee.Adapters.DashboardAdapter;
import fst.sareee.NetworkClient.NetworkClient;
import fst.sareee.ProgressBarLibrary.CustomProgressDialog;
import fst.sareee.R;

import java.util.concurrent.TimeoutException;

public class DashboardActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    TextView tv_total,tv_noData;
    Throwable throwable;
    CustomProgressDialog mCustomProgressDialog;
    ImageView im_back;
    DashboardAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        getSupportActionBar().hide();
        throwable=new Throwable();
        // The progress dialog starts dismissed; nothing on this screen shows it.
        mCustomProgressDialog=new CustomProgressDialog(this);
        mCustomProgressDialog.dismiss("");
        recyclerView=findViewById(R.id.recycler);
        im_back=findViewById(R.id.im_back);
        //CHECK INTERNET CONNECTION
        if (!NetworkClient.isNetworkConnected(this)) {
            NetworkClient.noInternet(this);
        } else if (throwable instanceof TimeoutException) {
            NetworkClient.noInternet(this);

        }
        im_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              finish();
            }
        });
    }
}
