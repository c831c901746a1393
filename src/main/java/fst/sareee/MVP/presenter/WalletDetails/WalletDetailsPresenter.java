/*
 * Fetches one user's wallet details and passes the result to a view. walletDetails joins the
 * request from WalletDetailsObservable to a fresh observer from WalletDetailsObserver. The view
 * gets the response through displayResult, or a fixed message through displayError. No progress
 * state is touched, and completion only logs.
 */
package fst.sareee.MVP.presenter.WalletDetails;

import android.util.Log;

import fst.sareee.MVP.model.WalletDetails.WalletGetResponse;
import fst.sareee.NetworkClient.NetworkClient;
import fst.sareee.NetworkClient.NetworkInterface;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class WalletDetailsPresenter implements WalletDetailsPresenterInterface {

    private String TAG="WalletDetailsPresenter";
    /**
     * Set once in the constructor and read in each callback, so it must be non-null when the
     * request ends.
     */
    WalletDetailsViewInterface walletDetailsViewInterface;

    public WalletDetailsPresenter(WalletDetailsViewInterface walletDetailsViewInterface)
    {
        this.walletDetailsViewInterface=walletDetailsViewInterface;
    }

    /**
     * Fetches wallet details for userId, with token and userId passed through unchanged. Work
     * runs on io and results on the main thread.
     */
    public Observable<WalletGetResponse> WalletDetailsObservable(String token, int userId) {

        // A service proxy is created from NetworkClient.getRetrofit() on each call.
        return NetworkClient.getRetrofit().create(NetworkInterface.class).WalletDetails(token,userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public DisposableObserver<WalletGetResponse> WalletDetailsObserver() {

        return new DisposableObserver<WalletGetResponse>() {
            @Override
            public void onNext(WalletGetResponse value) {
                walletDetailsViewInterface.displayResult(value);
            }

            @Override
            public void onError(Throwable e) {
                // The exception text is only logged; the view always gets the same message.
                Log.e(TAG, "Error"+e );
                e.printStackTrace();
                walletDetailsViewInterface.displayError("Error something");
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "Completed");
            }
        };
    }

    @Override
    public void walletDetails(String token, int userId) {

        WalletDetailsObservable(token,userId).subscribeWith(WalletDetailsObserver());

    }
}
