/*
 * Loads the signed-in client's outstanding dues from the server, lists them, and drives the
 * payment of one due. The client id, contact details and API key come from the "login"
 * preferences. DisplayDuedetails receives the presenter's reply and flattens every pay-due entry
 * of every result into Dues rows for MyDuesAdapter. When the adapter calls payDue, the fragment
 * asks for a transaction and launches the checksum activity with the amount remembered from that
 * call; onActivityResult then sends a pay confirmation. A successful confirmation reloads the
 * dues, while a 404 reply offers a logout that clears the preferences and opens the login screen.
 */
package fst.sareee.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import fst.sareee.BottomNavigation.NavigationDrawer;
import fst.sareee.MVP.model.DueDetailsResp.DueDetailRespn;
import fst.sareee.MVP.model.LogOutResp.LogOutResp;
import fst.sareee.MVP.model.LoginRes.LoginResp;
import fst.sareee.MVP.model.OrderDetailsResp.OrderDetailResp;
import fst.sareee.MVP.model.OrderDetailsResp.orderCancelRespn.OrderCancelResp;
import fst.sareee.MVP.model.PayConfirmResp.PayConfirmResp;
import fst.sareee.MVP.model.PayDueDetailResp.PaydueResp;
import fst.sareee.MVP.model.PayNowResp.PayNowResp;
import fst.sareee.MVP.model.RecentOrderResp.RecentOrderResp;
import fst.sareee.MVP.model.orderHistoryResp.OrderHistoryResp;
import fst.sareee.MVP.model.orderNowResp.OrderNowResp;
import fst.sareee.MVP.model.orderNowResp.UserCodResp.UserCodRespn;
import fst.sareee.MVP.presenter.DueDetailsPresenter.DueDetailsPresenter;
import fst.sareee.MVP.presenter.DueDetailsPresenter.DueDetailsViewInterface;
import fst.sareee.MVP.presenter.LoginLogOutPresenter.UsersLoginPresenter;
import fst.sareee.MVP.presenter.LoginLogOutPresenter.UsersLoginViewInterface;
import fst.sareee.MVP.presenter.OrderPresenter.OrderNowPresenter;
import fst.sareee.MVP.presenter.OrderPresenter.OrderViewInterface;
import fst.sareee.MVP.view.adapters.MyDuesAdapter;
import fst.sareee.MVP.view.user.LoginActivity;
import fst.sareee.NetworkClient.JsonSend;
import fst.sareee.ProgressBarLibrary.CustomProgressDialog;
import fst.sareee.R;
import fst.sareee.UiLibrary.Constants;
import fst.sareee.activity.NoConnectivity;
import fst.sareee.interfaces.PayDueInterface;
import fst.sareee.models.Dues;
import fst.sareee.paytm_paymemnt_integration.checksum;
import fst.sareee.utils.SharedPreferenceParemeter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves as the view for the dues, login and order presenters and as the pay callback handed to
 * the adapter; interface methods this screen has no use for are left empty.
 */
public class MyDuesFragment extends Fragment implements DueDetailsViewInterface, UsersLoginViewInterface, PayDueInterface,
        OrderViewInterface{

    RecyclerView recycler_view;
    /**
     * Colour and design lists are replaced for each due, so each holds a single value when it is
     * joined into a row.
     */
    ArrayList<String> color=new ArrayList<>();
    ArrayList<String> design=new ArrayList<>();
    /**
     * Rows shown by the adapter; cleared at the start of every successful load so a reload after
     * payment replaces the rows instead of appending to them.
     */
    ArrayList<Dues> arrayList=new ArrayList<>();
    SharedPreferences sp;
    /**
     * Stays 0 when no client id is stored.
     */
    int client_id;
    String client_email;
    String client_mobile;
    DueDetailsPresenter dueDetailsPresenter;
    UsersLoginPresenter usersLoginPresenter;
    LinearLayout empty;
    /**
     * Sent with every dues, pay-now and pay-confirm request; empty when nothing is stored.
     */
    String api_key="";
    /**
     * Request code that lets onActivityResult recognise the result coming back from the checksum
     * activity.
     */
    public static final int PAYMENT = 11;
    OrderNowPresenter orderNowPresenter;
    /**
     * tran_id holds the TXNID from the last pay-now reply and is sent back as "transid" when the
     * payment is confirmed.
     */
    int order_id,tran_id;
    /**
     * Set by payDue and forwarded as "tot_amount", so payDue must run before
     * DisplayPayNowResponse.
     */
    String amount;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.fragment_dues,container,false);
            ((NavigationDrawer)getActivity()).setScreenCode("0");

        recycler_view=v.findViewById(R.id.recycler_view);
        sp=getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
         String client_id_value=sp.getString(SharedPreferenceParemeter.client_id,"");
        // A stored value that is not numeric makes parseInt throw NumberFormatException; a missing
        // or empty value gives id 0.
        if (client_id_value!=null && !client_id_value.equals("")){
            client_id=Integer.parseInt(sp.getString(SharedPreferenceParemeter.client_id,""));
        }else {
            client_id=0;
        }
        client_mobile=sp.getString(SharedPreferenceParemeter.client_mobile_no,"");
        client_email=sp.getString(SharedPreferenceParemeter.client_email,"");

        //api key value
        api_key=sp.getString(SharedPreferenceParemeter.Api_Key,"");
        empty=v.findViewById(R.id.empty);
        dueDetailsPresenter=new DueDetailsPresenter(this);
        usersLoginPresenter=new UsersLoginPresenter(this);
        orderNowPresenter=new OrderNowPresenter(this);
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
        recycler_view.setLayoutManager(layoutManager);
        // When offline the NoConnectivity screen is opened, but execution still reaches Server(),
        // so the request is sent anyway.
        if (!Constants.isNetworkConnected(getActivity())){
            try {
                startActivity(new Intent(getActivity(), NoConnectivity.class));
            }catch (Exception e){
                Toast.makeText(getActivity(),"No Internet",Toast.LENGTH_SHORT).show();
            }
        }

        Server();
        return v;
    }

    /**
     * Creates a fresh progress dialog on every call, which DisplayDuedetails later dismisses; the
     * logout handlers also rely on this field having been set here.
     */
    private void Server() {
        mCustomProgressDialog=new CustomProgressDialog(getActivity());
        mCustomProgressDialog.show("");
        dueDetailsPresenter.DueDetail(api_key,client_id);
    }

    /**
     * Joins the items with commas and no trailing separator, e.g. ["Red","Blue"] gives "Red,Blue",
     * a single item gives itself, and an empty list gives "".
     */
    public String getArrayListValue(ArrayList<String> arrayList) {
        String ArrayListValueName = "";

        for (int i = 0; i < arrayList.size(); i++) {

            if (i == 0) {

                ArrayListValueName = arrayList.get(i);

            } else {

                ArrayListValueName = ArrayListValueName + ","
                        + arrayList.get(i);
            }


        }

        return ArrayListValueName;
    }

    @Override
    public void showProgressBar() {
    }

    @Override
    public void hideProgressBar() {
    }

    @Override
    public void displayError(String s) {

    }

    @Override
    public void showToast(String s) {

    }

    /**
     * Builds one row per pay-due entry across all results, e.g. two results holding 2 and 1
     * entries give 3 rows.
     */
    @Override
    public void DisplayDuedetails(DueDetailRespn duedetailResult) {
        if (duedetailResult.getStatus()==200){
            mCustomProgressDialog.dismiss("");
            arrayList.clear();
            for (int i=0;i<duedetailResult.getResult().size();i++){
                for (int j=0;j<duedetailResult.getResult().get(i).getPayDue().size();j++){
                    Dues resultItem=new Dues();
                    resultItem.setOrder_number(duedetailResult.getResult().get(i).getPayDue().get(j).getId());
                    resultItem.setOrder_date(duedetailResult.getResult().get(i).getPayDue().get(j).getOrderDate());
                    resultItem.setAmount(duedetailResult.getResult().get(i).getPayDue().get(j).getTotalAmount());
                    if (duedetailResult.getResult().get(i).getPayDue().get(j).getOrderStatus()==0){
                        resultItem.setStatus("Payment Pending");
                    }else {
                        resultItem.setStatus("Payment Pending");
                    }
                    // New lists per due keep one due's colour and design from leaking into the
                    // next row.
                    color=new ArrayList<>();
                    design=new ArrayList<>();
                    color.add(duedetailResult.getResult().get(i).getPayDue().get(j).getColour());
                    design.add(duedetailResult.getResult().get(i).getPayDue().get(j).getDesignNo());
                    resultItem.setOrder_color(getArrayListValue(color));
                    resultItem.setDesign_no(getArrayListValue(design));

                    arrayList.add(resultItem);
                }
                // Checked after each result's entries are added, so with several results the
                // adapter is rebuilt each time and holds every row collected so far.
                if (arrayList.size()>0) {
                    MyDuesAdapter duesAdapter = new MyDuesAdapter(arrayList, getActivity(), this);
                    recycler_view.setAdapter(duesAdapter);
                }else {
                    // Rows shown before (such as a due just paid) would stay, so the list is hidden.
                    recycler_view.setVisibility(View.GONE);
                    empty.setVisibility(View.VISIBLE);
                }
            }
        }else {
            // Any status other than 200 hides the list and shows the empty view.
            mCustomProgressDialog.dismiss("");
            recycler_view.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);

        }
        mCustomProgressDialog.dismiss("");

    }

    @Override
    public void userLogin(LoginResp loginResp) {

    }

    @Override
    public void DisplayuserLogOut(LogOutResp logOutResp) {
        // On 200, commit() writes the cleared preferences synchronously, before the login screen
        // starts.
        if (logOutResp.getStatus()==200){
            mCustomProgressDialog.dismiss("");
            sp.edit().clear().commit();
            startActivity(new Intent(getActivity(),LoginActivity.class));
            Toast.makeText(getActivity(),"Successfully Log Out",Toast.LENGTH_SHORT).show();
        }else {
            mCustomProgressDialog.dismiss("");
            Toast.makeText(getActivity(),""+logOutResp.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }

    CustomProgressDialog mCustomProgressDialog;

    @Override
    public void DisplayOrderdetails(OrderNowResp orderNowResp) {

    }

    @Override
    public void DisplayUserCod(UserCodRespn respn) {

    }

    @Override
    public void DisplayPayDuedetails(PaydueResp paydueResp) {

    }

    @Override
    public void DisplayPayResponse(PayConfirmResp payNowResponse) {
        // A confirmed payment reloads the dues through Server(), which shows a new progress dialog
        // while the list refreshes.
        if (payNowResponse.getStatus()==200){
            Toast.makeText(getActivity(),payNowResponse.getMessage(),Toast.LENGTH_SHORT).show();
            Server();
        }else if (payNowResponse.getStatus()==404){
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("You are login to other device.Log Out from this device")
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        // Uses the progress dialog created by the last Server() call while the
                        // logout request runs; DisplayuserLogOut dismisses it.
                        public void onClick(DialogInterface dialog, int id) {
                            mCustomProgressDialog.show("");
                            HashMap<String,String> param=new HashMap<>();
                            param.put("userid", String.valueOf(client_id));
                            JsonObject jsonObject= JsonSend.getParam(param);
                            usersLoginPresenter.LogOutUser(jsonObject);
                        }

                    });


            AlertDialog alert = builder.create();
            alert.show();
        }else {
            // For other statuses, a lost connection leads to the NoConnectivity screen; otherwise
            // the server's message is shown.
            if (!Constants.isNetworkConnected(getActivity())){
                try {
                    startActivity(new Intent(getActivity(), NoConnectivity.class));
                }catch (Exception e){
                    Toast.makeText(getActivity(),"No Internet",Toast.LENGTH_SHORT).show();
                }
            }else {
                Toast.makeText(getActivity(),payNowResponse.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void DisplayPayNowResponse(PayNowResp payNowResponse) {
        // Only a 200 reply does anything; for each result entry the checksum activity is started,
        // so tran_id ends up with the last entry's TXNID.
        if (payNowResponse.getStatus()==200){

            for (int i=0;i<payNowResponse.getResult().size();i++){
                tran_id=payNowResponse.getResult().get(i).getTXNID();
                Intent intent=new Intent(getActivity(),checksum.class);
                // The server's ORDERID is passed both as "orderid" and as "invoice_id".
                intent.putExtra("orderid",payNowResponse.getResult().get(i).getORDERID());
                intent.putExtra("custid",String.valueOf(client_id));
                // amount is the value stored by the most recent payDue call.
                intent.putExtra("tot_amount",amount);
                intent.putExtra("mob_no",client_mobile);
                intent.putExtra("email",client_email);
                intent.putExtra("invoice_id",payNowResponse.getResult().get(i).getORDERID());
                startActivityForResult(intent, PAYMENT);
            }
        }
    }

    @Override
    public void DisplayRecentOrder(RecentOrderResp recentOrderResp) {

    }

    @Override
    public void DisplayOrderListdetails(OrderDetailResp orderDetailResult) {

    }

    @Override
    public void DisplayCancelResponse(OrderCancelResp cancelResponse) {

    }

    @Override
    public void DisplayOrderHistdetails(OrderHistoryResp orderHistoryResult) {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the PAYMENT request with returned data is confirmed; a null data intent ends the
        // flow without contacting the server.
        if (requestCode == PAYMENT) {
            if (data!=null) {
                Bundle extras = data.getExtras();

                String status = extras.getString("STATUS");

                String orderid = extras.getString("ORDERID");
                String txnid = extras.getString("TXNID");
                String txnamount = extras.getString("TXNAMOUNT");
                String bankname = extras.getString("BANKNAME");
                String banktxnid = extras.getString("BANKTXNID");
                payOnlineConfirm(status, txnid, banktxnid, orderid, txnamount, bankname);
                Log.e("value111111",status+" "+orderid+" "+txnid+" ");
            }


        }


    }

    /**
     * Packs the payment result into the confirmation request: "transid" comes from tran_id,
     * recorded in DisplayPayNowResponse, and "bankrefid" carries the BANKNAME extra.
     */
    private void payOnlineConfirm(String pay_status, String txnid, String banktxnid, String orderid, String txnamount, String bankname) {
        Map<String,String> pay_map=new HashMap<>();
        pay_map.put("transid", String.valueOf(tran_id));
        pay_map.put("userid", String.valueOf(client_id));
        pay_map.put("orderid",orderid);
        pay_map.put("paystatus",pay_status);
        pay_map.put("bankrefid",bankname);
        pay_map.put("banktransid",banktxnid);
        pay_map.put("transamount",txnamount);
        JsonObject pay_json = JsonSend.getParam(pay_map);
        Log.e("pay_json",""+pay_json);
        orderNowPresenter.PayConfirm(api_key,pay_json);
    }

    /**
     * Called by MyDuesAdapter when a due is paid; the amount is kept here because the pay-now
     * reply doesn't carry it.
     */
    @Override
    public void payDue(int order_id, String amount) {
        this.order_id=order_id;
        this.amount=amount;
        orderNowPresenter.PayNow(api_key,order_id);

    }
}
