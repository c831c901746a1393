/*
 * Entry point a view calls to start sign-up with a JSON body.
 */
package fst.sareee.MVP.presenter.SignupPresenter;

import com.google.gson.JsonObject;

public interface UsersPresenterInterface {

    void SignupUser(JsonObject jsonObject);

}
