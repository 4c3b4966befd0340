/*
 * A title-less dialog built from download_dialog; callers update it through setLabel and
 * setProgress. The dialog listens for its own dismissal and forwards it to host.
 */
package media.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import app.ui.binding.DownloadDialogBinding;

import in.jalvomex.rvmaster.R;

/**
 * Progress dialog for downloads and exports: a label and a 0 to 100 progress bar. Going away,
 * whether dismissed or cancelled, is reported to the host once per showing.
 */
public class DownloadDialog extends Dialog implements DialogInterface.OnDismissListener {

    public interface DialogHost {
        void onDismiss();
    }

    public DownloadDialogBinding binding;
    public DialogHost host;

    public DownloadDialog(Context context, DialogHost host) {
        super(context, R.style.Dialogtheme);
        this.host = host;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.download_dialog, null, false);
        setContentView(binding.getRoot());
        // Android routes cancel through dismiss, so this one listener covers the back key and an
        // explicit dismiss alike.
        setOnDismissListener(this);
    }

    public void setLabel(String label) {
        binding.labelText.setText(label);
    }

    public void setProgress(int progress) {
        binding.progressBar.setProgress(progress);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // host is never checked, so a dialog built with a null host throws NullPointerException
        // when it goes away.
        host.onDismiss();
    }
}
