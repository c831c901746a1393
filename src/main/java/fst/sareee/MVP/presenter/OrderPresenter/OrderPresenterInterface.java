/*
 * Eight order requests a view can start, each taking the token first; OrderNowPresenter implements
 * them.
 */
package fst.sareee.MVP.presenter.OrderPresenter;

import com.google.gson.JsonObject;

public interface OrderPresenterInterface {


    void OrderNow(String tokan, JsonObject orderNowReq);

    void PayNow(String tokan, int id);

    void OrderHistory(String tokan, int id);

    /**
     * userId precedes orderId here and in cancelByUser.
     */
    void OrderDetails(String tokan, int userId, int orderId);

    void RecentOrder(String tokan, int id);

    void UserCod(String tokan, int id);

    void PayConfirm(String tokan, JsonObject payConfirmReq);

    void cancelByUser(String tokan, int userId, int orderId);
}
