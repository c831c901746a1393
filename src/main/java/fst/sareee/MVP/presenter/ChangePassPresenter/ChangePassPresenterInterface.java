/*
 * Declares the single entry point a view calls to start a password change.
 */
package fst.sareee.MVP.presenter.ChangePassPresenter;

import com.google.gson.JsonObject;

public interface ChangePassPresenterInterface {
    void ChangePassResp(String token, JsonObject jsonObject);


}
