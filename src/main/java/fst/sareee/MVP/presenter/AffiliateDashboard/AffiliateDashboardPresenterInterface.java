/*
 * Entry point the view calls to load the dashboard for a given user id.
 */
package fst.sareee.MVP.presenter.AffiliateDashboard;

public interface AffiliateDashboardPresenterInterface {
     void affiliateDashboard(String token,int userid);

}
