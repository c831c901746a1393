/*
 * Contract the policy screen calls to start loading policy details.
 */
package fst.sareee.MVP.presenter.PolicyPresenter;

public interface PolicyDetailPresenterInterface {

    //Policy Detail
    void show_policy();
}
