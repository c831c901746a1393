package fst.sareee.models;

/**
 * A colour or image choice of a product. The callers fill image_color and image_name differently:
 * the share screen puts the image URL in image_color and the label in image_name, the detail
 * screen the colour name in image_color and the image path in image_name.
 */
public class ProductColor {

    String image_color;
    String image_name;
    String description;
    int stock;
    boolean checked;

    public String getImage_color() {
        return image_color;
    }

    public void setImage_color(String image_color) {
        this.image_color = image_color;
    }

    public String getImage_name() {
        return image_name;
    }

    public void setImage_name(String image_name) {
        this.image_name = image_name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
