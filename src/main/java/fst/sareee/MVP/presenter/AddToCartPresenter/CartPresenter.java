/*
 * Runs the five cart requests for a view: add, delete, update, list, and delete after order. Each
 * public entry method builds a Retrofit observable, which runs the call on the io scheduler and
 * delivers results on the Android main thread. It then subscribes a fresh DisposableObserver,
 * which passes the response to the matching CartViewInterface callback. Every observer also hides
 * the progress bar when the call completes or fails. The only shared state is the view reference
 * passed to the constructor. The presenter never calls showProgressBar, so the view must show the
 * bar itself before it starts a request.
 */
package fst.sareee.MVP.presenter.AddToCartPresenter;

import android.util.Log;

import com.google.gson.JsonObject;

import fst.sareee.MVP.model.CartListingRespn.CartListResp;
import fst.sareee.MVP.model.DeltCartAfterOrder.DeltCartAfterOrder;
import fst.sareee.MVP.model.DeltCartResp.DeltResp;
import fst.sareee.MVP.model.UpdateCartResp.UpdateCartResp;
import fst.sareee.MVP.model.userProfileResp.ProfileRes;
import fst.sareee.NetworkClient.NetworkClient;
import fst.sareee.NetworkClient.NetworkInterface;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class CartPresenter  implements CartPresenterInterface {
    /**
     * Used as the log tag. Completion is also logged at error level.
     */
    private String TAG="CartPresenter";

    /**
     * Set once in the constructor and used by every observer callback. All callbacks run on the
     * main thread because of observeOn.
     */
    CartViewInterface cartViewInterface;

    public CartPresenter(CartViewInterface cartViewInterface) {
        this.cartViewInterface = cartViewInterface;
    }

    /**
     * Builds a new service proxy from the shared Retrofit instance on every call. Nothing goes
     * over the network until something subscribes. subscribeOn(io) keeps the request off the UI
     * thread, and observeOn(mainThread) lets the observer touch views safely.
     */
    public Observable<ProfileRes> AddToCartObservable(String auth, JsonObject jsonObject ){
        return NetworkClient
                .getRetrofit()
                .create(NetworkInterface.class)
                .AddToCart(auth,jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Retrofit's Rx observables emit one response and then complete, so the order is onNext
     * followed by onComplete, or onError alone. In both paths hideProgressBar runs exactly once.
     */
    public DisposableObserver<ProfileRes> AddToCartObserver(){
        return new DisposableObserver<ProfileRes>() {
            @Override
            public void onNext(ProfileRes value) {
                cartViewInterface.addToCart(value);
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "Error"+e);
                e.printStackTrace();
                // Shows the same fixed message whatever the cause. Details only go to the log and
                // the stack trace.
                cartViewInterface.displayError("Error something");
                cartViewInterface.hideProgressBar();
            }

            @Override
            public void onComplete() {
                Log.e(TAG,"Completed");
                cartViewInterface.hideProgressBar();
            }
        };
    }



    @Override
    public void addToCart(String auth, JsonObject jsonObject) {
        // subscribeWith returns the observer as a Disposable, and here it is not kept, so the
        // request cannot be cancelled from this presenter.
        AddToCartObservable(auth,jsonObject).subscribeWith(AddToCartObserver());
    }

    @Override
    public void deltToCart(String auth, JsonObject jsonObject) {
        // Follows the same pattern as addToCart: a new observable and a new observer for each
        // call, so concurrent requests do not share state.
        DeltCartObservable(auth, jsonObject).subscribeWith(DeltCartObserver());
    }

    @Override
    public void updateCart(String auth, JsonObject jsonObject) {
        // The update result goes to DisplayUpdateCart, and failures take the shared error path.
        UpdateCartObservable(auth, jsonObject).subscribeWith(UpdateCartObserver());
    }

    @Override
    public void CartList(String auth, int userId, int userType) {
        // userId and userType are forwarded unchanged, with no range check.
        CartListObservable(auth,userId,userType).subscribeWith(CartListObserver());
    }

    @Override
    public void Del_cartAftOrder(String auth, JsonObject jsonObject) {
        // Same flow as the other operations, wired to the delete-after-order endpoint and the
        // DisplayCartAfterOrder callback.
        DeltCartAfterOrderObservable(auth, jsonObject).subscribeWith(DeltCartAfterOrderObserver());
    }

    /**
     * The JSON body is passed through untouched. What it must contain is decided by the endpoint,
     * not checked here.
     */
    public Observable<DeltCartAfterOrder> DeltCartAfterOrderObservable(String auth, JsonObject jsonObject ){
        return NetworkClient
                .getRetrofit()
                .create(NetworkInterface.class)
                .delcartafterorder(auth,jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public DisposableObserver<DeltCartAfterOrder> DeltCartAfterOrderObserver(){
        return new DisposableObserver<DeltCartAfterOrder>() {
            @Override
            public void onNext(DeltCartAfterOrder value) {
                // On success, only this callback sees the response. Error handling matches the
                // other observers.
                cartViewInterface.DisplayCartAfterOrder(value);
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "Error"+e);
                e.printStackTrace();
                cartViewInterface.displayError("Error something");
                cartViewInterface.hideProgressBar();
            }

            @Override
            public void onComplete() {
                Log.e(TAG,"Completed");
                cartViewInterface.hideProgressBar();
            }
        };
    }

    /**
     * userId and userType travel as separate int arguments to cartList, unlike the other calls,
     * which take a JsonObject body.
     */
    public Observable<CartListResp> CartListObservable(String auth,int userId, int userType ){
        return NetworkClient
                .getRetrofit()
                .create(NetworkInterface.class)
                .cartList(auth,userId,userType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public DisposableObserver<CartListResp> CartListObserver(){
        return new DisposableObserver<CartListResp>() {
            @Override
            public void onNext(CartListResp value) {
    // The whole CartListResp is passed to the view, which does any unpacking.
    cartViewInterface.DisplayCartList(value);
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "Error"+e);
                e.printStackTrace();
                cartViewInterface.displayError("Error something");
                cartViewInterface.hideProgressBar();
            }

            @Override
            public void onComplete() {
                Log.e(TAG,"Completed");
                cartViewInterface.hideProgressBar();
            }
        };
    }

    /**
     * Built the same way as the other observables, so the response arrives on the main thread.
     */
    public Observable<UpdateCartResp> UpdateCartObservable(String auth, JsonObject jsonObject ){
        return NetworkClient
                .getRetrofit()
                .create(NetworkInterface.class)
                .updatecart(auth,jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Routes the update response to DisplayUpdateCart and ends the progress bar on completion or
     * error.
     */
    public DisposableObserver<UpdateCartResp> UpdateCartObserver(){
        return new DisposableObserver<UpdateCartResp>() {
            @Override
            public void onNext(UpdateCartResp value) {
                cartViewInterface.DisplayUpdateCart(value);
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "Error"+e);
                e.printStackTrace();
                cartViewInterface.displayError("Error something");
                cartViewInterface.hideProgressBar();
            }

            @Override
            public void onComplete() {
                Log.e(TAG,"Completed");
                cartViewInterface.hideProgressBar();
            }
        };
    }

    /**
     * Calls the DeltToCart endpoint with the caller's JSON body, scheduled like the other
     * requests.
     */
    public Observable<DeltResp> DeltCartObservable(String auth, JsonObject jsonObject ){
        return NetworkClient
                .getRetrofit()
                .create(NetworkInterface.class)
                .DeltToCart(auth,jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public DisposableObserver<DeltResp> DeltCartObserver(){
        return new DisposableObserver<DeltResp>() {
            @Override
            public void onNext(DeltResp value) {
                // The DeltResp goes straight to the view. A failure goes to onError instead and
                // never reaches this callback.
                cartViewInterface.DisplayDeltCart(value);
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "Error"+e);
                e.printStackTrace();
                cartViewInterface.displayError("Error something");
                cartViewInterface.hideProgressBar();
            }

            @Override
            public void onComplete() {
                Log.e(TAG,"Completed");
                cartViewInterface.hideProgressBar();
            }
        };
    }
}
