package fst.sareee.interfaces;

/**
 * Share callback carrying a row's position, checkbox state, label, image url and description.
 */
public interface ImageVideoShareInterface {

    void onItemCheckChanged(int position, boolean checked, String label, String imageUrl, String description);
}
