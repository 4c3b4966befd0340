/*
 * Drives the edit screen end to end: from the splash through the main screen and preview to
 * CreateActivity on the unpacked template. It swaps the photo, text and music, exports, and checks
 * the video file with the real ffmpeg and ffprobe binaries. A pixel at known coordinates shows the
 * photo, the text and the watermark; peak sample sizes show where the music starts. The tests also
 * cover the watermark decision, a failed export, text-case and date input rules, and the loop
 * playback of the music trim dialog. Media shadows are given durations because they cannot read
 * the files ffmpeg writes.
 */
package in.jalvomex.rvmaster;

import static android.os.Looper.getMainLooper;
import static in.jalvomex.rvmaster.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.InputType;
import android.widget.EditText;

import com.veuisdk.model.Image;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDatePickerDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;

import app.adapters.TextFieldAdapter;

@RunWith(RobolectricTestRunner.class)
public class CreateActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.serve(AppTestSupport.DATA);
        AppTestSupport.prepareDevice();
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.serve(null);
    }

    /** Splash, Main, the birthday template, Create: the edit screen on the unpacked template. */
    static CreateActivity openCreate() throws Exception {
        // Reaches the preview through the splash and main screens, so the config and templates
        // come from the server started in setUp.
        PreviewActivity preview = PreviewActivityTest.openPreview();
        preview.binding.createButton.performClick();
        // The template download runs as an AsyncTask, and the edit screen can only be built from
        // the intent that task's completion starts.
        waitFor(() -> preview.downloadTask.getStatus() == AsyncTask.Status.FINISHED);
        return Robolectric.buildActivity(CreateActivity.class, shadowOf(preview).getNextStartedActivity()).setup().get();
    }

    /** What ffmpeg writes to stdout for these arguments. */
    private static byte[] ffmpeg(String... args) throws Exception {
        // -y lets a file from an earlier run be overwritten, and -v error keeps progress output
        // out of the console.
        ArrayList<String> command = new ArrayList<>(java.util.Arrays.asList("ffmpeg", "-v", "error", "-y"));
        command.addAll(java.util.Arrays.asList(args));
        // stderr goes straight to the test console, so only stdout has to be drained here.
        Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // stdout is read to the end before waitFor. Otherwise a large output such as raw frames
        // could fill the pipe and stall the process.
        try (InputStream in = process.getInputStream()) {
            in.transferTo(out);
        }
        // A non-zero exit code fails the test, so callers never get the output of a failed run.
        assertEquals(0, process.waitFor());
        return out.toByteArray();
    }

    /** A 6 s tone, silent for its first 2 s; the media shadows know its length. */
    private static File makeSong(Activity activity) throws Exception {
        File song = new File(activity.getCacheDir(), "tone.mp3");
        // Makes a 440 Hz sine wave for 6 s, with volume 0 while t is under 2. Audio from 2 s
        // onward is therefore loud.
        ffmpeg("-f", "lavfi", "-i", "sine=f=440:d=6,volume=enable='lt(t,2)':volume=0", "-c:a", "libmp3lame", song.getPath());
        // The shadows cannot decode the file, so its length is given to both: 6000 ms for the
        // retriever, and a 6000 ms duration with no preparation delay for the player.
        ShadowMediaMetadataRetriever.addMetadata(song.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "6000");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getPath()), new ShadowMediaPlayer.MediaInfo(6000, 0));
        return song;
    }

    /** Answers MusicActivity's request the way it returns the chosen song. */
    private static void chooseMusic(CreateActivity create, File song, long start) {
        ShadowActivity.IntentForResult request = shadowOf(create).getNextStartedActivityForResult();
        assertEquals(MusicActivity.class.getName(), request.intent.getComponent().getClassName());
        // The edit screen asks MusicActivity with request code 200 and passes the template length
        // of 3 s as the DURATION extra.
        assertEquals(200, request.requestCode);
        assertEquals(3L, request.intent.getLongExtra("DURATION", 0));
        // The result carries the song's title, path and start offset in milliseconds, under the
        // keys the edit screen reads.
        shadowOf(create).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putExtra("TITLE", "Tone").putExtra("PATH", song.getPath()).putExtra("SEEK_POS", start));
    }

    /** Presses export and answers the watermark dialog, if any, then waits for ResultActivity. */
    private static File export(CreateActivity create, Integer button) throws Exception {
        // A null button means no watermark dialog is expected, for example once the reward has
        // been earned and export starts straight away.
        create.binding.exportButton.performClick();
        if (button != null) {
            ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        }
        // Runs the click handlers so that export has started and the progress dialog is shown by
        // the time it is asserted.
        shadowOf(getMainLooper()).idle();
        assertTrue(create.progressDialog.isShowing());
        // Export runs off the main thread, and the progress dialog is hidden when it ends.
        waitFor(() -> !create.progressDialog.isShowing());
        Intent result = shadowOf(create).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        // ResultActivity gets the exported file's path in the PATH extra.
        return new File(result.getStringExtra("PATH"));
    }

    /** RGB of the pixel at x, y of the frame at the given time. */
    private static int[] pixel(File video, String time, int x, int y) throws Exception {
        // -ss before -i seeks to the given second, and one frame is written as packed 8-bit RGB
        // with no header.
        byte[] frame = ffmpeg("-ss", time, "-i", video.getPath(), "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "rgb24", "-");
        // Assumes a frame 180 pixels wide with 3 bytes per pixel. For x=150 and y=303 the offset
        // is (303*180+150)*3 = 164070.
        int at = (y * 180 + x) * 3;
        // & 255 turns each signed Java byte into its channel value from 0 to 255.
        return new int[]{frame[at] & 255, frame[at + 1] & 255, frame[at + 2] & 255};
    }

    private static boolean watermarked(File video) throws Exception {
        // The mark is a half-white box at the bottom right; above it the photo shows as it is.
        return pixel(video, "2", 150, 303)[0] > pixel(video, "2", 150, 250)[0] + 40;
    }

    @Test
    public void replacedPhotoTextAndMusicAreExportedIntoMovies() throws Exception {
        CreateActivity create = openCreate();
        // The template unpacked by openCreate lasts 3 s and shows three rows in the edit list.
        assertEquals(3L, create.durationSeconds);
        assertEquals(3, create.binding.recyclerView.getChildCount());

        create.binding.recyclerView.getChildAt(0).findViewById(R.id.main_frame).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(create).getNextStartedActivityForResult();
        assertEquals(PhotoActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(100, pick.requestCode);
        // The request's own DATA list is sent back with only the first entry's path changed, so
        // the other entries stay as they were.
        ArrayList<Image> photos = pick.intent.getParcelableArrayListExtra("DATA");
        File photo = new File(create.getCacheDir(), "navy.jpg");
        // A flat navy 180x320 image, so any sampled pixel inside the frame should be dark with a
        // strong blue channel.
        Bitmap navy = Bitmap.createBitmap(180, 320, Bitmap.Config.ARGB_8888);
        navy.eraseColor(Color.rgb(0, 0, 128));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            navy.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        photos.get(0).path = photo.getPath();
        shadowOf(create).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("DATA", photos));
        // The first option's label now holds the picked photo's path.
        assertEquals(photo.getPath(), create.options.get(0).label);

        create.binding.recyclerView.getChildAt(2).findViewById(R.id.text_frame).performClick();
        ((EditText) create.textDialog.layoutManager.findViewByPosition(0).findViewById(R.id.edit)).setText("anna");
        create.textDialog.binding.doneButton.performClick();
        // The typed text comes back with its first letter capitalised, "anna" becoming "Anna".
        assertEquals("Anna", create.textFields.get(0).value);

        create.binding.musicLinear.performClick();
        // Starting the 6 s song at 2000 ms skips its silent opening, which the sound check below
        // relies on.
        chooseMusic(create, makeSong(create), 2000L);
        assertEquals("Tone", create.binding.nameView.getText().toString());

        // Declining in the watermark dialog exports at once, and the video keeps the mark, as the
        // check further down shows.
        File video = export(create, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(create.progressDialog.binding.progressBar.getProgress() > 50);
        // The video is written to a folder inside the public Movies directory.
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "Video.ly"), video.getParentFile());
        Process ffprobe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", video.getPath()).start();
        // ffprobe prints only the container duration, which must be within 0.2 s of the template's
        // 3 s.
        assertEquals(3.0, Double.parseDouble(new String(ffprobe.getInputStream().readAllBytes()).trim()), 0.2);
        // The new photo first (the template's is light blue), the name drawn in white at 20, 40.
        int[] first = pixel(video, "0.5", 10, 200);
        // Low red and high blue at 0.5 s show the navy photo replaced the template's image.
        assertTrue(first[0] < 40 && first[2] > 90);
        boolean white = false;
        // Looks along row 52 for any red channel above 200, which only the drawn white text should
        // reach on a navy frame.
        for (int x = 20; x < 80; x++) {
            white |= pixel(video, "0.5", x, 52)[0] > 200;
        }
        assertTrue(white);
        assertTrue(watermarked(video));
        // The song from 2 s: loud from the start.
        byte[] sound = ffmpeg("-i", video.getPath(), "-t", "0.5", "-f", "s16le", "-ac", "1", "-");
        int loudest = 0;
        for (int n = 0; n + 1 < sound.length; n += 2) {
            // The low byte is masked to stay unsigned, while the high byte's sign carries through
            // the shift. For bytes 0x18 and 0xFC: -1024 | 24 = -1000, whose absolute value is
            // 1000.
            loudest = Math.max(loudest, Math.abs((short) ((sound[n] & 255) | (sound[n + 1] << 8))));
        }
        // Silence would stay near 0, so a peak above 1000 shows the audio came from the loud part
        // of the song.
        assertTrue(loudest > 1000);
    }

    @Test
    public void watermarkGoesOnlyAfterTheRewardedVideo() throws Exception {
        CreateActivity create = openCreate();
        create.binding.exportButton.performClick();
        // Accepting asks for the rewarded video, and the loading dialog shows while an ad is
        // awaited.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(create.loadingHelper.dialog.isShowing());
        // With no ad available, 6 s of looper time end the wait with a toast, and nothing is
        // exported.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(create.loadingHelper.dialog.isShowing());
        assertEquals("Video ad not available, please try again later!", ShadowToast.getTextOfLatestToast());
        // watermarkPrimary stays true because no reward was earned.
        assertTrue(create.watermarkPrimary);
        assertNull(shadowOf(create).getNextStartedActivity());

        // A finished rewarded video: message 127 exports without the mark, as do later exports.
        CreateActivity.exportHandler.sendEmptyMessage(127);
        shadowOf(getMainLooper()).idle();
        assertTrue(create.progressDialog.isShowing());
        waitFor(() -> !create.progressDialog.isShowing());
        File video = new File(shadowOf(create).getNextStartedActivity().getStringExtra("PATH"));
        assertFalse(watermarked(video));
        // The latest dialog is remembered so that the next export can be shown not to open a new
        // one.
        AlertDialog asked = ShadowAlertDialog.getLatestAlertDialog();
        // Passing null presses no dialog button: after the reward, export goes straight to work
        // and still leaves out the mark.
        assertFalse(watermarked(export(create, null)));
        assertEquals(asked, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void failedExportSaysSoAndStaysOnCreate() throws Exception {
        CreateActivity create = openCreate();
        // The photo was removed after it was picked, so ffmpeg fails.
        create.imageList.get(0).path = new File(create.getCacheDir(), "removed.jpg").getPath();
        create.binding.exportButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(create.progressDialog.isShowing());
        waitFor(() -> !create.progressDialog.isShowing());
        assertEquals("Export failed", ShadowToast.getTextOfLatestToast());
        // On failure there is only the toast; no ResultActivity is started.
        assertNull(shadowOf(create).getNextStartedActivity());
    }

    private static EditText field(CreateActivity create, int position) {
        return create.textDialog.layoutManager.findViewByPosition(position).findViewById(R.id.edit);
    }

    /** Opens the text dialog, types into the first field and presses Done; returns what was kept. */
    private static String typeName(CreateActivity create, String textCase, String typed) {
        // textCase is set before the dialog opens, so Done applies the new rule to what is typed.
        create.textFields.get(0).textCase = textCase;
        create.binding.recyclerView.getChildAt(2).findViewById(R.id.text_frame).performClick();
        field(create, 0).setText(typed);
        create.textDialog.binding.doneButton.performClick();
        // Done closes the dialog and saves the value into textFields.
        assertFalse(create.textDialog.isShowing());
        return create.textFields.get(0).value;
    }

    @Test
    public void textsKeepTheirCaseAndDatesComeFromThePicker() throws Exception {
        CreateActivity create = openCreate();
        create.binding.recyclerView.getChildAt(2).findViewById(R.id.text_frame).performClick();
        // Plain text fields get the text input type, while date fields get the date-time type.
        assertEquals(InputType.TYPE_CLASS_TEXT, field(create, 0).getInputType());
        EditText date = field(create, 1);
        assertEquals(InputType.TYPE_CLASS_DATETIME, date.getInputType());
        // A date field cannot take focus on touch, so a tap reaches its click listener, which
        // opens the picker instead of the keyboard.
        assertFalse(date.isFocusableInTouchMode());
        date.performClick();
        ShadowDatePickerDialog picker = shadowOf((DatePickerDialog) ShadowDialog.getLatestDialog());
        Calendar today = Calendar.getInstance();
        // The picker opens on today's date while the field is still empty.
        assertEquals(today.get(Calendar.YEAR), picker.getYear());
        assertEquals(today.get(Calendar.DAY_OF_MONTH), picker.getDayOfMonth());
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(2020, 1, 29);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // The picked date is written as day, short month name and year.
        assertEquals("29 Feb 2020", date.getText().toString());
        date.performClick();
        picker = shadowOf((DatePickerDialog) ShadowDialog.getLatestDialog());
        assertEquals(2020, picker.getYear());
        assertEquals(1, picker.getMonthOfYear());
        // When the picker opens again it starts from the date already in the field.
        assertEquals(29, picker.getDayOfMonth());
        field(create, 0).setText("  hELLO   wORLD ");
        create.textDialog.binding.doneButton.performClick();
        // Leading and trailing spaces are dropped and each word is capitalised, but the spaces
        // between words are kept.
        assertEquals("Hello   World", create.textFields.get(0).value);
        assertEquals("29 Feb 2020", create.textFields.get(1).value);

        // Reopened, the dialog shows the kept values.
        create.binding.recyclerView.getChildAt(2).findViewById(R.id.text_frame).performClick();
        assertEquals("Hello   World", field(create, 0).getText().toString());
        create.textDialog.binding.doneButton.performClick();

        // uppercase and lowercase force the whole value. An empty textCase keeps the text as
        // typed, and input of only spaces trims to "".
        assertEquals("ANNA MARIA", typeName(create, "uppercase", "Anna maria"));
        assertEquals("anna maria", typeName(create, "lowercase", "Anna Maria"));
        assertEquals("aNNa", typeName(create, "", "aNNa"));
        assertEquals("", typeName(create, "uppercase", "   "));
        create.textFields.get(0).type = "counter";
        // A field of type counter keeps the text as typed even with textCase uppercase, so "12b"
        // is not uppercased.
        assertEquals("12b", typeName(create, "uppercase", "12b"));

        // The date's view bound again to an empty field, as a scrolled list does: the date goes,
        // and a tap types instead of opening the picker.
        create.textFields.get(0).value = "";
        TextFieldAdapter adapter = create.textDialog.adapter;
        // A holder made by hand and bound first to the date row, then to the text row, copies what
        // a recycled list row goes through.
        TextFieldAdapter.TextViewHolder row = (TextFieldAdapter.TextViewHolder) adapter.onCreateViewHolder(create.textDialog.binding.recyclerView, 0);
        adapter.onBindViewHolder(row, 1);
        adapter.onBindViewHolder(row, 0);
        assertEquals("", row.binding.editText.getText().toString());
        assertTrue(row.binding.editText.isFocusableInTouchMode());
        // Binding to a text row must undo the date setup: the text is cleared, touch focus comes
        // back and the click listener is gone.
        assertFalse(row.binding.editText.hasOnClickListeners());
    }

    @Test
    public void musicIsTrimmedInALoopChangedAndRemoved() throws Exception {
        CreateActivity create = openCreate();
        // The music row reads Change Music while no song is chosen.
        assertEquals("Change Music", create.binding.nameView.getText().toString());
        File song = makeSong(create);
        create.binding.musicLinear.performClick();
        chooseMusic(create, song, 1000L);

        create.binding.musicLinear.performClick();
        // Choosing trim closes the edit dialog, opens the trim dialog and starts playback at the
        // stored start.
        create.songEditDialog.binding.trimMusicLayout.performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(create.songEditDialog.isShowing());
        assertTrue(create.songTrimDialog.isShowing());
        assertEquals("  00:01", create.songTrimDialog.binding.startTimeText.getText().toString());
        // The end shown is the start plus the template's 3 s: 1000 ms to 4000 ms.
        assertEquals("00:04  ", create.songTrimDialog.binding.endTimeText.getText().toString());
        assertTrue(create.mediaPlayer.isPlaying());
        assertEquals(1000, create.mediaPlayer.getCurrentPosition(), 50);

        // The bar let go at 2.5 s: the song plays from there and comes back there after 3 s.
        create.songTrimDialog.finalValue(2500L, 5500L);
        shadowOf(getMainLooper()).idle();
        assertEquals(2500L, create.musicStart);
        assertEquals(2500, create.mediaPlayer.getCurrentPosition(), 50);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2900));
        // 2.9 s of looper time later, the player stands at 5400 ms, just short of the window's
        // end.
        assertEquals(5400, create.mediaPlayer.getCurrentPosition(), 50);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        // 100 ms more reaches 5500 ms, and playback jumps back to the window's start at 2500 ms.
        assertEquals(2500, create.mediaPlayer.getCurrentPosition(), 50);

        // Cancel goes back to the start kept before; Done keeps the new one.
        create.songTrimDialog.binding.cancelButton.performClick();
        assertFalse(create.songTrimDialog.isShowing());
        assertFalse(create.mediaPlayer.isPlaying());
        // Cancel stops the player and restores the start that was kept before the dialog opened.
        assertEquals(1000L, create.musicStart);
        create.binding.musicLinear.performClick();
        create.songEditDialog.binding.trimMusicLayout.performClick();
        create.songTrimDialog.finalValue(2500L, 5500L);
        create.songTrimDialog.binding.doneButton.performClick();
        assertFalse(create.songTrimDialog.isShowing());
        assertFalse(create.mediaPlayer.isPlaying());
        // Done stops the player and keeps the start from the last finalValue.
        assertEquals(2500L, create.musicStart);

        // Change asks MusicActivity again; remove drops the song, and the row asks for one.
        create.binding.musicLinear.performClick();
        create.songEditDialog.binding.newMusicLayout.performClick();
        assertFalse(create.songEditDialog.isShowing());
        // A song chosen again resets musicStart to the offset it comes back with.
        chooseMusic(create, song, 0L);
        assertEquals(0L, create.musicStart);
        create.binding.musicLinear.performClick();
        create.songEditDialog.binding.defaultMusicLayout.performClick();
        assertFalse(create.songEditDialog.isShowing());
        // Remove clears musicPath and brings back the Change Music text.
        assertEquals("", create.musicPath);
        assertEquals("Change Music", create.binding.nameView.getText().toString());
        create.binding.musicLinear.performClick();
        // With no song chosen, a tap on the row asks MusicActivity directly instead of opening the
        // edit dialog, which is why chooseMusic finds the request.
        chooseMusic(create, song, 0L);
    }
}
