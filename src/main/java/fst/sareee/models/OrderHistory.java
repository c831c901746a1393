/*
 * Mutable record of one past order: its id, order number, product id, date, item name, price,
 * design, image, docket, courier name and two status fields. Every field has a plain getter and
 * setter, with no validation and no value derived from another.
 */
package fst.sareee.models;

public class OrderHistory {

    /**
     * Three separate int identifiers: this row's id, the order number and the product id.
     */
    int id;
    int order_no;
    int product_id;
    String order_date;
    String order_item_name;
    /**
     * Price is held as text, unlike the int price in Book.
     */
    String order_price;
    String order_design;
    String image;
    /**
     * Docket and courier name are free text with no format checked.
     */
    String docket;
    String courier_name;
    /**
     * Status exists twice, as text here and as a number in orderStatus; nothing in this class
     * keeps the two in step, and each setter changes only its own field.
     */
    String status;
    int orderStatus;

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getCourier_name() {
        return courier_name;
    }

    public void setCourier_name(String courier_name) {
        this.courier_name = courier_name;
    }

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOrder_no() {
        return order_no;
    }

    public void setOrder_no(int order_no) {
        this.order_no = order_no;
    }

    public String getOrder_date() {
        return order_date;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    public String getOrder_item_name() {
        return order_item_name;
    }

    public void setOrder_item_name(String order_item_name) {
        this.order_item_name = order_item_name;
    }

    public String getOrder_price() {
        return order_price;
    }

    public void setOrder_price(String order_price) {
        this.order_price = order_price;
    }

    public String getOrder_design() {
        return order_design;
    }

    public void setOrder_design(String order_design) {
        this.order_design = order_design;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDocket() {
        return docket;
    }

    public void setDocket(String docket) {
        this.docket = docket;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
