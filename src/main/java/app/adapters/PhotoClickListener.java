/*
 * Opens PhotoActivity for a tapped photo, after CreateActivity has reacted through
 * onListItemClicked.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import in.jalvomex.rvmaster.CreateActivity;
import in.jalvomex.rvmaster.PhotoActivity;

public class PhotoClickListener implements View.OnClickListener {
    public final PhotoAdapter2.PhotoViewHolder holder;
    public final int position;

    public PhotoClickListener(PhotoAdapter2.PhotoViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }
    @Override public void onClick(View v) {
        CreateActivity activity = (CreateActivity) holder.adapter.listener;
        activity.onListItemClicked();
        Intent intent = new Intent(activity, PhotoActivity.class);
        // Sends the whole image list together with the tapped index. Request code 100 lets
        // CreateActivity tell this result apart in onActivityResult.
        intent.putParcelableArrayListExtra("DATA", activity.imageList);
        intent.putExtra("INDEX", position);
        activity.startActivityForResult(intent, 100);
    }
}
