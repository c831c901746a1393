/*
 * Runs eight order requests, each named after its NetworkInterface endpoint: OrderNow, PayNow,
 * PayResp, CancelByUser, orderHistory, RecentOrderDetail, orderDetail and UserCodDetail. Each
 * public entry method subscribes a fresh observer to an Observable builder. The builder gets the
 * NetworkInterface implementation from NetworkClient's Retrofit, runs the call on the IO scheduler
 * and delivers on the Android main thread. Every observer forwards success to one view method; on
 * failure it shows the same fixed text and hides the progress bar, which it also hides on
 * completion. The presenter never shows the progress bar itself.
 */
package fst.sareee.MVP.presenter.OrderPresenter;

import android.util.Log;

import com.google.gson.JsonObject;

import fst.sareee.MVP.model.OrderDetailsResp.OrderDetailResp;
import fst.sareee.MVP.model.OrderDetailsResp.orderCancelRespn.OrderCancelResp;
import fst.sareee.MVP.model.PayConfirmResp.PayConfirmResp;
import fst.sareee.MVP.model.PayNowResp.PayNowResp;
import fst.sareee.MVP.model.RecentOrderResp.RecentOrderResp;
import fst.sareee.MVP.model.orderHistoryResp.OrderHistoryResp;
import fst.sareee.MVP.model.orderNowResp.OrderNowResp;
import fst.sareee.MVP.model.orderNowResp.UserCodResp.UserCodRespn;
import fst.sareee.NetworkClient.NetworkClient;
import fst.sareee.NetworkClient.NetworkInterface;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class OrderNowPresenter implements OrderPresenterInterface {

    /**
     * The single view all eight observers report to; set once by the constructor.
     */
    OrderViewInterface orderViewInterface;
    private String TAG = "OrderNowPresenter";

    public OrderNowPresenter(OrderViewInterface orderViewInterface){
        this.orderViewInterface = orderViewInterface;
    }

    /**
     * The JsonObject body is passed to Retrofit unchanged, and the request starts only when
     * OrderNow subscribes.
     */
    public Observable<OrderNowResp> OrderObservable(String token, JsonObject orderNowReq) {
        return NetworkClient.getRetrofit().create(NetworkInterface.class).OrderNow(token,orderNowReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Success goes to DisplayOrderdetails. Like every observer here, it hides the one shared
     * progress bar when its own request ends, so with two requests in flight the first to finish
     * hides it.
     */
    public DisposableObserver<OrderNowResp> OrderObserver() {
        return new DisposableObserver<OrderNowResp>() {
            @Override
            public void onNext(@NonNull OrderNowResp orderNowResp) {

                orderViewInterface.DisplayOrderdetails(orderNowResp);

            }


            @Override
            public void onError(@NonNull Throwable e) {
                // Rx ends a stream with onError or onComplete, never both, which is why
                // hideProgressBar appears in both; the error text is shown before the bar is
                // hidden.
                Log.e(TAG, "Error" + e);
                e.printStackTrace();
                orderViewInterface.displayError("Error something");
                orderViewInterface.hideProgressBar();

            }

            @Override
            public void onComplete() {
                Log.e(TAG, "Completed");
                orderViewInterface.hideProgressBar();
            }
        };
    }

    /**
     * Entry methods only pair a builder with a new observer. The value subscribeWith returns is
     * dropped, so the presenter cannot cancel any request started here.
     */
    @Override
    public void OrderNow(String tokan, JsonObject orderNowReq) {
        OrderObservable(tokan,orderNowReq)
                .subscribeWith(OrderObserver());
    }

    /**
     * Goes through PayNowObservable to the PayNow endpoint; the reply reaches
     * DisplayPayNowResponse.
     */
    @Override
    public void PayNow(String tokan, int id) {
        PayNowObservable(tokan,id)
                .subscribeWith(PayNowobserver());
    }

    /**
     * Goes through OrderHistObservable to the orderHistory endpoint; the reply reaches
     * DisplayOrderHistdetails.
     */
    @Override
    public void OrderHistory(String tokan, int id) {
        OrderHistObservable(tokan,id)
                .subscribeWith(OrderHistObserver());
    }

    /**
     * userId and orderId are passed on in this order.
     */
    @Override
    public void OrderDetails(String tokan, int userId, int orderId) {
        // Goes through OrderListObservable to the orderDetail endpoint; the reply reaches
        // DisplayOrderListdetails.
        OrderListObservable(tokan,userId, orderId)
                .subscribeWith(OrderListObserver());
    }

    /**
     * Goes through RecentOrderObservable to the RecentOrderDetail endpoint; the reply reaches
     * DisplayRecentOrder.
     */
    @Override
    public void RecentOrder(String tokan, int id) {
        RecentOrderObservable(tokan,id)
                .subscribeWith(RecentOrderObserver());
    }

    /**
     * Goes through UserCodObservable to the UserCodDetail endpoint; the reply reaches
     * DisplayUserCod.
     */
    @Override
    public void UserCod(String tokan, int id) {
        UserCodObservable(tokan,id)
                .subscribeWith(UserCodObserver());
    }

    /**
     * Goes through PayRespObservable to the PayResp endpoint; the reply reaches
     * DisplayPayResponse, not DisplayPayNowResponse.
     */
    @Override
    public void PayConfirm(String tokan, JsonObject payConfirmReq) {
        PayRespObservable(tokan,payConfirmReq)
                .subscribeWith(PayRespobserver());
    }

    @Override
    public void cancelByUser(String tokan, int userId, int orderId) {
        // userId comes before orderId here, as in OrderDetails, and both are forwarded in that
        // order to CancelByUser; the reply reaches DisplayCancelResponse.
        CancelOrderObservable(tokan,userId, orderId)
                .subscribeWith(CancelOrderobserver());
    }

    // Pay now Api call

    public Observable<PayNowResp> PayNowObservable(String token, int id) {
        // Same builder pattern as OrderObservable: the IO scheduler runs the call, the main thread
        // gets delivery, and nothing is sent until subscription.
        return NetworkClient.getRetrofit().create(NetworkInterface.class).PayNow(token, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Fresh per call, since a DisposableObserver accepts only one subscription.
     */
    public DisposableObserver<PayNowResp> PayNowobserver() {
        return new DisposableObserver<PayNowResp>() {
            @Override
            public void onNext(@NonNull PayNowResp payNowResp) {

                orderViewInterface.DisplayPayNowResponse(payNowResp);

            }


            @Override
            public void onError(@NonNull Throwable e) {
                Log.e(TAG, "Error" + e);
                e.printStackTrace();
                orderViewInterface.displayError("Error something");
                orderViewInterface.hideProgressBar();

            }

            @Override
            public void onComplete() {
                Log.e(TAG, "Completed");
                orderViewInterface.hideProgressBar();
            }
        };
    }

    // OrderCancel by user Api call

    public Observable<OrderCancelResp> CancelOrderObservable(String token, int userId, int orderId) {
        // The two ids keep their positions all the way to CancelByUser; swapping them at a call
        // site would still compile, because both are int.
        return NetworkClient.getRetrofit().create(NetworkInterface.class).CancelByUser(token, userId, orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * A cancel failure reaches the view as the same generic text used by every other request.
     */
    public DisposableObserver<OrderCancelResp> CancelOrderobserver() {
        return new DisposableObserver<OrderCancelResp>() {
            @Override
            public void onNext(@NonNull OrderCancelResp cancelResp) {

                orderViewInterface.DisplayCancelResponse(cancelResp);

            }


            @Override
            public void onError(@NonNull Throwable e) {
                Log.e(TAG, "Error" + e);
                e.printStackTrace();
                orderViewInterface.displayError("Error something");
                orderViewInterface.hideProgressBar();

            }

            @Override
            public void onComplete() {
                Log.e(TAG, "Completed");
                orderViewInterface.hideProgressBar();
            }
        };
    }

    // Pay confirm Api call

    public Observable<PayConfirmResp> PayRespObservable(String token, JsonObject payConfirmReq) {
        // The confirmation body is the caller's JsonObject, sent unchanged.
        return NetworkClient.getRetrofit().create(NetworkInterface.class).PayResp(token, payConfirmReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * On success only DisplayPayResponse runs. The bar is hidden in onComplete, which follows
     * onNext.
     */
    public DisposableObserver<PayConfirmResp> PayRespobserver() {
        return new DisposableObserver<PayConfirmResp>() {
            @Override
            public void onNext(@NonNull PayConfirmResp payConfirmResp) {

                orderViewInterface.DisplayPayResponse(payConfirmResp);

            }


            @Override
            public void onError(@NonNull Throwable e) {
                Log.e(TAG, "Error" + e);
                e.printStackTrace();
                orderViewInterface.displayError("Error something");
                orderViewInterface.hideProgressBar();

            }

            @Override
            public void onComplete() {
                Log.e(TAG, "Completed");
                orderViewInterface.hideProgressBar();
            }
        };
    }


    // User COD detail Api call

    public Observable<UserCodRespn> UserCodObservable(String token, int id) {
        // Runs UserCodDetail for the given id with the same threading as the other builders.
        return NetworkClient.getRetrofit().create(NetworkInterface.class).UserCodDetail(token, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * onComplete follows onNext, so the view receives DisplayUserCod before the progress bar is
     * hidden.
     */
    public DisposableObserver<UserCodRespn> UserCodObserver() {
        return new DisposableObserver<UserCodRespn>() {
            @Override
            public void onNext(@NonNull UserCodRespn userCodRespn) {

                orderViewInterface.DisplayUserCod(userCodRespn);

            }


            @Override
            public void onError(@NonNull Throwable e) {
                Log.e(TAG, "Error" + e);
                e.printStackTrace();
                orderViewInterface.displayError("Error something");
                orderViewInterface.hideProgressBar();

            }

            @Override
            public void onComplete() {
                Log.e(TAG, "Completed");
                orderViewInterface.hideProgressBar();

            }
        };
    }


    // Recent Order List Api

    public Observable<RecentOrderResp> RecentOrderObservable(String token, int id) {
        // Runs RecentOrderDetail for the given id; the request is sent only once RecentOrder
        // subscribes.
        return NetworkClient.getRetrofit().create(NetworkInterface.class).RecentOrderDetail(token, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Failures here, as elsewhere, carry no detail to the view beyond the fixed text; the
     * exception is only logged and printed.
     */
    public DisposableObserver<RecentOrderResp> RecentOrderObserver() {
        return new DisposableObserver<RecentOrderResp>() {
            @Override
            public void onNext(@NonNull RecentOrderResp recentOrderResp) {

                orderViewInterface.DisplayRecentOrder(recentOrderResp);

            }


            @Override
            public void onError(@NonNull Throwable e) {
                Log.e(TAG, "Error" + e);
                e.printStackTrace();
                orderViewInterface.displayError("Error something");
                orderViewInterface.hideProgressBar();

            }

            @Override
            public void onComplete() {
                Log.e(TAG, "Completed");
                orderViewInterface.hideProgressBar();

            }
        };
    }

    // Order detail Api call

    public Observable<OrderDetailResp> OrderListObservable(String token, int userId, int orderId) {
        // Same threading as the other calls. userId and orderId are passed in the order received.
        return NetworkClient.getRetrofit().create(NetworkInterface.class).orderDetail(token, userId, orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Observer for OrderDetails. Success goes to DisplayOrderListdetails, and the bar is hidden on
     * either terminal event.
     */
    public DisposableObserver<OrderDetailResp> OrderListObserver() {
        return new DisposableObserver<OrderDetailResp>() {
            @Override
            public void onNext(@NonNull OrderDetailResp orderDetailResp) {

                orderViewInterface.DisplayOrderListdetails(orderDetailResp);

            }


            @Override
            public void onError(@NonNull Throwable e) {
                Log.e(TAG, "Error" + e);
                e.printStackTrace();
                orderViewInterface.displayError("Error something");
                orderViewInterface.hideProgressBar();
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "Completed");
                orderViewInterface.hideProgressBar();
            }
        };
    }

    // Order History Api call

    public Observable<OrderHistoryResp> OrderHistObservable(String token, int id) {
        // Runs orderHistory for the given id, with the same threading as the other builders.
        return NetworkClient.getRetrofit().create(NetworkInterface.class).orderHistory(token, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Observer for OrderHistory. Success goes to DisplayOrderHistdetails, and like the others it
     * hides the bar on failure and on completion.
     */
    public DisposableObserver<OrderHistoryResp> OrderHistObserver() {
        return new DisposableObserver<OrderHistoryResp>() {
            @Override
            public void onNext(@NonNull OrderHistoryResp orderHistoryResp) {

                orderViewInterface.DisplayOrderHistdetails(orderHistoryResp);

            }


            @Override
            public void onError(@NonNull Throwable e) {
                Log.e(TAG, "Error" + e);
                e.printStackTrace();
                orderViewInterface.displayError("Error something");
                orderViewInterface.hideProgressBar();

            }

            @Override
            public void onComplete() {
                Log.e(TAG, "Completed");
                orderViewInterface.hideProgressBar();
            }
        };
    }
}
