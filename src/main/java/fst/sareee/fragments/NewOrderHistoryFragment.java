/*
 * Fetches the signed-in client's order history and shows it in a list, turning numeric status
 * codes into labels. onCreateView reads the API key and client id from the "login" preferences,
 * then requestOrderHistory shows a progress dialog and asks OrderNowPresenter for the history. The
 * reply reaches DisplayOrderHistdetails, which builds OrderHistory rows, sets NewOrderAdapter and
 * dismisses the dialog. A 404 reply offers a logout through UsersLoginPresenter, whose answer
 * DisplayuserLogOut handles.
 */
package fst.sareee.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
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
import fst.sareee.MVP.model.OrderDetailsResp.OrderDetailResp;
import fst.sareee.MVP.model.OrderDetailsResp.orderCancelRespn.OrderCancelResp;
import fst.sareee.MVP.model.PayConfirmResp.PayConfirmResp;
import fst.sareee.MVP.model.PayNowResp.PayNowResp;
import fst.sareee.MVP.model.RecentOrderResp.RecentOrderResp;
import fst.sareee.MVP.model.orderHistoryResp.OrderHistoryResp;
import fst.sareee.MVP.model.orderNowResp.OrderNowResp;
import fst.sareee.MVP.model.orderNowResp.UserCodResp.UserCodRespn;
import fst.sareee.MVP.presenter.LoginLogOutPresenter.UsersLoginPresenter;
import fst.sareee.MVP.presenter.LoginLogOutPresenter.UsersLoginViewInterface;
import fst.sareee.MVP.presenter.OrderPresenter.OrderNowPresenter;
import fst.sareee.MVP.presenter.OrderPresenter.OrderViewInterface;
import fst.sareee.MVP.view.adapters.NewOrderAdapter;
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

public class NewOrderHistoryFragment extends Fragment implements OrderViewInterface, UsersLoginViewInterface {
    ListView lv;
    OrderNowPresenter orderNowPresenter;
    UsersLoginPresenter usersLoginPresenter;
    ArrayList<String> design=new ArrayList<>();
    /**
     * Created once in onCreateView; each 200 reply appends its rows to this list.
     */
    ArrayList<OrderHistory> arrayList;
    TextView emptyText;
    LinearLayout layout;
    SharedPreferences sp;
    int client_id;
    /**
     * Both values are read from the "login" preferences in onCreateView.
     */
    String order_res,order_refresh;
    CustomProgressDialog mCustomProgressDialog;
    ImageView imageView;
    String api_key="";
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.fragment_order_history,container,false);
        lv=v.findViewById(R.id.list);
        layout=v.findViewById(R.id.layout);
        imageView=v.findViewById(R.id.image);
        imageView.setImageResource(R.drawable.no_order);
        emptyText=v.findViewById(R.id.empty);
        emptyText.setText("No Order Found");
        usersLoginPresenter=new UsersLoginPresenter(this);
        // createFromAsset throws if the font asset is missing; the loaded font is applied only to
        // the empty-state text.
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "Caviar_Dreams_Bold.ttf");
        arrayList=new ArrayList<>();
        emptyText.setTypeface(font);

            ((NavigationDrawer)getActivity()).setScreenCode("0");

        sp=getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        //api key value
        api_key=sp.getString(SharedPreferenceParemeter.Api_Key,"");
        order_refresh=sp.getString(SharedPreferenceParemeter.order_ref,"");
        String client_id_value=sp.getString(SharedPreferenceParemeter.client_id,"");
        // A missing or empty id becomes 0, while a non-numeric one makes parseInt throw.
        if (client_id_value!=null && !client_id_value.equals("")){
            client_id=Integer.parseInt(sp.getString(SharedPreferenceParemeter.client_id,""));
        }else {
            client_id=0;
        }

        order_res=sp.getString(SharedPreferenceParemeter.order_resp,"");

        orderNowPresenter=new OrderNowPresenter(this);
        // When offline the NoConnectivity screen is opened, but the history request below is still
        // sent.
        if (!Constants.isNetworkConnected(getActivity())){
            try {
                startActivity(new Intent(getActivity(), NoConnectivity.class));
            }catch (Exception e){
                Toast.makeText(getActivity(),"No Internet",Toast.LENGTH_SHORT).show();
            }
        }
        requestOrderHistory();

        return v;
    }

    /**
     * Creates a new progress dialog each time; DisplayOrderHistdetails dismisses it in every
     * branch, and the logout dialog shows it again.
     */
    private void requestOrderHistory() {
        mCustomProgressDialog=new CustomProgressDialog(getActivity());
        mCustomProgressDialog.show("");
        orderNowPresenter.OrderHistory(api_key,client_id);
    }

    @Override
    public void DisplayOrderdetails(OrderNowResp orderNowResp) {

    }

    @Override
    public void DisplayUserCod(UserCodRespn respn) {

    }

    @Override
    public void DisplayPayResponse(PayConfirmResp payNowResponse) {

    }

    @Override
    public void DisplayPayNowResponse(PayNowResp payNowResponse) {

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
        // On 200, each result becomes a row with its price prefixed, e.g. a total of "1500" shows
        // as "Total Amount : Rs. 1500".
        if (orderHistoryResult.getStatus()==200){
            for (int i=0;i<orderHistoryResult.getResult().size();i++){
                OrderHistory orderHistory=new OrderHistory();
                orderHistory.setOrder_no(orderHistoryResult.getResult().get(i).getId());
                orderHistory.setOrder_date(orderHistoryResult.getResult().get(i).getOrderDate());
                orderHistory.setDocket(orderHistoryResult.getResult().get(i).getDocketNumber());
                orderHistory.setCourier_name(orderHistoryResult.getResult().get(i).getCourierCmp());
                orderHistory.setOrderStatus(orderHistoryResult.getResult().get(i).getOrderStatus());
                orderHistory.setOrder_price("Total Amount : Rs. "+orderHistoryResult.getResult().get(i).getTotalAmount());
                // Codes 1 to 7 get their own labels, e.g. 4 gives "Delivered"; any other code,
                // such as 0 or 9, falls back to "Pending".
                if (orderHistoryResult.getResult().get(i).getOrderStatus()==1){
                    orderHistory.setStatus("Status : Pending");
                }else if (orderHistoryResult.getResult().get(i).getOrderStatus()==2){
                    orderHistory.setStatus("Status : Confirmed");
                }else if (orderHistoryResult.getResult().get(i).getOrderStatus()==3){
                    orderHistory.setStatus("Status : Shipped");
                }else if (orderHistoryResult.getResult().get(i).getOrderStatus()==4){
                    orderHistory.setStatus("Status : Delivered");
                }else if (orderHistoryResult.getResult().get(i).getOrderStatus()==5){
                    orderHistory.setStatus("Status : Refunded & Cancelled");
                }else if (orderHistoryResult.getResult().get(i).getOrderStatus()==6) {
                    orderHistory.setStatus("Status : Cancelled");
                }else if (orderHistoryResult.getResult().get(i).getOrderStatus()==7){
                    orderHistory.setStatus("Status : Not Picked up by User");
                }else {
                    orderHistory.setStatus("Status : Pending");
                }
                orderHistory.setOrder_design(orderHistoryResult.getResult().get(i).getDesignNo());
                orderHistory.setProduct_id(orderHistoryResult.getResult().get(i).getProductId());
                orderHistory.setImage(orderHistoryResult.getResult().get(i).getImage());

                // orders with a zero total are not listed
                if (!orderHistoryResult.getResult().get(i).getTotalAmount().equals("0")) {
                    // The check compares text exactly, so only a total sent as "0" is dropped;
                    // "0.00" would still be added.
                    arrayList.add(orderHistory);
                }

            }

            // The adapter is set even when no rows remain; in that case the list is hidden and the
            // empty layout is shown.
            NewOrderAdapter myAdapter = new NewOrderAdapter(arrayList, getActivity());
            lv.setAdapter(myAdapter);
            if (arrayList.size()==0){
                lv.setVisibility(View.GONE);
                layout.setVisibility(View.VISIBLE);
            }

        }else if (orderHistoryResult.getStatus()==404){
            // A 404 status means the account is logged in on another device; the dialog cannot be
            // dismissed except through its Ok button.
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("You are login to other device.Log Out from this device")
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Reuses the dialog created by requestOrderHistory while the logout
                            // request runs; DisplayuserLogOut dismisses it.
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
            // the empty layout is shown.
            if (!Constants.isNetworkConnected(getActivity())){
                try {
                    startActivity(new Intent(getActivity(), NoConnectivity.class));
                }catch (Exception e){
                    Toast.makeText(getActivity(),"No Internet",Toast.LENGTH_SHORT).show();
                }
            }else {
                lv.setVisibility(View.GONE);
                layout.setVisibility(View.VISIBLE);
            }

        }
        // Runs after every branch, so the progress dialog is gone before the 404 prompt is
        // answered.
        mCustomProgressDialog.dismiss("");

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

    @Override
    public void userLogin(LoginResp loginResp) {

    }

    @Override
    public void DisplayuserLogOut(LogOutResp logOutResp) {
        // On 200 all login preferences are cleared with a synchronous commit before the login
        // screen opens; otherwise the server's message is shown.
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
}
