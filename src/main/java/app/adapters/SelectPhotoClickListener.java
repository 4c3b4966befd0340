/*
 * Makes the tapped photo the current one. Its position is stored in PhotoActivity.currentIndex,
 * and previewAdapter is told to mark the same position selected, so the two stay in step.
 */
package app.adapters;

import android.view.View;

import in.jalvomex.rvmaster.PhotoActivity;

public class SelectPhotoClickListener implements View.OnClickListener {
    public final PhotoAdapter3.PhotoViewHolder holder;
    public final int position;

    public SelectPhotoClickListener(PhotoAdapter3.PhotoViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }
    @Override public void onClick(View v) {
        // Throws ClassCastException unless the adapter's listener is a PhotoActivity.
        PhotoActivity activity = (PhotoActivity) holder.adapter.listener;
        activity.currentIndex = position;
        activity.previewAdapter.setSelectedPosition(position);
    }
}
