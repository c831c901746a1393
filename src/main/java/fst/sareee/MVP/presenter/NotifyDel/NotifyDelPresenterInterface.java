/*
 * Single request a view can start: NotifyDelete for a token and a notification id.
 */
package fst.sareee.MVP.presenter.NotifyDel;

public interface NotifyDelPresenterInterface {

    void notifyDel(String token, int notifyId);
}
