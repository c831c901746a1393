/*
 * Callbacks a sign-up view supplies; UsersPresenter calls hideProgressBar, displayError and
 * userSignup on the main thread.
 */
package fst.sareee.MVP.presenter.SignupPresenter;

import fst.sareee.MVP.model.SignUpResps.SignUpResp;

public interface UsersViewInterface {

    void showProgressBar();

    void hideProgressBar();

    void displayError(String message);

    void showToast(String message);

    void userSignup(SignUpResp signUpResp);

}
