/*
 * Lets the user fit the photo named by the extras into a slot of the given aspect, either by
 * cutting a part of it or by fitting all of it over a blurred copy. onCreate sizes the bars from
 * the screen and decodes the photo once at reduced size. It gives that one bitmap to the crop
 * view, the fitted image and the blurred background. It then hands this activity to four click
 * listeners, which can reach the public binding, photo and tab flag. Changing cropTabSelected has
 * no visible effect until updateTabs is called.
 */
package in.jalvomex.rvmaster;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import app.ads.AdManager;
import app.download.ViewSnapshotTask;
import app.listeners.CropBackClickListener;
import app.listeners.CropDisableClickListener;
import app.listeners.CropEnableClickListener;
import app.listeners.CropSaveClickListener;
import app.ui.binding.CropActivityBinding;

import in.jalvomex.rvmaster.base.BaseActivity;
import in.jalvomex.rvmaster.base.LoadingDialog;

/**
 * Crops the photo named by the PATH extra to the WIDTH x HEIGHT slot it replaces. The crop tab
 * cuts a part of the photo; the full tab keeps all of it, fitted over a blurred copy that fills
 * the slot. Either way the saved file's path is returned as PATH.
 */
public class CropActivity extends BaseActivity implements ViewSnapshotTask.CropHost {

    public CropActivityBinding binding;
    /**
     * Starts true, so the first updateTabs call in onCreate opens on the crop view.
     */
    public boolean cropTabSelected = true;
    public LoadingDialog loadingHelper;
    /**
     * Stays null when the file cannot be decoded; then none of the three image views is given a
     * bitmap.
     */
    public Bitmap photo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_crop);
        loadingHelper = new LoadingDialog(this);

        String path = getIntent().getStringExtra("PATH");
        // Both default to 720 when absent and must be positive, since they divide the frame size
        // below.
        int slotWidth = getIntent().getIntExtra("WIDTH", 720);
        int slotHeight = getIntent().getIntExtra("HEIGHT", 720);

        // Sizes are scaled from a 720x1280 design, as on the other screens.
        LinearLayout.LayoutParams topParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, config.screenHeight * 100 / 1280);
        binding.topLinear.setLayoutParams(topParams);

        // On a 1920-pixel-high screen this is 1920 * 70 / 1280 = 105 pixels, used for both the
        // width and the height of each button.
        int buttonSize = config.screenHeight * 70 / 1280;
        LinearLayout.LayoutParams backParams = new LinearLayout.LayoutParams(buttonSize, buttonSize);
        backParams.leftMargin = backParams.rightMargin = config.screenWidth * 10 / 720;
        binding.backImage.setLayoutParams(backParams);

        LinearLayout.LayoutParams doneParams = new LinearLayout.LayoutParams(buttonSize, buttonSize);
        doneParams.leftMargin = doneParams.rightMargin = config.screenWidth * 10 / 720;
        binding.doneImage.setLayoutParams(doneParams);

        // The two tab buttons share the width between back and done.
        LinearLayout.LayoutParams folderParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, buttonSize, 1f);
        binding.folderLinear.setLayoutParams(folderParams);
        LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        binding.cropButton.setLayoutParams(tabParams);
        binding.fullButton.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        config.applyFontScale(binding.cropButton, 30);
        config.applyFontScale(binding.fullButton, 30);

        // The space under the top bar; the full frame takes the slot's aspect inside it.
        int areaWidth = config.screenWidth;
        // Only used to cap the full frame's height: on a 1920-pixel-high screen it is 1350.
        int areaHeight = config.screenHeight * 900 / 1280;
        LinearLayout.LayoutParams mainParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f);
        binding.mainFrame.setLayoutParams(mainParams);
        binding.cropView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));

        // The frame takes the full width first and shrinks both sides if that is too tall. For a
        // 720x1280 slot on a 1080x1920 screen, 1080 * 1280 / 720 = 1920 exceeds 1350, so the
        // height becomes 1350 and the width 1350 * 720 / 1280 = 759.
        int frameWidth = areaWidth;
        int frameHeight = frameWidth * slotHeight / slotWidth;
        if (frameHeight > areaHeight) {
            frameHeight = areaHeight;
            frameWidth = frameHeight * slotWidth / slotHeight;
        }
        binding.fullFrame.setLayoutParams(new FrameLayout.LayoutParams(frameWidth, frameHeight, Gravity.CENTER));
        // Both images get the frame's exact size and centre gravity, so they overlap. CENTER_CROP
        // makes the blurred copy fill the frame, while FIT_CENTER leaves bars around the photo
        // through which the blur shows.
        binding.blurImage.setLayoutParams(new FrameLayout.LayoutParams(frameWidth, frameHeight, Gravity.CENTER));
        binding.mainImage.setLayoutParams(new FrameLayout.LayoutParams(frameWidth, frameHeight, Gravity.CENTER));
        binding.blurImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        binding.mainImage.setScaleType(ImageView.ScaleType.FIT_CENTER);

        // The photo is read at a size near the screen's, so a camera photo does not fill the
        // memory.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
        // loaded. An unreadable file leaves them at 0, so the loop below does not run.
        BitmapFactory.decodeFile(path, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Doubles the sample size while one more halving would still leave both sides at least the
        // screen width; both sides are compared with the width. For a 4000x3000 photo and a 1080
        // screen: 2000 and 1500 pass, so the size becomes 2; 1000 fails, so the photo is decoded
        // at 2000x1500.
        while (bounds.outWidth / (options.inSampleSize * 2) >= config.screenWidth
                && bounds.outHeight / (options.inSampleSize * 2) >= config.screenWidth) {
            options.inSampleSize *= 2;
        }
        photo = BitmapFactory.decodeFile(path, options);

        if (photo != null) {
            binding.cropView.setImageBitmap(photo);
            binding.cropView.setAspectRatio(slotWidth, slotHeight);
            binding.mainImage.setImageBitmap(photo);
            // Shrunk to a few pixels and stretched back, the copy behind the photo is blurred.
            int blurWidth = Math.max(1, photo.getWidth() / 24);
            int blurHeight = Math.max(1, photo.getHeight() / 24);
            binding.blurImage.setImageBitmap(Bitmap.createScaledBitmap(photo, blurWidth, blurHeight, true));
        }

        // Each listener is given this activity, so it works through the public fields and
        // updateTabs.
        binding.backImage.setOnClickListener(new CropBackClickListener(this));
        binding.cropButton.setOnClickListener(new CropEnableClickListener(this));
        binding.fullButton.setOnClickListener(new CropDisableClickListener(this));
        binding.doneImage.setOnClickListener(new CropSaveClickListener(this));

        // Applies the starting tab before the screen is first drawn.
        updateTabs();
        AdManager.getInstance().loadBanner(this, binding.adbarFrame, true);
    }

    /**
     * Shows the crop view or the full frame to match cropTabSelected, and marks the chosen tab.
     */
    public void updateTabs() {
        int selected = getResources().getColor(R.color.colorAccent);
        int normal = getResources().getColor(R.color.white);
        // GONE takes the hidden view out of layout, so only the chosen view is measured inside the
        // main frame.
        if (cropTabSelected) {
            binding.cropView.setVisibility(View.VISIBLE);
            binding.fullFrame.setVisibility(View.GONE);
            binding.cropButton.setTextColor(selected);
            binding.fullButton.setTextColor(normal);
        } else {
            binding.cropView.setVisibility(View.GONE);
            binding.fullFrame.setVisibility(View.VISIBLE);
            binding.cropButton.setTextColor(normal);
            binding.fullButton.setTextColor(selected);
        }
    }
}
