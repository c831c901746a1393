/*
 * Entry point the view calls to submit a bank update with a token and body.
 */
package fst.sareee.MVP.presenter.BankUpdate;

import com.google.gson.JsonObject;

public interface BankUpdatePresenterInterface {
    void bankUpdate(String token,JsonObject jsonObject);
}
