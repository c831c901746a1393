// Stand-in for Paytm's payment SDK (com.paytm.pgsdk), a billing service: only the part that
// fst.sareee.paytm_paymemnt_integration.checksum calls. It takes no payment and opens no
// connection: every transaction is answered at once as unpaid (STATUS "TXN_FAILURE").
package com.paytm.pgsdk;

import android.content.Context;
import android.os.Bundle;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PaytmPGService {

    private PaytmOrder order;

    public static PaytmPGService getProductionService() {
        return new PaytmPGService();
    }

    public static PaytmPGService getStagingService() {
        return new PaytmPGService();
    }

    /** The certificate is ignored. */
    public void initialize(PaytmOrder order, Object certificate) {
        this.order = order;
    }

    /** Answers a failed transaction for the order given to initialize, with Paytm's key names. */
    public void startPaymentTransaction(Context context, boolean hideHeader, boolean sendAllChecksumResponseParamsToPG,
                                        PaytmPaymentTransactionCallback callback) {
        Bundle response = new Bundle();
        response.putString("STATUS", "TXN_FAILURE");
        response.putString("RESPCODE", "227");
        response.putString("RESPMSG", "Payment failed: no payment service in this build.");
        response.putString("ORDERID", order.getRequestParamMap().get("ORDER_ID"));
        response.putString("TXNAMOUNT", order.getRequestParamMap().get("TXN_AMOUNT"));
        response.putString("TXNID", "");
        response.putString("BANKTXNID", "");
        response.putString("BANKNAME", "");
        response.putString("GATEWAYNAME", "");
        response.putString("TXNDATE", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        callback.onTransactionResponse(response);
    }
}
