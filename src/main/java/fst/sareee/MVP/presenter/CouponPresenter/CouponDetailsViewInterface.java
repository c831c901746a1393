/*
 * Callbacks for a coupon screen: one receives the coupon list and one the result of applying a
 * coupon. The presenter reports failures through displayError and the end of each request through
 * hideProgressBar.
 */
package fst.sareee.MVP.presenter.CouponPresenter;

import fst.sareee.MVP.model.CuponResp.ApplyCouponResp.CouponApply;
import fst.sareee.MVP.model.CuponResp.CoupnListResp;

public interface CouponDetailsViewInterface {
    void showToast(String message);

    void DisplayCouponListdetails(CoupnListResp coupnListResp);

    void DisplayCouponApplydetails(CouponApply couponApply);

    void displayError(String msg);

    void showProgressBar();

    void hideProgressBar();
}
