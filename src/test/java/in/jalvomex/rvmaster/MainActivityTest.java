/*
 * Robolectric tests of the main template screen: the grid and its order, the category strip, the
 * lock and new marks, the ad slot, moving the old video folder, the buttons, and unlocking a
 * template with a rewarded video. launch builds the activity and waits for its list, tiles finds
 * item views by walking the view tree, and the Unity helpers read the SDK's static listener list
 * by reflection so a test can deliver finish callbacks itself. Both tests share the AppConfig
 * singleton: setUp resets rewardSource, and the tests read selectedEffect after taps.
 */
package in.jalvomex.rvmaster;

import static in.jalvomex.rvmaster.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.unity3d.ads.UnityAds;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ads.AppConfig;
import app.listeners.UnityAdsListener;
import app.model.Config;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Gives the first test its own copy of the data tree, so it can add templates without changing
     * AppTestSupport.DATA.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * A single shared instance; its rewardSource and selectedEffect carry over between activities
     * and between tests, so the tests set and read it directly.
     */
    final AppConfig config = AppConfig.getInstance();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.prepareDevice();
        // The second test shows that a finish callback unlocks nothing while rewardSource is 0, so
        // this reset makes every test start with no pending reward.
        config.rewardSource = 0;
    }

    @After
    public void tearDown() throws Exception {
        // Each test calls serve with its own folder; this call hands it null once the test ends.
        AppTestSupport.serve(null);
    }

    /** Starts MainActivity as SplashActivity does and waits until its list has arrived. */
    static ActivityController<MainActivity> launch() throws Exception {
        // setup() takes the activity through create, start and resume, but the list can still be
        // arriving after that; waitFor polls until the progress bar is GONE, which marks the list
        // as loaded.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> controller.get().binding.progressBar.getVisibility() == View.GONE);
        return controller;
    }

    /** The views with the given id under a list, in position order (each tile holds one). */
    static List<View> tiles(View view, int id) {
        List<View> found = new ArrayList<>();
        // A matching view is added without searching inside it, so each tile adds one view; the
        // walk is depth-first by child index, so results follow screen order and include only
        // views attached to the list.
        if (view.getId() == id) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(tiles(((ViewGroup) view).getChildAt(i), id));
            }
        }
        return found;
    }

    static int lockShown(View list, int position) {
        // Throws IndexOutOfBoundsException if the list holds fewer tiles than position + 1.
        return tiles(list, R.id.main_linear).get(position).findViewById(R.id.lock).getVisibility();
    }

    /** The listeners that the Unity SDK holds and tells of a finished video. */
    static List<?> unityListeners() throws Exception {
        // getDeclaredField throws NoSuchFieldException if the SDK class has no field of this name;
        // get(null) works because the field is static.
        Field field = UnityAds.class.getDeclaredField("listeners");
        field.setAccessible(true);
        return (List<?>) field.get(null);
    }

    /** The UnityAdsListener that the newest MainActivity registered with the Unity SDK. */
    static UnityAdsListener rewardListener() throws Exception {
        List<?> listeners = unityListeners();
        // Takes the last entry, so it expects each new MainActivity's listener to be appended; an
        // empty list makes the index -1 and throws.
        return (UnityAdsListener) listeners.get(listeners.size() - 1);
    }

    /** Taps the locked tile, asks for the video, and lets the retry timer run out. */
    static void askForVideoInVain(View list, int position, android.app.Dialog loading) {
        tiles(list, R.id.main_linear).get(position).performClick();
        // The positive button of the dialog the locked tile opens asks for the video.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the posted work so the loading dialog is up before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(loading.isShowing());
        // Moves the paused main looper's clock six seconds ahead, which is enough for the retries
        // to end here, as the next two asserts check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(loading.isShowing());
        assertEquals("Video not available, please try again later!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listsTemplatesNewFirstWithMarksAdSlotsAndButtons() throws Exception {
        // Twelve templates: the ninth extra one is new and in a category of its own.
        Path data = temp.newFolder("data").toPath();
        // Files.walk yields the root first and every directory before its contents, so each folder
        // exists before a file is copied into it; the root relativizes to an empty path and
        // resolves to data itself.
        for (Path from : (Iterable<Path>) Files.walk(AppTestSupport.DATA.toPath())::iterator) {
            Files.copy(from, data.resolve(AppTestSupport.DATA.toPath().relativize(from).toString()),
                    java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        Path templates = data.resolve("templates");
        // Adds nine templates with ids 11 to 19: T1 to T8 in Love and not new, T9 in Party and
        // new; none is locked and each gets a copy of party.png as its picture.
        for (int i = 1; i <= 9; i++) {
            Files.write(templates.resolve("t" + i + ".properties"), ("id=" + (10 + i) + "\ntitle=T" + i
                    + "\ncat=" + (i == 9 ? "Party" : "Love") + "\nis_new=" + (i == 9)
                    + "\nis_lock=false\nwidth=180\nheight=320\n").getBytes());
            Files.copy(templates.resolve("party.png"), templates.resolve("t" + i + ".png"));
        }
        AppTestSupport.serve(data.toFile());
        // An app folder at the storage root with one file, for the move checked further down.
        File oldFolder = new File(Environment.getExternalStorageDirectory(), config.appName);
        oldFolder.mkdirs();
        Files.write(new File(oldFolder, "old.mp4").toPath(), new byte[]{1});

        MainActivity main = launch().get();

        StringBuilder order = new StringBuilder();
        for (Config template : main.templates) {
            order.append(template.kind == 2 ? "[ad]" : template.title).append(',');
        }
        // Twelve templates plus one ad entry (kind 2) at index 10, with T9 second and T1 to T8
        // last in file order.
        assertEquals("Happy Birthday,T9,Love Story,Party Time,T1,T2,T3,T4,T5,T6,[ad],T7,T8,", order.toString());
        // The eight Love templates and T9's Party add no entries, so each category is listed once.
        assertEquals("[Birthday, Love, Party]", main.categories.toString());
        List<View> strip = tiles(main.binding.categoryRecyclerView, R.id.cat_name);
        assertEquals("Party", ((TextView) strip.get(2)).getText().toString());
        List<View> grid = tiles(main.binding.recyclerView, R.id.main_linear);
        // Thirteen tiles, one for each entry including the ad.
        assertEquals(13, grid.size());
        // Tile 1 is T9: new tag shown, and no lock because is_lock=false.
        assertEquals(View.VISIBLE, grid.get(1).findViewById(R.id.tag).getVisibility());
        assertEquals(View.GONE, grid.get(1).findViewById(R.id.lock).getVisibility());
        // Tile 2 is Love Story from the served data: no new tag, but locked.
        assertEquals(View.GONE, grid.get(2).findViewById(R.id.tag).getVisibility());
        assertEquals(View.VISIBLE, grid.get(2).findViewById(R.id.lock).getVisibility());
        assertEquals(1, tiles(grid.get(10), R.id.my_banner).size());

        // The old video folder goes under Movies.
        File moved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), config.appName + "/old.mp4");
        // The move ends after launch returns, so this polls for the moved file.
        waitFor(moved::exists);
        assertFalse(oldFolder.exists());

        ShadowActivity shadow = shadowOf(main);
        main.binding.rateButton.performClick();
        assertEquals("market://details?id=in.jalvomex.rvmaster", shadow.getNextStartedActivity().getDataString());
        main.binding.shareButton.performClick();
        // The share button starts a chooser; EXTRA_INTENT holds the share intent inside it.
        Intent share = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=in.jalvomex.rvmaster"));
        main.binding.downloadButton.performClick();
        assertEquals(GalleryActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // Tile 3 is Party Time; tapping an unlocked tile stores that same Config object as
        // selectedEffect.
        grid.get(3).performClick();
        assertSame(main.templates.get(3), config.selectedEffect);
        PreviewActivityTest.startedPreview(main);
    }

    @Test
    public void onlyAFinishedRewardedVideoUnlocksForGood() throws Exception {
        // Serves the data unchanged, so Love Story is at index 1.
        AppTestSupport.serve(AppTestSupport.DATA);
        MainActivity main = launch().get();
        UnityAdsListener listener = rewardListener();
        assertSame(main, listener.activity);
        Config love = main.templates.get(1);
        assertEquals("Love Story", love.title);
        // enabled true marks a locked template; unlocking sets it false and hides the tile's lock.
        assertTrue(love.enabled);

        // The stand-in has no video to show: the app retries, then gives up.
        askForVideoInVain(main.binding.recyclerView, 1, main.dialogHelper.dialog);
        // A failed attempt leaves rewardSource at 0.
        assertEquals(0, config.rewardSource);
        // Finishes that are not of the video this screen showed unlock nothing.
        listener.onUnityAdsFinish("rewardedVideo", UnityAds.FinishState.COMPLETED);
        config.rewardSource = 1;
        listener.onUnityAdsFinish("video", UnityAds.FinishState.COMPLETED);
        // Nor does a rewarded video skipped before its end.
        listener.onUnityAdsFinish("rewardedVideo", UnityAds.FinishState.SKIPPED);
        assertTrue(love.enabled);
        assertEquals(View.VISIBLE, lockShown(main.binding.recyclerView, 1));
        assertNull(shadowOf(main).getNextStartedActivity());

        // The rewarded video that showRewardedAd showed (rewardSource 1) finishes.
        listener.onUnityAdsFinish("rewardedVideo", UnityAds.FinishState.COMPLETED);
        assertFalse(love.enabled);
        assertEquals(View.GONE, lockShown(main.binding.recyclerView, 1));
        assertSame(love, config.selectedEffect);
        assertEquals(PreviewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // A fresh MainActivity still shows Love Story unlocked, so the unlock outlives the screen
        // that made it.
        ActivityController<MainActivity> controller = launch();
        MainActivity reloaded = controller.get();
        assertFalse(reloaded.templates.get(1).enabled);
        assertEquals(View.GONE, lockShown(reloaded.binding.recyclerView, 1));

        // After a recreate (a rotation) the SDK tells its listeners of these two screens: one preview opens.
        controller.recreate();
        for (Object held : unityListeners()) {
            UnityAdsListener screen = (UnityAdsListener) held;
            // Listeners of the first activity, main, are skipped; only the reloaded screen and its
            // recreated replacement get the callback.
            if (screen.activity == reloaded || screen.activity == controller.get()) {
                screen.onUnityAdsFinish("rewardedVideo", UnityAds.FinishState.COMPLETED);
            }
        }
        assertEquals(PreviewActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        // A second preview start would show here, so exactly one preview opens.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
