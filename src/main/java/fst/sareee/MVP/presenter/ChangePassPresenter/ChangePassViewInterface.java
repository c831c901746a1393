/*
 * View callbacks that the password-change presenter calls on the main thread to show a reply or
 * error and to hide progress.
 */
package fst.sareee.MVP.presenter.ChangePassPresenter;

import fst.sareee.MVP.model.ChangePassResp.ChangePassResp;

public interface ChangePassViewInterface {
    void showToast(String message);

    void DisplayChangedPassdetails(ChangePassResp changePassResp);

    void displayError(String msg);

    void showProgressBar();

    void hideProgressBar();
}
