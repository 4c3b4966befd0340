/*
 * Handles a tap on the add-text tile. It opens the host CreateActivity's text dialog when that
 * dialog exists and is hidden, then calls onListItemClicked in every case.
 */
package app.adapters;

import android.app.Dialog;
import android.view.View;

import app.music.dialog.TextEditDialog;

import in.jalvomex.rvmaster.CreateActivity;

public class AddMediaClickListener implements View.OnClickListener {
    public final PhotoAdapter2.TextViewHolder holder;
    public final int position;

    public AddMediaClickListener(PhotoAdapter2.TextViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }
    @Override public void onClick(View v) {
        CreateActivity activity = (CreateActivity) holder.adapter.listener;
        activity.imageList.size();
        Dialog dialog = activity.textDialog;
        // A dialog that is already showing is not shown again and its adapter is not rebuilt. A
        // null dialog is skipped as well, but onListItemClicked still runs.
        if (dialog != null && !dialog.isShowing()) {
            activity.textDialog.show();
            TextEditDialog textDialog = activity.textDialog;
            // The dialog is given the activity's own list, not a copy, so changes made through the
            // dialog show up in activity.textFields.
            textDialog.items = activity.textFields;
            // A new TextFieldAdapter is built on each opening, so the dialog lists whatever
            // textFields holds at that moment.
            textDialog.adapter = new TextFieldAdapter(textDialog.context, textDialog.items, textDialog);
            textDialog.binding.recyclerView.setAdapter(textDialog.adapter);
        }
        activity.onListItemClicked();
    }
}
