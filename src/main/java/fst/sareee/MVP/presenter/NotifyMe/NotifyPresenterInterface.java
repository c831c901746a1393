/*
 * One request a view can start: NotifyMe with a token and a JSON body.
 */
package fst.sareee.MVP.presenter.NotifyMe;

import com.google.gson.JsonObject;

public interface NotifyPresenterInterface {

    void notifyMe(String token, JsonObject jsonObject);
}
