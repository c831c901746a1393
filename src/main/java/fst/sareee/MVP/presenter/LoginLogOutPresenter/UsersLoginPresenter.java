/*
 * Logs a user in or out by sending a JSON body through Retrofit and forwarding the parsed reply to
 * the view. LoginUser and LogOutUser each pair an Observable with a newly built
 * DisposableObserver. The Observable runs the call on the io scheduler and delivers on the main
 * thread. Both observers follow the same pattern: a reply goes to its own view callback, an error
 * shows a fixed message, and both error and completion hide the progress bar. The view passed to
 * the constructor is the only state they share.
 */
package fst.sareee.MVP.presenter.LoginLogOutPresenter;

import android.util.Log;

import com.google.gson.JsonObject;

import fst.sareee.MVP.model.LogOutResp.LogOutResp;
import fst.sareee.MVP.model.LoginRes.LoginResp;
import fst.sareee.NetworkClient.NetworkClient;
import fst.sareee.NetworkClient.NetworkInterface;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class UsersLoginPresenter implements UsersLoginPresenterInterface {
    private String TAG="UsersLoginPresenter";
    /**
     * Target of every callback below; it must be set before any request is made, because the
     * observers use it directly.
     */
    UsersLoginViewInterface usersViewInterface;

    public UsersLoginPresenter(UsersLoginViewInterface usersViewInterface) {
        this.usersViewInterface = usersViewInterface;
    }

    /**
     * Builds a logout call that does not run until subscription; the scheduler pair keeps network
     * work on io threads and view updates on the main thread.
     */
    public Observable<LogOutResp> LogOutObservable(JsonObject logOut) {
        return NetworkClient.getRetrofit().create(NetworkInterface.class).LogOutResp(logOut)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public DisposableObserver<LogOutResp> LogOutObserver() {
        return new DisposableObserver<LogOutResp>() {
            @Override
            public void onNext(LogOutResp response) {
                usersViewInterface.DisplayuserLogOut(response);
            }

            @Override
            public void onError(Throwable e) {
                // onError and onComplete are mutually exclusive, so this branch must hide the
                // progress bar itself.
                Log.e(TAG, "Error" + e);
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
    public Observable<LoginResp> LoginObservable(JsonObject login) {
        return NetworkClient.getRetrofit().create(NetworkInterface.class).LoginRespns(login)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public DisposableObserver<LoginResp> LoginObserver() {
        return new DisposableObserver<LoginResp>() {
            @Override
            public void onNext(LoginResp response) {
                usersViewInterface.userLogin(response);
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "Error" + e);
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
    public void LoginUser(JsonObject login) {
        // subscribeWith starts the request; the returned observer is not kept, so this class
        // cannot cancel it.
        LoginObservable(login).subscribeWith(LoginObserver());
    }

    @Override
    public void LogOutUser(JsonObject logOut) {
        LogOutObservable(logOut).subscribeWith(LogOutObserver());
    }
}
