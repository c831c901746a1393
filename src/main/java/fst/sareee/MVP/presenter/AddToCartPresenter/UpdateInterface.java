/*
 * Callback for updating the cart line at position pos, handed the quantity and grand-total
 * TextViews to update in place.
 */
package fst.sareee.MVP.presenter.AddToCartPresenter;

import android.widget.TextView;

public interface UpdateInterface {
    void UpdateValue(int pos, TextView tv_quantity, TextView generaltotal);
}
