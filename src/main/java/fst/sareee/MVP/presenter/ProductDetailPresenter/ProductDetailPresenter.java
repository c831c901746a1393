/*
 * Drives a product detail screen through three separate network requests: load the product, list
 * its reviews, and post a new review. Each public entry point pairs an observable factory with a
 * new observer. The factory runs the call on RxJava's IO scheduler and delivers on the Android
 * main thread. The observer forwards the response to the matching view method. All three observers
 * log the error and show one fixed message on failure, and they hide the progress bar when their
 * request ends either way. The requests share only the view reference, so callers may issue them
 * in any order.
 */
package fst.sareee.MVP.presenter.ProductDetailPresenter;

import android.util.Log;

import com.google.gson.JsonObject;

import fst.sareee.MVP.model.ProductDetailsResp.ProductDetailResp;
import fst.sareee.MVP.model.ShowReviewResp.AddReviewResp.AddReviewResp;
import fst.sareee.MVP.model.ShowReviewResp.ShowrewResp;
import fst.sareee.NetworkClient.NetworkClient;
import fst.sareee.NetworkClient.NetworkInterface;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class ProductDetailPresenter implements ProductDetailPresenterInterface {

    //Variable
    private String TAG = "ProductDetailPresenter";

    //Interface
    ProductDetailsViewInterface productDetailsViewInterface;


    //Constructor
    public ProductDetailPresenter(ProductDetailsViewInterface productDetailsViewInterface) {
        // The view reference is kept for the presenter's whole life and is used from main-thread
        // callbacks after each request ends.
        this.productDetailsViewInterface = productDetailsViewInterface;
    }


    //Product Detail
    public Observable<ProductDetailResp> ProductDetailObservable(String userType, String productId, String userId) {
        // userType, productId and userId are passed on unchanged and in this order to
        // product_detail, so callers must match the service method's parameter order.
        return NetworkClient.getRetrofit().create(NetworkInterface.class).product_detail(userType, productId, userId)
                .subscribeOn(Schedulers.io())//run on new thread
                .observeOn(AndroidSchedulers.mainThread());//notify the result back to main thread
    }

    /**
     * A new DisposableObserver is made for every subscription because RxJava rejects subscribing
     * the same one twice.
     */
    public DisposableObserver<ProductDetailResp> ProductDetailObserver() {
        return new DisposableObserver<ProductDetailResp>() {
            @Override
            public void onNext(final ProductDetailResp results) {
                productDetailsViewInterface.product_details(results);
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "Error" + e);
                e.printStackTrace();
                productDetailsViewInterface.displayError("Error something");
                productDetailsViewInterface.hideProgressBar();
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "Completed");
                // Every request hides the same progress bar when it ends. If requests overlap, the
                // first one to finish hides the bar while the others are still running.
                productDetailsViewInterface.hideProgressBar();
            }
        };
    }

    @Override
    public void product_detail(String userType, String productId, String userId) {
        // Shows nothing itself; the view should show its progress bar before calling, because only
        // hiding happens here.
        ProductDetailObservable(userType, productId, userId).subscribeWith(ProductDetailObserver());
    }


    //Show Review
    //Add Review

    @Override
    public void show_review(int productId) {
        // show_review takes an int product id while product_detail takes a String, so a caller
        // holding the id as text must parse it first.
        ShowReviewObservable(productId).subscribeWith(ShowReviewObserver());
    }

    @Override
    public void add_review(String authorization, JsonObject jsonObject) {
        // Both the authorization value and the JSON body go to AddReview exactly as given, so the
        // caller must format the authorization value and fill in the review fields.
        AddReviewObservable(authorization, jsonObject).subscribeWith(AddReviewObserver());
    }

    public Observable<AddReviewResp> AddReviewObservable(String authorization, JsonObject jsonObject) {
        return NetworkClient.getRetrofit().create(NetworkInterface.class).AddReview(authorization, jsonObject)
                .subscribeOn(Schedulers.io())//run on new thread
                .observeOn(AndroidSchedulers.mainThread());//notify the result back to main thread
    }

    public DisposableObserver<AddReviewResp> AddReviewObserver() {
        return new DisposableObserver<AddReviewResp>() {
            @Override
            public void onNext(AddReviewResp addReviewResp) {
                // Only the add-review response is shown. The review list is not reloaded here, so
                // a caller that wants the new review listed must call show_review again.
                productDetailsViewInterface.Display_addreviewResp(addReviewResp);
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "Error" + e);
                e.printStackTrace();
                productDetailsViewInterface.displayError("Error something");
                productDetailsViewInterface.hideProgressBar();
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "Completed");
                productDetailsViewInterface.hideProgressBar();
            }
        };
    }


    /**
     * The product id is sent as an int to showReview, while the product load takes the id as a
     * String.
     */
    public Observable<ShowrewResp> ShowReviewObservable(int productId) {
        return NetworkClient.getRetrofit().create(NetworkInterface.class).showReview(productId)
                .subscribeOn(Schedulers.io())//run on new thread
                .observeOn(AndroidSchedulers.mainThread());//notify the result back to main thread
    }

    public DisposableObserver<ShowrewResp> ShowReviewObserver() {
        return new DisposableObserver<ShowrewResp>() {
            @Override
            public void onNext(ShowrewResp showrewResp) {
                // The whole ShowrewResp is handed over; picking the list out of it and handling an
                // empty result are left to the view.
                productDetailsViewInterface.Display_reviewlist(showrewResp);
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "Error" + e);
                e.printStackTrace();
                productDetailsViewInterface.displayError("Error something");
                productDetailsViewInterface.hideProgressBar();
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "Completed");
                // RxJava delivers onComplete or onError but never both, so each review load hides
                // the bar at most once.
                productDetailsViewInterface.hideProgressBar();
            }
        };
    }
}
