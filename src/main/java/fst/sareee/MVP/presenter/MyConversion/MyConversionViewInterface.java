/*
 * Callbacks a presenter uses to hand the view one of three replies or a failure message;
 * MyConversionPresenter calls all of them on the main thread.
 */
package fst.sareee.MVP.presenter.MyConversion;

import fst.sareee.MVP.model.MyConversion.MyConversionGetResponse;
import fst.sareee.models.affiliate.coversionDetails.ConversionDetailsRes;
import fst.sareee.models.affiliate.visitors.VisitorsResponse;

public interface MyConversionViewInterface {
    void displayResult(MyConversionGetResponse myConversionGetResponse);

    void displayError(String error);

    void visitorsDisplayResult(VisitorsResponse visitorsResponse);

    void conversionDetailsDisplayResult(ConversionDetailsRes conversionDetailsRes);
}
