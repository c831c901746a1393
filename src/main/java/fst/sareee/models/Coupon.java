/*
 * Carries one coupon's name, discount, product detail and message; the constructor sets all four
 * at once, and setters can change each afterwards.
 */
package fst.sareee.models;

public class Coupon {
    String couponname;
    String couponMsg;
    String productdetail;
    /**
     * No unit is attached to the discount.
     */
    int discount;

    /**
     * Parameter order differs from field order: name, then discount, then product detail, then
     * message, so callers must pass the int second.
     */
    public Coupon(String couponname, int discount, String productdetail, String couponMsg) {
        this.couponname = couponname;
        this.discount = discount;
        this.productdetail = productdetail;
        this.couponMsg = couponMsg;
    }

    public String getCouponname() {
        return couponname;
    }

    public void setCouponname(String couponname) {
        this.couponname = couponname;
    }

    public String getProductdetail() {
        return productdetail;
    }

    public String getCouponMsg() {
        return couponMsg;
    }

    public void setProductdetail(String productdetail) {
        this.productdetail = productdetail;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public void setCouponMsg(String couponMsg) {
        this.couponMsg = couponMsg;
    }
}
