package app.adapters;

import android.view.View;

import com.veuisdk.model.Image;

import in.jalvomex.rvmaster.PhotoActivity;

/**
 * Copies field f into a on the image at the bound position, then redraws the whole picker. It also
 * marks the activity as edited.
 */
public class EditPhotoClickListener implements View.OnClickListener {
    public final PhotoPicker.PhotoPickerAdapter holder;
    public final int position;

    public EditPhotoClickListener(PhotoPicker.PhotoPickerAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }
    @Override public void onClick(View v) {
        PhotoActivity activity = (PhotoActivity) holder.picker.listener;
        Image image = activity.imageList.get(position);
        image.a = image.f;
        activity.imageList.set(position, image);
        activity.pickerAdapter.notifyDataSetChanged();
        activity.edited = true;
    }
}
