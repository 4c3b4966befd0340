/*
 * Robolectric tests of the app start. SplashActivity loads the config and promo logos from the
 * served data, checks connectivity, server status and version, and then either opens MainActivity
 * after a delay or shows a dialog. The tests move time with the main looper, where two seconds
 * cover the delayed step. They read the outcome from the latest dialog and the next started
 * activity. launchWith serves a temporary copy of the data with extra properties, so one test can
 * try several server answers.
 */
package in.jalvomex.rvmaster;

import static in.jalvomex.rvmaster.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import app.ads.AppConfig;
import com.veuisdk.model.App;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() throws Exception {
        // Clearing AppConfig's static instance keeps a config left by an earlier test from being
        // reused by this launch.
        AppConfig.instance = null;
        AppTestSupport.serve(AppTestSupport.DATA);
        AppTestSupport.prepareDevice();
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.serve(null);
    }

    @Test
    public void launchFetchesConfigAndOpensMain() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // configLoaded becomes true once the fetch has ended. The failed-fetch test shows that
        // this also happens when the fetch fails.
        waitFor(() -> splash.configLoaded);
        AppConfig config = AppConfig.getInstance();
        // The banner id and the list sizes come from the served data.
        assertEquals("ca-app-pub-3940256099942544/6300978111", config.adBannerId);
        assertEquals(2, config.recentApps.size());
        assertEquals(2, config.featuredApps.size());
        assertEquals(1, config.popularApps.size());
        // The promo logos are downloaded and the lists then point at the local files.
        waitFor(() -> config.popularApps.get(0).logo.startsWith("/"));
        for (App app : config.featuredApps) {
            // The path is the failure message, so a missing or empty logo names itself.
            assertTrue(app.logo, new File(app.logo).length() > 0);
        }

        // Two seconds of looper time run the delayed hand-off to MainActivity and the splash's
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Storage denied: the start says why and closes.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        SplashActivity denied = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> denied.configLoaded);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The denial is delivered by hand through the request the splash recorded, with one result
        // per requested permission.
        ShadowActivity.PermissionsRequest asked = shadowOf(denied).getLastRequestedPermission();
        denied.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("Storage permission is needed to make videos", ShadowToast.getTextOfLatestToast());
        assertTrue(denied.isFinishing());
        // Robolectric records the permission request itself as a started
        // ACTION_REQUEST_PERMISSIONS intent. Nothing was started after it, so MainActivity never
        // opened.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(denied).getNextStartedActivity().getAction());
        assertNull(shadowOf(denied).getNextStartedActivity());
    }

    @Test
    public void offlineShowsNoConnectionAndExits() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Mobile and Wi-Fi both report DISCONNECTED, so the launch sees no network.
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Back online by the delayed check: the start fetched nothing, so it still says so.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The delayed check runs within these two seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("No Internet Connection", shadowOf(dialog).getTitle().toString());
        // Nothing was fetched. The dialog's positive button closes the app without opening
        // anything.
        assertFalse(splash.configLoaded);
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void serverStatusAndVersionChooseTheDialog() throws Exception {
        // 501 with force 0: the new app's package, Go and Later; Later continues the start.
        SplashActivity splash = launchWith("status=501\nforce=0\nchange=com.example.newapp\n");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("New App!", shadowOf(dialog).getTitle().toString());
        // With force 0 the Later button is visible.
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        // After Later, the start resumes and its delayed step opens MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // 501 with force 1: only Go, which opens the store page of the new app.
        splash = launchWith("status=501\nforce=1\nchange=com.example.newapp\n");
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // force=1 hides Later, leaving only Go.
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.example.newapp", shadowOf(splash).getNextStartedActivity().getDataString());
        assertTrue(splash.isFinishing());

        // 503: the server error dialog, and the start goes no further.
        splash = launchWith("status=503\n");
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Server Error!!", shadowOf(dialog).getTitle().toString());
        // Even after the two-second delay nothing is started, because a 503 stops the start at its
        // dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(splash).getNextStartedActivity());

        // A newer version than the app's 1.0: the update dialog for this app.
        splash = launchWith("version=2.0\n");
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Update", shadowOf(dialog).getTitle().toString());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        // Update points the store at the app's own package.
        assertEquals("market://details?id=in.jalvomex.rvmaster", shadowOf(splash).getNextStartedActivity().getDataString());
    }

    @Test
    public void failedFetchShowsServerErrorWithoutCrash() throws Exception {
        // With nothing served, the config request fails. configLoaded still turns true, so the
        // wait below ends.
        AppTestSupport.serve(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> splash.configLoaded);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Server Error!!", shadowOf(dialog).getTitle().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The server error dialog blocks the hand-off, and its positive button closes the app.
        assertNull(shadowOf(splash).getNextStartedActivity());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(splash.isFinishing());
    }

    /**
     * Clicks one of the dialog's buttons, then idles the main looper. The listener's posted work,
     * such as a finish or a started intent, has then run before the caller asserts.
     */
    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Serves the stand-in's data with the given lines added to app.properties (later keys win)
    // and launches the splash until its config is in.
    private SplashActivity launchWith(String settings) throws Exception {
        // Each call uses a new temporary directory, so launches within one test share no files.
        File dir = Files.createTempDirectory("config").toFile();
        File promo = new File(dir, "promo");
        promo.mkdir();
        // The promo logos and promo.txt are copied unchanged, so only app.properties differs from
        // the shared data.
        for (File logo : new File(AppTestSupport.DATA, "promo").listFiles()) {
            Files.copy(logo.toPath(), new File(promo, logo.getName()).toPath());
        }
        Files.copy(new File(AppTestSupport.DATA, "promo.txt").toPath(), new File(dir, "promo.txt").toPath());
        String base = new String(Files.readAllBytes(new File(AppTestSupport.DATA, "app.properties").toPath()));
        // The added newline keeps the first added key on its own line even when the base file
        // lacks a trailing newline.
        Files.write(new File(dir, "app.properties").toPath(), (base + "\n" + settings).getBytes());
        // serve replaces whatever was being served, so the splash reads this directory.
        AppTestSupport.serve(dir);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> splash.configLoaded);
        return splash;
    }
}
