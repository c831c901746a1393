package fst.sareee.models;

/**
 * A shop category as cached in the "login" preferences (cat_res) and shown on Home.
 */
public class Category {

    String name;
    int id;
    String picture;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
