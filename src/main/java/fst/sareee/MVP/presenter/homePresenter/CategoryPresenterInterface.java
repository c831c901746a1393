/*
 * Two loads a presenter starts: all categories, and one product page filtered by design, category,
 * fabric, colour, stock and range.
 */
package fst.sareee.MVP.presenter.homePresenter;

public interface CategoryPresenterInterface {

    void category();

    void product_list(int userType, int pageNo, String designNo, String categoryId, String fabricId,
                      String productColour, String stock, int minimum, int maximum, int limit,
                      int userId);
}
