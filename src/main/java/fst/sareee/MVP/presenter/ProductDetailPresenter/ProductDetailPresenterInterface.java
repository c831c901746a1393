/*
 * Operations the product detail screen calls to load a product, fetch its reviews by numeric id,
 * and submit a review.
 */
package fst.sareee.MVP.presenter.ProductDetailPresenter;

import com.google.gson.JsonObject;

public interface ProductDetailPresenterInterface {

    //Product detail
    void product_detail(String userType, String productId, String userId);

    //Show Review
    //Add Review
    void show_review(int productId);

    void add_review(String authorization, JsonObject jsonObject);

}
