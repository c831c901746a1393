/*
 * Callbacks through which the dashboard presenter delivers a response or a fixed error message.
 */
package fst.sareee.MVP.presenter.AffiliateDashboard;

import fst.sareee.MVP.model.AffiliateDashboard.AffiliateDashGetResponse;

public interface AffiliateDashboardViewInterface {


        void displayError(String error);

        void displayResult(AffiliateDashGetResponse affiliateDashGetResponse);

}
