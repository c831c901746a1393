/*
 * Shows the outcome of placing an order, chosen by the "status" intent extra. The exact value "0"
 * turns the screen into a payment failure view whose button leads home; any other value shows the
 * success text and a button that opens OrderConfirmationPage for the same order_id. Both buttons
 * and the back or up actions clear the task before starting the next screen.
 */
package fst.sareee.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import fst.sareee.BottomNavigation.NavigationDrawer;
import fst.sareee.R;

public class OrderPlacedActivitiy extends AppCompatActivity {

    LinearLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_placed_activitiy);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        TextView t1 = findViewById(R.id.t1);
        layout = findViewById(R.id.layout);
        TextView t2 = findViewById(R.id.t2);
        TextView next = findViewById(R.id.next);
        ImageView img = findViewById(R.id.imageView);
        // Both extras are final so the button listener can read them later; a missing order_id
        // becomes 0.
        final int order_id = getIntent().getIntExtra("order_id",0);
        final String order_status = getIntent().getStringExtra("status");
        Typeface boldFont = Typeface.createFromAsset(getAssets(), "Mukta-Bold.ttf");
        Typeface mediumFont = Typeface.createFromAsset(getAssets(), "Mukta-Medium.ttf");
        t1.setTypeface(boldFont);
        t2.setTypeface(mediumFont);
        Button button = findViewById(R.id.continue_button);
        // Only the exact string "0" selects the failure layout; a value such as "1" keeps the
        // success layout and only replaces the t2 text.
        if (order_status.equals("0"))
        {
            layout.setBackgroundColor(Color.WHITE);
            t1.setText("Payment Failed");
            t2.setText("Your Order with order number "+order_id+"has not placed due to suspicious amount payment has been done. ");
            img.setImageResource(R.drawable.fail);
            next.setText("Payment Failed");
            button.setText("Back To Home");

        }
        else {
            t2.setText("Your order is successfully placed.");
        }
        // The up arrow reuses onBackPressed, so it leads to NavigationDrawer the same way as the
        // back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        button.setTypeface(boldFont);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks the status again to choose where the button goes, matching the text set
                // above.
                if (order_status.equals("0")){
                    Intent intent = new Intent(OrderPlacedActivitiy.this, NavigationDrawer.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }
                else {
                    // The order id is passed on so the confirmation page can load that order, and
                    // the cleared task means back from there cannot return here.
                    Intent intent = new Intent(OrderPlacedActivitiy.this, OrderConfirmationPage.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("order_id", order_id);
                    startActivity(intent);
                    finish();
                }
            }

        });
    }

    /**
     * Always starts NavigationDrawer in a new cleared task and finishes this screen instead of
     * returning to the previous activity.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this,NavigationDrawer.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
