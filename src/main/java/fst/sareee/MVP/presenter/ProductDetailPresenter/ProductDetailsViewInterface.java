/*
 * Callbacks a product detail screen implements so the presenter can deliver the product, its
 * review list and the add-review result, plus errors and progress-bar hiding. The presenter makes
 * these calls on the main thread.
 */
package fst.sareee.MVP.presenter.ProductDetailPresenter;

import fst.sareee.MVP.model.ProductDetailsResp.ProductDetailResp;
import fst.sareee.MVP.model.ShowReviewResp.AddReviewResp.AddReviewResp;
import fst.sareee.MVP.model.ShowReviewResp.ShowrewResp;

public interface ProductDetailsViewInterface {

    //common
    void showToast(String message);

    void showProgressBar();

    void hideProgressBar();

    void displayError(String message);

    //product detail
    void product_details(ProductDetailResp productDetailResp);

    //show Review
    void Display_reviewlist(ShowrewResp showrewResp);

    //Add Review
    void Display_addreviewResp(AddReviewResp addReviewResp);

}
