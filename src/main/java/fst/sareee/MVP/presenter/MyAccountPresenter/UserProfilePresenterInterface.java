/*
 * Presenter contract for fetching and updating a user profile and uploading its picture, each call
 * carrying an authorisation value.
 */
package fst.sareee.MVP.presenter.MyAccountPresenter;

import com.google.gson.JsonObject;

import java.io.File;

public interface UserProfilePresenterInterface {

    void ProfileRes(String authorisation, JsonObject profileReq);

    void updateprofile(String authorisation, JsonObject profileReq);

    void updateprofilepic(String authorisation, File outPutFile, int userId);
}
