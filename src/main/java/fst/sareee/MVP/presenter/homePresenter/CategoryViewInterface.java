/*
 * Callbacks a presenter uses to drive the screen; CategoryPresenter calls hideProgressBar,
 * displayError and the two display methods from the main thread.
 */
package fst.sareee.MVP.presenter.homePresenter;

import fst.sareee.MVP.model.CategoryResp.AllcategoryRespn;
import fst.sareee.MVP.model.ProductListResp.ProductListRespn;

public interface CategoryViewInterface {
    void showProgressBar();

    void hideProgressBar();

    void showToast(String message);

    void displayError(String message);

    void categoryDisplay(AllcategoryRespn allcategoryRespn);

    void productListDisplay(ProductListRespn productListRespn);
}
