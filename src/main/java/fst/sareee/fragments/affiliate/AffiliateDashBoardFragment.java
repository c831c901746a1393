/*
 * Shows the affiliate dashboard. onCreateView reads the API key and client id from the "login"
 * preferences, asks AffiliateDashboardPresenter for the dashboard and opens a progress dialog. The
 * presenter later calls displayResult or displayError on this fragment, which either fills the
 * RecyclerView or closes the dialog. Two labels start the conversion and visitor activities.
 */
package fst.sareee.fragments.affiliate;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fst.sareee.Adapters.DashboardAdapter;
import fst.sareee.MVP.model.AffiliateDashboard.AffiliateDashGetResponse;
import fst.sareee.MVP.model.MyConversion.ResultItem;
import fst.sareee.MVP.presenter.AffiliateDashboard.AffiliateDashboardPresenter;
import fst.sareee.MVP.presenter.AffiliateDashboard.AffiliateDashboardViewInterface;
import fst.sareee.MVP.presenter.MyConversion.MyConversionPresenter;
import fst.sareee.NetworkClient.NetworkClient;
import fst.sareee.ProgressBarLibrary.CustomProgressDialog;
import fst.sareee.R;
import fst.sareee.activity.affiliate.ConversionActivity;
import fst.sareee.activity.affiliate.VisitorActivity;
import fst.sareee.utils.SharedPreferenceParemeter;

import java.util.ArrayList;
import java.util.concurrent.TimeoutException;

public class AffiliateDashBoardFragment extends Fragment implements AffiliateDashboardViewInterface {

    RecyclerView recycler_dashboard;
    DashboardAdapter adapterDashboard;
    AffiliateDashboardPresenter dashboardPresenter;
    MyConversionPresenter conversionPresenter;
    ArrayList<ResultItem> responseConversion;
    SharedPreferences sp;
    /**
     * Client id parsed from preferences, or 0 when none is stored; passed with api_key to the
     * dashboard request.
     */
    int user_id;
    Throwable throwable;
    /**
     * Shared by onCreateView, which shows it once the request is sent, and by displayResult and
     * displayError, which close it.
     */
    CustomProgressDialog mCustomProgressDialog;
    TextView tv_conversation,tv_visitor;


    String back="";

    String api_key="";


    public AffiliateDashBoardFragment() {
        // Required empty public constructor
    }

    public void newInstance(String param1, String param2) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_affiliate_dash_board, container, false);
        throwable = new Throwable();
        recycler_dashboard = view.findViewById(R.id.recycler_dashboard);

        tv_conversation = view.findViewById(R.id.tv_conversation);
        tv_visitor = view.findViewById(R.id.tv_visitor);
        tv_conversation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getActivity(), ConversionActivity.class);
                // The con_visi extra is 0 for the conversion screen and 1 for the visitor screen
                // below.
                intent.putExtra("con_visi",0);
                startActivity(intent);
            }
        });
        tv_visitor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getActivity(), VisitorActivity.class);
                intent.putExtra("con_visi",1);
                startActivity(intent);
            }
        });

        /*Progress Bar*/
        mCustomProgressDialog = new CustomProgressDialog(getActivity());
        mCustomProgressDialog.dismiss("");

        /*API Call*/
        responseConversion = new ArrayList<>();
        // Session values come from the private "login" preferences; a missing key yields the empty
        // default string.
        sp = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        api_key = sp.getString(SharedPreferenceParemeter.Api_Key,"");
        String userid=sp.getString(SharedPreferenceParemeter.client_id, "");
        // Example: a stored id of "42" becomes 42 and an empty one becomes 0; a non-numeric value
        // makes Integer.parseInt throw NumberFormatException.
        if(userid != null && !userid.equals("")){
            user_id = Integer.parseInt(sp.getString(SharedPreferenceParemeter.client_id, ""));
        }else{
            user_id = 0;
        }
        Log.e("TAG", "onCreate: " + user_id);

        dashboardPresenter=new AffiliateDashboardPresenter(this);

        // The request is made only with a connection; otherwise NetworkClient.noInternet is called
        // and no dialog is shown.
        if (NetworkClient.isNetworkConnected(getActivity())) {
            if (throwable instanceof TimeoutException) {
                NetworkClient.noInternet(getActivity());
            }else{
                dashboardPresenter.affiliateDashboard(api_key,user_id);
                mCustomProgressDialog.show("");
            }
        }else{
            NetworkClient.noInternet(getActivity());;
        }



        return view;
    }



    @Override
    public void displayError(String message) {
        // Only closes the dialog; the error message is not shown to the user.
        mCustomProgressDialog.dismiss("");
    }

    @Override
    public void displayResult(AffiliateDashGetResponse response) {
        // A status of 200 counts as success: the whole response goes to DashboardAdapter, and the
        // list is attached and made visible.
        if (response.getStatus()==200){

            adapterDashboard=new DashboardAdapter(getActivity(),response);
            recycler_dashboard.setLayoutManager(new LinearLayoutManager(getActivity()));
            recycler_dashboard.setAdapter(adapterDashboard);
            recycler_dashboard.setVisibility(View.VISIBLE);
        }
        else {
            // Any other status shows the server message as a toast; concatenating with "" turns a
            // null message into the text "null".
            Toast.makeText(getActivity(),""+response.getMessage(),Toast.LENGTH_SHORT).show();
        }
        // Reached on both branches, so the dialog closes whatever the status.
        mCustomProgressDialog.dismiss("");
    }
}
