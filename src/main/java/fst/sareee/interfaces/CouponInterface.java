/*
 * Callback for a coupon click, identified by the coupon's name.
 */
package fst.sareee.interfaces;

public interface CouponInterface {
    void onCouponClick(String couponName);
}
