/*
 * Lists the signed-in user's share history in a ListView and runs a forced log-out when the server
 * replies 404. onCreateView reads the user id, user type and API key from the "login" preferences,
 * then loadShareHistory shows a progress dialog and asks SharePresenter for the history.
 * SharePresenter answers through DisplayShareHistory. On status 200 it fills arrayList and binds a
 * SharedHistoryAdapter; on 404 it offers a log-out; otherwise it shows a no-connectivity screen or
 * the empty-state layout. The log-out goes through UsersLoginPresenter, and its reply lands in
 * DisplayuserLogOut.
 */
package fst.sareee.MVP.view.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;

import fst.sareee.BottomNavigation.NavigationDrawer;
import fst.sareee.MVP.model.LogOutResp.LogOutResp;
import fst.sareee.MVP.model.LoginRes.LoginResp;
import fst.sareee.MVP.model.ShareHistoryResp.ShareHisResp;
import fst.sareee.MVP.model.ShareNowRespn.Sharenow;
import fst.sareee.MVP.presenter.LoginLogOutPresenter.UsersLoginPresenter;
import fst.sareee.MVP.presenter.LoginLogOutPresenter.UsersLoginViewInterface;
import fst.sareee.MVP.presenter.SharePresenter.SharePresenter;
import fst.sareee.MVP.presenter.SharePresenter.ShareViewInterface;
import fst.sareee.MVP.view.adapters.SharedHistoryAdapter;
import fst.sareee.MVP.view.user.LoginActivity;
import fst.sareee.NetworkClient.JsonSend;
import fst.sareee.ProgressBarLibrary.CustomProgressDialog;
import fst.sareee.R;
import fst.sareee.UiLibrary.Constants;
import fst.sareee.activity.NoConnectivity;
import fst.sareee.models.OrderHistory;
import fst.sareee.utils.SharedPreferenceParemeter;

import java.util.ArrayList;
import java.util.HashMap;

public class ShareHistory extends Fragment implements ShareViewInterface, UsersLoginViewInterface {
    ArrayList<OrderHistory> arrayList;
    ImageView imageView;
    SharePresenter sharePresenter;
    /**
     * Each loadShareHistory call creates a new dialog here, and DisplayShareHistory and the
     * log-out flow then show and dismiss that instance.
     */
    CustomProgressDialog mCustomProgressDialog1;
    TextView error;
    ListView lv;
    LinearLayout layout;
    UsersLoginPresenter usersLoginPresenter;
    SharedPreferences sp;
    int client_id, category_type;
    String api_key = "";


    @SuppressLint("NewApi")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_history, container, false);
        lv = view.findViewById(R.id.list);
        layout = view.findViewById(R.id.layout);
        imageView = view.findViewById(R.id.image);
        imageView.setImageResource(R.drawable.no_share);
        error = view.findViewById(R.id.empty);
        error.setText("No Share History Found");
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "Caviar_Dreams_Bold.ttf");
        // The cast assumes the hosting activity is a NavigationDrawer, and any other host throws
        // ClassCastException here.
        NavigationDrawer navigationDrawer = (NavigationDrawer) getActivity();
        navigationDrawer.setSearchItemState(0);
        error.setTypeface(typeface);
        sp = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);

        // A stored id such as "57" becomes 57, and an absent key yields the "" default and so 0; a
        // non-numeric stored string would make parseInt throw NumberFormatException.
        if (sp.getString(SharedPreferenceParemeter.client_id, "") != null && !sp.getString(SharedPreferenceParemeter.client_id, "").equals("")) {
            client_id = Integer.parseInt(sp.getString(SharedPreferenceParemeter.client_id, ""));
        }else{
            client_id=0;
        }

        // Same rule as client_id: the stored client_type string is parsed to an int, and an absent
        // or empty value gives 0.
        if (sp.getString(SharedPreferenceParemeter.client_type, "") != null && !sp.getString(SharedPreferenceParemeter.client_type, "").equals("")) {
            category_type = Integer.parseInt(sp.getString(SharedPreferenceParemeter.client_type, ""));
        }else{
            category_type =0;
        }

        usersLoginPresenter=new UsersLoginPresenter(ShareHistory.this);

        api_key = sp.getString(SharedPreferenceParemeter.Api_Key,"");

        Log.e("api_key", api_key + " " + client_id + " " + category_type);

        // The list must exist before loadShareHistory() runs, since the response appends to it.
        // Each new view starts from an empty list.
        arrayList=new ArrayList<>();

        sharePresenter=new SharePresenter(this);
        loadShareHistory();

        return view;
    }

    /**
     * Each call builds a fresh progress dialog and sends user_id and usertype as string fields of
     * a JSON body along with the API key, then returns at once; the result arrives later through
     * DisplayShareHistory.
     */
    private void loadShareHistory() {
        mCustomProgressDialog1 =new CustomProgressDialog(getActivity());
        mCustomProgressDialog1.show("");
        HashMap<String, String> hashMap = new HashMap<String, String>();
        // Both values go out as strings, so a user with no stored id is sent as "0" rather than
        // left out.
        hashMap.put("user_id", String.valueOf(client_id));
        hashMap.put("usertype", String.valueOf(category_type));
        JsonObject params =  JsonSend.getParam(hashMap);
        sharePresenter.ShareHistory(api_key,params);
    }

    /**
     * Left empty, because this view drives its own CustomProgressDialog instead of the presenter's
     * toast and progress hooks.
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
     * Only the log-out call of UsersLoginPresenter is used here, so this callback is left empty.
     */
    @Override
    public void userLogin(LoginResp loginResp) {

    }

    @Override
    public void DisplayuserLogOut(LogOutResp logOutResp) {
        // On 200 the whole "login" preference file is cleared with a synchronous commit before
        // LoginActivity starts, so the next screen sees no client id or API key.
        if(logOutResp.getStatus()==200){
            mCustomProgressDialog1.dismiss("");
            sp.edit().clear().commit();
            startActivity(new Intent(getActivity(),LoginActivity.class));
            Toast.makeText(getActivity(), "Successfully Log Out", Toast.LENGTH_SHORT).show();
        }
        else {
            mCustomProgressDialog1.dismiss("");
            // Concatenating with "" turns a null message into the text "null" rather than handing
            // null to makeText.
            Toast.makeText(getActivity(), "" + logOutResp.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void DisplayShareHistory(ShareHisResp shareHisResp) {

        // Only 200, 404 and a missing network are told apart; any other status with a network
        // present falls through to the empty-state layout.
        if (shareHisResp.getStatus()==200){
            mCustomProgressDialog1.dismiss("");
            // Each result row becomes an OrderHistory with its display prefixes built in: a price
            // of 1500 becomes "Rs. 1500" and design number 12 becomes "Design No. 12".
            for(int i=0;i<shareHisResp.getResult().size();i++){
                OrderHistory orderHistory=new OrderHistory();
                orderHistory.setOrder_price("Rs. "+shareHisResp.getResult().get(i).getPrice());
                orderHistory.setOrder_design("Design No. "+shareHisResp.getResult().get(i).getDesignNo());
                orderHistory.setProduct_id(shareHisResp.getResult().get(i).getProductId());
                orderHistory.setOrder_date("Date : "+shareHisResp.getResult().get(i).getShareDate());

                orderHistory.setOrder_item_name(shareHisResp.getResult().get(i).getProductName());
                orderHistory.setImage(shareHisResp.getResult().get(i).getImage());
                arrayList.add(orderHistory);
            }
            // A new adapter is built for every response; with zero results it binds an empty list,
            // and the empty-state layout is not made visible.
            SharedHistoryAdapter orderHistoryAdapter=new SharedHistoryAdapter(arrayList,getActivity());
            lv.setAdapter(orderHistoryAdapter);
            mCustomProgressDialog1.dismiss("");
        }
        else if (shareHisResp.getStatus() == 404) {
            // session was opened on another device: force a log out
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
            // setCancelable(false) means the dialog can only be closed with Ok, which starts the
            // log-out.
            builder.setMessage("You are login to other device.Log Out from this device")
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mCustomProgressDialog1.show("");
                            HashMap<String, String> hashMap = new HashMap<String, String>();
                            // The log-out request uses the key "userid", not the "user_id" that
                            // loadShareHistory sends.
                            hashMap.put("userid", String.valueOf(client_id));
                            JsonObject params = JsonSend.getParam(hashMap);
                            usersLoginPresenter.LogOutUser(params);
                        }
                    });
            android.app.AlertDialog alert = builder.create();
            alert.show();

        }
        else if (!Constants.isNetworkConnected(getActivity())) {
            // Reached only for statuses other than 200 and 404; the network check decides between
            // the no-connectivity screen and the empty-state layout.
            mCustomProgressDialog1.dismiss("");
            try {
                Intent intent = new Intent(getActivity(), NoConnectivity.class);
                startActivity(intent);
            }catch (Exception e){
                Toast.makeText(getActivity(), "No Internet", Toast.LENGTH_SHORT).show();
            }
        } else {
            mCustomProgressDialog1.dismiss("");
            lv.setVisibility(View.GONE);
            layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void displayError(String message) {

    }

    @Override
    public void DisplayShareResp(Sharenow sharenow) {

    }
}
