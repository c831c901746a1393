/*
 * Holds one review as seven values fixed by the constructor; there are no setters, and the getters
 * return the fields unchanged.
 */
package fst.sareee.models;

/**
 * One review row. The four images are drawable resource ids.
 */
public class Rate {

    String username;
    String comment;
    int rating;
    int image;
    int image1;
    int image2;
    int image3;

    /**
     * The arguments follow field order, so swapping two of the four int images at a call site
     * still compiles but shows the wrong picture.
     */
    public Rate(String username, String comment, int rating, int image, int image1, int image2, int image3) {
        this.username = username;
        this.comment = comment;
        this.rating = rating;
        this.image = image;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
    }

    public String getUsername() {
        return username;
    }

    public String getComment() {
        return comment;
    }

    public int getRating() {
        return rating;
    }

    public int getImage() {
        return image;
    }

    public int getImage1() {
        return image1;
    }

    public int getImage2() {
        return image2;
    }

    public int getImage3() {
        return image3;
    }
}
