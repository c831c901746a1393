/*
 * Carries one order line as seven string fields with plain getters and setters, none of which
 * checks or converts anything. Prices, design numbers and the order number all stay text, so a
 * caller that sorts or totals them must parse them first, and any field left unset reads as null.
 */
package fst.sareee.models;

/**
 * One product line of an order, as the order screen shows it. product_image is a path that the
 * adapter appends to the image host; product_order_number is the order's number.
 */
public class Product {

    /**
     * The fields have package access, so classes in fst.sareee.models can read or write them
     * without going through the setters.
     */
    String product_name;
    String product_design_no;
    String product_color;
    String product_size;
    /**
     * Stored exactly as set; no host is added here, so getProduct_image returns the bare path.
     */
    String product_image;
    String product_price;
    String product_order_number;

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_design_no() {
        return product_design_no;
    }

    public void setProduct_design_no(String product_design_no) {
        this.product_design_no = product_design_no;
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

    public String getProduct_image() {
        return product_image;
    }

    public void setProduct_image(String product_image) {
        this.product_image = product_image;
    }

    public String getProduct_price() {
        return product_price;
    }

    public void setProduct_price(String product_price) {
        this.product_price = product_price;
    }

    public String getProduct_order_number() {
        return product_order_number;
    }

    public void setProduct_order_number(String product_order_number) {
        this.product_order_number = product_order_number;
    }
}
