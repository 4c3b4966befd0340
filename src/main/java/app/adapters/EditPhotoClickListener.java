package app.adapters;

import android.view.View;

import com.veuisdk.model.Image;

import in.jalvomex.rvmaster.PhotoActivity;

/**
 * Copies field originalPath into path on the image at the bound position, then redraws the whole
 * picker. It also marks the activity as edited.
 */
public class EditPhotoClickListener implements View.OnClickListener {
    public final PhotoAdapter3.PhotoViewHolder holder;
    public final int position;

    public EditPhotoClickListener(PhotoAdapter3.PhotoViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }
    @Override public void onClick(View v) {
        PhotoActivity activity = (PhotoActivity) holder.adapter.listener;
        Image image = activity.selectedImages.get(position);
        image.path = image.originalPath;
        activity.selectedImages.set(position, image);
        activity.previewAdapter.notifyDataSetChanged();
        activity.hasEdits = true;
    }
}
