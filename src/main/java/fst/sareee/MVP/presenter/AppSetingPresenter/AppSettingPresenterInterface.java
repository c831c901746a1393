/*
 * Entry point the view calls to request app settings for an id.
 */
package fst.sareee.MVP.presenter.AppSetingPresenter;

public interface AppSettingPresenterInterface {
    void AppSetting(int id);
}
