/*
 * Asks for confirmation before a gallery video is deleted. Yes hands the bound position to
 * DeleteFileListener, and No goes to NoOpClickListener. The message and both buttons then take the
 * app font from activity.config.
 */
package app.adapters;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import app.listeners.DeleteFileListener;
import app.listeners.NoOpClickListener;

import in.jalvomex.rvmaster.GalleryActivity;

public class DeleteClickListener implements View.OnClickListener {
    public final GalleryAdapter.VideoViewHolder holder;
    public final int position;

    public DeleteClickListener(GalleryAdapter.VideoViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }
    @Override public void onClick(View v) {
        GalleryActivity activity = (GalleryActivity) holder.adapter.listener;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(true);
        builder.setMessage("Are you sure you want to delete this?");
        builder.setPositiveButton("Yes", new DeleteFileListener(activity, position));
        builder.setNegativeButton("NO", new NoOpClickListener(activity));
        AlertDialog dialog = builder.create();
        // Fonts are applied only after show(), because the message view and the buttons exist only
        // once the dialog is shown; getButton returns null before then.
        dialog.show();
        ((TextView) dialog.findViewById(android.R.id.message)).setTypeface(activity.config.font);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTypeface(activity.config.font);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTypeface(activity.config.font);
    }
}
