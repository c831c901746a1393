/*
 * Callbacks the settings presenter runs on the main thread to show settings, an error or progress
 * state.
 */
package fst.sareee.MVP.presenter.AppSetingPresenter;

import fst.sareee.MVP.model.AppSettingResp.AppSettingResp;

public interface AppSettingViewInterface {
    void showProgressBar();

    void hideProgressBar();

    void showToast(String message);

    void displayError(String error);

    void DisplayAppSetting(AppSettingResp appSettingResp);

}
