package app.ui.holder;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AppConfig;

public class ConfigHolder extends RecyclerView.d_2 {

    /**
     * Each holder reads the shared AppConfig singleton, which is created on first access if
     * absent.
     */
    public AppConfig config = AppConfig.getInstance();
}
