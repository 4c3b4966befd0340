/*
 * Shows one promo image from config and sends taps on it to AppItemClickListener with the same
 * index. The close button only finishes, so the user returns to the screen that opened this one.
 */
package in.jalvomex.rvmaster;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.veuisdk.model.App;

import app.ads.AdManager;
import app.ads.AppItemClickListener;
import app.ui.binding.CloseImageBinding;

import in.jalvomex.rvmaster.base.BaseActivity;

import java.io.File;

/**
 * Full-screen promo, opened by AdManager.showPromoActivity in place of an interstitial. It shows
 * the featured app at config.featuredIndex, whose logo is the downloaded image's path. A tap on the
 * image opens the app's store page; close just finishes.
 */
public class AdsActivity extends BaseActivity {
    public CloseImageBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ads);

        config.applyFontScale(binding.button, 30);

        // featuredIndex must be within featuredApps, or get throws before anything shows.
        App app = config.featuredApps.get(config.featuredIndex);
        // Glide loads logo as a local file, so the image must already be on disk.
        Glide.with(this).load(new File(app.logo)).into(binding.image);
        binding.image.setOnClickListener(new AppItemClickListener(AdManager.getInstance(), this, config.featuredIndex));

        binding.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
