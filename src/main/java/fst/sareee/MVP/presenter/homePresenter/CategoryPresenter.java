/*
 * Loads categories and filtered product pages from the backend through Retrofit and RxJava and
 * hands each result to a CategoryViewInterface. category() and product_list() each build a new
 * service from NetworkClient, subscribe on the io scheduler and deliver on the Android main
 * thread, so observer callbacks may touch views directly. Each request gets its own
 * DisposableObserver: a response goes to categoryDisplay or productListDisplay, while an error or
 * completion ends with hideProgressBar. The view passed to the constructor is the only state the
 * two flows share.
 */
package fst.sareee.MVP.presenter.homePresenter;

import android.util.Log;

import fst.sareee.MVP.model.CategoryResp.AllcategoryRespn;
import fst.sareee.MVP.model.ProductListResp.ProductListRespn;
import fst.sareee.NetworkClient.NetworkClient;
import fst.sareee.NetworkClient.NetworkInterface;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class CategoryPresenter implements CategoryPresenterInterface {

    private String TAG = "CategoryPresenter";
    CategoryViewInterface categoryViewInterface;

    public CategoryPresenter(CategoryViewInterface categoryViewInterface) {
        this.categoryViewInterface = categoryViewInterface;
    }


    /**
     * Builds the request without starting it; nothing is sent until something subscribes, as
     * category() does.
     */
    public Observable<AllcategoryRespn>CategoryObservable() {
        return NetworkClient.getRetrofit().create(NetworkInterface.class)
                .category()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }
    /**
     * Both terminal callbacks call hideProgressBar, so the bar is hidden whether the request
     * succeeds or fails; the exception text goes only to the log and the user sees a fixed
     * message.
     */
    public DisposableObserver<AllcategoryRespn> CategoryObserver() {
        return new DisposableObserver<AllcategoryRespn>() {

            @Override
            public void onNext(AllcategoryRespn value) {
                categoryViewInterface.categoryDisplay(value);
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "Error" + e);
                e.printStackTrace();
                categoryViewInterface.displayError("Error something");
                categoryViewInterface.hideProgressBar();
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "Completed");
                categoryViewInterface.hideProgressBar();

            }
        };
    }
    @Override
    public void category() {

        // Every call subscribes a fresh observer and so sends a new request.
        this.CategoryObservable().subscribeWith(this.CategoryObserver());
    }


    @Override
    public void product_list(int userType, int pageNo, String designNo, String categoryId, String fabricId,
                             String productColour, String stock, int minimum, int maximum, int limit,
                             int userId) {

        this.ProductListRespnObservable(userType,pageNo,designNo,  categoryId,fabricId,
                productColour,stock,minimum,maximum,limit,
                userId).subscribeWith(this.ProductListRespnObserver());

    }

     /**
      * Passes the filters to NetworkInterface.product in a different order from this method's
      * parameters (category, stock and limit come right after userType), so a change to either
      * signature must keep this mapping aligned.
      */
     public Observable<ProductListRespn>ProductListRespnObservable(int userType, int pageNo, String designNo,
                                                                   String categoryId, String fabricId,
                                                                   String productColour, String stock, int minimum,
                                                                   int maximum, int limit, int userId) {
        return NetworkClient.getRetrofit().create(NetworkInterface.class)
                .product(userType,categoryId,stock,limit,pageNo,fabricId,designNo,productColour,minimum,maximum,
                        userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }
    public DisposableObserver<ProductListRespn> ProductListRespnObserver() {
        return new DisposableObserver<ProductListRespn>() {

            @Override
            public void onNext(ProductListRespn value) {
                categoryViewInterface.productListDisplay(value);
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "Error" + e);
                e.printStackTrace();
                categoryViewInterface.displayError("Error something");
                categoryViewInterface.hideProgressBar();
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "Completed");
                categoryViewInterface.hideProgressBar();

            }
        };
    }


}
