// Stand-in for Paytm's payment SDK (com.paytm.pgsdk), a billing service: only the part that
// fst.sareee.paytm_paymemnt_integration.checksum calls. No network; see PaytmPGService.
package com.paytm.pgsdk;

import android.os.Bundle;

/** Receives the payment service's answer, a bundle of Paytm's response keys. */
public interface PaytmPaymentTransactionCallback {

    void onTransactionResponse(Bundle inResponse);
}
