package app.ads;

import d.c.b.c.a.k;

import in.jalvomex.rvmaster.data.AppOpenManager;

/**
 * Forwards ad callbacks to the given AppOpenManager by writing its public appOpenAd and
 * isShowingAd fields.
 */
public class AppOpenAdListener extends k {

    public final AppOpenManager manager;

    public AppOpenAdListener(AppOpenManager manager) {
        super();
        this.manager = manager;
    }

    // Clears the shown ad, resets the showing flag and loads the next one.
    @Override
    public void a() {
        this.manager.appOpenAd = null;
        this.manager.isShowingAd = false;
        this.manager.loadAd();
    }

    @Override
    public void b(d.c.b.c.a.a error) {

    }

    // Marks the ad as being shown.
    @Override
    public void c() {
        this.manager.isShowingAd = true;
    }
}
