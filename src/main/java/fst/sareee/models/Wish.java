package fst.sareee.models;

/**
 * One wishlist entry: id is the wishlist row (used to remove it), pid the product.
 */
public class Wish {

    String name;
    String image;
    int price;
    String bag;
    int id;
    int pid;

    public Wish(String name, String image, int price, String bag, int id, int pid) {
        this.name = name;
        this.image = image;
        this.price = price;
        this.bag = bag;
        this.id = id;
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public int getPrice() {
        return price;
    }

    public String getBag() {
        return bag;
    }

    public int getId() {
        return id;
    }

    public int getPid() {
        return pid;
    }
}
