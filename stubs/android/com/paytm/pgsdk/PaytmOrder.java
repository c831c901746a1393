// Stand-in for Paytm's payment SDK (com.paytm.pgsdk), a billing service: only the part that
// fst.sareee.paytm_paymemnt_integration.checksum calls. No network; see PaytmPGService.
package com.paytm.pgsdk;

import java.util.HashMap;
import java.util.Map;

/** The order parameters (ORDER_ID, CUST_ID, TXN_AMOUNT, ...) handed to the payment service. */
public class PaytmOrder {

    private final Map<String, String> params;

    public PaytmOrder(HashMap<String, String> params) {
        this.params = params;
    }

    public Map<String, String> getRequestParamMap() {
        return params;
    }
}
