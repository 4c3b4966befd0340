/*
 * Shows each category name as a tappable text item in a RecyclerView. Each tap is handed to a
 * CategoryClickListener, which casts the stored listener back to MainActivity to filter templates
 * and open the category screen. Each row is sized from config's screen width and height, scaled
 * against a 720 by 1280 reference.
 */
package app.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.CatListItemBinding;
import app.ui.holder.ConfigHolder;

import in.jalvomex.rvmaster.R;

import java.util.ArrayList;

public class CategoryAdapter extends ConfigHolder {

    /**
     * CategoryCallback declares no methods, so this only carries the caller; CategoryClickListener
     * casts it to MainActivity, so any other type fails with ClassCastException on tap.
     */
    public CategoryCallback listener;
    public ArrayList<String> names;

    public interface CategoryCallback {
    }

    public CategoryAdapter(Context context, ArrayList<String> names, CategoryCallback listener) {
        this.names      = names;
        this.listener   = listener;
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CategoryViewHolder holder = ((CategoryViewHolder)viewHolder);

        holder.binding.categoryName.setText(holder.adapter.names.get(position));
        // A new listener is made on every bind so it holds this row's current position rather than
        // the one from when the holder was created.
        holder.binding.categoryFrame.setOnClickListener(new CategoryClickListener(holder, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        CatListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.cat_list_item, viewGroup, false);
        return new CategoryViewHolder(binding);
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        public CatListItemBinding binding;

        final CategoryAdapter adapter = CategoryAdapter.this;

        public CategoryViewHolder(CatListItemBinding binding) {
            super(binding.getRoot());

            this.binding = binding;

            // The 70 px reference height scales with the screen: a 1920 px tall screen gives 70 *
            // 1920 / 1280 = 105 px, and integer division drops any fraction.
            int height = (70 * config.screenHeight) / 1280;
            FrameLayout.LayoutParams frameParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, height, Gravity.CENTER);
            // Both side margins are 5/720 of the width; on a 1080 px wide screen that is 7 px,
            // since 7.5 is truncated.
            frameParam.leftMargin = frameParam.rightMargin = (5 * config.screenWidth) / 720;
            this.binding.categoryFrame.setLayoutParams(frameParam);
            this.binding.categoryFrame.setPadding((20 * config.screenWidth) / 720, 0, (20 * config.screenWidth) / 720, 0);
            config.applyFontScale(this.binding.categoryName, 33);
        }

    }

}
