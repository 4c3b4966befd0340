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

        // effects is rebuilt from scratch on every tap: only templates whose label contains this
        // category are kept, and templates with a null label are skipped.
        activity.config.effects.clear();
        for(int i = 0;i < activity.templates.size();i++){
            if(activity.templates.get(i).label != null && activity.templates.get(i).label.contains(activity.categories.get(position))){
                activity.config.effects.add(activity.templates.get(i));
            }
        }
        Intent intent = new Intent(activity, CatActivity.class);
        // The label is passed as "NAME" for the category screen.
        intent.putExtra("NAME", activity.categories.get(position));
        activity.startActivity(intent);
    }

}
