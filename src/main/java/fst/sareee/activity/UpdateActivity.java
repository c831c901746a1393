/*
 * Update screen opened by SplashActivity when the server version is newer than the installed one.
 * It shows the server version from the "version" extra in a custom font. Its button opens this
 * app's store listing and leaves the screen open.
 */
package fst.sareee.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import fst.sareee.R;

public class UpdateActivity extends AppCompatActivity {
TextView version;
TextView updateButton,title,message;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update);
        // The server version passed in by SplashActivity; it is shown as given.
        final String serverVersion=getIntent().getStringExtra("version");
        updateButton = findViewById(R.id.up);
        message = findViewById(R.id.upd);
        title = findViewById(R.id.name);
        version = findViewById(R.id.ver);
        version.setText(serverVersion);

        Typeface font = Typeface.createFromAsset(getAssets(), "Caviar_Dreams_Bold.ttf");

        updateButton.setTypeface(font);
        title.setTypeface(font);
        version.setTypeface(font);
        message.setTypeface(font);
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String appPackageName = getPackageName();
                // The market scheme is tried first. If no app handles it,
                // ActivityNotFoundException switches to the web store page for the same package
                // id.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });
    }
    }
