package app.adapters;

import android.view.View;

import in.jalvomex.rvmaster.PhotoActivity;

/**
 * Makes the tapped picker item current. The activity index and the picker selection are set
 * together so they stay in step.
 */
public class SelectPhotoClickListener implements View.OnClickListener {
    public final PhotoPicker.PhotoPickerAdapter holder;
    public final int position;

    public SelectPhotoClickListener(PhotoPicker.PhotoPickerAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }
    @Override public void onClick(View v) {
        // Throws ClassCastException unless the picker's listener is a PhotoActivity.
        PhotoActivity activity = (PhotoActivity) holder.picker.listener;
        activity.currentIndex = position;
        activity.pickerAdapter.setSelectedPosition(position);
    }
}
