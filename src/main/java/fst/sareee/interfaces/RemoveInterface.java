/*
 * Callback for a remove click, carrying the wishId of that entry.
 */
package fst.sareee.interfaces;

public interface RemoveInterface {
    void onRemoveClick(int wishId);

}
