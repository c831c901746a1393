/*
 * Callbacks a profile screen implements: progress and error display, toasts, and delivery of the
 * fetched profile, the picture upload reply and the profile update reply.
 */
package fst.sareee.MVP.presenter.MyAccountPresenter;

import fst.sareee.MVP.model.UpdateProfileResp.UpdateResponse;
import fst.sareee.MVP.model.UpdateProfileResp.picUpdateResp.UpdatePicResp;
import fst.sareee.MVP.model.userProfileResp.ProfileRes;

public interface UsersProfileViewInterface {

    void displayError(String error);

    void showToast(String message);

    void showProgressBar();

    void hideProgressBar();

    void userProfile(ProfileRes profileResp);

    void DisplayProfilePic(UpdatePicResp profilePic);

    void DisplayupdateProfile(UpdateResponse updateProfile);
}
