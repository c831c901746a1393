/*
 * Loads app settings by numeric id and shows them in a view. AppSetting subscribes the observer
 * from AppSettingObserver to the Observable from AppSettingObservable. That Observable makes the
 * Retrofit call on the io scheduler and delivers on the Android main thread. The observer hands
 * each settings response to the view, and on error or completion it hides the progress bar. Unlike
 * the other presenters here, no token is sent.
 */
package fst.sareee.MVP.presenter.AppSetingPresenter;

import android.util.Log;

import fst.sareee.MVP.model.AppSettingResp.AppSettingResp;
import fst.sareee.NetworkClient.NetworkClient;
import fst.sareee.NetworkClient.NetworkInterface;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class AppSettingPresenter implements AppSettingPresenterInterface {

    private String TAG = "AppSettingPresenter";
    /**
     * View receiving all callbacks. It is assigned once and must be non-null.
     */
    AppSettingViewInterface appSettingViewInterface;

    public AppSettingPresenter(AppSettingViewInterface appSettingViewInterface) {
        this.appSettingViewInterface = appSettingViewInterface;
    }

    /**
     * Only the id is sent. A fresh service proxy is built per call, and nothing is requested until
     * a subscriber attaches.
     */
    public Observable<AppSettingResp> AppSettingObservable(int id) {
        return NetworkClient.getRetrofit().create(NetworkInterface.class)
                .appsetting(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public DisposableObserver<AppSettingResp> AppSettingObserver() {
        return new DisposableObserver<AppSettingResp>() {
            @Override
            public void onNext(AppSettingResp appSettingResp) {
                appSettingViewInterface.DisplayAppSetting(appSettingResp);
            }

            // The view sees a fixed message while the exception is logged. The progress bar is
            // hidden here because onComplete will not follow an error.
            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "Error" + e);
                e.printStackTrace();
                appSettingViewInterface.displayError("Error something");
                appSettingViewInterface.hideProgressBar();

            }

            @Override
            public void onComplete() {
                Log.e(TAG, "Completed");
                appSettingViewInterface.hideProgressBar();
            }
        };
    }

    /**
     * Returns immediately. The settings arrive later on the main thread.
     */
    @Override
    public void AppSetting(int id) {
        AppSettingObservable(id)
                .subscribeWith(AppSettingObserver());
    }

}
