/*
 * Sends a sign-up request built from a JSON object and reports the outcome to a view. SignupUser
 * subscribes the observer from SignupObserver to the request from SignupObservable, which runs on
 * the io scheduler and delivers on the main thread. A response goes to userSignup and a failure to
 * displayError, and either terminal event hides the progress bar.
 */
package fst.sareee.MVP.presenter.SignupPresenter;

import android.util.Log;

import com.google.gson.JsonObject;

import fst.sareee.MVP.model.SignUpResps.SignUpResp;
import fst.sareee.NetworkClient.NetworkClient;
import fst.sareee.NetworkClient.NetworkInterface;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class UsersPresenter implements UsersPresenterInterface {

    private String TAG = "UsersPresenter";
    /**
     * Set in the constructor and read by every callback, so it must be non-null when a request
     * ends.
     */
    UsersViewInterface usersViewInterface;

    public UsersPresenter (UsersViewInterface usersViewInterface)
    {
        this.usersViewInterface=usersViewInterface;
    }

    public Observable<SignUpResp> SignupObservable(JsonObject jsonObject) {

        return NetworkClient.getRetrofit()
                .create(NetworkInterface.class)
                .UsersSignup(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public DisposableObserver<SignUpResp> SignupObserver() {
        return new DisposableObserver<SignUpResp>() {
            @Override
            public void onNext(SignUpResp signUpResp) {
                usersViewInterface.userSignup(signUpResp);
            }

            @Override
            public void onError(Throwable e) {
                // The cause is only logged; the view gets one fixed message for every failure.
                Log.e(TAG, "Error"+e );
                e.printStackTrace();
                usersViewInterface.displayError("Error something");
                usersViewInterface.hideProgressBar();

            }

            @Override
            public void onComplete() {
                Log.e(TAG, "Completed");
                usersViewInterface.hideProgressBar();
            }
        };
    }

    @Override
    public void SignupUser(JsonObject jsonObject) {
        SignupObservable(jsonObject).subscribeWith(SignupObserver());
    }
}
