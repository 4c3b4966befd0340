/*
 * Switches MusicActivity between its images list and its folder list on each tap.
 * isFolderListVisible records which list is showing, and the arrow icon follows it: down while the
 * images show, up while the folders show.
 */
package app.listeners;

import android.view.View;

import in.jalvomex.rvmaster.MusicActivity;
import in.jalvomex.rvmaster.R;

public class MusicToggleClickListener implements View.OnClickListener {

    public final MusicActivity activity;

    public MusicToggleClickListener(MusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only opening the folder list plays slideInAnimation; going back to the images swaps
        // visibility at once.
        if (activity.isFolderListVisible) {
            activity.isFolderListVisible = false;
            activity.binding.imagesRecyclerView.setVisibility(View.VISIBLE);
            activity.binding.folderRecyclerView.setVisibility(View.GONE);
            activity.binding.arrowIcon.setImageResource(R.drawable.down_arrow);
        } else {
            activity.isFolderListVisible = true;
            activity.binding.imagesRecyclerView.setVisibility(View.GONE);
            activity.binding.folderRecyclerView.setVisibility(View.VISIBLE);
            activity.binding.folderRecyclerView.startAnimation(activity.slideInAnimation);
            activity.binding.arrowIcon.setImageResource(R.drawable.up_arrow);
        }
    }

}
