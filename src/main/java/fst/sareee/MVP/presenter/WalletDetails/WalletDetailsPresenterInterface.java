package fst.sareee.MVP.presenter.WalletDetails;

public interface WalletDetailsPresenterInterface {

    /**
     * Requests a user's wallet details; results arrive asynchronously.
     */
    void walletDetails(String token, int userId);

}
