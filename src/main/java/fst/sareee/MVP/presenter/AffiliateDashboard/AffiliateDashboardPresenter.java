/*
 * Fetches affiliate dashboard data for a user id and hands it to a view. affiliateDashboard
 * subscribes the observer from AffiliateDashboardObserver to the Observable from
 * AffiliateDashboardObservable. That Observable performs the Retrofit call on the io scheduler and
 * switches to the Android main thread for delivery. Errors reach the view as a fixed message, and
 * completion is only logged.
 */
package fst.sareee.MVP.presenter.AffiliateDashboard;

import android.util.Log;

import fst.sareee.MVP.model.AffiliateDashboard.AffiliateDashGetResponse;
import fst.sareee.NetworkClient.NetworkClient;
import fst.sareee.NetworkClient.NetworkInterface;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class AffiliateDashboardPresenter implements AffiliateDashboardPresenterInterface {

    private String TAG = "AffiliateDashboardPresenter";
    /**
     * Target of both callbacks. It is set once in the constructor and must be non-null before any
     * response arrives.
     */
    AffiliateDashboardViewInterface affiliateDashboardViewInterface;

    public AffiliateDashboardPresenter(AffiliateDashboardViewInterface affiliateDashboardViewInterface) {
        this.affiliateDashboardViewInterface = affiliateDashboardViewInterface;
    }

    /**
     * Passes the token and user id straight to the service. A new proxy is created per call, and
     * the request starts on subscription.
     */
    public Observable<AffiliateDashGetResponse> AffiliateDashboardObservable(String token, int userid) {
        return NetworkClient.getRetrofit().create(NetworkInterface.class)
                .AffiliateDashboard(token,userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


public DisposableObserver<AffiliateDashGetResponse> AffiliateDashboardObserver() {
    return new DisposableObserver<AffiliateDashGetResponse>() {
        @Override
        public void onNext(AffiliateDashGetResponse result) {
            affiliateDashboardViewInterface.displayResult(result);
        }

        // Only the fixed text reaches the view, and the exception detail goes to the log. Unlike
        // the address and settings presenters, no progress bar is hidden here.
        @Override
        public void onError(Throwable e) {
            Log.e(TAG, "Error" + e);
            e.printStackTrace();
            affiliateDashboardViewInterface.displayError("Error something");
        }

        @Override
        public void onComplete() {
            Log.e(TAG, "Completed");
        }
    };
}




    /**
     * Returns without waiting. The result arrives asynchronously through the observer.
     */
    @Override
    public void affiliateDashboard(String token, int userid) {
        AffiliateDashboardObservable(token,userid)
                .subscribeWith(AffiliateDashboardObserver());
    }
}
