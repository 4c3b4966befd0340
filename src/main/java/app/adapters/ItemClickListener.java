/*
 * Forwards a tap on a card to the adapter's ItemSelectListener, using the position that was fixed
 * when the card was bound.
 */
package app.adapters;

import android.view.View;

public class ItemClickListener implements View.OnClickListener {
    public final ProjectListAdapter.ItemViewHolder holder;
    public final int position;

    public ItemClickListener(ProjectListAdapter.ItemViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }
    @Override public void onClick(View v) {
        holder.adapter.listener.onItemSelected(position);
    }
}
