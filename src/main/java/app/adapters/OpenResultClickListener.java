/*
 * Opens ResultActivity for a tapped gallery video, passing GALLERY as true and the item's path as
 * PATH.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import in.jalvomex.rvmaster.GalleryActivity;
import in.jalvomex.rvmaster.ResultActivity;

public class OpenResultClickListener implements View.OnClickListener {
    public final GalleryAdapter.VideoViewHolder holder;
    public final int position;

    public OpenResultClickListener(GalleryAdapter.VideoViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }
    @Override public void onClick(View v) {
        GalleryActivity activity = (GalleryActivity) holder.adapter.listener;
        Intent intent = new Intent(activity, ResultActivity.class);
        intent.putExtra("GALLERY", true);
        // This indexes activity.videoList, not the adapter's items, so the two lists must stay in
        // the same order.
        intent.putExtra("PATH", activity.videoList.get(position).iconUrl);
        activity.startActivity(intent);
    }
}
