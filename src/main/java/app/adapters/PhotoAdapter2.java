/*
 * Shows a list of chosen photos and text tiles, choosing each cell from its Option's code: 1 binds
 * a photo holder, and any other code binds a text holder. Both holders size a square frame from
 * the screen height, scaled from a 1280-pixel design. Taps go to click listeners that cast
 * listener to CreateActivity. A photo tap opens the photo editor, and a tap on the other tile
 * opens the text dialog.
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

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.model.Option;
import app.ui.binding.BaseRoundImageBinding;
import app.ui.binding.TextListItemBinding;
import app.ui.holder.ConfigHolder;

import in.jalvomex.rvmaster.R;

import java.io.File;
import java.util.ArrayList;

public class PhotoAdapter2 extends ConfigHolder {

    public Context context;
    public ArrayList<Option> items;
    /**
     * Must be a CreateActivity, because both click listeners cast it to one.
     */
    public PhotoCallback listener;

    public PhotoAdapter2(Context context, ArrayList<Option> items, PhotoCallback listener) {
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
        // code becomes the view type; 1 is a photo, and every other value falls through to the
        // text cell in the methods below.
        return items.get(position).code;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            BaseRoundImageBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.photo_list_item, parent, false);
            return new PhotoViewHolder(binding);
        } else {
            TextListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.text_list_item, parent, false);
            return new TextViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (items.get(position).code == 1) {
            PhotoViewHolder viewHolder = (PhotoViewHolder) holder;
            // label holds a local file path to the photo.
            Glide.with(viewHolder.adapter.context).load(new File(viewHolder.adapter.items.get(position).label)).into(viewHolder.binding.roundImage);
            viewHolder.binding.frame.setOnClickListener(new PhotoClickListener(viewHolder, position));
        } else {
            TextViewHolder viewHolder = (TextViewHolder) holder;
            // Like the photo listener, this keeps the position from bind time, so the list must be
            // rebound after it changes.
            viewHolder.binding.frame.setOnClickListener(new AddMediaClickListener(viewHolder, position));
        }
    }

    /**
     * Photo cell showing a centred add button over a rounded, center-cropped image.
     */
    public class PhotoViewHolder extends RecyclerView.ViewHolder {

        // Owning adapter, read by the click listener
        final PhotoAdapter2 adapter = PhotoAdapter2.this;

        public BaseRoundImageBinding binding;

        public PhotoViewHolder(BaseRoundImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.addButton.setVisibility(View.VISIBLE);
            this.binding.roundImage.setCornerRadius((config.screenWidth * 10) / 720);
            this.binding.roundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Square frame of 150/1280 of the screen height, 225 pixels at height 1920, with 5/720
            // of the width as side margins.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((config.screenHeight * 150) / 1280, (config.screenHeight * 150) / 1280, Gravity.CENTER);
            params.leftMargin = params.rightMargin = (config.screenWidth * 5) / 720;
            this.binding.frame.setLayoutParams(params);
            // The add button is 65/1280 of the height: 97 pixels at 1920 after integer division.
            int size = (config.screenHeight * 65) / 1280;
            FrameLayout.LayoutParams paramsImage = new FrameLayout.LayoutParams(size, size, Gravity.CENTER);
            this.binding.addButton.setLayoutParams(paramsImage);
        }
    }

    /**
     * Text tile with a rounded image, a visible icon row 60/1280 of the screen height tall, and
     * text scaled through config.
     */
    public class TextViewHolder extends RecyclerView.ViewHolder {

        // Owning adapter, read by the click listener
        final PhotoAdapter2 adapter = PhotoAdapter2.this;

        public TextListItemBinding binding;

        public TextViewHolder(TextListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.linear.setVisibility(View.VISIBLE);
            this.binding.image.setCornerRadius((config.screenWidth * 10) / 720);
            this.binding.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((config.screenHeight * 150) / 1280, (config.screenHeight * 150) / 1280, Gravity.CENTER);
            params.leftMargin = params.rightMargin = (config.screenWidth * 5) / 720;
            this.binding.frame.setLayoutParams(params);
            int size = (config.screenHeight * 60) / 1280;
            LinearLayout.LayoutParams paramsLinear = new LinearLayout.LayoutParams(size, size);
            paramsLinear.bottomMargin = (config.screenHeight * 5) / 1280;
            this.binding.linear.setLayoutParams(paramsLinear);
            config.applyFontScale(this.binding.text, 22);
        }
    }

    /**
     * Has no methods; the click listeners reach the activity by casting.
     */
    public interface PhotoCallback {

    }
}
