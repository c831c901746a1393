/*
 * Callbacks a due screen implements; the due-details presenter calls them on the main thread with
 * the details, the payment result, an error text or a hide-progress signal.
 */
package fst.sareee.MVP.presenter.DueDetailsPresenter;

import fst.sareee.MVP.model.DueDetailsResp.DueDetailRespn;
import fst.sareee.MVP.model.PayDueDetailResp.PaydueResp;

public interface DueDetailsViewInterface {
    void showToast(String message);

    void DisplayDuedetails(DueDetailRespn duedetails);
    void DisplayPayDuedetails(PaydueResp paydueResp);


    void displayError(String msg);

    void showProgressBar();

    void hideProgressBar();
}
