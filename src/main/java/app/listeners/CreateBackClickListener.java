/*
 * Click handler that calls onBackPressed on the CreateActivity it holds, the same method the
 * system back action reaches.
 */
package app.listeners;

import android.view.View;

import in.jalvomex.rvmaster.CreateActivity;

public class CreateBackClickListener implements View.OnClickListener {

    public final CreateActivity activity;

    public CreateBackClickListener(CreateActivity createActivity) { activity = createActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
