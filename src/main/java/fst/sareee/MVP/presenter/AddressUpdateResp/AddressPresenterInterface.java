/*
 * Entry point the view calls to start an address update with a token and body.
 */
package fst.sareee.MVP.presenter.AddressUpdateResp;

import com.google.gson.JsonObject;

public interface AddressPresenterInterface {
    void AddressUpdateResp(String token,JsonObject jsonObject);
}
