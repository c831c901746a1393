/*
 * Wraps one Dialog built in code: a centred vertical layout with a spinner above white text, on a
 * transparent window, which the user cannot cancel. show() updates the text and opens the dialog
 * only if it is closed, and dismiss() closes it only if it is open, so repeated calls of either
 * have no further effect.
 */
package fst.sareee.ProgressBarLibrary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A modal spinner shown while a request runs. The text given to show() is written under the
 * spinner; an empty text shows the spinner alone.
 */
public class CustomProgressDialog {

    private final Dialog dialog;
    private final TextView message;

    public CustomProgressDialog(Context context) {
        dialog = new Dialog(context);
        dialog.setCancelable(false);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(40, 40, 40, 40);
        layout.addView(new ProgressBar(context));
        message = new TextView(context);
        message.setTextColor(Color.WHITE);
        layout.addView(message);
        dialog.setContentView(layout);
        // getWindow can return null, hence the check before the window background is made
        // transparent.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void show(String text) {
        message.setText(text);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss(String text) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
