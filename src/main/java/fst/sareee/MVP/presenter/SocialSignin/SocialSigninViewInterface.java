/*
 * Social sign-in callbacks, run on the main thread with error text or the response.
 */
package fst.sareee.MVP.presenter.SocialSignin;

import fst.sareee.MVP.model.SocialSignup.SocialSignupResponse;

public interface SocialSigninViewInterface {

    void displayError(String message);

    void displayResult(SocialSignupResponse signupResponse);
}
