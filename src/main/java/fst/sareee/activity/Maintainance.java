/*
 * Shows a message screen with a refresh button that starts SplashActivity again, so the app can
 * retry its startup.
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

public class Maintainance extends AppCompatActivity {
TextView message;
Button refresh;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintainance);
        message=findViewById(R.id.message);
        refresh=findViewById(R.id.refresh);
        // The Caviar Dreams font is loaded from the app's assets folder each time the screen is
        // created, and both the message and the button use it.
        Typeface font = Typeface.createFromAsset(getAssets(), "Caviar_Dreams_Bold.ttf");
        message.setTypeface(font);
        refresh.setTypeface(font);
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This screen stays on the back stack under the new splash screen, because
                // finish() is never called here.
                Intent i=new Intent(Maintainance.this,SplashActivity.class);
                startActivity(i);
            }
        });
    }
}
