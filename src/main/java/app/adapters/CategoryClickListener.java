package app.adapters;

import android.content.Intent;
import android.view.View;

import in.jalvomex.rvmaster.CatActivity;
import in.jalvomex.rvmaster.MainActivity;

public class CategoryClickListener implements View.OnClickListener {

    public final CategoryAdapter.CategoryViewHolder holder;

    public final int position;

    public CategoryClickListener(CategoryAdapter.CategoryViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The adapter's callback must be a MainActivity, or this cast throws.
        MainActivity activity = (MainActivity) holder.adapter.listener;

        // filteredVideos is rebuilt from scratch on every tap: only videos whose tags contain this
        // label are kept, and videos with null tags are skipped.
        activity.appConfig.filteredVideos.clear();
        for(int i = 0;i < activity.videos.size();i++){
            if(activity.videos.get(i).tags != null && activity.videos.get(i).tags.contains(activity.labels.get(position))){
                activity.appConfig.filteredVideos.add(activity.videos.get(i));
            }
        }
        Intent intent = new Intent(activity, CatActivity.class);
        // The label is passed as "NAME" for the category screen.
        intent.putExtra("NAME", activity.labels.get(position));
        activity.startActivity(intent);
    }

}
