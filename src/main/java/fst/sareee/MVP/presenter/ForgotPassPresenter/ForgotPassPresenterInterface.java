/*
 * Presenter contract for sending forgot-password and password-verification requests as JSON.
 */
package fst.sareee.MVP.presenter.ForgotPassPresenter;

import com.google.gson.JsonObject;

public interface ForgotPassPresenterInterface {

    void ForgotPassResp(JsonObject forgotPassReq);

    void VerifyPassResp(JsonObject forgotPassReq);
}
