/*
 * Shows photo thumbnails from NameValue entries whose key is a local file path, loaded by Glide
 * into square, rounded cells a third of the screen width. A tap is passed to
 * PhotoItemClickListener, which casts the stored listener to PhotoActivity and opens the crop
 * screen.
 */
package app.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.ui.binding.BaseRoundImageBinding;
import app.ui.holder.ConfigHolder;
import app.model.NameValue;

import in.jalvomex.rvmaster.R;

import java.io.File;
import java.util.ArrayList;

public class PhotoAdapter extends ConfigHolder {

    public Context context;
    /**
     * PhotoClickCallback declares no methods; the click handler casts this to PhotoActivity, so it
     * has to be that activity.
     */
    public PhotoClickCallback listener;

    public ArrayList<NameValue> photos;

    public interface PhotoClickCallback {
    }

    public PhotoAdapter(Context context, ArrayList<NameValue> photos, PhotoClickCallback listener) {
        this.context    = context;
        this.photos     = photos;
        this.listener   = listener;
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PhotoViewHolder holder = ((PhotoViewHolder)viewHolder);

        // The key is read as a file path, and empty_photo is shown until Glide finishes.
        Glide.with(holder.adapter.context).load(new File(holder.adapter.photos.get(position).key)).placeholder(R.drawable.empty_photo).into(holder.binding.roundImage);
        holder.binding.frame.setOnClickListener(new PhotoItemClickListener(holder, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        BaseRoundImageBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.photo_list_item, viewGroup, false);
        return new PhotoViewHolder(binding);
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {

        public BaseRoundImageBinding binding;

        final PhotoAdapter adapter = PhotoAdapter.this;

        public PhotoViewHolder(BaseRoundImageBinding binding) {
            super(binding.getRoot());

            this.binding        = binding;
            this.binding.roundImage.setCornerRadius((5 * config.screenWidth) / 720);
            this.binding.roundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // One third of the screen width, e.g. 1080 / 3 = 360 px, so three cells span the
            // screen width.
            int dim = config.screenWidth / 3;
            FrameLayout.LayoutParams frameParam = new FrameLayout.LayoutParams(dim, dim, Gravity.CENTER);
            this.binding.frame.setLayoutParams(frameParam);
            // The same padding of 5/720 of the width on every side, e.g. 7 px on a 1080 px screen,
            // leaves the image 346 px inside a 360 px cell.
            this.binding.frame.setPadding((5 * config.screenWidth) / 720, (5 * config.screenWidth) / 720, (5 * config.screenWidth) / 720, (5 * config.screenWidth) / 720);
        }

    }

}
