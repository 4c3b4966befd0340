/*
 * Covers the category screen opened from the main screen's category strip. It checks that only the
 * tapped category's templates are listed and that a tapped template opens its preview. It also
 * checks that a locked template, once the rewarded-video callback fires, is unlocked there and
 * stays unlocked on the main screen and after a reload. The tests reuse MainActivityTest's helpers
 * and read results from the AppConfig singleton that the activities fill in.
 */
package in.jalvomex.rvmaster;

import static in.jalvomex.rvmaster.MainActivityTest.askForVideoInVain;
import static in.jalvomex.rvmaster.MainActivityTest.launch;
import static in.jalvomex.rvmaster.MainActivityTest.lockShown;
import static in.jalvomex.rvmaster.MainActivityTest.rewardListener;
import static in.jalvomex.rvmaster.MainActivityTest.tiles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.unity3d.ads.UnityAds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.ads.AppConfig;
import app.listeners.UnityAdsListener;
import app.model.Config;

@RunWith(RobolectricTestRunner.class)
public class CatActivityTest {
    /**
     * This is the same AppConfig instance the activities use, so fields the test sets are what the
     * app reads, and fields the app fills in can be asserted here.
     */
    final AppConfig config = AppConfig.getInstance();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.serve(AppTestSupport.DATA);
        AppTestSupport.prepareDevice();
        // Every test starts from rewardSource 0. The reward test sets 2 only just before it fires
        // the finish callback.
        config.rewardSource = 0;
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.serve(null);
    }

    /** Taps the category in the main screen's strip and opens the screen it asks for. */
    static CatActivity openCategory(MainActivity main, int position) {
        // tiles collects the strip's views that carry cat_frame, and position picks which category
        // is tapped.
        tiles(main.binding.categoryRecyclerView, R.id.cat_frame).get(position).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CatActivity.class.getName(), intent.getComponent().getClassName());
        // Building from the captured intent gives CatActivity the category the main screen asked
        // for.
        return Robolectric.buildActivity(CatActivity.class, intent).setup().get();
    }

    @Test
    public void categoryTapShowsOnlyItsTemplates() throws Exception {
        MainActivity main = launch().get();
        CatActivity cat = openCategory(main, 0);

        assertEquals("Birthday", cat.binding.nameText.getText().toString());
        // Opening the category replaces config.effects with that category's templates: two for the
        // first category here.
        assertEquals(2, config.effects.size());
        assertEquals("Happy Birthday", config.effects.get(0).title);
        assertEquals("Party Time", config.effects.get(1).title);
        assertEquals(2, tiles(cat.binding.recyclerView, R.id.main_linear).size());

        tiles(cat.binding.recyclerView, R.id.main_linear).get(1).performClick();
        // The tap stores the list element itself, not a copy, in selectedEffect.
        assertSame(config.effects.get(1), config.selectedEffect);
        // Delegates to PreviewActivityTest the check that the tap started PreviewActivity.
        PreviewActivityTest.startedPreview(cat);
        cat.binding.backButton.performClick();
        assertTrue(cat.isFinishing());
    }

    @Test
    public void rewardedVideoUnlocksOnTheCategoryScreen() throws Exception {
        // The controller is kept so that the main screen can be paused and resumed after returning
        // from the category screen.
        ActivityController<MainActivity> mainController = launch();
        MainActivity main = mainController.get();
        // The listener is captured before the category opens, so the finish event can later be
        // sent to it directly.
        UnityAdsListener listener = rewardListener();
        // The second category's first template, Love Story, starts locked: enabled is true and its
        // lock view is visible.
        CatActivity cat = openCategory(main, 1);
        Config love = config.effects.get(0);
        assertEquals("Love Story", love.title);
        assertEquals(View.VISIBLE, lockShown(cat.binding.recyclerView, 0));

        // Asks for the video while none is available. The template stays locked and no preview is
        // started.
        askForVideoInVain(cat.binding.recyclerView, 0, cat.loadingHelper.dialog);
        assertTrue(love.enabled);
        assertNull(shadowOf(cat).getNextStartedActivity());

        // The rewarded video that tryShowAd showed (rewardSource 2) finishes: message 127.
        config.rewardSource = 2;
        // Setting rewardSource to 2 first makes the finish callback count as a reward for this
        // template, so it unlocks it.
        listener.onUnityAdsFinish("rewardedVideo", UnityAds.FinishState.COMPLETED);
        // The unlock reaches the list through the main looper, so it has to be idled before the
        // row is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(love.enabled);
        assertEquals(View.GONE, lockShown(cat.binding.recyclerView, 0));
        assertEquals(PreviewActivity.class.getName(), shadowOf(cat).getNextStartedActivity().getComponent().getClassName());

        // Back on the main screen the same template shows unlocked, and stays so after a reload.
        mainController.pause().resume();
        assertEquals(View.GONE, lockShown(main.binding.recyclerView, 1));
        // A freshly launched MainActivity loads its templates again and still finds this one
        // unlocked, so the unlock outlives the activity instance.
        assertFalse(launch().get().templates.get(1).enabled);
    }
}
