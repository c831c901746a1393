/*
 * Callback to pay a due, given an int order number and amount text.
 */
package fst.sareee.interfaces;

public interface PayDueInterface {

    void payDue(int orderNumber,String amount);
}
