package app.adapters;

import android.content.Intent;
import android.view.View;

import in.jalvomex.rvmaster.CropActivity;
import in.jalvomex.rvmaster.PhotoActivity;

/**
 * Opens the crop screen for a tapped photo using the aspect ratio selected at that moment.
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
        // The index is into the activity's photoList, not the adapter's photos, so the two must
        // stay in step. The result comes back with request code 100.
        intent.putExtra("PATH", activity.photoList.get(position).key);
        intent.putExtra("WIDTH", activity.aspectRatios.get(activity.selectedRatio).width);
        intent.putExtra("HEIGHT", activity.aspectRatios.get(activity.selectedRatio).height);
        activity.startActivityForResult(intent, 100);
    }

}
