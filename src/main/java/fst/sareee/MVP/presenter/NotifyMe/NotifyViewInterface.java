/*
 * View side of NotifyMe; NotifyPresenter never calls showProgressBar or showToast.
 */
package fst.sareee.MVP.presenter.NotifyMe;

import fst.sareee.MVP.model.NotifyMe.NotifyGetResponse;

public interface NotifyViewInterface {
    void showProgressBar();

    void showToast(String msg);

    void hideProgressBar();

    void displayError(String message);

    void DisplayResult(NotifyGetResponse notifyGetResponse);
}
