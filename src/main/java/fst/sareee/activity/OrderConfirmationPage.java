package fst.sareee.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import fst.sareee.BottomNavigation.NavigationDrawer;
import fst.sareee.R;

/**
 * The confirmation that OrderPlacedActivitiy opens (in a new task) for the order just placed
 * ("order_id" extra): the same order/detail screen as OrderDetailPage, with a thank-you line and a
 * Continue Shopping button instead of cancelling. Up, back and the button lead to a fresh home
 * screen, as in OrderPlacedActivitiy.
 */
public class OrderConfirmationPage extends OrderDetailPage {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.order_title)).setText("Order Confirmation");
        findViewById(R.id.order_placed_text).setVisibility(View.VISIBLE);
        View button = findViewById(R.id.continue_button);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    boolean mayCancel() {
        return false;
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, NavigationDrawer.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
