/*
 * Callbacks for the bank details presenter: a response or a fixed error message.
 */
package fst.sareee.MVP.presenter.BankDetailGet;

import fst.sareee.MVP.model.BankDetailsGet.BankDetailsGetResponse;

public interface BankDetailsGetViewInterface {

    void displayError(String error);

    void displayResult(BankDetailsGetResponse bankDetailsGetResponse);

}
