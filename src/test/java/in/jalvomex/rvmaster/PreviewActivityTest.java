/*
 * Robolectric tests for the template preview screen, run against files that AppTestSupport serves
 * to the app. Each test boots the app as a user would (splash, then the template list), taps the
 * first template and builds the PreviewActivity that tap started. It then drives playback, the
 * Create path that downloads the template and unpacks it into the private effect directory, and
 * Share, which saves the sample clip to Movies. The cancel and failure tests stop that server and
 * bind loopback port 8080 themselves, because that is where the app's download requests arrive.
 */
package in.jalvomex.rvmaster;

import static android.os.Looper.getMainLooper;
import static in.jalvomex.rvmaster.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;

import com.google.android.exoplayer2.source.ExtractorMediaSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.time.Duration;

import app.download.AssetDownloadTask;
import app.download.FileDownloadTask;

@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {

    @Before
    public void setUp() throws Exception {
        // Every test starts with the shared data served and the device prepared, so openPreview
        // can load the config and the template list.
        AppTestSupport.serve(AppTestSupport.DATA);
        AppTestSupport.prepareDevice();
    }

    @After
    public void tearDown() throws Exception {
        // Stopping the server after each test frees the port for the next test, including the
        // tests that bind 8080 themselves.
        AppTestSupport.serve(null);
    }

    /** The start as the app runs it: SplashActivity, then MainActivity with its templates loaded. */
    static MainActivity openMain() throws Exception {
        // setup() takes the splash through create, start and resume, which starts its config
        // fetch.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> splash.configLoaded);
        // Two seconds of main-looper time run the splash's delayed hand-off. Without them no
        // MainActivity intent would have been started yet.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // MainActivity is built from the very intent the splash started, so it gets whatever
        // extras the splash put on it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // The progress bar leaving VISIBLE marks the template list as loaded, so the recycler has
        // rows to tap.
        waitFor(() -> main.binding.progressBar.getVisibility() != View.VISIBLE);
        return main;
    }

    /** The preview a template tap started, passing over a promo interstitial started after it. */
    static Intent startedPreview(Activity activity) {
        Intent next;
        // Each call consumes one recorded start, newest first, and starts that are not the preview
        // are dropped. At least one preview start must be present: once the records run out the
        // call returns null and the class-name check throws.
        do {
            next = shadowOf(activity).getNextStartedActivity();
        } while (!next.getComponent().getClassName().equals(PreviewActivity.class.getName()));
        return next;
    }

    /**
     * Taps the first template (birthday, new first) and opens the preview it starts. A promo
     * interstitial may be started after it; the newest start comes first.
     */
    static PreviewActivity openPreview() throws Exception {
        MainActivity main = openMain();
        // findViewById returns the first main_linear row in the recycler, which is the first
        // template.
        main.binding.recyclerView.findViewById(R.id.main_linear).performClick();
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, startedPreview(main)).setup().get();
        // Running the queued main-looper work lets the preview finish preparing its clip before
        // the test inspects it.
        shadowOf(getMainLooper()).idle();
        return preview;
    }

    @Test
    public void playsThenCreateDownloadsUnpacksAndOpensCreate() throws Exception {
        PreviewActivity preview = openPreview();
        // The hidden progress bar shows the clip is ready. Playback has already started on open,
        // so the first tap pauses it and the second resumes it.
        assertEquals(View.GONE, preview.binding.progressBar.getVisibility());
        preview.binding.layoutImage.performClick();
        assertEquals(View.VISIBLE, preview.binding.playButton.getVisibility());
        assertFalse(preview.player.player.playWhenReady);
        preview.binding.layoutImage.performClick();
        assertEquals(View.GONE, preview.binding.playButton.getVisibility());
        assertTrue(preview.player.player.playWhenReady);
        // Reaching the end puts the screen back in the paused state, with the play button shown
        // again.
        preview.player.playToEnd();
        assertEquals(View.VISIBLE, preview.binding.playButton.getVisibility());
        assertFalse(preview.player.player.playWhenReady);

        // Create, with nothing unpacked yet, starts a download behind a progress dialog.
        preview.binding.createButton.performClick();
        assertTrue(preview.progressDialog.isShowing());
        assertEquals("Downloading...", preview.progressDialog.binding.labelText.getText().toString());
        // The task is kept so later assertions can show that a second tap reuses it rather than
        // starting another.
        AssetDownloadTask download = preview.downloadTask;
        waitFor(() -> download.getStatus() == AsyncTask.Status.FINISHED);
        // The bar reached 100 before the dialog closed.
        assertEquals(100, preview.progressDialog.binding.progressBar.getProgress());
        assertFalse(preview.progressDialog.isShowing());
        // getDir gives the app's private effect directory. The zip is unpacked into birthday/
        // there and then deleted.
        File effects = preview.getDir("effect", Context.MODE_PRIVATE);
        File output = new File(effects, "birthday/output.mp4");
        assertTrue(output.isFile());
        assertTrue(new File(effects, "birthday/template.json").isFile());
        assertFalse(new File(effects, "birthday.zip").exists());
        assertEquals(CreateActivity.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());

        // Unpacked: Create goes straight on, and a new preview plays the local clip.
        preview.binding.createButton.performClick();
        // The same task object means no second download was started.
        assertSame(download, preview.downloadTask);
        assertFalse(preview.progressDialog.isShowing());
        assertEquals(CreateActivity.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
        // A preview built with no intent at all plays output.mp4 from the effect directory.
        PreviewActivity again = Robolectric.buildActivity(PreviewActivity.class).setup().get();
        assertEquals(output.getPath(), ((ExtractorMediaSource) again.mediaSource).uri.getPath());
    }

    @Test
    public void shareDownloadsTheSampleOnceThenSendsIt() throws Exception {
        PreviewActivity preview = openPreview();
        // Share first downloads the sample clip behind the progress dialog.
        preview.binding.shareButton.performClick();
        assertTrue(preview.progressDialog.isShowing());
        FileDownloadTask download = preview.movieDownloadTask;
        waitFor(() -> download.getStatus() == AsyncTask.Status.FINISHED);
        // The clip is saved as video_birthday.mp4 in a folder named after the config's appName
        // under the public Movies directory. Its bytes equal the served templates/birthday.mp4.
        File saved = new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), app.ads.AppConfig.getInstance().appName), "video_birthday.mp4");
        assertArrayEquals(Files.readAllBytes(new File(AppTestSupport.DATA, "templates/birthday.mp4").toPath()), Files.readAllBytes(saved.toPath()));
        // The send intent carries a file URI pointing to the saved copy.
        Intent send = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // A second Share reuses the finished task and sends the saved file again without
        // downloading.
        preview.binding.shareButton.performClick();
        assertSame(download, preview.movieDownloadTask);
        send = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void dismissingTheDialogCancelsTheDownload() throws Exception {
        PreviewActivity preview = openPreview();
        // Stopping the shared server frees port 8080 for the socket below.
        AppTestSupport.serve(null);
        // A server that takes the zip request and holds it, so the download is still running.
        try (ServerSocket stalled = new ServerSocket(8080, 50, InetAddress.getLoopbackAddress())) {
            preview.binding.createButton.performClick();
            // accept blocks until the app connects.
            Socket request = stalled.accept();
            // Only the first request line is read. Connections asking for anything other than the
            // zip are closed and the next one is accepted. The loop therefore ends holding the zip
            // request open and unanswered.
            while (!new BufferedReader(new InputStreamReader(request.getInputStream())).readLine().startsWith("GET /zip/")) {
                request.close();
                request = stalled.accept();
            }
            // Cancelling the dialog runs its cancel listener once the main looper idles, and that
            // listener cancels the task.
            preview.progressDialog.cancel();
            shadowOf(getMainLooper()).idle();
            assertTrue(preview.downloadTask.isCancelled());
            // Closing the held connection makes the task's blocked read fail, so the task can
            // finish.
            request.close();
        }
        // Once the task has finished, no Create screen has been opened and no partial birthday
        // folder is left.
        waitFor(() -> preview.downloadTask.getStatus() == AsyncTask.Status.FINISHED);
        assertNull(shadowOf(preview).getNextStartedActivity());
        assertFalse(new File(preview.getDir("effect", Context.MODE_PRIVATE), "birthday").exists());
    }

    @Test
    public void droppedDownloadsSayItAndOpenNothing() throws Exception {
        PreviewActivity preview = openPreview();
        // Stopping the shared server frees port 8080 for the dropping server below.
        AppTestSupport.serve(null);
        // A server that drops every answer after its first bytes.
        try (ServerSocket dropping = new ServerSocket(8080, 50, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                // The thread ends once the socket is closed: accept then throws, the catch
                // swallows the exception and the loop sees isClosed.
                while (!dropping.isClosed()) {
                    try (Socket request = dropping.accept()) {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(request.getInputStream()));
                        String line;
                        // Reads and discards the request headers up to the blank line.
                        while ((line = reader.readLine()) != null && !line.isEmpty()) {
                        }
                        // Announces a chunked body and sends one chunk of 0x0a = 10 bytes,
                        // 0123456789, with no closing zero-length chunk. The try-with-resources
                        // then closes the socket, so the client sees the body end early.
                        request.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\na\r\n0123456789\r\n".getBytes());
                    } catch (Exception closed) {
                    }
                }
            }).start();
            preview.binding.createButton.performClick();
            AssetDownloadTask download = preview.downloadTask;
            waitFor(() -> download.getStatus() == AsyncTask.Status.FINISHED);
            // The task is still the one just started. The failure leaves no dialog, shows a toast
            // and leaves no birthday folder.
            assertSame(download, preview.downloadTask);
            assertFalse(preview.progressDialog.isShowing());
            assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
            assertFalse(new File(preview.getDir("effect", Context.MODE_PRIVATE), "birthday").exists());

            // Clearing the toast record makes the next assertion prove that Share showed its own
            // toast.
            ShadowToast.reset();
            preview.binding.shareButton.performClick();
            FileDownloadTask share = preview.movieDownloadTask;
            waitFor(() -> share.getStatus() == AsyncTask.Status.FINISHED);
            assertSame(share, preview.movieDownloadTask);
            assertFalse(preview.progressDialog.isShowing());
            assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
            // Nothing was kept in Movies, and neither failed path started an activity.
            assertFalse(new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), app.ads.AppConfig.getInstance().appName), "video_birthday.mp4").exists());
            assertNull(shadowOf(preview).getNextStartedActivity());
        }
    }
}
