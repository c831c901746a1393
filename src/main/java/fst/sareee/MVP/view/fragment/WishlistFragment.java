/*
 * Shows the user's wishlist as a two-column grid and lets the user open a product or remove an
 * entry. onCreateView sets up the RecyclerView, reads the client id and API key from the "login"
 * preferences and binds a WishlistAdapter to the wishes list. onResume then calls loadWishlist, so
 * the list is fetched again each time the fragment resumes. WishPresenter answers through
 * DisplayWishList, which refills wishes in place and switches between the grid and the empty-state
 * layout. The fragment is handed to the adapter as its RemoveInterface and ImageInterface; a
 * successful removal reloads the whole list, and a 404 reply starts a forced log-out through
 * UsersLoginPresenter.
 */
package fst.sareee.MVP.view.fragment;

import android.annotation.SuppressLint;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookSdk;
import com.google.gson.JsonObject;

import fst.sareee.MVP.model.AddWishlistResp.AddwishlistRespn;
import fst.sareee.MVP.model.DisplayDelWishList.DeltwishResp;
import fst.sareee.MVP.model.LogOutResp.LogOutResp;
import fst.sareee.MVP.model.LoginRes.LoginResp;
import fst.sareee.MVP.model.WishListResp.WishlistResp;
import fst.sareee.MVP.presenter.LoginLogOutPresenter.UsersLoginPresenter;
import fst.sareee.MVP.presenter.LoginLogOutPresenter.UsersLoginViewInterface;
import fst.sareee.MVP.presenter.WishListPresenter.WishPresenter;
import fst.sareee.MVP.presenter.WishListPresenter.WishViewInterface;
import fst.sareee.MVP.view.adapters.WishlistAdapter;
import fst.sareee.MVP.view.user.LoginActivity;
import fst.sareee.NetworkClient.JsonSend;
import fst.sareee.ProgressBarLibrary.CustomProgressDialog;
import fst.sareee.R;
import fst.sareee.UiLibrary.Constants;
import fst.sareee.activity.NoConnectivity;
import fst.sareee.activity.ProductDetailActivity;
import fst.sareee.interfaces.ImageInterface;
import fst.sareee.interfaces.RemoveInterface;
import fst.sareee.models.Wish;
import fst.sareee.utils.SharedPreferenceParemeter;

import java.util.ArrayList;
import java.util.HashMap;

public class WishlistFragment extends Fragment implements RemoveInterface, ImageInterface, WishViewInterface, UsersLoginViewInterface {

    private WishlistAdapter wishlistAdapter;
    private GridLayoutManager gridLayoutManager;
    RecyclerView recycler_view;
    WishPresenter wishPresenter;
    /**
     * Created once and passed to the adapter; DisplayWishList clears and refills this same
     * instance rather than assigning a new list.
     */
    ArrayList<Wish> wishes;
    int client_id;
    String api_key = "";
    /**
     * Each loadWishlist call replaces this with a new dialog; the 404 log-out flow shows it again
     * and DisplayuserLogOut dismisses it.
     */
    CustomProgressDialog mCustomProgressDialog;
    LinearLayout layout;

    UsersLoginPresenter usersLoginPresenter;
    SharedPreferences sp;

    @SuppressLint("NewApi")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wishlist, container, false);
        layout = view.findViewById(R.id.layout);
        // Reads the same "login" preference file through the Facebook SDK's application context
        // rather than the activity.
        sp = FacebookSdk.getApplicationContext().getSharedPreferences("login", Context.MODE_PRIVATE);
        recycler_view = view.findViewById(R.id.recycler_view);
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recycler_view.setLayoutManager(gridLayoutManager);
        recycler_view.setLayoutManager(gridLayoutManager);
        // setAutoMeasureEnabled applies to gridLayoutManager, which stops being the RecyclerView's
        // manager once the second GridLayoutManager is set below; the grid that is shown uses that
        // later manager.
        recycler_view.getLayoutManager().setAutoMeasureEnabled(true);
        recycler_view.setNestedScrollingEnabled(false);
        recycler_view.setHasFixedSize(false);



        // A stored id such as "57" becomes 57; an absent or empty value becomes 0, and a
        // non-numeric one makes parseInt throw.
        if (sp.getString(SharedPreferenceParemeter.client_id, "") != null && !sp.getString(SharedPreferenceParemeter.client_id, "").equals("")) {
            client_id = Integer.parseInt(sp.getString(SharedPreferenceParemeter.client_id, ""));
        }else{
            client_id=0;
        }
        wishPresenter=new WishPresenter(this);

        wishes = new ArrayList<Wish>();

        api_key = sp.getString(SharedPreferenceParemeter.Api_Key,"");

        // This manager is built on the application context, replaces the one set above, and is the
        // one the grid keeps.
        GridLayoutManager manager = new GridLayoutManager(FacebookSdk.getApplicationContext(), 2);
        recycler_view.setLayoutManager(manager);
        wishlistAdapter = new WishlistAdapter(wishes, getContext(), WishlistFragment.this, WishlistFragment.this);
        usersLoginPresenter = new UsersLoginPresenter(this);
        recycler_view.setAdapter(wishlistAdapter);

        // Only opens the no-connectivity screen; loading is not skipped, since onResume still
        // calls loadWishlist afterwards.
        if (!Constants.isNetworkConnected(getActivity())) {
            try {
                Intent intent = new Intent(getActivity(), NoConnectivity.class);
                startActivity(intent);
            }catch (Exception e){
                Toast.makeText(getActivity(), "No Internet", Toast.LENGTH_SHORT).show();
            }
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading on every resume, not once in onCreateView, means returning from
        // ProductDetailActivity or NoConnectivity shows a fresh list.
        loadWishlist();
    }

    /**
     * Shows a new progress dialog and asks WishPresenter for the list by API key and client id;
     * the reply arrives in DisplayWishList, which dismisses the dialog.
     */
    void loadWishlist() {
        mCustomProgressDialog =new CustomProgressDialog(getActivity());
        mCustomProgressDialog.show("");

        wishPresenter.WishList(api_key, client_id);

    }

    @Override
    public void onImageClick(int productId) {
        // The product id goes as an int extra under the key "id".
        Intent intent = new Intent(FacebookSdk.getApplicationContext(), ProductDetailActivity.class);
        intent.putExtra("id", productId);
        startActivity(intent);
    }

    @Override
    public void onRemoveClick(int wishlistId) {
        cancelWishlist(wishlistId);
    }


    /**
     * Unlike loadWishlist, no progress dialog is shown for the delete; the result comes back
     * through DisplayDelWishList.
     */
    private void cancelWishlist(int wishlistId) {
        wishPresenter.DelWish(api_key,wishlistId);
    }

    /**
     * Left empty, because loading is shown with mCustomProgressDialog instead of these presenter
     * hooks.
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

    @Override
    public void DisplayWishList(WishlistResp wishlistResp) {
        // The list is emptied and the dialog dismissed before the status is checked, so every
        // reply ends the loading state and drops the previous items from wishes, whatever its
        // status.
        wishes.clear();
        mCustomProgressDialog.dismiss("");
        if (wishlistResp.getStatus()==200) {
            for (int i = 0; i< wishlistResp.getResult().size(); i++) {
                String name= wishlistResp.getResult().get(i).getProductName();
                int price= wishlistResp.getResult().get(i).getPriceRetailer();
                String image= wishlistResp.getResult().get(i).getImage();
                int id= wishlistResp.getResult().get(i).getId();
                int product_id= wishlistResp.getResult().get(i).getProductId();
                Log.e("image",image);
                // Each entry keeps both its wishlist id and its product id, with the price taken
                // from the retailer price field and a fixed "(Additional Shopping + GST)" note.
                Wish wish= new Wish(name,image,price,"(Additional Shopping + GST)",id,product_id);
                wishes.add(wish);

            }
            // A 200 with no items shows the empty-state layout instead of the grid. An earlier
            // load may have done that, so items show the grid again.
            if (wishes.size()>0){
                recycler_view.setVisibility(View.VISIBLE);
                layout.setVisibility(View.GONE);
                wishlistAdapter.notifyDataSetChanged();
            }
            else{
                recycler_view.setVisibility(View.GONE);
                layout.setVisibility(View.VISIBLE);
            }
        }
        else if(wishlistResp.getStatus()==404){
            // session was opened on another device: force a log out
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
            builder.setMessage("You are login to other device.Log Out from this device")
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The dialog was already dismissed at the top of DisplayWishList; it
                            // is shown again here for the log-out request and closed in
                            // DisplayuserLogOut.
                            mCustomProgressDialog.show("");
                            HashMap<String, String> hashMap = new HashMap<String, String>();
                            // Log-out sends the client id as a string under "userid", for example
                            // "57", or "0" when no id was stored.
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
            try {
                Intent intent = new Intent(getActivity(), NoConnectivity.class);
                startActivity(intent);
            }catch (Exception e){
                Toast.makeText(getActivity(), "No Internet", Toast.LENGTH_SHORT).show();
            }
        }
        else{
            recycler_view.setVisibility(View.GONE);
            layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void DisplayDelWishList(DeltwishResp deltwishResp) {
        // A successful delete reloads the whole list through loadWishlist instead of removing the
        // item locally, so the grid shows the server's list.
        if(deltwishResp.getStatus()==200){
            Toast.makeText(FacebookSdk.getApplicationContext(), "Item removed from wishlist", Toast.LENGTH_SHORT).show();
            loadWishlist();
        }
        else {
            // On failure the server's message is shown and the list is left unchanged.
            Toast.makeText(FacebookSdk.getApplicationContext(), deltwishResp.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void DisplayAddWishList(AddwishlistRespn addwishlistRespn) {

    }

    @Override
    public void userLogin(LoginResp loginResp) {

    }

    @Override
    public void DisplayuserLogOut(LogOutResp logOutResp) {
        // On 200 the whole "login" preference file is cleared synchronously with commit before
        // LoginActivity starts, so no client id or API key remains for later screens.
        if(logOutResp.getStatus()==200){
            mCustomProgressDialog.dismiss("");
            sp.edit().clear().commit();
            startActivity(new Intent(getActivity(),LoginActivity.class));
            Toast.makeText(getActivity(), "Successfully Log Out", Toast.LENGTH_SHORT).show();
        }
        else {
            mCustomProgressDialog.dismiss("");
            // Concatenating with "" shows "null" when the message is null instead of passing null
            // to makeText.
            Toast.makeText(getActivity(), "" + logOutResp.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void displayError(String message) {

    }
}
