/*
 * Callbacks the address update presenter runs on the main thread to show a response, an error
 * message or progress state.
 */
package fst.sareee.MVP.presenter.AddressUpdateResp;

import fst.sareee.MVP.model.addUpdateResp.AddressUpdaterespn;

public interface AddressUpdateViewInterface {
    void showProgressBar();

    void hideProgressBar();

    void showToast(String message);

    void displayError(String error);

    void DisplayAddUpdate(AddressUpdaterespn addressUpdaterespn);

}
