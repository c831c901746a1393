/*
 * Callbacks a login screen implements to show progress, errors and toasts and to receive parsed
 * login and logout replies.
 */
package fst.sareee.MVP.presenter.LoginLogOutPresenter;

import fst.sareee.MVP.model.LogOutResp.LogOutResp;
import fst.sareee.MVP.model.LoginRes.LoginResp;

public interface UsersLoginViewInterface {

    void displayError(String error);

    void showToast(String message);

    void showProgressBar();

    void hideProgressBar();

    void DisplayuserLogOut(LogOutResp logOutResp);

    void userLogin(LoginResp loginResp);
}
