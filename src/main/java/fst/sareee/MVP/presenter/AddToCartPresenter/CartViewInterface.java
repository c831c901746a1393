/*
 * Lists the callbacks CartPresenter uses to send results back to the screen. Each response type
 * has its own method, and all of them are called on the main thread.
 */
package fst.sareee.MVP.presenter.AddToCartPresenter;

import fst.sareee.MVP.model.CartListingRespn.CartListResp;
import fst.sareee.MVP.model.DeltCartAfterOrder.DeltCartAfterOrder;
import fst.sareee.MVP.model.DeltCartResp.DeltResp;
import fst.sareee.MVP.model.UpdateCartResp.UpdateCartResp;
import fst.sareee.MVP.model.userProfileResp.ProfileRes;

public interface CartViewInterface {
    /**
     * CartPresenter never calls this, while hideProgressBar is called after every request ends, on
     * success or error.
     */
    void showProgressBar();
    void hideProgressBar();
    void addToCart(ProfileRes profileRes);
    /**
     * Called with a fixed generic message for every failed cart request.
     */
    void displayError(String message);
    /**
     * Not called by CartPresenter.
     */
    void showToast(String message);
    void DisplayCartList(CartListResp cartListResp);
    void DisplayUpdateCart(UpdateCartResp updateCartResp);
    void DisplayDeltCart(DeltResp deltResp);
   void DisplayCartAfterOrder(DeltCartAfterOrder deltCartAfterOrder);
}
