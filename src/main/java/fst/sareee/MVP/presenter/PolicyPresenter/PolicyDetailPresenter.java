/*
 * Loads policy details for one screen in a model-view-presenter setup. show_policy builds the
 * request observable and subscribes a new observer to it. The observable runs the network call on
 * RxJava's IO scheduler and delivers results on the Android main thread, so the observer can touch
 * the view directly. A received PolicyResp goes to Display_policyResp. A failure shows a fixed
 * error text, and either way of ending hides the progress bar. This presenter never shows the bar
 * itself, so the caller must show it before calling show_policy.
 */
package fst.sareee.MVP.presenter.PolicyPresenter;

import android.util.Log;

import fst.sareee.MVP.model.policyResp.PolicyResp;
import fst.sareee.NetworkClient.NetworkClient;
import fst.sareee.NetworkClient.NetworkInterface;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class PolicyDetailPresenter implements PolicyDetailPresenterInterface {

    //Variable
    private String TAG = "PolicyDetailPresenter";

    //Interface
    PolicyDetailsViewInterface policyDetailsViewInterface;


    //Constructor
    public PolicyDetailPresenter(PolicyDetailsViewInterface policyDetailsViewInterface) {
        this.policyDetailsViewInterface = policyDetailsViewInterface;
    }


    //Policy Detail
    public Observable<PolicyResp> PolicyDetailObservable() {
        return NetworkClient.getRetrofit().create(NetworkInterface.class).PolicyDetail()
                .subscribeOn(Schedulers.io())//run on new thread
                .observeOn(AndroidSchedulers.mainThread());//notify the result back to main thread
    }

    public DisposableObserver<PolicyResp> PolicyDetailObserver() {
        return new DisposableObserver<PolicyResp>() {
            @Override
            public void onNext(final PolicyResp results) {
                policyDetailsViewInterface.Display_policyResp(results);
            }

            @Override
            public void onError(Throwable e) {
                // The throwable's details reach only the log and the stack trace; the view always
                // gets the same generic message, whatever the cause.
                Log.e(TAG, "Error" + e);
                e.printStackTrace();
                policyDetailsViewInterface.displayError("Error something");
                policyDetailsViewInterface.hideProgressBar();
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "Completed");
                policyDetailsViewInterface.hideProgressBar();
            }
        };
    }

    @Override
    public void show_policy() {
        // A fresh observer is built on each call because RxJava reports a protocol violation when
        // one DisposableObserver is subscribed twice.
        PolicyDetailObservable().subscribeWith(PolicyDetailObserver());
    }
}
