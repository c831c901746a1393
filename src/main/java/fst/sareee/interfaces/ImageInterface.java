/*
 * Callback for an image click, carrying the clicked product's id.
 */
package fst.sareee.interfaces;

public interface ImageInterface {
    void onImageClick(int productId);

}
