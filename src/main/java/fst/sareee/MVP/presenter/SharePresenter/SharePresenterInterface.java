/*
 * Actions the sharing screen calls to send a share or request share history, each with an
 * authorization value and a JSON body.
 */
package fst.sareee.MVP.presenter.SharePresenter;

import com.google.gson.JsonObject;

public interface SharePresenterInterface {

    //Share Now
    //Share History

    void ShareNow(String authorization, JsonObject jsonObject);

    void ShareHistory(String authorization, JsonObject jsonObject);

}
