/*
 * Covers the gallery of exported videos reached from the main screen's download button. It checks
 * that the list is newest first and that a row opens ResultActivity. It also checks that deleting
 * through the confirm dialog removes the file and updates the list, and that an ad row is placed
 * among many videos. makeVideo writes real clips with ffmpeg into the folder the gallery scans. It
 * sets each clip's modified time, which orders the list, and gives the media shadows the sizes and
 * duration they cannot read from the files.
 */
package in.jalvomex.rvmaster;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.file.Files;

import app.adapters.GalleryAdapter;
import app.ads.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.serve(AppTestSupport.DATA);
        AppTestSupport.prepareDevice();
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.serve(null);
    }

    /** A one-second clip made by ffmpeg in Movies/<appName>, its size given to the media shadows. */
    static File makeVideo(String name, int width, int height, long modified) throws Exception {
        // The gallery scans a folder named after appName inside public Movies, and that name comes
        // from the config loaded when the main screen opened.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), AppConfig.getInstance().appName);
        folder.mkdirs();
        File file = new File(folder, name);
        // The lavfi color source makes a solid red clip of the given size, lasting 1 s.
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i",
                "color=c=red:s=" + width + "x" + height + ":d=1", "-pix_fmt", "yuv420p", file.getPath()).inheritIO().start();
        assertEquals(0, ffmpeg.waitFor());
        // The gallery sorts by this time, so it decides which clip is listed first.
        file.setLastModified(modified);
        // Retriever metadata is keyed by path, so each clip's width, height and duration must be
        // added separately.
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(width));
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(height));
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
        return file;
    }

    private static void answerDelete(GalleryActivity gallery, int button) {
        // findViewById returns the first matching view in the tree, so this always acts on the
        // first row's delete control.
        gallery.binding.recyclerView.findViewById(R.id.tag).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Idling runs the deletion and the list refresh that the dialog button triggers.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void listsOpensAndDeletesVideos() throws Exception {
        MainActivity main = PreviewActivityTest.openMain();
        File older = makeVideo("video_1.mp4", 160, 90, 1_600_000_000_000L);
        // The newer file is portrait, so width and height can be told apart in the assertions
        // below.
        File newer = makeVideo("video_2.mp4", 90, 160, 1_700_000_000_000L);
        main.binding.downloadButton.performClick();
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(2, gallery.adapter.getItemCount());
        // The larger modified time comes first. Its iconUrl holds the path, rank holds the width
        // 160 and count holds the height 90.
        assertEquals(newer.getPath(), gallery.videoList.get(0).iconUrl);
        assertEquals(160, gallery.videoList.get(0).rank);
        assertEquals(90, gallery.videoList.get(0).count);
        assertEquals(older.getPath(), gallery.videoList.get(1).iconUrl);
        assertEquals(View.GONE, gallery.binding.noDataText.getVisibility());

        gallery.binding.recyclerView.findViewById(R.id.main_linear).performClick();
        Intent open = shadowOf(gallery).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(newer.getPath(), open.getStringExtra("PATH"));
        // The GALLERY extra is present on the intent that the gallery starts.
        assertTrue(open.hasExtra("GALLERY"));

        // The negative button leaves the file and the list as they were.
        answerDelete(gallery, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(newer.exists());
        assertEquals(2, gallery.adapter.getItemCount());
        // Confirming removes the first row, the newer clip, from disk and from the list, and the
        // older clip moves up to index 0.
        answerDelete(gallery, AlertDialog.BUTTON_POSITIVE);
        assertFalse(newer.exists());
        assertEquals(1, gallery.adapter.getItemCount());
        assertEquals(older.getPath(), gallery.videoList.get(0).iconUrl);
        assertEquals(View.GONE, gallery.binding.noDataText.getVisibility());

        answerDelete(gallery, AlertDialog.BUTTON_POSITIVE);
        assertFalse(older.exists());
        assertEquals(0, gallery.adapter.getItemCount());
        // Once the list is empty, the no-data text shows and the ad bar holds an image view.
        assertEquals(View.VISIBLE, gallery.binding.noDataText.getVisibility());
        assertTrue(gallery.binding.adbarFrame.getChildAt(0) instanceof ImageView);

        gallery.binding.backButton.performClick();
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void adRowTakesTheEleventhPlaceAndTheRowsAfterItOpenTheirOwnVideo() throws Exception {
        MainActivity main = PreviewActivityTest.openMain();
        File oldest = makeVideo("video_0.mp4", 90, 160, 1_000_000_000_000L);
        // Ten copies each one second newer than the source, so the source file ends up last in the
        // list.
        for (int i = 1; i <= 10; i++) {
            File copy = new File(oldest.getParentFile(), "video_0" + i + ".mp4");
            // Copies share the source's pixels but are new paths, so their sizes must be given to
            // the retriever again.
            Files.copy(oldest.toPath(), copy.toPath());
            copy.setLastModified(1_000_000_000_000L + i * 1000L);
            ShadowMediaMetadataRetriever.addMetadata(copy.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "90");
            ShadowMediaMetadataRetriever.addMetadata(copy.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "160");
        }
        main.binding.downloadButton.performClick();
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Eleven videos plus one ad row make 12 items.
        assertEquals(12, gallery.adapter.getItemCount());
        // The ad row, of kind 2, sits at index 10, the eleventh place, after the ten newest
        // videos.
        assertEquals(2, gallery.videoList.get(10).kind);
        assertTrue(gallery.binding.recyclerView.findViewById(R.id.my_banner) instanceof ImageView);
        // The ad row bound again, as a recycled row is, keeps a single promo.
        GalleryAdapter.AdViewHolder adRow = (GalleryAdapter.AdViewHolder) gallery.adapter.onCreateViewHolder(gallery.binding.recyclerView, 2);
        // Binding the same ad holder twice must not stack a second promo in its frame.
        gallery.adapter.onBindViewHolder(adRow, 10);
        gallery.adapter.onBindViewHolder(adRow, 10);
        assertEquals(1, adRow.binding.frame.getChildCount());
        View last = gallery.binding.recyclerView.getChildAt(gallery.binding.recyclerView.getChildCount() - 1);
        // The last row comes after the ad row. It must open the oldest video, so row positions
        // after index 10 still map to the right video.
        last.findViewById(R.id.main_linear).performClick();
        assertEquals(oldest.getPath(), shadowOf(gallery).getNextStartedActivity().getStringExtra("PATH"));
    }
}
