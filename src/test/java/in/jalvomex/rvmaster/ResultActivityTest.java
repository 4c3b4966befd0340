/*
 * A Robolectric test of the result screen as the gallery opens it, using a video made by
 * GalleryActivityTest.makeVideo. It checks the title and the clip path the player receives, that
 * playback starts on open, that taps toggle it, that the end rewinds and pauses it, and that Share
 * and Back work. Each test runs with the shared data served and the device prepared, and stops the
 * server afterwards.
 */
package in.jalvomex.rvmaster;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.exoplayer2.source.ExtractorMediaSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.serve(AppTestSupport.DATA);
        AppTestSupport.prepareDevice();
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.serve(null);
    }

    @Test
    public void playsTogglesSharesAndGoesBack() throws Exception {
        File video = GalleryActivityTest.makeVideo("video_3.mp4", 90, 160, System.currentTimeMillis());
        // As the gallery's OpenResultClickListener opens it.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class)
                .putExtra("GALLERY", true).putExtra("PATH", video.getPath());
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, open).setup().get();
        // Idling the main looper lets the queued setup work run, so the player state and the
        // progress bar have settled.
        shadowOf(getMainLooper()).idle();
        assertEquals("Created Video", result.binding.nameText.getText().toString());
        assertEquals(video.getPath(), ((ExtractorMediaSource) result.mediaSource).uri.getPath());
        // Playback starts on its own, so the first tap below pauses it.
        assertTrue(result.player.player.playWhenReady);
        assertEquals(View.GONE, result.binding.progressBar.getVisibility());

        result.binding.layoutImage.performClick();
        assertFalse(result.player.player.playWhenReady);
        assertEquals(View.VISIBLE, result.binding.playButton.getVisibility());
        result.binding.layoutImage.performClick();
        assertTrue(result.player.player.playWhenReady);
        assertEquals(View.GONE, result.binding.playButton.getVisibility());
        // At the end the player pauses and rewinds to position 0, and the play button shows again.
        result.player.playToEnd();
        assertFalse(result.player.player.playWhenReady);
        assertEquals(0L, result.player.player.positionMs);
        assertEquals(View.VISIBLE, result.binding.playButton.getVisibility());

        // Share sends a file URI to the very video that was opened.
        result.binding.shareButton.performClick();
        Intent send = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(video), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Back finishes the activity.
        result.binding.backButton.performClick();
        assertTrue(result.isFinishing());
    }
}
