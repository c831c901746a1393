package fst.sareee.MVP.presenter.DueDetailsPresenter;

/**
 * Each method passes token and due_history_id unchanged to its own request.
 */
public interface DuePresenterInterface {
    void DueDetail(String token, int due_history_id);
    void PayDue(String token, int due_history_id);

}
