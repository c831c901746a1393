/*
 * DueDetail and PayDue each build a Retrofit call through their own Observable method, passing the
 * token and userId as given. Each call runs on the RxJava io scheduler, delivers on the Android
 * main thread and subscribes a fresh observer. Details go to DisplayDuedetails and a payment reply
 * goes to DisplayPayDuedetails. On failure the view gets a fixed error text, and when either
 * request ends the progress bar is hidden. The two requests keep no state between calls, so they
 * can run at the same time.
 */
package fst.sareee.MVP.presenter.DueDetailsPresenter;

import android.util.Log;

import fst.sareee.MVP.model.DueDetailsResp.DueDetailRespn;
import fst.sareee.MVP.model.PayDueDetailResp.PaydueResp;
import fst.sareee.NetworkClient.NetworkClient;
import fst.sareee.NetworkClient.NetworkInterface;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Fetches due details and pays a due, both keyed by userId and reporting to one view.
 */
public class DueDetailsPresenter  implements DuePresenterInterface{
    private String TAG = "DueDetailsPresenter";
    DueDetailsViewInterface  dueDetailsViewInterface;

    public DueDetailsPresenter(DueDetailsViewInterface dueDetailsViewInterface) {
        this.dueDetailsViewInterface = dueDetailsViewInterface;
    }

/**
 * The token and userId go straight to PayDueDetail, so a bad id or token shows up only in the
 * server's reply or as onError.
 */
public Observable<PaydueResp>PayDueObservable(String token,int userId){
    return NetworkClient.getRetrofit().create(NetworkInterface.class)
            .PayDueDetail(token,userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
}

public DisposableObserver<PaydueResp> PayDueObserver(){
    return new DisposableObserver<PaydueResp>() {
        @Override
        public void onNext(PaydueResp paydueResp) {
            dueDetailsViewInterface.DisplayPayDuedetails(paydueResp);
        }

        @Override
        public void onError(Throwable e) {
            Log.e(TAG,"Error"+e);
            e.printStackTrace();
            // Every failure from either request shows the same text, so this callback alone cannot
            // tell a failed payment from a failed details load.
            dueDetailsViewInterface.displayError("Error something");
            dueDetailsViewInterface.hideProgressBar();
        }

        @Override
        public void onComplete() {
            Log.e(TAG,"Completed");
            dueDetailsViewInterface.hideProgressBar();
        }
    };
}

public Observable<DueDetailRespn>DueDetailsObservable(String token,int userId){
    return NetworkClient.getRetrofit().create(NetworkInterface.class)
            .DueDetail(token,userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
}

public DisposableObserver<DueDetailRespn> DueDetailObserver(){
    return new DisposableObserver<DueDetailRespn>() {
        @Override
        public void onNext(DueDetailRespn respn) {
            dueDetailsViewInterface.DisplayDuedetails(respn);
        }

        @Override
        public void onError(Throwable e) {
            Log.e(TAG,"Error"+e);
            e.printStackTrace();
            dueDetailsViewInterface.displayError("Error something");
            dueDetailsViewInterface.hideProgressBar();
        }

        @Override
        public void onComplete() {
            Log.e(TAG,"Completed");
            dueDetailsViewInterface.hideProgressBar();
        }
    };
}

    @Override
    public void DueDetail(String token, int userId) {

        DueDetailsObservable(token,userId).subscribeWith(DueDetailObserver());
    }

    @Override
    public void PayDue(String token, int userId) {
        // This runs independently of DueDetail, and a payment does not refresh the due details
        // from here.
        PayDueObservable(token,userId).subscribeWith(PayDueObserver());
    }
}
