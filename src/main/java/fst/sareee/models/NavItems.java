/*
 * Holds one navigation entry's label, image string and id, all as plain strings.
 */
package fst.sareee.models;

public class NavItems {

    /**
     * This field shares the class's name, so setNavItems assigns it without a this prefix.
     */
    String NavItems;
    String NavImage;
    String id;

    public String getNavItems() {
        return NavItems;
    }

    public void setNavItems(String navItems) {
        NavItems = navItems;
    }

    public String getNavImage() {
        return NavImage;
    }

    public void setNavImage(String navImage) {
        NavImage = navImage;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
