package fst.sareee.MVP.presenter.homePresenter;

public interface CategoryPresenterInterface {

    void category();

    /**
     * Requests one page of products matching the given filters.
     */
    void product_list(int user_id, int category_id, String coupon_code, String color, String sort_price,
                      String min_price, String max_price, int sizeId, int company_id, int page,
                      int subcategory_id);
}
