/*
 * Sends an address update request and routes the result to a view. AddressUpdateResp subscribes
 * the observer from AddressUpdateObserver to the Observable from AddressUpdateObservable. That
 * Observable runs the Retrofit call on the RxJava io scheduler and delivers results on the Android
 * main thread, so the view can touch its widgets inside each callback. The observer passes each
 * response to the view and hides the progress bar on either terminal event.
 */
package fst.sareee.MVP.presenter.AddressUpdateResp;

import android.util.Log;

import com.google.gson.JsonObject;

import fst.sareee.MVP.model.addUpdateResp.AddressUpdaterespn;
import fst.sareee.NetworkClient.NetworkClient;
import fst.sareee.NetworkClient.NetworkInterface;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class AddresUpdatePresenter implements AddressPresenterInterface {

    private String TAG = "AddresUpdatePresenter";
    /**
     * Receives every callback. It is set once by the constructor and must not be null, because
     * each callback calls it directly.
     */
    AddressUpdateViewInterface addressUpdateViewInterface;

    public AddresUpdatePresenter(AddressUpdateViewInterface addressUpdateViewInterface) {
        this.addressUpdateViewInterface = addressUpdateViewInterface;
    }

    /**
     * Builds a new service proxy on every call. The token and JSON body are passed through
     * unchanged, and the request is sent only when something subscribes.
     */
    public Observable<AddressUpdaterespn> AddressUpdateObservable(String token, JsonObject jsonObject) {
        return NetworkClient.getRetrofit().create(NetworkInterface.class)
                .AddressUpdate(token,jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public DisposableObserver<AddressUpdaterespn> AddressUpdateObserver() {
        return new DisposableObserver<AddressUpdaterespn>() {
            @Override
            public void onNext(AddressUpdaterespn response) {
                addressUpdateViewInterface.DisplayAddUpdate(response);
            }

            // The view gets a fixed message, so the real cause shows only in the log and stack
            // trace. The progress bar is hidden here too, because onComplete does not run after an
            // error.
            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "Error" + e);
                e.printStackTrace();
                addressUpdateViewInterface.displayError("Error something");
                addressUpdateViewInterface.hideProgressBar();

            }

            @Override
            public void onComplete() {
                Log.e(TAG, "Completed");
                addressUpdateViewInterface.hideProgressBar();
            }
        };
    }

    /**
     * Returns at once. The response or error reaches the view later, through the observer on the
     * main thread.
     */
    @Override
    public void AddressUpdateResp(String token,JsonObject jsonObject) {
        AddressUpdateObservable(token,jsonObject)
                .subscribeWith(AddressUpdateObserver());
    }
}
