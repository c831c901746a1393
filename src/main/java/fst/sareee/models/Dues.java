/*
 * Mutable record of one order's outstanding due, with order number, design number, price, amount,
 * status, date and colour, all set and read without checks.
 */
package fst.sareee.models;

public class Dues {

    /**
     * The only numeric field, matching the int order number that PayDueInterface.payDue takes
     * alongside an amount string.
     */
    int order_number;
    String design_no;
    /**
     * Price and amount stay text, so any sum or comparison needs the caller to parse them first.
     */
    String price;
    String status;
    String order_date;
    String order_color;
    String amount;

    public String getOrder_date() {
        return order_date;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    public String getOrder_color() {
        return order_color;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setOrder_color(String order_color) {
        this.order_color = order_color;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getOrder_number() {
        return order_number;
    }

    public void setOrder_number(int order_number) {
        this.order_number = order_number;
    }

    public String getDesign_no() {
        return design_no;
    }

    public void setDesign_no(String design_no) {
        this.design_no = design_no;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
