/*
 * Sends a social sign-in request built from a JSON object and passes the result to a view.
 * SocialSignup subscribes the observer from SignupObserver to the request from SignupObservable;
 * the call runs on the io scheduler and callbacks land on the main thread. A response goes to
 * displayResult and any error to displayError with a fixed message, while completion only logs.
 */
package fst.sareee.MVP.presenter.SocialSignin;

import android.util.Log;

import com.google.gson.JsonObject;

import fst.sareee.MVP.model.SocialSignup.SocialSignupResponse;
import fst.sareee.NetworkClient.NetworkClient;
import fst.sareee.NetworkClient.NetworkInterface;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class SocialSigninPresenter implements SocialSigninPresenterInterface {

    private String TAG = "SocialSigninPresenter";
    /**
     * Set once in the constructor; each callback dereferences it, so it must be non-null when the
     * request finishes.
     */
    SocialSigninViewInterface socialSigninViewInterface;

    public SocialSigninPresenter(SocialSigninViewInterface socialSigninViewInterface)
    {
        this.socialSigninViewInterface=socialSigninViewInterface;
    }

    public Observable<SocialSignupResponse> SignupObservable(JsonObject jsonObject) {


        return NetworkClient.getRetrofit()
                .create(NetworkInterface.class)
                .Socialsignin(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public DisposableObserver<SocialSignupResponse> SignupObserver() {
        return new DisposableObserver<SocialSignupResponse>() {
            @Override
            public void onNext(SocialSignupResponse socialSignupResponse) {
                socialSigninViewInterface.displayResult(socialSignupResponse);
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "Error"+e );
                e.printStackTrace();
                socialSigninViewInterface.displayError("Error something");
            }

            // Completion only logs: SocialSigninViewInterface has no progress methods to reset.
            @Override
            public void onComplete() {

                Log.e(TAG, "Completed");
            }
        };
    }

    @Override
    public void SocialSignup(JsonObject jsonObject) {

        SignupObservable(jsonObject).subscribeWith(SignupObserver());

    }
}
