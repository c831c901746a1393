/*
 * Callbacks a view implements; the color and fabric presenter uses them on the main thread to
 * deliver each list, an error text or a hide-progress signal.
 */
package fst.sareee.MVP.presenter.ColorFabricListPresenter;

import fst.sareee.MVP.model.ColFabListResp.ColorListResp.ColorListResp;
import fst.sareee.MVP.model.ColFabListResp.FabricResp;

public interface ColorFabricViewInterface {
    void showToast(String message);

    void DisplayFabriclist(FabricResp fabricResp);

    void DisplayColorlist(ColorListResp colorListResp);

    void displayError(String msg);

    void showProgressBar();

    void hideProgressBar();
}
