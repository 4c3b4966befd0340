/*
 * Runs the app through the splash against the data folder given to AppTestSupport.serve and checks
 * the ad fallbacks. The banner and the list's ad slot must end up showing a downloaded promo logo
 * whose tap opens its market link. Interstitials must show the featured-app screen at most once
 * per 40 seconds. The AdManager and AppConfig singletons are reset before and after each test, and
 * launch waits for the config, the logos and the template list before returning the main screen.
 */
package in.jalvomex.rvmaster;

import static in.jalvomex.rvmaster.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.veuisdk.model.App;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.List;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import app.ads.AdManager;
import app.ads.AppConfig;
import in.jalvomex.rvmaster.base.BaseApplication;

/**
 * Ads through the stand-ins: no network fills, so the banner, the list's ad slot and the
 * interstitial chain end on the promos that the config server lists and the splash downloads.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        reset();
        AppTestSupport.prepareDevice();
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.serve(null);
        reset();
        // Dropped so that the next test does not see this test's config.
        AppConfig.instance = null;
    }

    /** The singletons outlive a test: timers stopped, AdManager dropped, the appended lists emptied. */
    private static void reset() {
        AdManager ads = AdManager.instance;
        if (ads != null) {
            if (ads.cycleTimer != null) ads.cycleTimer.cancel();
            if (ads.refreshTimer != null) ads.refreshTimer.cancel();
        }
        AdManager.instance = null;
        AppConfig.getInstance().featuredApps.clear();
        AppConfig.getInstance().popularApps.clear();
    }

    @Test
    public void bannerAndListSlotFallBackToPromos() throws Exception {
        // 12 templates, so the list gets an ad slot at place 10
        Path data = tmp.getRoot().toPath();
        Path source = AppTestSupport.DATA.toPath();
        // Files.walk lists each folder before its contents, and copying a folder creates it empty,
        // so every subfolder exists before its files arrive; the root itself maps onto the
        // temporary root.
        try (Stream<Path> files = Files.walk(source)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Files.copy(file, data.resolve(source.relativize(file).toString()), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        // Adds nine more templates with ids 11 to 19 in the Party category, all with is_lock
        // false.
        for (int i = 1; i <= 9; i++) {
            Files.writeString(data.resolve("templates/extra" + i + ".properties"), "id=" + (10 + i) + "\ntitle=Extra "
                    + i + "\ncat=Party\nis_new=false\nis_lock=false\nwidth=320\nheight=180\n");
        }
        MainActivity main = launch(data.toFile());

        // AdMob and Facebook both fail, then the promo image fills the banner
        waitFor(() -> main.binding.adbarFrame.getChildAt(0) instanceof ImageView
                && ((ImageView) main.binding.adbarFrame.getChildAt(0)).getDrawable() != null);
        // Either of the two promos may fill the banner.
        assertPromoOpensItsLink(main, (ImageView) main.binding.adbarFrame.getChildAt(0), "promo1", "promo2");

        assertEquals(2, main.templates.get(10).kind);
        // The ad slot's view is found by its id inside the grid, and its logo must belong to
        // promo5.
        ImageView promo = main.binding.recyclerView.findViewById(R.id.my_banner);
        waitFor(() -> promo.getDrawable() != null);
        assertPromoOpensItsLink(main, promo, "promo5");

        // the app-open manager follows the screen that comes to the front
        assertSame(main, ((BaseApplication) main.getApplication()).appOpenManager.currentActivity);
    }

    @Test
    public void interstitialShowsFeaturedPromoOnceIn40Seconds() throws Exception {
        MainActivity main = launch(AppTestSupport.DATA);
        AdManager ads = AdManager.getInstance();
        View template = main.binding.recyclerView.findViewById(R.id.main_linear);

        // Each tap on a template may show an interstitial; only the promo screen can show here.
        Intent promo = null;
        // Taps until the promo screen starts, at most 300 times; whenever a tap shows nothing and
        // canShowAd is false, 40 seconds pass so that the next tap may show again.
        for (int tap = 0; promo == null && tap < 300; tap++) {
            template.performClick();
            promo = next(main, AdsActivity.class);
            if (promo == null && !ads.canShowAd) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
            }
        }
        assertTrue(promo != null);

        // Trace: for 39 seconds after the shown promo, every tap is still refused; 2 more seconds
        // make 41, past 40, and canShowAd turns true.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(39));
        for (int tap = 0; tap < 20; tap++) {
            template.performClick();
            assertNull(next(main, AdsActivity.class));
        }
        assertFalse(ads.canShowAd);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(ads.canShowAd);

        // The featured logo; its tap opens the link and closes the screen
        AdsActivity screen = Robolectric.buildActivity(AdsActivity.class, promo).setup().get();
        waitFor(() -> screen.binding.image.getDrawable() != null);
        App featured = main.config.featuredApps.get(main.config.featuredIndex);
        assertEquals(new File(ads.getAdsDirectory(main)), new File(featured.logo).getParentFile());
        assertEquals(ImageIO.read(new File(featured.logo)).getRGB(0, 0), pixel(screen.binding.image));
        screen.binding.image.performClick();
        assertEquals("market://details?id=" + featured.packageName, shadowOf(screen).getNextStartedActivity().getDataString());
        assertTrue(screen.isFinishing());

        // A second screen, closed with its button, finishes without starting anything.
        AdsActivity closed = Robolectric.buildActivity(AdsActivity.class, promo).setup().get();
        closed.binding.button.performClick();
        assertTrue(closed.isFinishing());
        assertNull(shadowOf(closed).getNextStartedActivity());
    }

    /** Starts the app against the server, waits for the promo logos on disk, then opens the main screen. */
    private static MainActivity launch(File data) throws Exception {
        AppTestSupport.serve(data);
        AppConfig config = AppConfig.getInstance();
        // The splash is waited on until the config is in and every promo list is non-empty with
        // its logos on disk.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> splash.configLoaded);
        waitFor(() -> onDisk(config.recentApps) && onDisk(config.featuredApps) && onDisk(config.popularApps));
        // Two seconds of main-looper time let the splash run its pending posts and start the next
        // screen, whose intent is then used to build MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity())
                .setup().get();
        // Returns only after template loading has ended, so templates and adapters are set.
        waitFor(() -> main.binding.progressBar.getVisibility() != View.VISIBLE);
        return main;
    }

    private static boolean onDisk(List<App> apps) {
        for (App app : apps) {
            if (!new File(app.logo).isFile()) return false;
        }
        // An empty list counts as not ready, so the wait holds until the list is filled.
        return !apps.isEmpty();
    }

    /** The image shows one of the downloaded logos, and its tap opens that promo's market link. */
    private static void assertPromoOpensItsLink(Activity activity, ImageView image, String... logos) throws Exception {
        image.performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // Stripping the market link prefix leaves the promo name, which must be one of logos and
        // names the .png that is compared pixel by pixel with the image.
        String name = link.getDataString().replace("market://details?id=com.example.", "");
        assertTrue(name, List.of(logos).contains(name));
        File logo = new File(AdManager.getInstance().getAdsDirectory(activity), name + ".png");
        assertEquals(ImageIO.read(logo).getRGB(0, 0), pixel(image));
    }

    private static int pixel(ImageView image) {
        // Only pixel (0,0) is compared, and the drawable must be a BitmapDrawable or the cast
        // throws.
        return ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0);
    }

    /** The next started activity of the given class, skipping others (the preview). */
    private static Intent next(Activity activity, Class<?> screen) {
        // Drains the started activities in order; those of other classes are consumed and lost.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) {
                return intent;
            }
        }
        return null;
    }
}
