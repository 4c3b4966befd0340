/*
 * Runs the app's launch path end to end and prints what each screen shows, rather than asserting
 * on it. It starts the config server on the test data, prepares the device, and builds
 * SplashActivity with the launcher intent. It waits for the config load, lets the splash's delayed
 * hand-off run, and builds MainActivity from the intent the splash started. The config values it
 * prints come from the AppConfig singleton that the activities fill in.
 */
package in.jalvomex.rvmaster;

import static in.jalvomex.rvmaster.AppTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.ads.AppConfig;
import app.model.Config;

/**
 * The start: the config server stand-in up, SplashActivity launched as Android launches it, the
 * storage permission granted, and the user taken on to MainActivity. Prints what each screen shows.
 * Run with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The server has to be up before the splash is built, because the splash requests the
        // config as soon as setup() runs.
        AppTestSupport.serve(AppTestSupport.DATA);
        AppTestSupport.prepareDevice();
        AppConfig config = AppConfig.getInstance();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // configLoaded is set by background work, so waitFor keeps idling the main looper until
        // the splash reports it.
        waitFor(() -> splash.configLoaded);
        System.out.println("== SplashActivity: screen " + config.screenWidth + "x" + config.screenHeight
                + ", config from the server: banner " + config.adBannerId + ", interstitial " + config.adInterstitialId
                + ", promos " + config.recentApps.size() + " banner / " + config.featuredApps.size() + " featured / "
                + config.popularApps.size() + " native");
        // Advances the paused main looper's clock by 2 s so that work the splash posted with a
        // delay runs, including starting the next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("== SplashActivity opens " + next.getComponent().getShortClassName());

        // Building from the captured intent passes along whatever extras the splash put on it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The progress bar stays visible until the templates have loaded, so its disappearance is
        // the signal that the lists are ready.
        waitFor(() -> main.binding.progressBar.getVisibility() != View.VISIBLE);
        System.out.println("== MainActivity: " + main.binding.nameText.getText());
        System.out.println("categories: " + main.categories);
        for (Config template : main.templates) {
            // Rows of kind 2 are printed as ad slots; the other rows show their title and label,
            // with NEW when isNew is set and LOCKED when enabled is set.
            System.out.println(template.kind == 2 ? "  [ad slot]" : "  " + template.title + " (" + template.label + ")"
                    + (template.isNew ? " NEW" : "") + (template.enabled ? " LOCKED" : ""));
        }
        // Closes port 8080 so that the next test class can bind it again.
        AppTestSupport.serve(null);
    }
}
