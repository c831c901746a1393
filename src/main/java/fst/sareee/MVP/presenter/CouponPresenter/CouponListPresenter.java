/*
 * Fetches the list of coupons and applies a coupon, as two separate requests reporting to one
 * view. CouponList and CouponApply each build a Retrofit call on the RxJava io scheduler, observe
 * it on the Android main thread and subscribe a new observer. The list reply goes to
 * DisplayCouponListdetails and the apply reply goes to DisplayCouponApplydetails. Both observers
 * send a fixed error text on failure and hide the progress bar when their request ends, so the two
 * kinds of reply are kept apart only by which view method receives them.
 */
package fst.sareee.MVP.presenter.CouponPresenter;

import android.util.Log;

import com.google.gson.JsonObject;

import fst.sareee.MVP.model.CuponResp.ApplyCouponResp.CouponApply;
import fst.sareee.MVP.model.CuponResp.CoupnListResp;
import fst.sareee.NetworkClient.NetworkClient;
import fst.sareee.NetworkClient.NetworkInterface;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class CouponListPresenter implements CouponPresenterInterface {
    private String TAG = "CouponListPresenter";
    CouponDetailsViewInterface couponDetailsViewInterface;

    public CouponListPresenter(CouponDetailsViewInterface couponDetailsViewInterface) {
        this.couponDetailsViewInterface = couponDetailsViewInterface;
    }

    /**
     * Only the token is sent for the list, while the apply call adds a JSON body that is passed on
     * as given without any checking here.
     */
    public Observable<CoupnListResp> CouponListObservable(String token) {
        return NetworkClient.getRetrofit().create(NetworkInterface.class)
                .CouponList(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public DisposableObserver<CoupnListResp> CouponListObserver() {
        return new DisposableObserver<CoupnListResp>() {
            @Override
            public void onNext(CoupnListResp coupnListResp) {
                couponDetailsViewInterface.DisplayCouponListdetails(coupnListResp);
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "Error" + e);
                e.printStackTrace();
                couponDetailsViewInterface.displayError("Error something");
                couponDetailsViewInterface.hideProgressBar();
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "Completed");
                couponDetailsViewInterface.hideProgressBar();
            }
        };
    }

    @Override
    public void CouponList(String token) {
        // Each call starts its own request, so calling twice in quick succession sends two
        // requests, and the view may get two list replies in whichever order they arrive.
        CouponListObservable(token).subscribeWith(CouponListObserver());
    }

    @Override
    public void CouponApply(String token, JsonObject jsonObject) {
        CouponApplyObservable(token,jsonObject).subscribeWith(CouponApplyObserver());
    }
    public Observable<CouponApply>CouponApplyObservable(String token, JsonObject jsonObject){
        return NetworkClient.getRetrofit().create(NetworkInterface.class)
                .CouponApply(token,jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This observer runs on the main thread, and onNext comes before onComplete, so the view
     * receives the apply result before the progress bar is hidden.
     */
    public DisposableObserver<CouponApply> CouponApplyObserver() {
        return new DisposableObserver<CouponApply>() {
            @Override
            public void onNext(CouponApply couponApply) {
                couponDetailsViewInterface.DisplayCouponApplydetails(couponApply);
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "Error" + e);
                e.printStackTrace();
                couponDetailsViewInterface.displayError("Error something");
                couponDetailsViewInterface.hideProgressBar();
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "Completed");
                couponDetailsViewInterface.hideProgressBar();
            }
        };
    }
}
