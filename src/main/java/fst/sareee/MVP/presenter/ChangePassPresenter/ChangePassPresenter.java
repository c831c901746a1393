/*
 * Sends a password-change request and routes the reply to a view. ChangePassResp builds the
 * Retrofit call through ChangePassObservable, which does the network work on the RxJava io
 * scheduler and delivers results on the Android main thread. It then subscribes a fresh observer
 * from ChangePassObserver. That observer hands a reply to the view and hides the progress bar on
 * either completion or error, so every view callback runs on the main thread.
 */
package fst.sareee.MVP.presenter.ChangePassPresenter;

import android.util.Log;

import com.google.gson.JsonObject;

import fst.sareee.MVP.model.ChangePassResp.ChangePassResp;
import fst.sareee.NetworkClient.NetworkClient;
import fst.sareee.NetworkClient.NetworkInterface;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class ChangePassPresenter implements ChangePassPresenterInterface {

    private String TAG = "ChangePassPresenter";
    ChangePassViewInterface changePassViewInterface;

    public ChangePassPresenter(ChangePassViewInterface changePassViewInterface) {
        this.changePassViewInterface = changePassViewInterface;
    }

/**
 * The token and JSON body go to NetworkInterface.ChangePass as given, and each call creates a new
 * service from NetworkClient.getRetrofit().
 */
public Observable<ChangePassResp>ChangePassObservable(String token,JsonObject jsonObject){
    return NetworkClient.getRetrofit().create(NetworkInterface.class)
            .ChangePass(token,jsonObject)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
}

    /**
     * A new observer is built per request because a DisposableObserver can be subscribed only
     * once.
     */
    public DisposableObserver<ChangePassResp> ChangePassObserver(){
        return new DisposableObserver<ChangePassResp>() {

            @Override
            public void onNext(ChangePassResp changePassResp) {
                changePassViewInterface.DisplayChangedPassdetails(changePassResp);
            }

            @Override
            public void onError(Throwable e) {

                Log.e(TAG,"Error"+e);
                e.printStackTrace();
                // Every failure, whatever its cause, reaches the view as the same fixed text, and
                // the exception itself goes only to the log.
                changePassViewInterface.displayError("Error something");
                changePassViewInterface.hideProgressBar();
            }

            @Override
            public void onComplete() {
                Log.e(TAG,"Completed");
                changePassViewInterface.hideProgressBar();
            }
        };
    }

    @Override
    public void ChangePassResp(String token, JsonObject jsonObject) {
        ChangePassObservable(token,jsonObject).subscribeWith(ChangePassObserver());
    }
}
