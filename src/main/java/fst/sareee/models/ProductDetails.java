/*
 * Package-private text fields for a product's colour, images, design number, title and price.
 */
package fst.sareee.models;

public class ProductDetails {
    String color;

    String image;

    String colorImage;


    String design_no;
    String title;
    String price;

}
