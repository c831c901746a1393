/*
 * Callbacks WishPresenter calls on the main thread: hideProgressBar after any request ends,
 * displayError with fixed text, and one display method for each of list, delete and add.
 */
package fst.sareee.MVP.presenter.WishListPresenter;

import fst.sareee.MVP.model.AddWishlistResp.AddwishlistRespn;
import fst.sareee.MVP.model.DisplayDelWishList.DeltwishResp;
import fst.sareee.MVP.model.WishListResp.WishlistResp;

public interface WishViewInterface {

    void showProgressBar();

    void hideProgressBar();

    void displayError(String message);

    void showToast(String message);

    void DisplayWishList(WishlistResp wishlistResp);

    void DisplayDelWishList(DeltwishResp deltwishResp);

    void DisplayAddWishList(AddwishlistRespn addwishlistRespn);

}
