/*
 * Pairs a colour name with that colour's quantity, both kept as strings, so a caller must parse
 * the quantity before counting with it.
 */
package fst.sareee.models;

public class OrderResult {
    String Color_name;

    public String getColor_quantity() {
        return Color_quantity;
    }

    String Color_quantity;

    public String getColor_name() {
        return Color_name;
    }

    public void setColor_name(String color_name) {
        Color_name = color_name;
    }

    public void setColor_quantity(String color_quantity) {
        Color_quantity = color_quantity;
    }
}
