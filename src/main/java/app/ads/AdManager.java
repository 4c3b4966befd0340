/*
 * Chooses and shows ads from AdMob, Facebook Audience Network, Unity Ads and StartApp, and falls
 * back to in-app promotion of other apps listed in AppConfig. One shared instance keeps the loaded
 * interstitial and native ads in fields. Load methods fill those fields through asynchronous
 * listeners, and show methods read them, moving to another network or to a promo image when
 * nothing is ready. Interstitials are gated by canShowAd, which startAdCooldown clears for 40
 * seconds after a show. Banner loaders hand a failure from one network to the other once and then
 * end at a promo image. Facebook native views restart a timer that reloads the native ad every
 * five seconds.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.RemoteException;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.internal.ads.AdClientFactory;
import com.google.android.gms.internal.ads.AdListenerWrapper;
import com.google.android.gms.internal.ads.AdLoaderBuilder;
import com.google.android.gms.internal.ads.AdLoaderBuilderTask;
import com.google.android.gms.internal.ads.AdLogger;
import com.google.android.gms.internal.ads.AdRequestParams;
import com.google.android.gms.internal.ads.AdRequestParamsBuilder;
import com.google.android.gms.internal.ads.AdRequestParcel;
import com.google.android.gms.internal.ads.InterstitialAdDelegate;
import com.google.android.gms.internal.ads.MediationAdapterCreator;
import com.google.android.gms.internal.ads.SharedAdClients;
import com.google.android.gms.internal.ads.UnifiedNativeAdImpl;
import com.google.android.gms.internal.ads.UnifiedNativeAdListenerWrapper;
import com.google.android.gms.internal.ads.zzaeh;
import com.startapp.sdk.adsbase.StartAppAd;
import com.unity3d.ads.UnityAds;
import com.veuisdk.model.App;

import in.jalvomex.rvmaster.AdsActivity;
import in.jalvomex.rvmaster.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Callers are expected to reach this through getInstance, so that every screen shares the same
 * loaded ads, timers and cooldown flag.
 */
public class AdManager {

    /**
     * Stays null until the first getInstance call. After that the same object is returned for the
     * life of the process.
     */
    public static AdManager instance;
    /**
     * Supplies unit ids, the font, the screen width and the promo app lists. The rotation indexes
     * stored here are advanced by the promo loaders, so rotation state is shared app-wide.
     */
    public AppConfig config = AppConfig.getInstance();
    /**
     * Only maybeShowInterstitial checks this flag. showInterstitial and the per-network show
     * helpers ignore it, but every successful show through them clears it via startAdCooldown.
     */
    public boolean canShowAd = true;

    /**
     * Holds the running cooldown, so a later show can cancel it and restart the 40-second window
     * from the newest show.
     */
    public CountDownTimer cooldownTimer = null;
    /**
     * Holds the single native-ad reload schedule, so each call to startRefreshTimer can cancel the
     * previous schedule before creating a new one.
     */
    public Timer refreshTimer;
    public Timer cycleTimer;

    /**
     * Replaced by a new object on every loadAdMobInterstitial call. Readiness is read from its
     * delegate in showAdMobInterstitialIfReady.
     */
    public com.google.android.gms.ads.InterstitialAd adMobInterstitial = null;
    /**
     * Set by loadFacebookInterstitial. maybeShowInterstitial shows it only when it is loaded and
     * not invalidated.
     */
    public InterstitialAd facebookInterstitial = null;

    /**
     * Replaced by every loadNativeAd call, including the ones made from the refresh timer. The
     * inflate methods render whatever this holds at that moment, provided it reports loaded.
     */
    public NativeAd facebookNativeAd;
    /**
     * Written only by the loaded listener in loadGoogleNativeAd. While it is null, the Google show
     * methods render the promo banner instead.
     */
    public UnifiedNativeAd googleNativeAd;

    /**
     * One listener serves every loadNativeAd call. onAdLoaded sets facebookNativeLoaded and downloads
     * media for the ad that loaded, even if facebookNativeAd holds a newer one by then.
     */
    public NativeAdListener nativeAdListener = new NativeAdListener() {

        @Override
        public void onMediaDownloaded(Ad ad) { }

        @Override
        public void onError(Ad ad, AdError adError) { }

        @Override
        public void onAdLoaded(Ad ad) {
            // The flag is set when any native ad finishes loading, and media is downloaded for the
            // ad passed in, not for the field.
            config.facebookNativeLoaded = true;
            ((NativeAd) ad).downloadMedia();
        }

        @Override
        public void onAdClicked(Ad ad) { }

        @Override
        public void onLoggingImpression(Ad ad) { }
    };

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static AdManager getInstance() {
        if (AdManager.instance == null) {
            AdManager.instance = new AdManager();
        }
        return AdManager.instance;
    }

    /**
     * Returns true only when an AdMob interstitial was actually shown. Readiness is asked through
     * the delegate's manager: a null manager means no ad has loaded yet, and a RemoteException
     * counts as not ready. On every path that does not show an ad, including unexpected
     * exceptions, a fresh interstitial is requested, so that a later call has a chance to find one
     * ready.
     */
    public boolean showAdMobInterstitialIfReady(Activity activity) {
        boolean showing = false;
        try {
            if (adMobInterstitial != null) {
                InterstitialAdDelegate delegate = adMobInterstitial.delegate;
                boolean ready;
                try {
                    // A null manager short-circuits to false before isReady is called.
                    ready = delegate.manager != null && delegate.manager.isReady();
                } catch (RemoteException e) {
                    AdLogger.warning("#007 Could not call remote method.", e);
                    ready = false;
                }
                if (ready) {
                    adMobInterstitial.show();
                    showing = true;
                    // A shown interstitial starts the 40-second cooldown and returns early,
                    // skipping the reload below.
                    startAdCooldown();
                    return showing;
                }
            }
            // Replaces adMobInterstitial with a new object whose load starts now. The current call
            // still reports false.
            loadAdMobInterstitial(activity);
        } catch (Exception e) {
            loadAdMobInterstitial(activity);
            e.printStackTrace();
        }
        return showing;
    }

    /**
     * Picks a chain at random. nextInt(3) gives 0, 1 or 2. Rolls of 1 or 2 (two in three) try
     * AdMob, then the promo activity, then Unity/StartApp. A roll of 0 (one in three) goes
     * straight to Unity/StartApp. The cooldown flag is not checked here.
     */
    public void showInterstitial(Activity activity) {
        try {
            // A new Random is created for each call, so each call rolls on its own.
            int roll = new Random().nextInt(3);
            if (roll >= 1) {
                if (!showAdMobInterstitialIfReady(activity)) {
                    if (!showPromoActivity(activity)) {
                        showUnityOrStartApp(activity);
                    }
                }
            } else {
                showUnityOrStartApp(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing while cooling down, and otherwise goes on only when nextInt(2) returns 1, which
     * is half the calls. With nearExit set, the call goes to showInterstitial. Otherwise two in
     * three calls try Facebook first and the rest go to showInterstitial. For example, a non-exit
     * call reaches the Facebook attempt with chance 1/2 × 2/3 = 1/3.
     */
    public void maybeShowInterstitial(final Activity activity, boolean nearExit) {
        if (!canShowAd) return;
        if (new Random().nextInt(2) != 1) return;

        if (nearExit) {
            showInterstitial(activity);
        } else {
            // nextInt(3) <= 1 accepts 0 and 1, so this branch is taken two times in three.
            if (new Random().nextInt(3) <= 1) {
                boolean showing = false;
                try {
                    // Facebook is shown only when the ad is loaded and not invalidated. Any
                    // exception leaves showing false, so the other networks are tried below.
                    if (facebookInterstitial != null && facebookInterstitial.isAdLoaded() && !facebookInterstitial.isAdInvalidated()) {
                        facebookInterstitial.show();
                        showing = true;
                        startAdCooldown();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // A six-second timer with one-second ticks is started with this manager and
                    // the activity on every pass through this branch, whether or not Facebook
                    // showed.
                    ActivityCountDownTimer timer = new ActivityCountDownTimer(this, 6000L, 1000L, activity);
                    timer.start();
                    if (!showing) {
                        // Same two-in-three split as showInterstitial: AdMob, then promo, then
                        // Unity/StartApp, or straight to Unity/StartApp.
                        if (new Random().nextInt(3) >= 1) {
                            if (!showAdMobInterstitialIfReady(activity)) {
                                if (!showPromoActivity(activity)) {
                                    showUnityOrStartApp(activity);
                                }
                            }
                        } else {
                            showUnityOrStartApp(activity);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                showInterstitial(activity);
            }
        }
    }

    /**
     * With fallback true, a failure here hands over to Facebook with fallback false, and a second
     * failure ends at the promo image. For example, loadAdMobBanner(true) failing leads to
     * loadFacebookBanner(false), which on failure calls showFallbackBanner. A unit id equal to "0"
     * takes the same path as a load failure, without making a request.
     */
    public void loadAdMobBanner(final Context context, final FrameLayout banner, final boolean fallback) {
        if (config.adBannerId.equals("0")) {
            if (fallback) loadFacebookBanner(context, banner, false);
            else showFallbackBanner(context, banner);
            return;
        }

        String unitId = config.adBannerId;
        // Clears whatever an earlier banner or promo image left in the container before adding the
        // new view.
        banner.removeAllViews();
        final AdView adView = new AdView(context);
        adView.setAdUnitId(unitId);
        // The size from config is used when set, and the standard AdMob BANNER size otherwise.
        if (config.bannerAdSize != null)
            adView.setAdSize(config.bannerAdSize);
        else
            adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        // The ad view is anchored to the bottom centre of the container at its natural size.
        banner.addView(adView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM));
        final AdRequest.Builder builder = new AdRequest.Builder();
        adView.loadAd(new AdRequest(builder));
        // Only failure is handled. A successful load leaves the AdView in the container as it is.
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                if (fallback) loadFacebookBanner(context, banner, false);
                else showFallbackBanner(context, banner);
            }
        });
    }

    /**
     * Mirror of loadAdMobBanner with the networks swapped. With fallback true, a failure tries
     * AdMob once with fallback false, and a second failure shows the promo image.
     */
    public void loadFacebookBanner(final Context context, final FrameLayout fbBanner, final boolean fallback) {
        if (config.fbBannerId.equals("0")) {
            if (fallback) loadAdMobBanner(context, fbBanner, false);
            else showFallbackBanner(context, fbBanner);
            return;
        }

        String bannerId = config.fbBannerId;
        fbBanner.removeAllViews();
        // Requests a Facebook banner 50 dp high for the configured placement.
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(context, bannerId, AdSize.BANNER_HEIGHT_50);
        fbBanner.addView(adView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM));
        // Only onError acts. It routes to AdMob or to the promo image, depending on the fallback
        // flag captured from the call.
        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                if (fallback) loadAdMobBanner(context, fbBanner, false);
                else showFallbackBanner(context, fbBanner);
            }

            @Override
            public void onAdLoaded(Ad ad) { }

            @Override
            public void onAdClicked(Ad ad) { }

            @Override
            public void onLoggingImpression(Ad ad) { }
        };
        // The listener goes in through the load config, so it is attached for this request.
        com.facebook.ads.AdView.AdViewLoadConfig loadConfig = adView.buildLoadAdConfig().withAdListener(adListener).build();
        adView.loadAd(loadConfig);
    }

    /**
     * Cancels any running cooldown before starting a new one, so only the latest timer's onFinish
     * resets the flag. Repeated shows therefore push the end of the window to 40 seconds after the
     * most recent show.
     */
    public void startAdCooldown() {
        try {
            if (cooldownTimer != null) {
                cooldownTimer.cancel();
                cooldownTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The flag is cleared at once, so maybeShowInterstitial rejects calls for the whole
        // window.
        canShowAd = false;
        // 40000 ms in total with 1000 ms ticks. The ticks do nothing, and only onFinish matters.
        cooldownTimer = new CountDownTimer(40000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {}

            @Override
            public void onFinish() {
                canShowAd = true;
            }
        }.start();
    }

    /**
     * Cancels the previous schedule first, so repeated calls from the native show methods keep a
     * single schedule running. The first reload comes after 1 s and later ones every 5 s.
     * java.util.Timer runs its tasks on its own background thread, so loadNativeAd is invoked off
     * the calling thread.
     */
    public void startRefreshTimer(final Context context) {
        try {
            if (refreshTimer != null) {
                refreshTimer.cancel();
                refreshTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        refreshTimer = new Timer();
        refreshTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                loadNativeAd(context);
            }
        }, 1000, 5000);
    }

    /**
     * Returns early when the id is "0", leaving any earlier interstitial in place. Otherwise it
     * creates and loads a new interstitial, and the close listener requests the next one.
     */
    public void loadAdMobInterstitial(Context context) {
        try {
            String unitId = config.adInterstitialId;
            if (unitId.equals("0")) return;

            // A new object on every call. The previous reference is dropped, along with its
            // listener.
            adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(context);
            adMobInterstitial.setAdUnitId(unitId);
            adMobInterstitial.loadAd(new AdRequest(new AdRequest.Builder()));
            // When the listener's onAdClosed callback fires, a new interstitial is requested,
            // which replaces the field.
            adMobInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdClosed() {
                    loadAdMobInterstitial(context);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads a Facebook interstitial into facebookInterstitial. Load errors are only printed, and
     * readiness is checked at show time through isAdLoaded and isAdInvalidated.
     */
    public void loadFacebookInterstitial(Context context) {
        try {
            String unitId = config.fbInterstitialId;
            if (unitId.equals("0")) return;

            // Replaces the field before loading, so a show attempt made during the load sees an ad
            // that is not loaded yet.
            facebookInterstitial = new InterstitialAd(context, unitId);
            InterstitialAdListener listener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) { }

                @Override
                public void onInterstitialDismissed(Ad ad) { }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // The only handling of load errors is this print to standard output.
                    System.out.println("WWWW onError: " + adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) { }

                @Override
                public void onAdClicked(Ad ad) { }

                @Override
                public void onLoggingImpression(Ad ad) { }
            };
            InterstitialAd.InterstitialAdLoadConfig loadAdConfig = facebookInterstitial.buildLoadAdConfig().withAdListener(listener).build();
            facebookInterstitial.loadAd(loadAdConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flips a coin. On 0, the Unity "video" placement plays if it is ready, and otherwise StartApp
     * is used. On 1, StartApp is used directly. Every branch starts the cooldown without checking
     * whether the StartApp call displayed anything. When Unity is ready, each network gets half
     * the calls.
     */
    public void showUnityOrStartApp(final Activity activity) {
        try {
            int roll = new Random().nextInt(2);
            if (roll == 0) {
                if (UnityAds.isReady("video")) {
                    UnityAds.show(activity, "video");
                    startAdCooldown();
                } else {
                    StartAppAd.showAd(activity);
                    startAdCooldown();
                }
            } else {
                StartAppAd.showAd(activity);
                startAdCooldown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Half the calls return false at once, letting the caller move on to Unity/StartApp. Otherwise
     * AdsActivity opens only when the featured list is not empty and the logo of the entry at
     * featuredIndex names an existing file. Here logo is taken as a full path, while the promo
     * loaders look it up under the ads directory. An out-of-range index throws, is caught, and
     * returns false.
     */
    public boolean showPromoActivity(final Activity activity) {
        int roll = new Random().nextInt(2);
        if (roll == 0) return false;

        boolean showing = false;
        ArrayList<App> featuredApps = config.featuredApps;
        if (featuredApps != null && featuredApps.size() > 0) {
            try {
                if (new File(featuredApps.get(config.featuredIndex).logo).exists()) {
                    Intent intent = new Intent(activity, AdsActivity.class);
                    activity.startActivity(intent);
                    showing = true;
                    startAdCooldown();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return showing;
    }

    /**
     * Chooses the first network by coin flip and passes the fallback flag through, so the chain
     * length stays the same whichever network starts.
     */
    public void loadBanner(Context context, FrameLayout banner, boolean fallback) {
        if (new Random().nextBoolean()) loadAdMobBanner(context, banner, fallback);
        else loadFacebookBanner(context, banner, fallback);
    }

    /**
     * Advances recentIndex before using it and wraps to 0 at the end, so each call shows the next
     * recent app. For example, with three apps an index of 2 becomes 3 and wraps to 0. With an
     * empty list the index is reset to 0 and nothing is shown.
     */
    public void loadPromoImage(final Context context, final ImageView banner) {
        config.recentIndex++;
        if (config.recentIndex >= config.recentApps.size())
            config.recentIndex = 0;

        if (config.recentApps.size() > 0) {
            // Keeps a 720:120 (6:1) ratio against the screen width. For example, a width of 1080
            // gives 1080 × 120 / 720 = 180.
            int height = (config.screenWidth * 120) / 720;
            banner.setLayoutParams(new FrameLayout.LayoutParams(config.screenWidth, height));
            // The index is captured so that a click opens the app whose image was shown, even if
            // recentIndex moves later.
            final int index = config.recentIndex;
            // If a file named by the entry's logo value exists in the ads directory, that file is
            // loaded. Otherwise the logo value itself goes to the loader.
            if (new File(getAdsDirectory(context) + File.separator + config.recentApps.get(index).logo).exists())
                Glide.with(context).load(new File(getAdsDirectory(context) + File.separator + config.recentApps.get(index).logo)).into(banner);
            else
                Glide.with(context).load(config.recentApps.get(index).logo).into(banner);

            // The click hands the entry's packageName to openStoreLink, which accepts either a
            // package id or an http link.
            banner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openStoreLink(context, config.recentApps.get(index).packageName);
                }
            });
        }
    }

    /**
     * Same rotation as loadPromoImage, but over popularApps and without resizing the view. With an
     * empty list, the index resets to 0 and get(0) throws inside the try, so the view is left as
     * it was.
     */
    public void loadPromoBanner(ImageView banner, final Context context) {
        config.popularIndex++;
        if (config.popularIndex >= config.popularApps.size())
            config.popularIndex = 0;

        try {
            final int index = config.popularIndex;
            // The logo is tried first as a file name in the ads directory and otherwise handed to
            // Glide as given, for example a URL.
            if (new File(getAdsDirectory(context) + File.separator + config.popularApps.get(index).logo).exists())
                Glide.with(context).load(new File(getAdsDirectory(context) + File.separator + config.popularApps.get(index).logo)).into(banner);
            else
                Glide.with(context).load(config.popularApps.get(index).logo).into(banner);

            // Opens the store or link for the same entry that was drawn, using the captured index.
            banner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openStoreLink(context, config.popularApps.get(index).packageName);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the absolute path of the private "MyAds" directory from Context.getDir. mkdirs runs
     * only when the directory is missing.
     */
    public final String getAdsDirectory(Context context) {
        ContextWrapper cw = new ContextWrapper(context);
        File directory = cw.getDir("MyAds", Context.MODE_PRIVATE);
        if (!directory.exists())
            directory.mkdirs();
        return directory.getAbsolutePath();
    }

    public void openStoreLink(Context context, String pkgName) {
        if (pkgName.startsWith("http")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pkgName));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkgName));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception marketError) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + pkgName));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Creates and loads a new NativeAd on each call, replacing the field. The refresh timer calls
     * this every five seconds. The shared listener sets the loaded flag and downloads media.
     */
    public void loadNativeAd(final Context context) {
        if (config.fbNativeId.equals("0")) return;
        try {
            facebookNativeAd = new NativeAd(context, config.fbNativeId);
            facebookNativeAd.loadAd(facebookNativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When no loaded ad exists, this only starts a load and shows nothing, so callers must call
     * again to display it. When an ad is loaded, it is inflated into the container.
     */
    public void showNativeAd(Context context, FrameLayout nativeAdContainer, int layout) {
        if (config.fbNativeId.equals("0")) return;
        try {
            if (facebookNativeAd == null || !facebookNativeAd.isAdLoaded())
                loadNativeAd(context);
            else
                inflateFacebookNativeAd(context, nativeAdContainer, layout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The layout must contain nativeAdLayout, ad_choices_container and the native_ad_* views that
     * are looked up below. Whether or not an ad was rendered, the refresh timer is restarted at
     * the end.
     */
    public void inflateFacebookNativeAd(final Context context, FrameLayout nativeAdContainer, int layout) {
        try {
            if (facebookNativeAd != null && facebookNativeAd.isAdLoaded()) {
                nativeAdContainer.removeAllViews();
                LayoutInflater inflater = LayoutInflater.from(context);
                // Inflated without a parent, so the root's own layout parameters are not applied.
                // The view is then added with the container's default parameters.
                View adView = inflater.inflate(layout, null);
                nativeAdContainer.addView(adView);

                com.facebook.ads.NativeAdLayout nativeAdLayout = adView.findViewById(R.id.nativeAdLayout);
                LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                // The AdChoices control is built for this ad inside its NativeAdLayout and placed
                // in the dedicated container.
                AdOptionsView adOptionsView = new AdOptionsView(context, facebookNativeAd, nativeAdLayout);
                adChoicesContainer.addView(adOptionsView);

                MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                nativeAdTitle.setTypeface(config.font);
                nativeAdSocialContext.setTypeface(config.font);
                nativeAdBody.setTypeface(config.font);
                sponsoredLabel.setTypeface(config.font);
                nativeAdCallToAction.setTypeface(config.font);

                nativeAdTitle.setText(facebookNativeAd.getAdvertiserName());
                nativeAdBody.setText(facebookNativeAd.getAdBodyText());
                nativeAdSocialContext.setText(facebookNativeAd.getAdSocialContext());
                sponsoredLabel.setText(facebookNativeAd.getSponsoredTranslation());
                // INVISIBLE rather than GONE keeps the button's space in the layout when there is
                // no call to action.
                nativeAdCallToAction.setVisibility(facebookNativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(facebookNativeAd.getAdCallToAction());

                // Only the icon, title and call-to-action button are registered as clickable. Body
                // and social text do not respond to clicks.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdIcon);
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);

                // Binds the ad to the root view with its media and icon views. This must follow
                // the setText calls so that the rendered content is registered.
                facebookNativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Placed outside the try, so reloading keeps running even when inflation fails.
        startRefreshTimer(context);
    }

    /**
     * Builds a native-ad loader by hand rather than through AdLoader.Builder. It creates the
     * builder, attaches the loaded listener, muted-video options and an empty AdListener, then
     * builds and loads. Each setup step logs a RemoteException and goes on to the next.
     */
    public void loadGoogleNativeAd(final Context context) {
        if (config.adNativeId.equals("0")) return;
        String unitId = config.adNativeId;

        Assertions.checkNotNull(context, "context cannot be null");
        AdClientFactory clientFactory = SharedAdClients.instance.clientFactory;
        MediationAdapterCreator adapterCreator = new MediationAdapterCreator();
        AdLoader adLoader = null;
        // The builder comes from a task that combines the shared client factory, the context, the
        // unit id and a mediation adapter creator.
        AdLoaderBuilder loaderBuilder = (AdLoaderBuilder) new AdLoaderBuilderTask(clientFactory, context, unitId, adapterCreator).create(context, false);

        // The loaded ad is stored for the show methods and config.googleNativeLoaded is set. Until
        // this fires, googleNativeAd is null and the show methods show the promo banner.
        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loadedListener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd googleNativeAd) {
                AdManager.this.googleNativeAd = googleNativeAd;
                config.googleNativeLoaded = true;
            }
        };
        try {
            loaderBuilder.addUnifiedNativeAdListener(new UnifiedNativeAdListenerWrapper(loadedListener));
        } catch (RemoteException e) {
            AdLogger.setupError("Failed to add google native ad listener", e);
        }

        // Video options: start muted
        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        // Video in native ads starts muted.
        videoOptionsBuilder.startMuted = true;
        VideoOptions videoOptions = new VideoOptions(videoOptionsBuilder, null);
        NativeAdOptions.Builder nativeOptionsBuilder = new NativeAdOptions.Builder();
        nativeOptionsBuilder.videoOptions = videoOptions;
        NativeAdOptions nativeOptions = nativeOptionsBuilder.build();
        try {
            loaderBuilder.setNativeAdOptions(new zzaeh(nativeOptions));
        } catch (RemoteException e) {
            AdLogger.setupError("Failed to specify native ad options", e);
        }

        // A plain AdListener with no overrides, so load failures leave googleNativeAd as it was.
        com.google.android.gms.ads.AdListener adListener = new com.google.android.gms.ads.AdListener();
        try {
            loaderBuilder.setAdListener(new AdListenerWrapper(adListener));
        } catch (RemoteException e) {
            AdLogger.setupError("Failed to set AdListener.", e);
        }

        try {
            adLoader = new AdLoader(context, loaderBuilder.build());
        } catch (RemoteException e) {
            AdLogger.error("Failed to build AdLoader.", e);
        }

        // Request registers a test device
        AdRequestParamsBuilder requestBuilder = new AdRequestParamsBuilder();
        // Adds one fixed test-device id to the request.
        requestBuilder.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequestParams request = new AdRequestParams(requestBuilder);
        try {
            // The request is converted to a parcel with the loader's context and sent to the
            // loader.
            adLoader.loader.loadAd(AdRequestParcel.from(adLoader.context, request));
        } catch (RemoteException e) {
            AdLogger.error("Failed to load ad.", e);
        }
    }

    /**
     * Clears the frame, then shows either the loaded Facebook native ad in abc_fb_recycle or the
     * rotating promo banner from abc_native_recycle. The caller's actionButton, which lives
     * outside the inflated view, is the only clickable view and receives the ad's call to action,
     * or "Install" for the promo. The refresh timer restarts in both cases.
     */
    public void showFacebookRecycleAd(final Context context, final FrameLayout adFrame, TextView actionButton) {
        try {
            adFrame.removeAllViews();
            if (facebookNativeAd != null && facebookNativeAd.isAdLoaded()) {
                View adView = LayoutInflater.from(context).inflate(R.layout.abc_fb_recycle, null);
                adFrame.addView(adView);

                com.facebook.ads.NativeAdLayout nativeAdLayout = adView.findViewById(R.id.nativeAdLayout);
                LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                AdOptionsView adOptionsView = new AdOptionsView(context, facebookNativeAd, nativeAdLayout);
                adChoicesContainer.addView(adOptionsView);

                MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                actionButton.setTypeface(config.font);
                // INVISIBLE keeps the caller's button in place when the ad has no call to action.
                actionButton.setVisibility(facebookNativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                actionButton.setText(facebookNativeAd.getAdCallToAction());

                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(actionButton);
                // Registered without an icon view. Only the media view and actionButton take part
                // in interaction.
                facebookNativeAd.registerViewForInteraction(adView, nativeAdMedia, clickableViews);
            } else {
                View adView = LayoutInflater.from(context).inflate(R.layout.abc_native_recycle, null);
                final ImageView banner = adView.findViewById(R.id.my_banner);
                TextView adLabel = adView.findViewById(R.id.ad);
                adLabel.setTypeface(config.font);
                adFrame.addView(adView);
                loadPromoBanner(banner, context);
                // The promo click is handled by the listener that loadPromoBanner sets on the
                // image, not by this button.
                actionButton.setText("Install");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        startRefreshTimer(context);
    }

    /**
     * Google counterpart of showFacebookRecycleAd. It renders googleNativeAd into
     * abc_unified_recycle, or shows the promo banner while it is null. Unlike the Facebook
     * version, it does not start the refresh timer.
     */
    public void showGoogleUnifiedAd(final Context context, final FrameLayout adFrame, TextView actionButton) {
        try {
            adFrame.removeAllViews();
            if (googleNativeAd != null) {
                UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(context).inflate(R.layout.abc_unified_recycle, null);
                com.google.android.gms.ads.formats.MediaView adMedia = adView.findViewById(R.id.ad_media);
                TextView adLabel = adView.findViewById(R.id.ad);
                adLabel.setTypeface(config.font);
                adFrame.addView(adView);
                // Media and call-to-action views are registered before setNativeAd, so the ad view
                // knows them when the ad is attached.
                adView.setMediaView(adMedia);
                adView.setCallToActionView(actionButton);
                // Media content comes from the stored ad, and the caller's button is used as the
                // call-to-action view.
                adMedia.setMediaContent(googleNativeAd.getMediaContent());
                actionButton.setText(googleNativeAd.getCallToAction());
                adView.setNativeAd(googleNativeAd);
                VideoController mc = googleNativeAd.getVideoController();
                if (mc.hasVideoContent()) {
                    // The callback is empty, so the end of a video changes nothing.
                    mc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                        @Override
                        public void onVideoEnd() {
                        }
                    });
                }
            } else {
                View adView = LayoutInflater.from(context).inflate(R.layout.abc_native_recycle, null);
                final ImageView banner = adView.findViewById(R.id.my_banner);
                TextView adLabel = adView.findViewById(R.id.ad);
                adLabel.setTypeface(config.font);
                adFrame.addView(adView);
                loadPromoBanner(banner, context);
                actionButton.setText("Install");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills a full native layout. Every optional asset (icon, price, stars, advertiser, store) is
     * hidden with GONE when absent, so the layout closes up around it. Headline, body and icon are
     * read through UnifiedNativeAdImpl, so the stored ad must be that class; a failed cast is
     * caught by the outer try. While googleNativeAd is null, a promo banner sized from the screen
     * width is shown instead.
     */
    public void showGoogleNativeAd(Context context, FrameLayout nativeAdContainer, int layout) {
        try {
            nativeAdContainer.removeAllViews();
            if (googleNativeAd != null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) inflater.inflate(layout, null);

                ImageView adIcon = adView.findViewById(R.id.ad_app_icon);
                TextView adHeadline = adView.findViewById(R.id.ad_headline);
                TextView adBody = adView.findViewById(R.id.ad_body);
                AppCompatRatingBar adStars = adView.findViewById(R.id.ad_stars);
                TextView adPrice = adView.findViewById(R.id.ad_price);
                TextView adAdvertiser = adView.findViewById(R.id.ad_advertiser);
                TextView adStore = adView.findViewById(R.id.ad_store);
                Button adCallToAction = adView.findViewById(R.id.ad_call_to_action);
                com.google.android.gms.ads.formats.MediaView adMedia = adView.findViewById(R.id.ad_media);

                adHeadline.setTypeface(config.font);
                adBody.setTypeface(config.font);
                adPrice.setTypeface(config.font);
                adCallToAction.setTypeface(config.font);
                adAdvertiser.setTypeface(config.font);
                adStore.setTypeface(config.font);

                // The view is added to the container first, then each asset view is registered
                // with the ad view.
                nativeAdContainer.addView(adView);
                adView.setMediaView(adMedia);
                adView.setHeadlineView(adHeadline);
                adView.setBodyView(adBody);
                adView.setCallToActionView(adCallToAction);
                adView.setIconView(adIcon);
                adView.setPriceView(adPrice);
                adView.setStarRatingView(adStars);
                adView.setAdvertiserView(adAdvertiser);
                adView.setStoreView(adStore);

                adMedia.setMediaContent(googleNativeAd.getMediaContent());

                String headline;
                try {
                    // A RemoteException while reading the headline leaves the text null, which
                    // shows an empty view.
                    headline = ((UnifiedNativeAdImpl) googleNativeAd).assets.getHeadline();
                } catch (RemoteException e) {
                    AdLogger.error("", e);
                    headline = null;
                }
                adHeadline.setText(headline);

                String body = null;
                try {
                    body = ((UnifiedNativeAdImpl) googleNativeAd).assets.getBody();
                } catch (RemoteException e) {
                    AdLogger.error("", e);
                }
                adBody.setText(body);
                adCallToAction.setText(googleNativeAd.getCallToAction());

                // With no icon the view is removed from the layout. Otherwise the icon's drawable
                // is set, and a failure there only leaves the image empty.
                if (((UnifiedNativeAdImpl) googleNativeAd).icon == null) {
                    adIcon.setVisibility(View.GONE);
                } else {
                    adIcon.setVisibility(View.VISIBLE);
                    try {
                        adIcon.setImageDrawable(((UnifiedNativeAdImpl) googleNativeAd).icon.drawable);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (googleNativeAd.getPrice() == null) {
                    adPrice.setVisibility(View.GONE);
                } else {
                    adPrice.setVisibility(View.VISIBLE);
                    adPrice.setText(googleNativeAd.getPrice());
                }

                if (googleNativeAd.getStarRating() == null) {
                    adStars.setVisibility(View.GONE);
                } else {
                    // The rating arrives as a Double and is narrowed to float for the rating bar.
                    adStars.setRating(googleNativeAd.getStarRating().floatValue());
                    adStars.setVisibility(View.VISIBLE);
                }

                if (googleNativeAd.getAdvertiser() == null) {
                    adAdvertiser.setVisibility(View.GONE);
                } else {
                    // Concatenation with an empty string turns the value into a String for
                    // setText.
                    adAdvertiser.setText(googleNativeAd.getAdvertiser() + "");
                    adAdvertiser.setVisibility(View.VISIBLE);
                }

                if (googleNativeAd.getStore() == null) {
                    adStore.setVisibility(View.GONE);
                } else {
                    adStore.setText(googleNativeAd.getStore() + "");
                    adStore.setVisibility(View.VISIBLE);
                }

                // Attached after all views are registered and filled, so the ad view sees the
                // final content.
                adView.setNativeAd(googleNativeAd);
                try {
                    VideoController vc = googleNativeAd.getVideoController();
                    // The video callback is empty. The surrounding try keeps a failure here from
                    // affecting the rest of the already rendered ad.
                    if (vc.hasVideoContent()) {
                        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                            @Override
                            public void onVideoEnd() {
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                View adView = LayoutInflater.from(context).inflate(R.layout.abc_native_recycle, null);
                final ImageView banner = adView.findViewById(R.id.my_banner);
                TextView adLabel = adView.findViewById(R.id.ad);
                // Unlike the recycle fallbacks, the "ad" label is hidden here.
                adLabel.setVisibility(View.GONE);
                // Scales a 680 × 500 box designed for a 720-wide screen. For example, width 720
                // gives 680 × 500 / 720 = 472, and width 1080 gives 1020 × 500 / 720 = 708 with
                // integer division.
                int actualHeight = ((config.screenWidth * 680) / 720) * 500 / 720;
                banner.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, actualHeight, Gravity.CENTER));
                nativeAdContainer.addView(adView);
                loadPromoBanner(banner, context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * End of both banner fallback chains. It replaces the container's content with a new
     * ImageView, which loadPromoImage fills with the next recent app, sized 6:1 to the screen
     * width.
     */
    public void showFallbackBanner(Context context, FrameLayout banner) {
        try {
            banner.removeAllViews();
            ImageView imageView = new ImageView(context);
            banner.addView(imageView);
            loadPromoImage(context, imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
