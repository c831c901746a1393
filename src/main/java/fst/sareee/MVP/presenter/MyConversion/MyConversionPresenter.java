/*
 * Fetches three kinds of affiliate data and passes each reply to the view: a user's conversions, a
 * page of visitors for a referral id, and one conversion's details. Each public entry method pairs
 * an Observable builder with a new observer from a matching factory. The builder gets the
 * NetworkInterface implementation from NetworkClient's Retrofit, runs the call on the IO scheduler
 * and delivers on the Android main thread. The observer forwards the result to the view. The view
 * is the only shared state, and all three failure paths send it the same fixed message.
 */
package fst.sareee.MVP.presenter.MyConversion;

import android.util.Log;

import fst.sareee.MVP.model.MyConversion.MyConversionGetResponse;
import fst.sareee.NetworkClient.NetworkClient;
import fst.sareee.NetworkClient.NetworkInterface;
import fst.sareee.models.affiliate.coversionDetails.ConversionDetailsRes;
import fst.sareee.models.affiliate.visitors.VisitorsResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class MyConversionPresenter implements MyConversionPresenterInterface {
    /**
     * Set once by the constructor and read by every observer callback, always on the main thread.
     */
    MyConversionViewInterface myConversionViewInterface;
    private String TAG = "MyConversionPresenter";

    public MyConversionPresenter(MyConversionViewInterface myConversionViewInterface)
    {
     this.myConversionViewInterface = myConversionViewInterface;
    }


    /**
     * Nothing is sent when this returns; the request starts only when the observable is
     * subscribed. Because of observeOn, every observer callback runs on the main thread, which the
     * view needs in order to update its widgets.
     */
    public Observable<MyConversionGetResponse> myConversionObservable(String token, int userId) {
        return NetworkClient.getRetrofit().create(NetworkInterface.class).MyConversion(token,userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * A new observer is built for every request because a DisposableObserver can be subscribed
     * only once.
     */
    public DisposableObserver<MyConversionGetResponse> myConversionObserver() {
        return new DisposableObserver<MyConversionGetResponse>() {
            @Override
            public void onNext(@NonNull MyConversionGetResponse myConversionGetResponse) {

                myConversionViewInterface.displayResult(myConversionGetResponse);

            }


            @Override
            public void onError(@NonNull Throwable e) {
                // Rx ends a stream with onError or onComplete, never both. On failure the cause is
                // only logged and printed, and the view gets the generic text rather than the
                // exception.
                Log.e(TAG, "Error" + e);
                e.printStackTrace();
                myConversionViewInterface.displayError("Error something");

            }

            @Override
            public void onComplete() {
                Log.e(TAG, "Completed");
            }
        };
    }

    @Override
    public void myConversion(String token, int userId) {
        // subscribeWith returns the observer, which is dropped, so the request cannot be cancelled
        // from here and runs until it ends.
        myConversionObservable(token,userId)
                .subscribeWith(myConversionObserver());
    }


    @Override
    public void getVisitors(String key, String referralId,int page,int limit) {
        // key is used as the request header, and page and limit pass through unchanged, so paging
        // is worked out by the caller.
        visitorsObservable(key, referralId,page,limit)
                .subscribeWith(visitorsObserver());
    }


    public Observable<VisitorsResponse> visitorsObservable(String header, String referralId, int page, int limit) {
        return NetworkClient.getRetrofit().create(NetworkInterface.class).getVisitors(header, referralId,page,limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    public DisposableObserver<VisitorsResponse> visitorsObserver() {
        return new DisposableObserver<VisitorsResponse>() {
            @Override
            public void onNext(@NonNull VisitorsResponse visitorsResponse) {

                myConversionViewInterface.visitorsDisplayResult(visitorsResponse);

            }


            @Override
            public void onError(@NonNull Throwable e) {
                Log.e(TAG, "Error" + e);
                e.printStackTrace();
                // Uses the same displayError text as the other two requests, so the message alone
                // doesn't say which request failed.
                myConversionViewInterface.displayError("Error something");

            }

            @Override
            public void onComplete() {
                Log.e(TAG, "Completed");
            }
        };
    }

    /**
     * Same flow. The three arguments keep their order: key, orderId, userId.
     */
    @Override
    public void getconversionDetails(String key, String orderId,int userId) {
        conversionDetailsObservable(key,orderId,userId)
                .subscribeWith(conversionDetailsObserver());
    }

    public Observable<ConversionDetailsRes> conversionDetailsObservable(String header, String orderId, int userId) {
        return NetworkClient.getRetrofit().create(NetworkInterface.class).getConversionDetails(header,orderId,userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    public DisposableObserver<ConversionDetailsRes> conversionDetailsObserver() {
        return new DisposableObserver<ConversionDetailsRes>() {
            @Override
            public void onNext(@NonNull ConversionDetailsRes conversionDetailsRes) {

                myConversionViewInterface.conversionDetailsDisplayResult(conversionDetailsRes);

            }


            @Override
            public void onError(@NonNull Throwable e) {
                Log.e(TAG, "Error" + e);
                e.printStackTrace();
                myConversionViewInterface.displayError("Error something");

            }

            @Override
            public void onComplete() {
                Log.e(TAG, "Completed");
            }
        };
    }
}
