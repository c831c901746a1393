/*
 * Entry point a view calls to start social sign-in with a JSON body.
 */
package fst.sareee.MVP.presenter.SocialSignin;

import com.google.gson.JsonObject;

public interface SocialSigninPresenterInterface {

    void SocialSignup(JsonObject jsonObject);
}
