/*
 * Passes a tap on a folder row to the adapter's FolderClickCallback, with the position captured
 * when the row was bound.
 */
package app.adapters;

import android.view.View;

public class FolderItemClickListener implements View.OnClickListener {

    public final FolderAdapter.FolderViewHolder holder;

    public final int position;

    public FolderItemClickListener(FolderAdapter.FolderViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        holder.adapter.listener.onFolderClick(position);
    }

}
