/*
 * Lists folders as rows that show the name, the item count and an icon. When viewType is 3 the
 * icon is a fixed, tinted music-folder drawable; otherwise it is a Glide thumbnail loaded from the
 * item's url as a local file. A tap goes through FolderItemClickListener to
 * FolderClickCallback.onFolderClick with the row position. Row and image sizes scale from a 720 by
 * 1280 reference.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.ui.binding.FolderListItemBinding;
import app.ui.holder.ConfigHolder;
import app.model.Item;

import in.jalvomex.rvmaster.R;

import java.io.File;
import java.util.ArrayList;

public class FolderAdapter extends ConfigHolder {
    public Context context;
    public FolderClickCallback listener;

    public ArrayList<Item> folders;

    public interface FolderClickCallback {
        void onFolderClick(int position);
    }

    /**
     * Set once for the whole adapter, not per row: 3 selects the music-folder icon, and any other
     * value loads a thumbnail. Every row uses the same layout.
     */
    public int viewType;

    public FolderAdapter(Context context, ArrayList<Item> folders, int viewType, FolderClickCallback listener) {
        this.context    = context;
        this.folders    = folders;
        this.viewType   = viewType;
        this.listener   = listener;
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FolderViewHolder holder = ((FolderViewHolder)viewHolder);

        // String.valueOf turns each value into text, so a numeric count is shown as
        // digits rather than being taken as a resource id by setText; a null value becomes "null".
        holder.binding.folderName.setText(String.valueOf(holder.adapter.folders.get(position).name));
        holder.binding.itemCount.setText(String.valueOf(holder.adapter.folders.get(position).count));

        if (holder.adapter.viewType == 3) {
            holder.binding.folderImage.setImageResource(R.drawable.song_folder_icon);
            // Tints the drawable with the accent colour through a colour filter, not by swapping
            // in another image.
            holder.binding.folderImage.setColorFilter(holder.adapter.context.getResources().getColor(R.color.colorAccent));
        } else {
            // The url is opened as a local File, and empty_photo is shown while it loads or if it
            // cannot be loaded.
            Glide.with(holder.adapter.context).load(new File(holder.adapter.folders.get(position).url)).placeholder(R.drawable.empty_photo).into(holder.binding.folderImage);
        }

        // The position is taken at bind time and passed unchanged to onFolderClick.
        holder.binding.folderLayout.setOnClickListener(new FolderItemClickListener(holder, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        FolderListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.folder_list_item, viewGroup, false);
        return new FolderAdapter.FolderViewHolder(binding);
    }

    public class FolderViewHolder extends RecyclerView.ViewHolder {

        public FolderListItemBinding binding;

        final FolderAdapter adapter = FolderAdapter.this;

        public FolderViewHolder(FolderListItemBinding binding) {
            super(binding.getRoot());

            this.binding = binding;

            // Corners round at 5/720 of the width, e.g. 7 px on a 1080 px screen.
            this.binding.folderImage.setCornerRadius((5 * config.screenWidth) / 720);
            this.binding.folderImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

            config.applyFontScale(this.binding.folderName, 33);
            config.applyFontScale(this.binding.itemCount, 33);

            // 140/1280 of the screen height, e.g. 210 px on a 1920 px screen. It is used both for
            // the row height and for the side of the square image below.
            int height = (140 * config.screenHeight) / 1280;

            LinearLayout.LayoutParams linearParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
            int margin = (15 * config.screenWidth) / 720;
            linearParam.setMargins(margin, margin, margin, margin);
            this.binding.folderLayout.setLayoutParams(linearParam);

            // The image is height by height, so the thumbnail stays square whatever the row width.
            linearParam = new LinearLayout.LayoutParams(height, height);
            linearParam.leftMargin = (15 * config.screenWidth) / 720;
            linearParam.rightMargin = (25 * config.screenWidth) / 720;
            this.binding.folderImage.setLayoutParams(linearParam);
        }

    }

}
