package fst.sareee.paytm_paymemnt_integration;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;

import java.util.HashMap;

/**
 * Between the app and Paytm: started for a result by PaymentOptionsActivity, OrderInternalShow and
 * MyDuesFragment with the String extras orderid, custid, tot_amount, mob_no and email, it hands
 * the order to Paytm's SDK and returns Paytm's answer (STATUS, ORDERID, TXNID, TXNAMOUNT,
 * BANKNAME, BANKTXNID, ...) as the result extras, then closes.
 */
public class checksum extends AppCompatActivity implements PaytmPaymentTransactionCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("ORDER_ID", intent.getStringExtra("orderid"));
        paramMap.put("CUST_ID", intent.getStringExtra("custid"));
        paramMap.put("TXN_AMOUNT", intent.getStringExtra("tot_amount"));
        paramMap.put("MOBILE_NO", intent.getStringExtra("mob_no"));
        paramMap.put("EMAIL", intent.getStringExtra("email"));
        PaytmPGService service = PaytmPGService.getProductionService();
        service.initialize(new PaytmOrder(paramMap), null);
        service.startPaymentTransaction(this, true, true, this);
    }

    @Override
    public void onTransactionResponse(Bundle inResponse) {
        Intent data = new Intent();
        data.putExtras(inResponse);
        // PaymentOptionsActivity reads the date and the gateway under these names.
        data.putExtra("Date", inResponse.getString("TXNDATE"));
        data.putExtra("gatewayname", inResponse.getString("GATEWAYNAME"));
        setResult(RESULT_OK, data);
        finish();
    }
}
