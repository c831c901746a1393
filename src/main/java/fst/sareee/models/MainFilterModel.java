package fst.sareee.models;

import java.util.ArrayList;

/**
 * One category row of the product filter. subtitles collects the values picked in that category
 * and starts empty, because the filter adds to it before it ever sets it.
 */
public class MainFilterModel {

    /**
     * Positions of the categories in the filter list, which FilterColorFragment builds in the
     * order Color, Price, Fabric, Stock.
     */
    public static final int INDEX_COLOR = 0;
    public static final int INDEX_PRICE = 1;
    public static final int INDEX_FABRIC = 2;
    public static final int INDEX_STOCK = 3;

    /**
     * Value-list types handed to FilterValRecyclerAdapter together with the category position:
     * the Color list gets SIZE, Price COLOR, Fabric STYLE and Stock FABRIC, so each type equals
     * the position it travels with.
     */
    public static final int SIZE = 0;
    public static final int COLOR = 1;
    public static final int STYLE = 2;
    public static final int FABRIC = 3;

    String title;
    String sub;
    boolean isSelected;
    ArrayList<String> subtitles = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSub(String sub) {
        this.sub = sub;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public ArrayList<String> getSubtitles() {
        return subtitles;
    }

    public void setSubtitles(ArrayList<String> subtitles) {
        this.subtitles = subtitles;
    }
}
