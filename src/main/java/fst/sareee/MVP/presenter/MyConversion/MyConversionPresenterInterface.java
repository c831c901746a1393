/*
 * Declares the three affiliate requests a view can start, each passing a token or key first.
 */
package fst.sareee.MVP.presenter.MyConversion;

public interface MyConversionPresenterInterface {

    void myConversion(String token, int userId);

    void getVisitors(String key, String referralId,int page,int limit);

    void getconversionDetails(String key, String orderId,int userId);
}
