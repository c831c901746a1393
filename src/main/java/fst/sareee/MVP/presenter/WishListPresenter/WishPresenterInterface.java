/*
 * Wish-list actions a view starts: fetch a user's list, add or delete an entry.
 */
package fst.sareee.MVP.presenter.WishListPresenter;

import com.google.gson.JsonObject;

public interface WishPresenterInterface {

    void WishList(String token, int userId);

    void AddWish(String token, JsonObject jsonObject);

    void DelWish(String token, int wishlistId);
}
