/*
 * Robolectric test of the music picker, run the way the create screen starts it: the list of long
 * mp3s with its ad row, filtering by folder, playing, the range dialog, and the result sent back.
 * addAudio makes a real sine file with ffmpeg and registers it three times, as a MediaStore row,
 * as shadow metadata and as shadow MediaPlayer info, because the screen lists songs from a
 * MediaStore query, checks their length through MediaMetadataRetriever and plays them with
 * MediaPlayer. touch sends raw touch events so the range bar can be dragged. The result of each
 * MusicActivity is passed to CreateActivity by hand with receiveResult.
 */
package in.jalvomex.rvmaster;

import static android.os.Looper.getMainLooper;
import static in.jalvomex.rvmaster.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.veuisdk.view.CrystalRangeSeekbar;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

import app.adapters.MusicAdapter;
import app.ui.binding.BaseTrimBinding;

@RunWith(RobolectricTestRunner.class)
public class MusicActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.serve(AppTestSupport.DATA);
        AppTestSupport.prepareDevice();
        // The provider's columns and rows are static and shared with other tests, so each test
        // sets them; every row below is a path followed by its length in milliseconds, in this
        // column order.
        AppTestSupport.MediaStoreProvider.columns = new String[]{MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION};
        AppTestSupport.MediaStoreProvider.rows.clear();
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.serve(null);
    }

    /** Makes a sine tone of the given length with ffmpeg and puts it on the device. */
    private static File addAudio(File dir, String name, int seconds) throws Exception {
        File file = new File(dir, name);
        // Needs ffmpeg on the PATH: lavfi's sine source makes a 440 Hz tone lasting the given
        // seconds, -y overwrites, and the container comes from the file's extension, so a .wav
        // name gives a wav.
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=f=440:d=" + seconds,
                file.getPath()).inheritIO().start();
        // A nonzero exit fails here rather than later as a missing file.
        assertEquals(0, ffmpeg.waitFor());
        AppTestSupport.MediaStoreProvider.rows.add(new Object[]{file.getPath(), seconds * 1000});
        // Robolectric decodes no media, so the duration the screen reads is the one registered
        // here, keyed by path: 8 seconds gives "8000".
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(seconds * 1000));
        // Duration in milliseconds and a preparation delay of 0, so prepare completes at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(seconds * 1000, 0));
        return file;
    }

    private static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        // One pointer at x, halfway down the view, with down and event time both now; the view
        // needs a height by then or y is 0.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, view.getHeight() / 2f, 0));
    }

    @Test
    public void listsLongMp3sByFolderPlaysAndReturnsTheChosenStart() throws Exception {
        File music = tmp.newFolder("Music");
        File downloads = tmp.newFolder("Download");
        for (int i = 1; i <= 5; i++) {
            addAudio(music, "song" + i + ".mp3", 8);
        }
        // Neither the 2 s mp3 nor the 8 s wav should reach the list.
        addAudio(music, "short.mp3", 2);
        addAudio(music, "tone.wav", 8);
        // an mp3 whose metadata gives no duration is left out
        File untagged = new File(music, "untagged.mp3");
        Files.copy(new File(music, "song1.mp3").toPath(), untagged.toPath());
        // Has a MediaStore row with a duration but no shadow metadata.
        AppTestSupport.MediaStoreProvider.rows.add(new Object[]{untagged.getPath(), 8000});
        addAudio(downloads, "tune1.mp3", 8);
        File tune = addAudio(downloads, "tune2.mp3", 8);
        addAudio(downloads, "tune3.mp3", 8);
        // Registered after the rows exist, before any screen queries them.
        Robolectric.setupContentProvider(AppTestSupport.MediaStoreProvider.class, MediaStore.AUTHORITY);

        CreateActivity create = CreateActivityTest.openCreate();
        // The template video lasts 3 s, which becomes the range length shown later as 00:03.
        assertEquals(3, create.durationSeconds);
        create.binding.musicLinear.performClick();
        // The same pick intent builds both MusicActivity instances below.
        Intent pick = shadowOf(create).getNextStartedActivity();
        // back leaves without a song
        MusicActivity left = Robolectric.buildActivity(MusicActivity.class, pick).setup().get();
        left.binding.backButton.performClick();
        assertTrue(left.isFinishing());
        shadowOf(create).receiveResult(pick, shadowOf(left).getResultCode(), shadowOf(left).getResultIntent());
        // A back result leaves musicPath empty.
        assertEquals("", create.musicPath);

        MusicActivity activity = Robolectric.buildActivity(MusicActivity.class, pick).setup().get();

        // 8 songs of 8 s (not the 2 s mp3, not the wav), an ad row after the seventh, the promo in it
        assertEquals(9, activity.songs.size());
        for (int i = 0; i < 9; i++) {
            assertEquals(i == 7 ? 2 : 3, activity.songs.get(i).viewType);
            assertTrue(i == 7 || activity.songs.get(i).path.endsWith(".mp3"));
        }
        // Child index equals position here because every row is laid out; the promo image loads
        // after setup, hence the wait.
        ImageView promo = activity.binding.imagesRecyclerView.getChildAt(7).findViewById(R.id.my_banner);
        waitFor(() -> promo.getDrawable() != null);
        // the ad row bound again, as a recycled row is, keeps a single promo
        MusicAdapter.AdViewHolder adRow = (MusicAdapter.AdViewHolder) activity.songAdapter.onCreateViewHolder(activity.binding.imagesRecyclerView, 2);
        // Binding the same holder twice must not add a second promo view to its frame.
        activity.songAdapter.onBindViewHolder(adRow, 7);
        activity.songAdapter.onBindViewHolder(adRow, 7);
        assertEquals(1, adRow.binding.frame.getChildCount());

        // folders: All first with every song, each with the song folder icon; a folder filters
        activity.binding.folderLayout.performClick();
        assertEquals(View.VISIBLE, activity.binding.folderRecyclerView.getVisibility());
        assertEquals(View.GONE, activity.binding.imagesRecyclerView.getVisibility());
        // The ad row is not counted: All 8, Music 5 after dropping short, tone and untagged,
        // Download 3.
        String[][] folders = {{"All", "8"}, {"Music", "5"}, {"Download", "3"}};
        for (int i = 0; i < 3; i++) {
            View row = activity.binding.folderRecyclerView.getChildAt(i);
            assertEquals(folders[i][0], ((TextView) row.findViewById(R.id.folder_name)).getText().toString());
            assertEquals(folders[i][1], ((TextView) row.findViewById(R.id.item_count)).getText().toString());
            assertEquals(R.drawable.song_folder_icon, shadowOf(((ImageView) row.findViewById(R.id.folder_image)).getDrawable()).getCreatedFromResId());
        }
        activity.binding.folderRecyclerView.getChildAt(2).findViewById(R.id.folder_linear).performClick();
        assertEquals(View.VISIBLE, activity.binding.imagesRecyclerView.getVisibility());
        assertEquals("Download", activity.binding.nameText.getText().toString());
        // Three songs with the ad row last, at index 3.
        assertEquals(4, activity.songs.size());
        assertEquals(2, activity.songs.get(3).viewType);
        activity.binding.folderLayout.performClick();
        activity.binding.folderRecyclerView.getChildAt(0).findViewById(R.id.folder_linear).performClick();
        assertEquals(9, activity.songs.size());
        activity.binding.folderLayout.performClick();
        // Back to Download, where row 0 is tune1 and row 1 is tune2.
        activity.binding.folderRecyclerView.getChildAt(2).findViewById(R.id.folder_linear).performClick();

        // tapping plays, tapping again stops, a third tap plays and shows Use
        for (int tap = 1; tap <= 3; tap++) {
            activity.binding.imagesRecyclerView.getChildAt(0).findViewById(R.id.main_linear).performClick();
            // Taps one and three start the song; tap two stops it.
            assertEquals(tap != 2, activity.mediaPlayer.isPlaying());
        }
        View use = activity.binding.imagesRecyclerView.getChildAt(0).findViewById(R.id.use);
        assertEquals(View.VISIBLE, use.getVisibility());

        // Use opens the range bar over the whole song with the video's length
        use.performClick();
        BaseTrimBinding trim = activity.songTrimDialog.binding;
        assertTrue(activity.songTrimDialog.isShowing());
        // Texts are padded with two spaces: start 00:00, end 00:03 from the video length, track
        // end 00:08 from the song's length.
        assertEquals("  00:00", trim.startTimeText.getText().toString());
        assertEquals("00:03  ", trim.endTimeText.getText().toString());
        assertEquals("00:08  ", trim.trackEndText.getText().toString());

        // a drag moves the range; its release seeks the song to the range's start
        CrystalRangeSeekbar bar = trim.rangeSeekbar;
        // The bar is measured and laid out at 800 by 80 so touch x positions fall on a bar of
        // known width.
        bar.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 800, 80);
        touch(bar, MotionEvent.ACTION_DOWN, 100);
        touch(bar, MotionEvent.ACTION_MOVE, 400);
        // Moving alone leaves seekPosition at 0; only the release sets it.
        assertEquals(0, activity.seekPosition);
        touch(bar, MotionEvent.ACTION_UP, 400);
        long start = activity.seekPosition;
        assertTrue(start > 0);
        assertEquals("  " + activity.config.formatTime(start), trim.startTimeText.getText().toString());
        assertTrue(activity.mediaPlayer.isPlaying());
        // The release seeks the player to the new start and keeps it playing.
        assertEquals(start, shadowOf(activity.mediaPlayer).getPendingSeek());

        // Cancel stops the song and stays
        trim.cancelButton.performClick();
        assertFalse(activity.songTrimDialog.isShowing());
        assertFalse(activity.mediaPlayer.isPlaying());
        // Cancel closes the dialog and stops playback but leaves the screen open for another
        // choice.
        assertFalse(activity.isFinishing());

        // another song's bar starts over at 00:00, and Done without a drag returns that start
        activity.binding.imagesRecyclerView.getChildAt(1).findViewById(R.id.main_linear).performClick();
        activity.binding.imagesRecyclerView.getChildAt(1).findViewById(R.id.use).performClick();
        // Opening the bar for another song resets the start to 00:00.
        assertEquals("  00:00", trim.startTimeText.getText().toString());
        trim.doneButton.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("tune2.mp3", result.getStringExtra("TITLE"));
        assertEquals(tune.getPath(), result.getStringExtra("PATH"));
        // A default of -1 makes a missing SEEK_POS fail instead of passing as 0.
        assertEquals(0, result.getLongExtra("SEEK_POS", -1));
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, result);
        // Runs what CreateActivity posts while taking the result, before its fields are read.
        shadowOf(getMainLooper()).idle();
        assertEquals(tune.getPath(), create.musicPath);
        assertEquals("tune2.mp3", create.binding.nameView.getText().toString());
    }
}
