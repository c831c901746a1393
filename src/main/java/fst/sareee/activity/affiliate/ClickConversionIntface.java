/*
 * Callback for a chosen conversion ResultItem, implemented by ConversionActivity to open its
 * details.
 */
package fst.sareee.activity.affiliate;

import fst.sareee.MVP.model.MyConversion.ResultItem;

public interface ClickConversionIntface {
    public void ClickConversion(ResultItem item);
}
