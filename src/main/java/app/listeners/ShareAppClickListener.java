/*
 * Shares a plain-text message about the app, with a store link built from its package name,
 * through the system share chooser.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import in.jalvomex.rvmaster.MainActivity;

public class ShareAppClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public ShareAppClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String shareBody = "Hey guys, I got World's best video maker app that turns your images into amazing video status! Download from here:\nhttp://play.google.com/store/apps/details?id=" + activity.getPackageName();
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        try {
            // If no app can take the intent, the ActivityNotFoundException is caught and a toast
            // is shown instead.
            activity.startActivity(Intent.createChooser(sharingIntent, "Share App by..."));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity.getApplicationContext(), "No Application can found", Toast.LENGTH_SHORT).show();
        }
    }

}
