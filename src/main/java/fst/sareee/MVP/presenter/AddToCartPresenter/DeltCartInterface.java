/*
 * Callback for removing the cart line at position pos, given the quantity and total TextViews so
 * the caller can refresh them.
 */
package fst.sareee.MVP.presenter.AddToCartPresenter;

import android.widget.TextView;

public interface DeltCartInterface {
    void DeleteValue(int pos,TextView tv_quantity,TextView generaltotal);
}
