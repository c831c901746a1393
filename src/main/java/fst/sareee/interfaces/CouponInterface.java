package fst.sareee.interfaces;

/**
 * Callback that receives the chosen coupon as a string.
 */
public interface CouponInterface {
    void onItemClick1(String coupon);
}
