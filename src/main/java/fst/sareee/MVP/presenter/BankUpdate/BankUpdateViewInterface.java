/*
 * Callbacks for the bank update presenter: a response or an error message.
 */
package fst.sareee.MVP.presenter.BankUpdate;

import fst.sareee.MVP.model.BankUpdate.BankUpdateGetResponse;

public interface BankUpdateViewInterface {

    void displayError(String error);

    void displayResult(BankUpdateGetResponse bankUpdateGetResponse);

}
