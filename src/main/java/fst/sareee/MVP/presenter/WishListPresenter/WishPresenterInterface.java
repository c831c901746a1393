package fst.sareee.MVP.presenter.WishListPresenter;

import com.google.gson.JsonObject;

/**
 * Each method starts an asynchronous request and returns at once.
 */
public interface WishPresenterInterface {

    void WishList(String userId, int pageIndex);

    void AddWish(String userId, JsonObject jsonObject);

    void DelWish(String userId, int pageIndex);
}
