/*
 * Retrieves bank details with a token and JSON body and passes them to a view. bankDetails
 * subscribes the observer from BankDetailsObserver to the Observable from BankDetailsObservable.
 * That Observable executes the Retrofit call on the io scheduler and observes on the Android main
 * thread. Each response goes to displayResult. An error sends a fixed message to displayError, and
 * completion is only logged.
 */
package fst.sareee.MVP.presenter.BankDetailGet;

import android.util.Log;

import com.google.gson.JsonObject;

import fst.sareee.MVP.model.BankDetailsGet.BankDetailsGetResponse;
import fst.sareee.NetworkClient.NetworkClient;
import fst.sareee.NetworkClient.NetworkInterface;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class BankDetailsGetPresenter implements BankDetailsGetPresenterInterface {

    private String TAG = "BankDetailsGetPresenter";
    /**
     * Receives results and errors. It is set once by the constructor and must not be null.
     */
    BankDetailsGetViewInterface bankDetailsGetViewInterface;

    public BankDetailsGetPresenter(BankDetailsGetViewInterface bankDetailsGetViewInterface) {
        this.bankDetailsGetViewInterface = bankDetailsGetViewInterface;
    }

    /**
     * Forwards the token and body unchanged to the service, through a proxy created per call. The
     * request begins on subscription.
     */
    public Observable<BankDetailsGetResponse> BankDetailsObservable(String token, JsonObject jsonObject) {
        return NetworkClient.getRetrofit().create(NetworkInterface.class)
                .BankDetails(token,jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public DisposableObserver<BankDetailsGetResponse> BankDetailsObserver() {
        return new DisposableObserver<BankDetailsGetResponse>() {
            @Override
            public void onNext(BankDetailsGetResponse result) {
                bankDetailsGetViewInterface.displayResult(result);
            }

            // The exception detail stays in the log and stack trace, and the view gets only a
            // fixed string.
            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "Error" + e);
                e.printStackTrace();
                bankDetailsGetViewInterface.displayError("Error something");
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "Completed");
            }
        };
    }

    /**
     * Returns at once. The outcome reaches the view asynchronously on the main thread.
     */
    @Override
    public void bankDetails(String token,JsonObject jsonObject) {
        BankDetailsObservable(token,jsonObject)
                .subscribeWith(BankDetailsObserver());
    }
}
