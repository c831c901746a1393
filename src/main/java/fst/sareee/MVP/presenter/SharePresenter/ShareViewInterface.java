/*
 * Callbacks a sharing screen implements so the presenter can deliver the share result, the share
 * history, a generic error message and progress-bar hiding, all on the main thread.
 */
package fst.sareee.MVP.presenter.SharePresenter;

import fst.sareee.MVP.model.ShareHistoryResp.ShareHisResp;
import fst.sareee.MVP.model.ShareNowRespn.Sharenow;

public interface ShareViewInterface {

    //common
    void showToast(String message);

    void showProgressBar();

    void hideProgressBar();

    void displayError(String message);

    //Share Now
    void DisplayShareResp(Sharenow sharenow);

    //Share History
    void DisplayShareHistory(ShareHisResp shareHisResp);
}
