/*
 * Sends forgot-password and password-verification requests as JSON through Retrofit and passes
 * each reply to the view. Each public entry point builds an Observable and subscribes a new
 * DisposableObserver to it. The Observable makes the network call on the RxJava io scheduler and
 * delivers results on the Android main thread. On success the parsed response goes to the view. On
 * failure the observer logs the error, shows a fixed message and hides the progress bar, and on
 * completion it hides the progress bar. The only shared state is the view given to the
 * constructor.
 */
package fst.sareee.MVP.presenter.ForgotPassPresenter;

import android.util.Log;

import com.google.gson.JsonObject;

import fst.sareee.MVP.model.ForgotPassResp.ForgotPassRep;
import fst.sareee.MVP.model.ForgotPassResp.VerifyForgotPassResp.VerifyPassResp;
import fst.sareee.NetworkClient.NetworkClient;
import fst.sareee.NetworkClient.NetworkInterface;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class ForgotPassPresenter implements ForgotPassPresenterInterface {
    /**
     * Tag that marks this presenter's Logcat entries.
     */
    private String TAG="ForgotPassPresenter";
    /**
     * View that receives every result and error; the observers call it without a null check, so
     * the constructor must be given a live view.
     */
    ForgotPassViewInterface forgotPassViewInterface;

    public ForgotPassPresenter(ForgotPassViewInterface forgotPassViewInterface) {
        this.forgotPassViewInterface = forgotPassViewInterface;
    }

    /**
     * Nothing is sent until something subscribes; subscribeOn moves the Retrofit call off the main
     * thread and observeOn brings results back so view callbacks can touch widgets.
     */
    public Observable<ForgotPassRep> ForgotPassObservable(JsonObject forgotPassReq) {
        return NetworkClient.getRetrofit().create(NetworkInterface.class).ForgotPass(forgotPassReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * A new observer is built for each request, since a DisposableObserver accepts only one
     * subscription.
     */
    public DisposableObserver<ForgotPassRep> ForgotPassObserver() {
        return new DisposableObserver<ForgotPassRep>() {
            @Override
            public void onNext(ForgotPassRep response) {
                forgotPassViewInterface.DisplayForgetPassdetails(response);
            }

            @Override
            public void onError(Throwable e) {
                // An error ends the stream without onComplete, so the progress bar must also be
                // hidden here.
                Log.e(TAG, "Error" + e);
                e.printStackTrace();
                forgotPassViewInterface.displayError("Error something");
                forgotPassViewInterface.hideProgressBar();
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "Completed");
                forgotPassViewInterface.hideProgressBar();


            }
        };
    }
    public Observable<VerifyPassResp> VerifyPassObservable(JsonObject forgotPassReq) {
        return NetworkClient.getRetrofit().create(NetworkInterface.class).VerifyForgotPass(forgotPassReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public DisposableObserver<VerifyPassResp> VerifyPassObserver() {
        return new DisposableObserver<VerifyPassResp>() {
            @Override
            public void onNext(VerifyPassResp response) {
                forgotPassViewInterface.DisplayVerifyPassdetails(response);
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "Error" + e);
                e.printStackTrace();
                forgotPassViewInterface.displayError("Error something");
                forgotPassViewInterface.hideProgressBar();
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "Completed");
                forgotPassViewInterface.hideProgressBar();


            }
        };
    }

    @Override
    public void ForgotPassResp(JsonObject forgotPassReq) {
        ForgotPassObservable(forgotPassReq).subscribeWith(ForgotPassObserver());
    }

    @Override
    public void VerifyPassResp(JsonObject forgotPassReq) {
        VerifyPassObservable(forgotPassReq).subscribeWith(VerifyPassObserver());
    }
}
