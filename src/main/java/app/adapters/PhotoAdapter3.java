/*
 * Shows a grid of image files loaded with Glide, using one holder type for every item.
 * selectedPosition marks one cell with the select frame, and setSelectedPosition changes it and
 * rebinds every cell. Each bind attaches SelectPhotoClickListener to the cell frame and
 * EditPhotoClickListener to the close button, both given the holder and its position. Cell sizes
 * scale from a 720 by 1280 reference screen.
 */
package app.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.BaseImageBinding;
import app.ui.holder.ConfigHolder;

import com.bumptech.glide.Glide;
import com.veuisdk.model.Image;

import in.jalvomex.rvmaster.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of images. An overlay marks the selected photo, and a corner view shows only for items
 * whose originalPath and path differ.
 */
public class PhotoAdapter3 extends ConfigHolder{
    /**
     * Read by position, so item order here is the grid order; each Image needs a non-null path and
     * originalPath.
     */
    public ArrayList<Image> photos;
    public PhotoListener listener;
    public Context context;
    /**
     * Starts at 0, so the first photo shows the select frame until setSelectedPosition is called.
     */
    public int selectedPosition;
    public PhotoAdapter3(Context context, ArrayList<Image> photos, PhotoListener listener) {
        this.context=context;
        this.photos =photos;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever builds PhotoViewHolder.
        PhotoViewHolder photoViewHolder= (PhotoViewHolder) holder;
        // Glide loads the file built from path asynchronously and replaces any earlier request on the
        // same view, so recycled rows don't keep the old photo.
        Glide.with(photoViewHolder.adapter.context).load(new File(photoViewHolder.adapter.photos.get(position).path)).into(photoViewHolder.binding.image);
        // Both visibilities are set on every bind so a recycled cell drops the select frame of the
        // cell it showed before.
        if(photoViewHolder.adapter.selectedPosition==position){
            photoViewHolder.binding.selectFrame.setVisibility(View.VISIBLE);
        }else{
            photoViewHolder.binding.selectFrame.setVisibility(View.GONE);
        }
        // originalPath must be non-null here. The close button shows only when originalPath and path
        // are different strings.
        if(photoViewHolder.adapter.photos.get(position).originalPath.equals(photoViewHolder.adapter.photos.get(position).path)){
            photoViewHolder.binding.closeButton.setVisibility(View.GONE);
        }else {
            photoViewHolder.binding.closeButton.setVisibility(View.VISIBLE);
        }
        // Listeners are replaced on each bind and capture the position at that moment.
        photoViewHolder.binding.frame.setOnClickListener(new SelectPhotoClickListener(photoViewHolder,position));
        photoViewHolder.binding.closeButton.setOnClickListener(new EditPhotoClickListener(photoViewHolder,position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored; every cell uses photo_list_item2.
        BaseImageBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.photo_list_item2, parent, false);
        return new PhotoViewHolder(binding);
    }
    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        public BaseImageBinding binding;
        final PhotoAdapter3 adapter = PhotoAdapter3.this;

        public PhotoViewHolder(@NonNull BaseImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The outer frame is a square of 180/1280 of screen height, the image inside 144, the
            // select frame 150 and the close button 40, all centered except the button, which is
            // pinned to the top right. At 1920 high these are 270, 216, 225 and 60 pixels.
            int sizeGrid=config.screenHeight *180/1280;
            FrameLayout.LayoutParams frameLayoutParams=new FrameLayout.LayoutParams(sizeGrid,sizeGrid, Gravity.CENTER);
            // Side margins of 5/720 of width separate neighbouring cells, 7 pixels on a 1080-wide
            // screen.
            frameLayoutParams.leftMargin=frameLayoutParams.rightMargin= config.screenWidth *5/720;
            this.binding.frame.setLayoutParams(frameLayoutParams);
            sizeGrid=config.screenHeight *144/1280;
            frameLayoutParams=new FrameLayout.LayoutParams(sizeGrid,sizeGrid, Gravity.CENTER);
            this.binding.image.setLayoutParams(frameLayoutParams);
            sizeGrid=config.screenHeight *150/1280;
            frameLayoutParams=new FrameLayout.LayoutParams(sizeGrid,sizeGrid, Gravity.CENTER);
            this.binding.selectFrame.setLayoutParams(frameLayoutParams);
            sizeGrid=config.screenHeight *40/1280;
            frameLayoutParams=new FrameLayout.LayoutParams(sizeGrid,sizeGrid, Gravity.RIGHT|Gravity.TOP);
            this.binding.closeButton.setLayoutParams(frameLayoutParams);
        }
    }
    /**
     * notifyDataSetChanged rebinds every cell, so both the old and the new selected cell update;
     * like any adapter change it must run on the main thread.
     */
    public void setSelectedPosition(int pos){
        this.selectedPosition=pos;
        notifyDataSetChanged();
    }
    public interface PhotoListener {

    }
}
