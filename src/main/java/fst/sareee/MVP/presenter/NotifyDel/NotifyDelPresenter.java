/*
 * Sends the NotifyDelete request for one notifyId with the token and reports the outcome to the
 * view. notifyDel builds the request through NotifyDeleteObservable, which runs it on the IO
 * scheduler and delivers on the main thread. It then subscribes a new observer from
 * NotifyDeleteObserver. The observer hides the progress bar when the request ends but never shows
 * it, so showing it is up to the caller of notifyDel.
 */
package fst.sareee.MVP.presenter.NotifyDel;

import android.util.Log;

import fst.sareee.MVP.model.NotifyDelete.NotifyDelGetResponse;
import fst.sareee.NetworkClient.NetworkClient;
import fst.sareee.NetworkClient.NetworkInterface;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class NotifyDelPresenter implements NotifyDelPresenterInterface {
    /**
     * Set once by the constructor; every callback reports through it on the main thread.
     */
    NotifyDelViewInterface notifyDelViewInterface;
    private String TAG = "NotifyDelPresenter";
    public NotifyDelPresenter(NotifyDelViewInterface notifyDelViewInterface)
    {
     this.notifyDelViewInterface = notifyDelViewInterface;
    }


    public Observable<NotifyDelGetResponse> NotifyDeleteObservable(String token, int notifyId) {
        return NetworkClient.getRetrofit().create(NetworkInterface.class).NotifyDelete(token,notifyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    public DisposableObserver<NotifyDelGetResponse> NotifyDeleteObserver() {
        return new DisposableObserver<NotifyDelGetResponse>() {
            @Override
            public void onNext(@NonNull NotifyDelGetResponse notifyDelGetResponse) {

                notifyDelViewInterface.DisplayResult(notifyDelGetResponse);

            }


            @Override
            public void onError(@NonNull Throwable e) {
                // Only one of onError and onComplete runs per request, so the bar is hidden in
                // both. Here the error text is shown first, then the bar is hidden.
                Log.e(TAG, "Error" + e);
                e.printStackTrace();
                notifyDelViewInterface.displayError("Error something");
                notifyDelViewInterface.hideProgressBar();

            }

            @Override
            public void onComplete() {
                Log.e(TAG, "Completed");
                notifyDelViewInterface.hideProgressBar();
            }
        };
    }

    @Override
    public void notifyDel(String token, int notifyId) {
        NotifyDeleteObservable(token,notifyId)
                .subscribeWith(NotifyDeleteObserver());
    }
}
