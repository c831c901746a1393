/*
 * Callback with one method that takes a row position as an int.
 */
package fst.sareee.MVP.view.adapters;

public interface RefreshData {

    public void refreshData(int position);


}
