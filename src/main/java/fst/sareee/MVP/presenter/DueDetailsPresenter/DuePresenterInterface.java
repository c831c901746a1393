package fst.sareee.MVP.presenter.DueDetailsPresenter;

/**
 * Each method passes token and userId unchanged to its own request.
 */
public interface DuePresenterInterface {
    void DueDetail(String token, int userId);
    void PayDue(String token, int userId);

}
