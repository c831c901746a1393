/*
 * Holds one cart row as ten mutable fields, each with a plain getter and setter that store and
 * return the value as given, with no checks or conversion. A field never set reads as null, or as
 * 0 for product_cart_id, so a screen that reads a partly filled row must allow for that.
 */
package fst.sareee.models;

/**
 * One cart row as the cart screens show it. The prices and the quantity are display text;
 * product_availbe is "1" or "0", and order_with_box is "1" when the product ships with a box.
 */
public class CartProduct {

    /**
     * The only int field; every other value, even the quantity and the prices, is kept as a
     * string, so any sum over them needs parsing first.
     */
    int product_cart_id;
    String product_name;
    String product_image;
    String product_color;
    String product_size;
    /**
     * Nothing here ties the quantity, the per-unit price and the price together, so setting one
     * leaves the others unchanged.
     */
    String product_quantity;
    String product_per_price;
    String product_price;
    /**
     * Because these flags are text, they must be compared with equals, and a null value matches
     * neither "1" nor "0".
     */
    String product_availbe;
    String order_with_box;

    public int getProduct_cart_id() {
        return product_cart_id;
    }

    public void setProduct_cart_id(int product_cart_id) {
        this.product_cart_id = product_cart_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_image() {
        return product_image;
    }

    public void setProduct_image(String product_image) {
        this.product_image = product_image;
    }

    public String getProduct_color() {
        return product_color;
    }

    public void setProduct_color(String product_color) {
        this.product_color = product_color;
    }

    public String getProduct_size() {
        return product_size;
    }

    public void setProduct_size(String product_size) {
        this.product_size = product_size;
    }

    public String getProduct_quantity() {
        return product_quantity;
    }

    public void setProduct_quantity(String product_quantity) {
        this.product_quantity = product_quantity;
    }

    public String getProduct_per_price() {
        return product_per_price;
    }

    public void setProduct_per_price(String product_per_price) {
        this.product_per_price = product_per_price;
    }

    public String getProduct_price() {
        return product_price;
    }

    public void setProduct_price(String product_price) {
        this.product_price = product_price;
    }

    public String getProduct_availbe() {
        return product_availbe;
    }

    public void setProduct_availbe(String product_availbe) {
        this.product_availbe = product_availbe;
    }

    public String getOrder_with_box() {
        return order_with_box;
    }

    public void setOrder_with_box(String order_with_box) {
        this.order_with_box = order_with_box;
    }
}
