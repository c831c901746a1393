package fst.sareee.models;

/**
 * A size choice of a product. sizeId is kept but nothing reads it.
 */
public class Size {

    String name;
    int sizeId;

    public Size(String name, int sizeId) {
        this.name = name;
        this.sizeId = sizeId;
    }

    public String getName() {
        return name;
    }
}
