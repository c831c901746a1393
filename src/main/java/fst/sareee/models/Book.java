/*
 * Plain holder for one product's image, name, whole-number price and colour and size options, read
 * and written through unchecked getters and setters.
 */
package fst.sareee.models;

public class Book {
    String Image;
    /**
     * Price is an int here, while Dues and OrderHistory keep prices as strings, so values moving
     * between them need converting.
     */
    int price;
    String Name;
    String color_option;
    String size_option;

    public String getColor_option() {
        return color_option;
    }

    public String getSize_option() {
        return size_option;
    }

    public void setSize_option(String size_option) {
        this.size_option = size_option;
    }

    public void setColor_option(String color_option) {
        this.color_option = color_option;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }
    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        this.Image = image;
    }
}
