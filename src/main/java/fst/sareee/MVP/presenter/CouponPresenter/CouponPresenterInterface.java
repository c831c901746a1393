package fst.sareee.MVP.presenter.CouponPresenter;

import com.google.gson.JsonObject;

public interface CouponPresenterInterface {
    void CouponList(String token);

    /**
     * Applies a coupon using the body exactly as the caller built it.
     */
    void CouponApply(String token, JsonObject jsonObject);


}
