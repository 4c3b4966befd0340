/*
 * Switches PhotoActivity between its image list and its folder list. isFolderListVisible, the
 * visibility of both recycler views and the arrow icon change together, so exactly one list shows.
 */
package app.listeners;

import android.view.View;

import in.jalvomex.rvmaster.PhotoActivity;
import in.jalvomex.rvmaster.R;

public class PhotoPanelToggleListener implements View.OnClickListener {

    public final PhotoActivity activity;

    public PhotoPanelToggleListener(PhotoActivity photoActivity) { activity = photoActivity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isFolderListVisible) {
            activity.isFolderListVisible = false;
            activity.binding.imagesRecyclerView.setVisibility(View.VISIBLE);
            activity.binding.folderRecyclerView.setVisibility(View.GONE);
            activity.binding.arrowIcon.setImageResource(R.drawable.down_arrow);
        } else {
            activity.isFolderListVisible = true;
            activity.binding.imagesRecyclerView.setVisibility(View.GONE);
            activity.binding.folderRecyclerView.setVisibility(View.VISIBLE);
            // Only the opening of the folder list is animated; hiding it is an immediate switch to
            // GONE.
            activity.binding.folderRecyclerView.startAnimation(activity.slideInAnimation);
            activity.binding.arrowIcon.setImageResource(R.drawable.up_arrow);
        }
    }
}
