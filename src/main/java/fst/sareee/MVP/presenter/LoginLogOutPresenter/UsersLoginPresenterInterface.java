/*
 * Presenter contract for JSON-based user login and logout requests.
 */
package fst.sareee.MVP.presenter.LoginLogOutPresenter;

import com.google.gson.JsonObject;

public interface UsersLoginPresenterInterface {

    void LoginUser(JsonObject login);

    void LogOutUser(JsonObject logOut);
}
