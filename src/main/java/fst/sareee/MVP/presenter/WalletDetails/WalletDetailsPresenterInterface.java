package fst.sareee.MVP.presenter.WalletDetails;

public interface WalletDetailsPresenterInterface {

    /**
     * Requests one page of a user's wallet details; results arrive asynchronously.
     */
    void walletDetails(String userId, int pageIndex);

}
