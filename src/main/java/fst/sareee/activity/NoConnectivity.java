/*
 * Tells the user there is no connection and offers a retry button that restarts the app flow at
 * SplashActivity.
 */
package fst.sareee.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import fst.sareee.R;

public class NoConnectivity extends AppCompatActivity {
    Typeface mediumFont;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_connectivity);
        TextView nomsg=findViewById(R.id.no);
        TextView msg=findViewById(R.id.message);
        // Both Mukta fonts are loaded from assets. The medium weight is used for the heading, and
        // the regular weight for the message and the button.
        Typeface regularFont = Typeface.createFromAsset(getAssets(), "Mukta-Regular.ttf");
        mediumFont = Typeface.createFromAsset(getAssets(), "Mukta-Medium.ttf");
        Button btn=findViewById(R.id.retry);

        nomsg.setTypeface(mediumFont);
        btn.setTypeface(regularFont);
        msg.setTypeface(regularFont);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(NoConnectivity.this,SplashActivity.class);
                startActivity(i);
                // finish() removes this screen after starting the splash screen, so pressing back
                // from the splash screen does not return to the no-connection message.
                finish();
            }
        });
    }
}
