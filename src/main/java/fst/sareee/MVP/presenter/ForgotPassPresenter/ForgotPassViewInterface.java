/*
 * Callbacks a forgot-password screen implements so the presenter can show progress, errors and
 * toasts, and hand over the parsed request and verification replies.
 */
package fst.sareee.MVP.presenter.ForgotPassPresenter;

import fst.sareee.MVP.model.ForgotPassResp.ForgotPassRep;
import fst.sareee.MVP.model.ForgotPassResp.VerifyForgotPassResp.VerifyPassResp;

public interface ForgotPassViewInterface {

    void displayError(String error);

    void showToast(String message);

    void showProgressBar();

    void hideProgressBar();

    void DisplayForgetPassdetails(ForgotPassRep forgotPassRep);

    void DisplayVerifyPassdetails(VerifyPassResp verifyPassResp);
}
