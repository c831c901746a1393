/*
 * Wallet callbacks, run on the main thread with error text or the response.
 */
package fst.sareee.MVP.presenter.WalletDetails;

import fst.sareee.MVP.model.WalletDetails.WalletGetResponse;

public interface WalletDetailsViewInterface {

    void displayError(String message);

    void displayResult(WalletGetResponse walletGetResponse);
}
