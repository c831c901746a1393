/*
 * Runs three wish-list requests, to list, add and delete entries, and reports each result to one
 * shared view. Each public action method pairs an Observable builder with a matching observer
 * factory and subscribes a fresh observer per call. Requests run on the io scheduler and callbacks
 * arrive on the main thread. Every observer sends a fixed message to displayError on failure and
 * hides the progress bar on either terminal event.
 */
package fst.sareee.MVP.presenter.WishListPresenter;

import android.util.Log;

import com.google.gson.JsonObject;

import fst.sareee.MVP.model.AddWishlistResp.AddwishlistRespn;
import fst.sareee.MVP.model.DisplayDelWishList.DeltwishResp;
import fst.sareee.MVP.model.WishListResp.WishlistResp;
import fst.sareee.NetworkClient.NetworkClient;
import fst.sareee.NetworkClient.NetworkInterface;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class WishPresenter implements WishPresenterInterface {

    private String TAG = "WishPresenter";
    /**
     * Shared by all three observers; set once in the constructor and must be non-null when any
     * request ends.
     */
    WishViewInterface wishViewInterface;

    public WishPresenter(WishViewInterface wishViewInterface)
    {
        this.wishViewInterface=wishViewInterface;
    }

    /**
     * Fetches the user's wish list, with the network call on io and the callbacks on the main
     * thread so views can be updated directly.
     */
    public Observable<WishlistResp> WishListObservable(String token, int userId) {
        return NetworkClient.getRetrofit().create(NetworkInterface.class).wishlist(token,userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A new observer is built per call, since a DisposableObserver can be subscribed only once.
     */
    public DisposableObserver<WishlistResp> WishListObserver() {

        return new DisposableObserver<WishlistResp>() {
            @Override
            public void onNext(WishlistResp wishlistResp) {
                wishViewInterface.DisplayWishList(wishlistResp);
            }

            @Override
            public void onError(Throwable e) {
                // The throwable is logged with its stack trace; the view sees only the fixed text.
                Log.e(TAG, "Error"+e );
                e.printStackTrace();
                wishViewInterface.displayError("Error something");
                // Hidden on error as well as completion, because RxJava delivers only one of the
                // two.
                wishViewInterface.hideProgressBar();
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "Completed");
                wishViewInterface.hideProgressBar();
            }
        };
    }

    @Override
    public void WishList(String token, int userId) {
        // Nothing is sent until this subscription; building the Observable alone does not hit the
        // network.
        WishListObservable(token,userId).subscribeWith(WishListObserver());
    }

    @Override
    public void AddWish(String token, JsonObject jsonObject) {
        // Same pattern for adding: token and JSON body pass straight to AddWishObservable.
        AddWishObservable(token, jsonObject).subscribeWith(AddWishObserver());
    }

    @Override
    public void DelWish(String token, int wishlistId) {
        // wishlistId is forwarded unchanged to Delwishlist along with the token.
        DelWishObservable(token, wishlistId).subscribeWith(DelWishObserver());
    }

    /**
     * Builds the delete request with io subscription and main-thread delivery, like the list and
     * add builders.
     */
    public Observable<DeltwishResp> DelWishObservable(String token, int wishlistId) {
        return NetworkClient.getRetrofit().create(NetworkInterface.class).Delwishlist(token, wishlistId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public DisposableObserver<DeltwishResp> DelWishObserver() {

        return new DisposableObserver<DeltwishResp>() {
            @Override
            public void onNext(DeltwishResp deltwishResp) {
                // Delete results go to DisplayDelWishList; the list is not re-fetched here.
                wishViewInterface.DisplayDelWishList(deltwishResp);
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "Error"+e );
                e.printStackTrace();
                wishViewInterface.displayError("Error something");
                wishViewInterface.hideProgressBar();
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "Completed");
                wishViewInterface.hideProgressBar();
            }
        };
    }

    /**
     * token and the JSON body go to addwishlist unchanged, so null or empty values reach the
     * service.
     */
    public Observable<AddwishlistRespn> AddWishObservable(String token, JsonObject jsonObject) {
        return NetworkClient.getRetrofit().create(NetworkInterface.class).addwishlist(token,jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public DisposableObserver<AddwishlistRespn> AddWishObserver() {

        return new DisposableObserver<AddwishlistRespn>() {
            @Override
            public void onNext(AddwishlistRespn addwishlistRespn) {
                // Add results go to DisplayAddWishList; as with delete, no list reload follows
                // here.
                wishViewInterface.DisplayAddWishList(addwishlistRespn);
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "Error"+e );
                e.printStackTrace();
                wishViewInterface.displayError("Error something");
                wishViewInterface.hideProgressBar();
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "Completed");
                wishViewInterface.hideProgressBar();
            }
        };
    }
}
