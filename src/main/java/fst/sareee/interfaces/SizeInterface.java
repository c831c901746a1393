/*
 * Callback for a size click, passing the chosen size as a string.
 */
package fst.sareee.interfaces;

public interface SizeInterface {
    void onItemClick(String size);

}
