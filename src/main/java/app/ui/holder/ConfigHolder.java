/*
 * Adapter base that gives every subclass the shared AppConfig instance through its config field.
 */
package app.ui.holder;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AppConfig;

public abstract class ConfigHolder extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public AppConfig config = AppConfig.getInstance();
}
