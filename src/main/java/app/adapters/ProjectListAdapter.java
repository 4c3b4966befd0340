/*
 * Shows a two-column grid of item cards mixed with ad cards, choosing each cell from its Config's
 * kind: 1 for an item, 2 for an ad. Card holders fix their layout from the inherited config's
 * screen width, scaled from a 720-pixel design. Binding sets the title, a thumbnail height taken
 * from rank:count, the lock and new-tag icons, and a tap that forwards the position to
 * ItemSelectListener. Ad cards try a network chosen by the item's version and fall back to the
 * promo banner from bindNativeAd when no native ad has loaded.
 */
package app.adapters;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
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
import app.ui.binding.BaseLayoutBinding;
import app.ui.holder.ConfigHolder;

import in.jalvomex.rvmaster.R;

import java.util.ArrayList;

public class ProjectListAdapter extends ConfigHolder {

    public Context context;
    public ArrayList<Config> items;
    /**
     * Receives onItemSelected with the position of the tapped card.
     */
    public ItemSelectListener listener;

    public ProjectListAdapter(Context context, ArrayList<Config> items, ItemSelectListener listener) {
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
        // kind is used as the view type; only 1 and 2 are given holders.
        return items.get(position).kind;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            BaseItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.main_list_item, parent, false);
            return new ItemViewHolder(itemBinding);
        } else if (viewType == 2) {
            BaseLayoutBinding layoutBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.abc_list_item, parent, false);
            return new AdViewHolder(layoutBinding);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (items.get(position).kind == 1) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            viewHolder.binding.name.setText(viewHolder.adapter.items.get(position).title);
            ProjectListAdapter adapter = viewHolder.adapter;
            // Card image width is half the screen minus 30/720: 495 at width 1080.
            int width = (((adapter.config.screenWidth / 2) - ((adapter.config.screenWidth * 30) / 720)));
            // Height keeps the rank:count ratio in integer math: rank 4, count 3 and width 495
            // give 4 * 495 / 3 = 660.
            int height = adapter.items.get(position).rank * width / viewHolder.adapter.items.get(position).count;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            // 5/720 margins on three sides (7 pixels at 1080) and a larger 10/720 bottom margin
            // (15 pixels).
            params.leftMargin = params.rightMargin = params.topMargin  = (viewHolder.adapter.config.screenWidth * 5) / 720;
            params.bottomMargin = (viewHolder.adapter.config.screenWidth * 10) / 720;
            viewHolder.binding.roundImage.setLayoutParams(params);
            // Both branches set visibility because holders are reused; otherwise a lock shown for
            // one item would stay on the next. The lock is shown when enabled is true.
            if (viewHolder.adapter.items.get(position).enabled)
                viewHolder.binding.lockIcon.setVisibility(View.VISIBLE);
            else
                viewHolder.binding.lockIcon.setVisibility(View.GONE);
            // The constructor makes the tag visible, so this is also where it gets hidden for
            // items whose isNew is false.
            if(viewHolder.adapter.items.get(position).isNew)
                viewHolder.binding.tagIcon.setVisibility(View.VISIBLE);
            else
                viewHolder.binding.tagIcon.setVisibility(View.GONE);
            // Unlike the gallery, this passes iconUrl to Glide as it is, and the loading drawable
            // shows until the image arrives.
            Glide.with(viewHolder.adapter.context).load(viewHolder.adapter.items.get(position).iconUrl).placeholder(R.drawable.loading).into(viewHolder.binding.roundImage);
            viewHolder.binding.linear.setOnClickListener(new ItemClickListener(viewHolder, position));
        } else if (items.get(position).kind == 2) {
            AdViewHolder viewHolder = (AdViewHolder) holder;
            // version sets which network is tried first. A value of 1 tries Google, then Facebook;
            // any other value tries Facebook, then Google. Both orders end with the promo banner.
            if(viewHolder.adapter.items.get(position).version == 1) {
                ProjectListAdapter adapter = viewHolder.adapter;
                AppConfig config = adapter.config;
                if (config.googleNativeLoaded) {
                    AdManager.getInstance().showGoogleUnifiedAd(viewHolder.adapter.context, viewHolder.binding.frame, viewHolder.binding.title);
                } else if (config.facebookNativeLoaded) {
                    AdManager.getInstance().showFacebookRecycleAd(viewHolder.adapter.context, viewHolder.binding.frame, viewHolder.binding.title);
                } else {
                    bindNativeAd(adapter, viewHolder.binding.frame, viewHolder.binding.title);
                }
            } else {
                ProjectListAdapter adapter = viewHolder.adapter;
                AppConfig config = adapter.config;
                if (config.facebookNativeLoaded) {
                    AdManager.getInstance().showFacebookRecycleAd(viewHolder.adapter.context, viewHolder.binding.frame, viewHolder.binding.title);
                } else if (config.googleNativeLoaded) {
                    AdManager.getInstance().showGoogleUnifiedAd(viewHolder.adapter.context, viewHolder.binding.frame, viewHolder.binding.title);
                } else {
                    bindNativeAd(adapter, viewHolder.binding.frame, viewHolder.binding.title);
                }
            }
        }
    }

    /**
     * Card holder. Its constructor sets everything that does not depend on the item and leaves
     * text, height, icons and the click to onBindViewHolder.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        // Owning adapter, read by the click listener
        final ProjectListAdapter adapter = ProjectListAdapter.this;

        public BaseItemBinding binding;

        public ItemViewHolder(BaseItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.roundImage.setCornerRadius((config.screenWidth * 10) / 720);
            // A white background with the same 10/720 radius, so any area the image does not cover
            // shows white within the rounded corners.
            GradientDrawable imageGradient = new GradientDrawable();
            imageGradient.setCornerRadius((config.screenWidth * 10) / 720);
            imageGradient.setColor(context.getResources().getColor(R.color.white));
            this.binding.roundImage.setBackground(imageGradient);

            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams((((config.screenWidth / 2) - ((config.screenWidth * 20) / 720))), LinearLayout.LayoutParams.WRAP_CONTENT);
            linearParams.leftMargin = linearParams.rightMargin = linearParams.topMargin = linearParams.bottomMargin = (config.screenWidth * 10) / 720;
            this.binding.linear.setLayoutParams(linearParams);

            LinearLayout.LayoutParams paramsTxt = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            paramsTxt.leftMargin = paramsTxt.rightMargin = paramsTxt.bottomMargin = (config.screenWidth * 10) / 720;
            this.binding.name.setLayoutParams(paramsTxt);
            // The lock icon is 50/720 of the width with a 150:114 height, so 75 wide and 75 * 150
            // / 114 = 98 tall at width 1080. It sits top-right and is padded by 15/720.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((config.screenWidth * 50) / 720, (((config.screenWidth * 50) / 720) * 150) / 114, Gravity.RIGHT | Gravity.TOP);
            params.rightMargin = params.topMargin = (config.screenWidth * 5) / 720;
            this.binding.lockIcon.setLayoutParams(params);
            int padding = (config.screenWidth * 15) / 720;
            this.binding.lockIcon.setPadding(padding, padding, padding, padding);
            // The new tag is 80/720 of the width with a 42:80 height, so 120 by 63 at 1080. It
            // sits at the top-left.
            FrameLayout.LayoutParams tagParams = new FrameLayout.LayoutParams((((config.screenWidth * 80) / 720)), (((config.screenWidth * 80) / 720) * 42) / 80, Gravity.TOP | Gravity.LEFT);
            tagParams.leftMargin = tagParams.topMargin = (config.screenWidth * 2) / 720;
            this.binding.tagIcon.setLayoutParams(tagParams);
            this.binding.tagIcon.setVisibility(View.VISIBLE);
            config.applyFontScale(this.binding.name, 33);
        }
    }

    /**
     * Ad card holder, sized like an item card, with a title row and a frame that takes the ad
     * view.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {

        // Owning adapter, read when binding
        final ProjectListAdapter adapter = ProjectListAdapter.this;

        public BaseLayoutBinding binding;

        public AdViewHolder(BaseLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams((((config.screenWidth / 2) - ((config.screenWidth * 20) / 720))), LinearLayout.LayoutParams.WRAP_CONTENT);
            linearParams.leftMargin = linearParams.rightMargin = linearParams.topMargin = linearParams.bottomMargin = (config.screenWidth * 10) / 720;
            this.binding.linear.setLayoutParams(linearParams);

            LinearLayout.LayoutParams paramsTxt = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            paramsTxt.leftMargin = paramsTxt.rightMargin = paramsTxt.bottomMargin = (config.screenWidth * 10) / 720;
            this.binding.title.setLayoutParams(paramsTxt);
            config.applyFontScale(this.binding.title, 33);

            // The ad frame matches the card image width (495 at 1080) with a 500:720 height, which
            // is 343 after integer division.
            int frameWidth = (config.screenWidth / 2) - ((config.screenWidth * 30) / 720);
            LinearLayout.LayoutParams paramsFrame = new LinearLayout.LayoutParams(frameWidth, (frameWidth * 500) / 720);
            paramsFrame.leftMargin = paramsFrame.rightMargin = paramsFrame.topMargin = (config.screenWidth * 5) / 720;
            paramsFrame.bottomMargin = (config.screenWidth * 10) / 720;
            this.binding.frame.setLayoutParams(paramsFrame);
        }
    }

    /**
     * Fallback ad. It replaces the frame's contents with the promo layout, asks AdManager to load
     * a promo image into its banner, and sets the card's action text. removeAllViews comes first
     * because the holder is reused.
     */
    public static void bindNativeAd(ProjectListAdapter adapter, FrameLayout frame, TextView txtAction) {
        //inflate native ad view
        View view = LayoutInflater.from(adapter.context).inflate(R.layout.abc_native_recycle, null);
        ImageView banner = view.findViewById(R.id.my_banner);
        TextView ad = view.findViewById(R.id.ad);
        // Unlike the gallery's fallback, the ad label stays visible here and gets the configured
        // font.
        ad.setTypeface(adapter.config.font);
        frame.removeAllViews();
        frame.addView(view);

        //load native promo
        AdManager.getInstance().loadPromoBanner(banner, adapter.context);
        txtAction.setText("Install");
    }

    /**
     * Implemented by the host; it is called once per tap with the position the tapped card was
     * bound at.
     */
    public interface ItemSelectListener {

        void onItemSelected(int position);
    }
}
