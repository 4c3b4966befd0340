/*
 * Handles the confirming dialog button for deleting a gallery video. It deletes the file at the
 * entry's iconUrl, asks the media scanner to update, then removes the entry from videoList and
 * refreshes the adapter. If the file or scan step throws, the exception is printed and the entry
 * is still removed. When the list becomes empty, the empty-state text is shown and adbarFrame is
 * filled with an ad.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;

import app.ads.AdManager;

import in.jalvomex.rvmaster.GalleryActivity;
import in.jalvomex.rvmaster.R;

import java.io.File;
import java.util.Random;

public class DeleteFileListener implements DialogInterface.OnClickListener {
    public final GalleryActivity activity;
    public final int position;

    public DeleteFileListener(GalleryActivity activity, int position) {
        this.activity       = activity;
        this.position       = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try
        {
            // iconUrl is the path of the file that is deleted and also of the file that is
            // rescanned.
            File file = new File(activity.videoList.get(position).iconUrl);
            if (file.exists()) file.delete();
            // From KitKat on, it sends a scan-file broadcast with no data; on older versions, a
            // media-mounted broadcast for the external storage root.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE));
            } else {
                activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
            }

            // Scanning the deleted path lets the media store drop its record; the completion
            // callback does nothing.
            MediaScannerConnection.scanFile(activity,new String[]{activity.videoList.get(position).iconUrl}, null, new MediaScannerConnection.OnScanCompletedListener() {

                @Override
                public void onScanCompleted(String path, Uri uri) {

                }
            });
        } catch (Exception e) {
            // Catching here keeps the list removal below running even if deletion or scanning
            // fails.
            e.printStackTrace();
        }
        // This must come after the path reads above, because once the entry is removed the same
        // position refers to the next video.
        activity.videoList.remove(position);
        activity.adapter.notifyDataSetChanged();
        // Once the last video is gone, the empty view is shown and an ad fills adbarFrame.
        if(activity.videoList.size() <= 0){
            activity.binding.noDataText.setVisibility(View.VISIBLE);
            // randomly pick which native ad source is tried first
            if(new Random().nextBoolean()){
                // Each branch tries its preferred native ad, then the other native ad, and falls
                // back to a banner if neither has loaded.
                if(activity.config.googleNativeLoaded) {
                    AdManager.getInstance().showGoogleNativeAd(activity, activity.binding.adbarFrame, R.layout.abc_unified);
                }
                else if(activity.config.facebookNativeLoaded) {
                    AdManager.getInstance().showNativeAd(activity, activity.binding.adbarFrame, R.layout.abc_fb);
                }
                else {
                    activity.showBannerAd(activity, activity.binding.adbarFrame);
                }
            }
            else {
                if(activity.config.facebookNativeLoaded) {
                    AdManager.getInstance().showNativeAd(activity, activity.binding.adbarFrame, R.layout.abc_fb);
                }
                else if(activity.config.googleNativeLoaded) {
                    AdManager.getInstance().showGoogleNativeAd(activity, activity.binding.adbarFrame, R.layout.abc_unified);
                }
                else {
                    activity.showBannerAd(activity, activity.binding.adbarFrame);
                }
            }
        }
    }
}
