/*
 * Fetches and updates a user profile and uploads a profile picture through Retrofit, then reports
 * each outcome to the view. Each of the three entry points pairs an Observable with a new
 * DisposableObserver. The Observable runs on the io scheduler and delivers on the main thread. The
 * fetch and update calls send a JSON body together with the caller's authorisation string. The
 * picture upload first packs the file and user id into multipart parts. Every observer sends its
 * reply to a matching view callback, shows a fixed message on error, and hides the progress bar on
 * error or completion. The constructor's view is the only shared state.
 */
package fst.sareee.MVP.presenter.MyAccountPresenter;

import android.util.Log;

import com.google.gson.JsonObject;

import fst.sareee.MVP.model.UpdateProfileResp.UpdateResponse;
import fst.sareee.MVP.model.UpdateProfileResp.picUpdateResp.UpdatePicResp;
import fst.sareee.MVP.model.userProfileResp.ProfileRes;
import fst.sareee.NetworkClient.NetworkClient;
import fst.sareee.NetworkClient.NetworkInterface;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UsersProfilePresenter implements UserProfilePresenterInterface{
    private String TAG="UsersProfilePresenter";
    /**
     * View reached from every observer callback without a null check; it must be non-null before
     * any request starts.
     */
    UsersProfileViewInterface usersViewInterface;

    public UsersProfilePresenter(UsersProfileViewInterface usersViewInterface) {
        this.usersViewInterface = usersViewInterface;
    }

    /**
     * The authorisation string and JSON body are handed unchanged to the Retrofit method; no
     * request is made until a subscriber attaches.
     */
    public Observable<ProfileRes> ProfileResObservable(String authorisation,JsonObject profileReq) {
        return NetworkClient.getRetrofit().create(NetworkInterface.class).ProfileRes(authorisation,profileReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * A new observer is made for each call because a DisposableObserver can be subscribed only
     * once.
     */
    public DisposableObserver<ProfileRes> ProfileResObserver() {
        return new DisposableObserver<ProfileRes>() {
            @Override
            public void onNext(ProfileRes response) {
                usersViewInterface.userProfile(response);
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "Error" + e);
                e.printStackTrace();
                usersViewInterface.displayError("Error something");
                usersViewInterface.hideProgressBar();
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "Completed");
                usersViewInterface.hideProgressBar();


            }
        };
    }

    @Override
    public void ProfileRes(String authorisation, JsonObject profileReq) {
        ProfileResObservable(authorisation,profileReq).subscribeWith(ProfileResObserver());
    }

    @Override
    public void updateprofile(String authorisation, JsonObject profileReq) {
        // Same subscribe pattern as ProfileRes, but the reply goes to DisplayupdateProfile.
        UpdateProfileObservable(authorisation,profileReq).subscribeWith(UpdateProfileObserver());

    }

    @Override
    public void updateprofilepic(String authorisation, File outPutFile,int userId) {
        // OkHttp reads a File body when the request is written, on the io thread, so the file must
        // still exist then; it is always labelled image/png.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), outPutFile);
        // The part is sent under the form field "files" and keeps the file's own name as its
        // filename.
        MultipartBody.Part part = MultipartBody.Part.createFormData("files", outPutFile.getName(), requestBody);
        // The id becomes a plain-text part holding its decimal form, for example 42 is sent as
        // "42".
        RequestBody user_id = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(userId));

        uploadImagesObservable(authorisation,part,user_id).subscribeWith(uploadImagesObserver());

    }

    /**
     * Takes the prebuilt parts, so callers must build them as updateprofilepic does; scheduling
     * matches the other calls.
     */
    public Observable<UpdatePicResp> uploadImagesObservable(String token,MultipartBody.Part file,RequestBody userId) {
        return NetworkClient.getRetrofit().create(NetworkInterface.class).uploadFile(token,file,userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Upload replies go to DisplayProfilePic; errors and completion follow the same progress-bar
     * handling as the other observers.
     */
    public DisposableObserver<UpdatePicResp> uploadImagesObserver() {
        return new DisposableObserver<UpdatePicResp>() {
            @Override
            public void onNext(UpdatePicResp response) {
                usersViewInterface.DisplayProfilePic(response);
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "Error" + e);
                e.printStackTrace();
                usersViewInterface.displayError("Error something");
                usersViewInterface.hideProgressBar();
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "Completed");
                usersViewInterface.hideProgressBar();


            }
        };
    }

    /**
     * Sends the edited profile JSON along with the caller's authorisation string; it runs only
     * when subscribed.
     */
    public Observable<UpdateResponse> UpdateProfileObservable(String authorisation,JsonObject profileReq) {
        return NetworkClient.getRetrofit().create(NetworkInterface.class).UpdateProfileResp(authorisation,profileReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public DisposableObserver<UpdateResponse> UpdateProfileObserver() {
        return new DisposableObserver<UpdateResponse>() {
            @Override
            public void onNext(UpdateResponse response) {
                usersViewInterface.DisplayupdateProfile(response);
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "Error" + e);
                e.printStackTrace();
                usersViewInterface.displayError("Error something");
                usersViewInterface.hideProgressBar();
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "Completed");
                usersViewInterface.hideProgressBar();


            }
        };
    }
}
