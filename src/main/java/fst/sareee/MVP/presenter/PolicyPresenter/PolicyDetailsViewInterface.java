/*
 * Callbacks a policy screen implements so the presenter can push the policy result, errors and
 * progress-bar hiding onto it.
 */
package fst.sareee.MVP.presenter.PolicyPresenter;

import fst.sareee.MVP.model.policyResp.PolicyResp;

public interface PolicyDetailsViewInterface {

    //common
    void showToast(String message);

    void showProgressBar();

    void hideProgressBar();

    void displayError(String message);

    //policy detail
    void Display_policyResp(PolicyResp policyResp);

}
