/*
 * Callbacks OrderNowPresenter uses to hand the view a reply, a failure message or a progress
 * change, all on the main thread.
 */
package fst.sareee.MVP.presenter.OrderPresenter;

import fst.sareee.MVP.model.OrderDetailsResp.OrderDetailResp;
import fst.sareee.MVP.model.OrderDetailsResp.orderCancelRespn.OrderCancelResp;
import fst.sareee.MVP.model.PayConfirmResp.PayConfirmResp;
import fst.sareee.MVP.model.PayNowResp.PayNowResp;
import fst.sareee.MVP.model.RecentOrderResp.RecentOrderResp;
import fst.sareee.MVP.model.orderHistoryResp.OrderHistoryResp;
import fst.sareee.MVP.model.orderNowResp.OrderNowResp;
import fst.sareee.MVP.model.orderNowResp.UserCodResp.UserCodRespn;

public interface OrderViewInterface {

    /**
     * OrderNowPresenter never calls showProgressBar or showToast, so a caller that wants the bar
     * shown must show it before starting a request.
     */
    void showProgressBar();

    void showToast(String msg);

    void displayError(String message);

    void DisplayOrderdetails(OrderNowResp orderNowResp);

    void DisplayPayNowResponse(PayNowResp payNowResp);

    void DisplayCancelResponse(OrderCancelResp cancelResp);

    void DisplayPayResponse(PayConfirmResp payconfirmResp);

    void DisplayUserCod(UserCodRespn userCodRespn);

    void DisplayRecentOrder(RecentOrderResp recentOrderResp);

    void DisplayOrderListdetails(OrderDetailResp orderDetailResp);

    void DisplayOrderHistdetails(OrderHistoryResp orderHistoryResp);

    /**
     * Called once per request, on failure or on completion.
     */
    void hideProgressBar();

}
