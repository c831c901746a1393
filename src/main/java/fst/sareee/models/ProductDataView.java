/*
 * Holds one list tile in six mutable fields with plain accessors. id and price1 are ints, so an
 * unset one reads as 0, while the name, the image and both wishlist fields are strings that read
 * as null until set.
 */
package fst.sareee.models;

/**
 * One product tile of the product list. wishlist_id is text and is parsed to delete the entry.
 */
public class ProductDataView {

    int id;
    String name;
    String image;
    int price1;
    String wishlist_status;
    /**
     * A null or non-numeric value here cannot be parsed into a number.
     */
    String wishlist_id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getPrice1() {
        return price1;
    }

    public void setPrice1(int price1) {
        this.price1 = price1;
    }

    public String getWishlist_status() {
        return wishlist_status;
    }

    public void setWishlist_status(String wishlist_status) {
        this.wishlist_status = wishlist_status;
    }

    public String getWishlist_id() {
        return wishlist_id;
    }

    public void setWishlist_id(String wishlist_id) {
        this.wishlist_id = wishlist_id;
    }
}
