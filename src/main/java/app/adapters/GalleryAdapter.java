/*
 * Shows a two-column grid of saved videos mixed with ad cells, choosing each cell from its
 * Config's kind: 1 for a video thumbnail, 2 for an ad. Holders set the item-independent layout in
 * their constructors from the inherited config's screen width, scaled from a 720-pixel design.
 * onBindViewHolder sizes each thumbnail by its rank:count ratio and attaches click listeners that
 * reach the hosting GalleryActivity through listener. Ad cells use a loaded Google native ad
 * first, then a Facebook one, then a promo banner.
 */
package app.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.ads.AdManager;
import app.ads.AppConfig;
import app.model.Config;
import app.ui.binding.BaseItemBinding;
import app.ui.binding.AdsListItemBinding;
import app.ui.holder.ConfigHolder;

import in.jalvomex.rvmaster.R;

import java.io.File;
import java.util.ArrayList;

public class GalleryAdapter extends ConfigHolder {

    public Context context;
    public ArrayList<Config> items;
    /**
     * The click listeners cast this to GalleryActivity to reach that activity's fields.
     */
    public GalleryCallback listener;

    public GalleryAdapter(Context context, ArrayList<Config> items, GalleryCallback listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // kind is returned unchanged as the view type; only 1 and 2 are given holders below.
        return items.get(position).kind;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            BaseItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.main_list_item, parent, false);
            return new VideoViewHolder(binding);
        } else if (viewType == 2) {
            AdsListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.ads_list_item, parent, false);
            return new AdViewHolder(binding);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (items.get(position).kind == 1) {
            VideoViewHolder viewHolder = (VideoViewHolder) holder;
            GalleryAdapter adapter = viewHolder.adapter;
            // Thumbnail width is half the screen minus a 30/720 share: on a 1080-pixel screen, 540
            // - 45 = 495.
            int width = (((adapter.config.screenWidth / 2) - ((adapter.config.screenWidth * 30) / 720)));
            // Height keeps the item's rank:count ratio in integer math, multiplying first so less
            // is lost to truncation: rank 16, count 9 and width 495 give 16 * 495 / 9 = 880.
            int height = adapter.items.get(position).rank * width / viewHolder.adapter.items.get(position).count;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            params.leftMargin = params.rightMargin = params.topMargin = params.bottomMargin = (viewHolder.adapter.config.screenWidth * 5) / 720;
            viewHolder.binding.roundImage.setLayoutParams(params);
            // iconUrl is read as a local file path here and wrapped in a File.
            Glide.with(viewHolder.adapter.context).load(new File(viewHolder.adapter.items.get(position).iconUrl)).into(viewHolder.binding.roundImage);
            // Both listeners keep the position from bind time, so the list must be rebound after
            // items are added or removed for taps to reach the right item.
            viewHolder.binding.linear.setOnClickListener(new OpenResultClickListener(viewHolder, position));
            viewHolder.binding.tagIcon.setOnClickListener(new DeleteClickListener(viewHolder, position));
        } else if (items.get(position).kind == 2) {
            AdViewHolder viewHolder = (AdViewHolder) holder;
            GalleryAdapter adapter = viewHolder.adapter;
            AppConfig config = adapter.config;
            // googleNativeLoaded is checked before facebookNativeLoaded. When neither is set, the promo
            // banner is shown instead.
            if (config.googleNativeLoaded) {
                AdManager.getInstance().showGoogleNativeAd(viewHolder.adapter.context, viewHolder.binding.frame, R.layout.abc_unified);
            } else if (config.facebookNativeLoaded) {
                AdManager.getInstance().inflateFacebookNativeAd(viewHolder.adapter.context, viewHolder.binding.frame, R.layout.abc_fb_recycle);
            } else {
                // This full-width promo frame replaces the half-width params set in AdViewHolder's
                // constructor: at width 1080 it is 1080 - 60 = 1020 wide and 1020 * 500 / 720 =
                // 708 tall.
                int frameWidth = config.screenWidth - (config.screenWidth * 40) / 720;
                LinearLayout.LayoutParams paramsFrame = new LinearLayout.LayoutParams(frameWidth, (frameWidth * 500) / 720);
                paramsFrame.leftMargin = paramsFrame.rightMargin = paramsFrame.topMargin = (adapter.config.screenWidth * 5) / 720;
                paramsFrame.bottomMargin = (adapter.config.screenWidth * 10) / 720;
                viewHolder.binding.frame.setLayoutParams(paramsFrame);

                //inflate native ad view
                View view = LayoutInflater.from(adapter.context).inflate(R.layout.abc_native_recycle, null);
                ImageView banner = view.findViewById(R.id.my_banner);
                TextView ad = view.findViewById(R.id.ad);
                ad.setVisibility(View.GONE);
                // Holders are reused, so earlier content is cleared before the promo view is
                // added; otherwise views would pile up in the frame.
                viewHolder.binding.frame.removeAllViews();
                viewHolder.binding.frame.addView(view);

                //load native promo
                AdManager.getInstance().loadPromoBanner(banner, adapter.context);
            }
        }
    }

    /**
     * Holder for a video cell. Its constructor sets everything that does not depend on the item: a
     * rounded image, a visible delete icon, a hidden name and the cell width. Thumbnail size is
     * left to onBindViewHolder.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {

        // Owning adapter, read by the click listeners
        final GalleryAdapter adapter = GalleryAdapter.this;

        public BaseItemBinding binding;

        public VideoViewHolder(BaseItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.name.setVisibility(View.GONE);
            this.binding.roundImage.setCornerRadius((config.screenWidth * 10) / 720);
            this.binding.tagIcon.setImageResource(R.drawable.delete_icon);
            this.binding.tagIcon.setVisibility(View.VISIBLE);
            // The cell is half the screen minus 20/720, slightly wider than the thumbnail inside
            // it: 540 - 30 = 510 at width 1080.
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams((((config.screenWidth / 2) - ((config.screenWidth * 20) / 720))), LinearLayout.LayoutParams.WRAP_CONTENT);
            linearParams.leftMargin = linearParams.rightMargin = linearParams.topMargin = linearParams.bottomMargin = (config.screenWidth * 10) / 720;
            this.binding.linear.setLayoutParams(linearParams);
            // Square delete icon, 80/720 of the width (120 at 1080), placed in the bottom-right
            // corner.
            int iconSize = (config.screenWidth * 80) / 720;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(iconSize, iconSize, Gravity.BOTTOM | Gravity.RIGHT);
            this.binding.tagIcon.setLayoutParams(params);
        }
    }

    /**
     * Holder for an ad cell: a half-width, padded frame with a background, which onBindViewHolder
     * fills.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {

        // Owning adapter, read when binding
        final GalleryAdapter adapter = GalleryAdapter.this;

        public final AdsListItemBinding binding;

        public AdViewHolder(AdsListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            LinearLayout.LayoutParams paramsLinear = new LinearLayout.LayoutParams((((config.screenWidth / 2) - ((config.screenWidth * 20) / 720))), LinearLayout.LayoutParams.WRAP_CONTENT);
            paramsLinear.leftMargin = paramsLinear.rightMargin = paramsLinear.topMargin = (config.screenWidth * 5) / 720;
            paramsLinear.bottomMargin = (config.screenWidth * 10) / 720;
            this.binding.frame.setLayoutParams(paramsLinear);
            this.binding.frame.setBackgroundResource(R.drawable.main_image_back);
            int padding = (config.screenWidth * 10) / 720;
            this.binding.frame.setPadding(padding, padding, padding, padding);
        }
    }

    /**
     * Has no methods; the click listeners reach the activity by casting.
     */
    public interface GalleryCallback {

    }
}
