package fst.sareee.models;

/**
 * One value row of the product filter (a colour, price range, fabric or stock choice).
 */
public class FilterDefaultMultipleListModel {

    int id;
    String name;
    boolean checked;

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

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
