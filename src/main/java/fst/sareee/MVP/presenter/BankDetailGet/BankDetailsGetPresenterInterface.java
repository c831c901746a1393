/*
 * Entry point the view calls to fetch bank details with a token and body.
 */
package fst.sareee.MVP.presenter.BankDetailGet;

import com.google.gson.JsonObject;

public interface BankDetailsGetPresenterInterface {
    void bankDetails(String token,JsonObject jsonObject);
}
