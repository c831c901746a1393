package fst.sareee.models;

/**
 * One page of the product detail slider. type is "Image" or "Video"; for a video, slider_Image
 * holds the video URL. quantity is the stock, and 0 or less marks the page out of stock.
 */
public class CardItem {

    String slider_Image;
    int quantity;
    String type;

    public String getSlider_Image() {
        return slider_Image;
    }

    public void setSlider_Image(String slider_Image) {
        this.slider_Image = slider_Image;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
