package app.adapters;

import android.content.Intent;
import android.view.View;

import in.jalvomex.rvmaster.CropActivity;
import in.jalvomex.rvmaster.PhotoActivity;

/**
 * Opens the crop screen for a tapped photo using the size of the template photo being replaced.
 */
public class PhotoItemClickListener implements View.OnClickListener {

    public final PhotoAdapter.PhotoViewHolder holder;

    public final int position;

    public PhotoItemClickListener(PhotoAdapter.PhotoViewHolder holder, int position) {
        this.holder     = holder;
        this.position   = position;
    }

    @Override
    public void onClick(View view) {
        // The adapter's callback must be a PhotoActivity, or this cast throws.
        PhotoActivity activity = (PhotoActivity) holder.adapter.listener;
        Intent intent = new Intent(activity, CropActivity.class);
        // The index is into the activity's images, not the adapter's photos, so the two must
        // stay in step. The result comes back with request code 100.
        intent.putExtra("PATH", activity.images.get(position).key);
        intent.putExtra("WIDTH", activity.selectedImages.get(activity.currentIndex).width);
        intent.putExtra("HEIGHT", activity.selectedImages.get(activity.currentIndex).height);
        activity.startActivityForResult(intent, 100);
    }

}
