/*
 * Binds a RecyclerView list in which each DownloadInfo is either a song row or a native ad row,
 * chosen by its viewType: getItemViewType returns it, onCreateViewHolder inflates the matching
 * holder and onBindViewHolder fills it. Song rows show title and formatted length, and
 * selectedPosition decides which row shows the use button and pause icon. Taps go to
 * SongSelectClickListener and SongPreviewClickListener, which drive playback in MusicActivity. Ad
 * rows show whichever native ad config reports as loaded, or fall back to loadNativeAd's promo
 * banner. Sizes scale from a 720 by 1280 reference screen.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.model.DownloadInfo;
import app.ui.binding.BaseLayoutBinding;
import app.ui.binding.MediaItemBinding;
import app.ui.holder.ConfigHolder;

import in.jalvomex.rvmaster.R;

import java.util.ArrayList;

/**
 * Songs interleaved with native ad rows. Each item's viewType field gives its view type.
 */
public class MusicAdapter extends ConfigHolder {
    /**
     * Holds song and ad entries together; positions index straight into it, so ad entries count
     * toward getItemCount.
     */
    public ArrayList<DownloadInfo> songs;
    /**
     * The click listeners cast this to MusicActivity, so it has to be that activity.
     */
    public MusicListener listener;
    public Context context;
    /**
     * Position of the row drawn as selected; -1 matches no position, so every song row shows the
     * play icon. SongSelectClickListener sets it from the activity's selectedIndex.
     */
    public int selectedPosition = -1;

    public MusicAdapter(Context context, ArrayList<DownloadInfo> songs, MusicListener listener) {
        this.context = context;
        this.songs = songs;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // view type 3 is a song row, view type 2 is a native ad row
        if (songs.get(position).viewType == 3) {
            // The cast holds because getItemViewType returns the same viewType value that
            // onCreateViewHolder switched on.
            SongViewHolder viewHolder = (SongViewHolder) holder;
            viewHolder.binding.nameText.setText(String.valueOf(viewHolder.adapter.songs.get(position).title));
            viewHolder.binding.durationText.setText(String.valueOf(viewHolder.adapter.config.formatTime(viewHolder.adapter.songs.get(position).length)));
            // Both branches set both views because holders are recycled; a row that showed pause
            // before must be reset to play.
            if (viewHolder.adapter.selectedPosition == position) {
                viewHolder.binding.useButton.setVisibility(View.VISIBLE);
                viewHolder.binding.imageView.setImageResource(R.drawable.pause);
            } else {
                viewHolder.binding.useButton.setVisibility(View.GONE);
                viewHolder.binding.imageView.setImageResource(R.drawable.play);
            }
            // New listeners on each bind, carrying the position this row is bound to now.
            viewHolder.binding.mainLayout.setOnClickListener(new SongSelectClickListener(viewHolder, position));
            viewHolder.binding.useButton.setOnClickListener(new SongPreviewClickListener(viewHolder, position));
        } else if (songs.get(position).viewType == 2) {
            AdViewHolder adViewHolder = (AdViewHolder) holder;
            // state 1 prefers the Google native ad, otherwise the Facebook one is tried first
            if (adViewHolder.adapter.songs.get(position).state == 1) {
                // The loaded flags are read at bind time, so a row bound before an ad finishes
                // loading keeps the fallback banner until it is bound again.
                if (adViewHolder.adapter.config.googleNativeLoaded) {
                    AdManager.getInstance().showGoogleNativeAd(adViewHolder.adapter.context, adViewHolder.binding.frame, R.layout.abc_unified);
                } else if (adViewHolder.adapter.config.facebookNativeLoaded) {
                    AdManager.getInstance().inflateFacebookNativeAd(adViewHolder.adapter.context, adViewHolder.binding.frame, R.layout.abc_fb);
                } else {
                    loadNativeAd(adViewHolder.adapter, adViewHolder.binding.frame);
                }
            } else {
                if (adViewHolder.adapter.config.facebookNativeLoaded) {
                    AdManager.getInstance().inflateFacebookNativeAd(adViewHolder.adapter.context, adViewHolder.binding.frame, R.layout.abc_fb);
                } else if (adViewHolder.adapter.config.googleNativeLoaded) {
                    AdManager.getInstance().showGoogleNativeAd(adViewHolder.adapter.context, adViewHolder.binding.frame, R.layout.abc_unified);
                } else {
                    loadNativeAd(adViewHolder.adapter, adViewHolder.binding.frame);
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Values here come from getItemViewType, that is each entry's viewType; 3 inflates
        // song_list_item and 2 inflates abc_list_item.
        if (viewType == 3) {
            MediaItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.song_list_item, parent, false);
            return new SongViewHolder(binding);
        } else if (viewType == 2) {
            BaseLayoutBinding layoutBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.abc_list_item, parent, false);
            return new AdViewHolder(layoutBinding);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return songs.get(position).viewType;
    }

    public class SongViewHolder extends RecyclerView.ViewHolder {
        public MediaItemBinding binding;
        final MusicAdapter adapter = MusicAdapter.this;

        public SongViewHolder(@NonNull MediaItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Row height is 150/1280 of screen height with integer division: on a 1920-pixel-high
            // screen that is 225, and side margins on a 1080-wide screen are 1080*5/720 = 7.
            int sizeGrid = config.screenHeight * 150 / 1280;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, sizeGrid);
            layoutParams.leftMargin = layoutParams.rightMargin = config.screenWidth * 5 / 720;
            this.binding.mainLayout.setLayoutParams(layoutParams);

            sizeGrid = config.screenHeight * 100 / 1280;
            layoutParams = new LinearLayout.LayoutParams(sizeGrid, sizeGrid);
            layoutParams.leftMargin = layoutParams.rightMargin = config.screenWidth * 10 / 720;
            this.binding.imageView.setLayoutParams(layoutParams);

            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.bottomMargin = config.screenHeight * 7 / 1280;
            this.binding.nameText.setLayoutParams(layoutParams);

            sizeGrid = config.screenHeight * 60 / 1280;
            // Button width follows screen width and its height follows screen height: 1080 wide
            // and 1920 high gives 180 by 90.
            int buttonWidth = config.screenWidth * 120 / 720;
            layoutParams = new LinearLayout.LayoutParams(buttonWidth, sizeGrid);
            layoutParams.leftMargin = layoutParams.rightMargin = config.screenWidth * 10 / 720;
            this.binding.useButton.setLayoutParams(layoutParams);
            config.applyFontScale(this.binding.nameText, 35);
            config.applyFontScale(this.binding.durationText, 30);
            config.applyFontScale(this.binding.useButton, 26);
        }
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {
        public BaseLayoutBinding binding;
        final MusicAdapter adapter = MusicAdapter.this;

        public AdViewHolder(@NonNull BaseLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The ad row spans the full screen width; the frame gets 20/720 of width as padding on
            // every side, 30 pixels on a 1080-wide screen.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(config.screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            this.binding.linear.setLayoutParams(layoutParams);
            this.binding.linear.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            this.binding.frame.setBackgroundColor(context.getResources().getColor(R.color.ads));
            this.binding.title.setVisibility(View.GONE);
            this.binding.frame.setPadding(config.screenWidth * 20 / 720, config.screenWidth * 20 / 720, config.screenWidth * 20 / 720, config.screenWidth * 20 / 720);
        }
    }

    /**
     * Fallback when no native ad is loaded: sizes the frame to screen width less 40/720 of it,
     * with height 500/720 of that width, then puts in a promo banner layout. On a 1080-wide screen
     * the width is 1080-60 = 1020, the height 1020*500/720 = 708, the top and side margins
     * 5*1080/720 = 7 and the bottom 15.
     */
    public static void loadNativeAd(MusicAdapter adapter, FrameLayout layoutNative) {
        int width = (adapter.config.screenWidth) - (40 * adapter.config.screenWidth / 720);
        int height = width * 500 / 720;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        layoutParams.topMargin = layoutParams.rightMargin = layoutParams.leftMargin = (10 / 2) * adapter.config.screenWidth / 720;
        layoutParams.bottomMargin = 10 * adapter.config.screenWidth / 720;
        layoutNative.setLayoutParams(layoutParams);
        // Inflated without a parent, so the root's layout_ attributes are dropped and addView
        // gives it the frame's default layout params.
        View adView = LayoutInflater.from(adapter.context).inflate(R.layout.abc_native_recycle, null);
        ImageView bannerImage = adView.findViewById(R.id.my_banner);
        TextView adLabel = adView.findViewById(R.id.ad);
        adLabel.setVisibility(View.GONE);
        // Clearing first keeps a recycled frame from stacking a second banner on top of an earlier
        // ad view.
        layoutNative.removeAllViews();
        layoutNative.addView(adView);
        AdManager.getInstance().loadPromoBanner(bannerImage, adapter.context);
    }

    /**
     * Declares no methods, so nothing is called on an implementer through this type.
     */
    public interface MusicListener {

    }
}
