/*
 * Lists the cart operations a view can start. Each one takes the auth value first and fires an
 * asynchronous request whose result comes back through CartViewInterface.
 */
package fst.sareee.MVP.presenter.AddToCartPresenter;

import com.google.gson.JsonObject;

public interface CartPresenterInterface {
    void addToCart(String auth, JsonObject jsonObject);
    void deltToCart(String auth, JsonObject jsonObject);
    void updateCart(String auth, JsonObject jsonObject);
    void CartList(String auth, int userId, int  userType);
    void Del_cartAftOrder(String auth, JsonObject jsonObject);
}
