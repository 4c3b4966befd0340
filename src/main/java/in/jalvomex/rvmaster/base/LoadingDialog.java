/*
 * Holds one Dialog whose only content is a ProgressBar on a transparent window. show and hide each
 * check isShowing first, so calling either one twice, or calling hide before show, does nothing
 * extra.
 */
package in.jalvomex.rvmaster.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A spinner in a dialog without title or frame, shown while the screen waits for something. It
 * cannot be cancelled by the user; the screen that shows it hides it again.
 */
public class LoadingDialog {
    public final Dialog dialog;

    public LoadingDialog(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(new ProgressBar(context));
        // Clears the window background so that only the spinner is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Dismisses rather than hides, so no window is left behind when the screen closes.
     */
    public void hide() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
