/*
 * View side of NotifyDelete; NotifyDelPresenter never calls showProgressBar or showToast.
 */
package fst.sareee.MVP.presenter.NotifyDel;

import fst.sareee.MVP.model.NotifyDelete.NotifyDelGetResponse;

public interface NotifyDelViewInterface {
    void showProgressBar();

    void showToast(String msg);

    void hideProgressBar();

    void displayError(String message);

    void DisplayResult(NotifyDelGetResponse notifyDelGetResponse);
}
