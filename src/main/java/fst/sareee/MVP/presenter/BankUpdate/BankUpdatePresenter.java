/*
 * Submits a bank detail update with a token and JSON body and reports the outcome to a view.
 * bankUpdate subscribes the observer from BankUpdateObserver to the Observable from
 * BankUpdateObservable. That Observable runs the Retrofit call on the io scheduler and emits on
 * the Android main thread. Each response is sent to displayResult. An error yields a fixed message
 * via displayError, and completion is only logged.
 */
package fst.sareee.MVP.presenter.BankUpdate;

import android.util.Log;

import com.google.gson.JsonObject;

import fst.sareee.MVP.model.BankUpdate.BankUpdateGetResponse;
import fst.sareee.NetworkClient.NetworkClient;
import fst.sareee.NetworkClient.NetworkInterface;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class BankUpdatePresenter implements BankUpdatePresenterInterface {

    private String TAG = "BankUpdatePresenter";
    /**
     * Callback target. It is assigned once in the constructor and must be non-null.
     */
    BankUpdateViewInterface bankUpdateViewInterface;

    public BankUpdatePresenter(BankUpdateViewInterface bankUpdateViewInterface) {
        this.bankUpdateViewInterface = bankUpdateViewInterface;
    }

    /**
     * Passes the token and body to the service through a new proxy. The request is sent when
     * subscribed.
     */
    public Observable<BankUpdateGetResponse> BankUpdateObservable(String token, JsonObject jsonObject) {
        return NetworkClient.getRetrofit().create(NetworkInterface.class)
                .BankUpdate(token,jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public DisposableObserver<BankUpdateGetResponse> BankUpdateObserver() {
        return new DisposableObserver<BankUpdateGetResponse>() {
            @Override
            public void onNext(BankUpdateGetResponse result) {
                bankUpdateViewInterface.displayResult(result);
            }

            // Shows a fixed message, and the real exception appears only in the log.
            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "Error" + e);
                e.printStackTrace();
                bankUpdateViewInterface.displayError("Error something");
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "Completed");
            }
        };
    }

    /**
     * Non-blocking. The result reaches the view later on the main thread.
     */
    @Override
    public void bankUpdate(String token,JsonObject jsonObject) {
        BankUpdateObservable(token,jsonObject)
                .subscribeWith(BankUpdateObserver());
    }
}
