/*
 * Sends the NotifyMe request with a token and a caller-built JsonObject, then shows the reply or a
 * failure on the view. notifyMe builds the request with NotifyMeObservable, which runs it on the
 * IO scheduler and delivers on the main thread. It then subscribes a fresh observer from
 * NotifyMeObserver. The observer hides the progress bar on success and on failure, and showing it
 * is left to the caller.
 */
package fst.sareee.MVP.presenter.NotifyMe;

import android.util.Log;

import com.google.gson.JsonObject;

import fst.sareee.MVP.model.NotifyMe.NotifyGetResponse;
import fst.sareee.NetworkClient.NetworkClient;
import fst.sareee.NetworkClient.NetworkInterface;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class NotifyPresenter implements NotifyPresenterInterface {
    NotifyViewInterface notifyViewInterface;
    private String TAG = "NotifyPresenter";
    public NotifyPresenter(NotifyViewInterface notifyViewInterface)
    {
     this.notifyViewInterface = notifyViewInterface;
    }



    /**
     * The JsonObject goes to Retrofit as given, so its fields must be filled by the caller;
     * nothing is sent until subscription.
     */
    public Observable<NotifyGetResponse> NotifyMeObservable(String token, JsonObject jsonObject) {
        return NetworkClient.getRetrofit().create(NetworkInterface.class).NotifyMe(token,jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    public DisposableObserver<NotifyGetResponse> NotifyMeObserver() {
        return new DisposableObserver<NotifyGetResponse>() {
            @Override
            public void onNext(@NonNull NotifyGetResponse notifyGetResponse) {

                notifyViewInterface.DisplayResult(notifyGetResponse);

            }


            @Override
            public void onError(@NonNull Throwable e) {
                // onError replaces onComplete for a failed request, so the bar must be hidden here
                // too, after the error text is shown.
                Log.e(TAG, "Error" + e);
                e.printStackTrace();
                notifyViewInterface.displayError("Error something");
                notifyViewInterface.hideProgressBar();

            }

            @Override
            public void onComplete() {
                Log.e(TAG, "Completed");
                notifyViewInterface.hideProgressBar();
            }
        };
    }

    @Override
    public void notifyMe(String token, JsonObject jsonObject) {
        NotifyMeObservable(token,jsonObject)
                .subscribeWith(NotifyMeObserver());
    }
}
