/*
 * Sends share requests and fetches share history for a sharing screen. ShareNow and ShareHistory
 * each build an observable that runs the authorized call on RxJava's IO scheduler and delivers on
 * the Android main thread. Each then subscribes a new observer that hands the response to
 * DisplayShareResp or DisplayShareHistory. Both observers log failures, show one generic error
 * text and hide the progress bar when the request ends. The presenter never shows the bar.
 */
package fst.sareee.MVP.presenter.SharePresenter;

import android.util.Log;

import com.google.gson.JsonObject;

import fst.sareee.MVP.model.ShareHistoryResp.ShareHisResp;
import fst.sareee.MVP.model.ShareNowRespn.Sharenow;
import fst.sareee.NetworkClient.NetworkClient;
import fst.sareee.NetworkClient.NetworkInterface;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class SharePresenter implements SharePresenterInterface {

    //Variable
    private String TAG = "SharePresenter";

    //Interface
    ShareViewInterface shareViewInterface;


    //Constructor
    public SharePresenter(ShareViewInterface shareViewInterface) {
        this.shareViewInterface = shareViewInterface;
    }


    //Share Now
    public Observable<Sharenow> ShareObservable(String authorization, JsonObject jsonObject) {
        // The authorization value and JSON body go to Sharenow unchanged, so every request
        // parameter must already be inside jsonObject.
        return NetworkClient.getRetrofit().create(NetworkInterface.class).Sharenow(authorization, jsonObject)
                .subscribeOn(Schedulers.io())//run on new thread
                .observeOn(AndroidSchedulers.mainThread());//notify the result back to main thread
    }

    /**
     * Built new on every call, because RxJava rejects a DisposableObserver that is subscribed
     * twice.
     */
    public DisposableObserver<Sharenow> ShareObserver() {
        return new DisposableObserver<Sharenow>() {
            @Override
            public void onNext(Sharenow sharenow) {
                shareViewInterface.DisplayShareResp(sharenow);
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "Error" + e);
                e.printStackTrace();
                shareViewInterface.displayError("Error something");
                shareViewInterface.hideProgressBar();
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "Completed");
                // onComplete and onError never both run in RxJava, so each share request hides the
                // bar at most once.
                shareViewInterface.hideProgressBar();
            }
        };
    }

    @Override
    public void ShareNow(String authorization, JsonObject jsonObject) {
        // A share does not trigger a history reload. The view gets only the share response and
        // must call ShareHistory itself to refresh the history.
        ShareObservable(authorization, jsonObject).subscribeWith(ShareObserver());
    }


    //Share History
    @Override
    public void ShareHistory(String authorization, JsonObject jsonObject) {
        // History is requested with the same authorization plus JSON body shape as sharing, so any
        // request parameters travel inside jsonObject.
        ShareHistoryObservable(authorization, jsonObject).subscribeWith(ShareHistoryObserver());
    }


    public Observable<ShareHisResp> ShareHistoryObservable(String authorization, JsonObject jsonObject) {
        // Differs from ShareObservable only in calling ShareHistory and in the response type it
        // delivers.
        return NetworkClient.getRetrofit().create(NetworkInterface.class).ShareHistory(authorization, jsonObject)
                .subscribeOn(Schedulers.io())//run on new thread
                .observeOn(AndroidSchedulers.mainThread());//notify the result back to main thread
    }

    public DisposableObserver<ShareHisResp> ShareHistoryObserver() {
        return new DisposableObserver<ShareHisResp>() {
            @Override
            public void onNext(ShareHisResp shareHisResp) {
                // The whole ShareHisResp is passed through, so handling an empty history is up to
                // the view.
                shareViewInterface.DisplayShareHistory(shareHisResp);
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "Error" + e);
                e.printStackTrace();
                shareViewInterface.displayError("Error something");
                shareViewInterface.hideProgressBar();
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "Completed");
                shareViewInterface.hideProgressBar();
            }
        };
    }



}
