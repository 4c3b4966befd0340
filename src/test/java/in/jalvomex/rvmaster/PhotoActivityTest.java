/*
 * Robolectric tests of the photo picker and the crop screen it opens, driven along the same path
 * the app takes: a slot in CreateActivity starts the picker, a photo tap starts CropActivity, and
 * each screen's result is passed back by hand with receiveResult. setUp writes real image files
 * under external storage and lists them, with a gif and a row whose file does not exist, in the
 * shared MediaStore provider that the picker queries. Slots are Image objects whose originalPath
 * is the template's own photo, path the photo shown now, and width and height the aspect the crop
 * must have. The tests cover the folder list, cropping and full-fit saves, selecting and resetting
 * slots, the back dialog, an empty device and the single-slot case.
 */
package in.jalvomex.rvmaster;

import static android.os.Looper.getMainLooper;
import static in.jalvomex.rvmaster.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veuisdk.model.Image;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhotoActivityTest {

    /**
     * Rewritten by setUp before each test; each file is shown in the grid, in the order wide,
     * tall, square.
     */
    private File wide, tall, square;

    private static File photo(String folder, String name, int width, int height, Bitmap.CompressFormat format) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        File file = new File(dir, name);
        // A solid red bitmap of the given size, compressed at quality 90 in the given format;
        // moving.gif is written as PNG bytes, so only its name makes it a gif.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 90, out);
        }
        return file;
    }

    @Before
    public void setUp() throws Exception {
        AppTestSupport.serve(AppTestSupport.DATA);
        AppTestSupport.prepareDevice();
        wide = photo("DCIM/Camera", "wide.jpg", 400, 300, Bitmap.CompressFormat.JPEG);
        File gif = photo("DCIM/Camera", "moving.gif", 40, 40, Bitmap.CompressFormat.PNG);
        tall = photo("DCIM/Camera", "tall.jpg", 300, 500, Bitmap.CompressFormat.JPEG);
        square = photo("Pictures", "square.png", 200, 200, Bitmap.CompressFormat.PNG);
        // The provider's static columns and rows are shared with other tests, so they are set
        // here; each row is a path followed by an id.
        AppTestSupport.MediaStoreProvider.columns = new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID};
        AppTestSupport.MediaStoreProvider.rows.clear();
        // A gif and a row whose file was deleted are not offered.
        for (File file : new File[]{wide, gif, tall, new File(wide.getParentFile(), "deleted.jpg"), square}) {
            AppTestSupport.MediaStoreProvider.rows.add(new Object[]{file.getPath(), AppTestSupport.MediaStoreProvider.rows.size() + 1});
        }
        // Registered after the rows are filled, so the picker sees them when it queries.
        Robolectric.setupContentProvider(AppTestSupport.MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.serve(null);
    }

    /** The item views of a list with the given id, in order. */
    private static List<View> items(View view, int id, List<View> found) {
        // A matching view is added without searching inside it, and children are visited by index,
        // so the list follows screen order.
        if (view.getId() == id) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                items(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
        return found;
    }

    private static List<View> items(View list, int id) {
        return items(list, id, new ArrayList<>());
    }

    private static String folderRow(View row) {
        // Joins a folder row's name and count with one space, for example "Camera 2".
        return ((TextView) row.findViewById(R.id.folder_name)).getText() + " " + ((TextView) row.findViewById(R.id.item_count)).getText();
    }

    /** Taps the photo at position in the grid and opens the crop screen it starts. */
    private static CropActivity crop(PhotoActivity picker, int position, Intent[] started) {
        // Position counts the photo tiles in the grid as laid out now.
        items(picker.binding.imagesRecyclerView, R.id.main_frame).get(position).performClick();
        started[0] = shadowOf(picker).getNextStartedActivity();
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, started[0]).setup().get();
        // Lets the crop screen finish what it posts while loading the photo.
        shadowOf(getMainLooper()).idle();
        return crop;
    }

    /** The saved file's width to height. */
    private static double aspect(String path) {
        assertTrue(new File(path).isFile());
        // inJustDecodeBounds reads only the size into outWidth and outHeight, without decoding
        // pixels.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        // A 180 by 320 file gives 0.5625.
        return bounds.outWidth / (double) bounds.outHeight;
    }

    @Test
    public void tileListsFoldersCropsBothWaysAndReturnsTheList() throws Exception {
        CreateActivity create = CreateActivityTest.openCreate();
        // Kept so the test can check that a new photo leaves the slot's originalPath unchanged.
        String templatePhoto = create.imageList.get(0).originalPath;
        items(create.binding.recyclerView, R.id.main_frame).get(0).performClick();
        Intent pick = shadowOf(create).getNextStartedActivity();
        PhotoActivity picker = Robolectric.buildActivity(PhotoActivity.class, pick).setup().get();

        List<View> folders = items(picker.binding.folderRecyclerView, R.id.folder_linear);
        // All 3 holds wide, tall and square without the gif and the deleted row; folder names are
        // the last path part, so DCIM/Camera lists as Camera with 2.
        assertEquals(3, folders.size());
        assertEquals("All 3", folderRow(folders.get(0)));
        assertEquals("Camera 2", folderRow(folders.get(1)));
        assertEquals("Pictures 1", folderRow(folders.get(2)));
        assertEquals(3, items(picker.binding.imagesRecyclerView, R.id.main_frame).size());
        picker.binding.folderLayout.performClick();
        assertEquals(View.VISIBLE, picker.binding.folderRecyclerView.getVisibility());
        // Picking a folder closes the folder list, shows the folder's name and filters the grid.
        folders.get(2).performClick();
        assertEquals(View.GONE, picker.binding.folderRecyclerView.getVisibility());
        assertEquals("Pictures", picker.binding.nameText.getText().toString());
        assertEquals(1, items(picker.binding.imagesRecyclerView, R.id.main_frame).size());
        picker.binding.folderLayout.performClick();
        items(picker.binding.folderRecyclerView, R.id.folder_linear).get(0).performClick();
        assertEquals(3, items(picker.binding.imagesRecyclerView, R.id.main_frame).size());

        // Crop tab: the part of the wide photo under a frame of the slot's aspect.
        Intent[] started = new Intent[1];
        CropActivity crop = crop(picker, 0, started);
        assertEquals(wide.getPath(), started[0].getStringExtra("PATH"));
        // The crop gets the first slot's size, 180 by 320.
        assertEquals(180, started[0].getIntExtra("WIDTH", 0));
        assertEquals(320, started[0].getIntExtra("HEIGHT", 0));
        crop.binding.doneImage.performClick();
        assertTrue(crop.isFinishing());
        String cropped = shadowOf(crop).getResultIntent().getStringExtra("PATH");
        // The saved crop has the slot's aspect, 0.5625, within 0.01.
        assertEquals(180 / 320.0, aspect(cropped), 0.01);
        shadowOf(picker).receiveResult(started[0], Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        assertEquals(cropped, picker.selectedImages.get(0).path);
        // Taking a result fills the current slot and moves currentIndex on to the next one.
        assertEquals(1, picker.currentIndex);
        List<View> strip = items(picker.binding.recyclerView, R.id.main_frame);
        assertEquals(2, strip.size());
        assertEquals(View.VISIBLE, strip.get(1).findViewById(R.id.select).getVisibility());
        assertEquals(View.GONE, strip.get(0).findViewById(R.id.select).getVisibility());
        // Slot 0 now differs from its own photo, so it shows a reset button; slot 1 carries the
        // selection mark.
        assertEquals(View.VISIBLE, strip.get(0).findViewById(R.id.close_btn).getVisibility());

        // Full tab: the whole square photo over its blurred fill, for the second slot. A user takes
        // a moment over it, so this save is named for another second.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        crop = crop(picker, 2, started);
        crop.binding.fullButton.performClick();
        // Gives the full view 100 ms to show with its blurred fill before the checks.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, crop.binding.fullFrame.getVisibility());
        assertEquals(View.GONE, crop.binding.cropView.getVisibility());
        assertNotNull(crop.binding.blurImage.getDrawable());
        crop.binding.doneImage.performClick();
        // The full save shows a loading dialog and finishes later, so the test polls for the
        // finish.
        assertTrue(crop.loadingHelper.dialog.isShowing());
        CropActivity full = crop;
        waitFor(full::isFinishing);
        assertFalse(full.loadingHelper.dialog.isShowing());
        String fitted = shadowOf(full).getResultIntent().getStringExtra("PATH");
        // The whole square photo still comes out at the slot's aspect, since its blurred fill is
        // saved with it.
        assertEquals(180 / 320.0, aspect(fitted), 0.01);
        shadowOf(picker).receiveResult(started[0], Activity.RESULT_OK, shadowOf(full).getResultIntent());
        assertEquals(fitted, picker.selectedImages.get(1).path);
        // Slot 1 is the last, so currentIndex stays at 1.
        assertEquals(1, picker.currentIndex);

        picker.binding.doneButton.performClick();
        assertTrue(picker.isFinishing());
        shadowOf(create).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Done returns the list: create takes the new paths and keeps originalPath, and its
        // options are labelled with the same paths.
        assertEquals(cropped, create.imageList.get(0).path);
        assertEquals(templatePhoto, create.imageList.get(0).originalPath);
        assertEquals(fitted, create.imageList.get(1).path);
        assertEquals(cropped, create.options.get(0).label);
        assertEquals(fitted, create.options.get(1).label);
    }

    /** A template slot: its own photo, the photo shown in it now, and its size. */
    private static Image slot(File own, File shown, int width, int height) {
        Image image = new Image();
        image.originalPath = own.getPath();
        image.path = shown.getPath();
        image.width = width;
        image.height = height;
        return image;
    }

    /** The picker opened with the intent the photo tile builds. */
    private static PhotoActivity openPicker(Image... slots) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoActivity.class);
        // The same extras the photo tile sends: the slot list under DATA and the slot to start
        // with under INDEX.
        intent.putParcelableArrayListExtra("DATA", new ArrayList<>(Arrays.asList(slots)));
        intent.putExtra("INDEX", 0);
        return Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();
    }

    private PhotoActivity openTwoSlots() {
        // Slot 0 shows a photo other than its own, so it counts as edited; slot 1 shows its own
        // and does not.
        return openPicker(slot(tall, wide, 180, 320), slot(square, square, 320, 180));
    }

    private static View stripItem(PhotoActivity picker, int position, int id) {
        return items(picker.binding.recyclerView, R.id.main_frame).get(position).findViewById(id);
    }

    private static AlertDialog pressBack(PhotoActivity picker) {
        picker.binding.backButton.performClick();
        shadowOf(getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void stripSelectsAndResetsAndBackAfterEditsAsks() throws Exception {
        PhotoActivity picker = openTwoSlots();
        // The reset button shows only on a slot whose shown photo differs from its own.
        assertEquals(View.VISIBLE, stripItem(picker, 0, R.id.close_btn).getVisibility());
        assertEquals(View.GONE, stripItem(picker, 1, R.id.close_btn).getVisibility());
        // Selecting the second slot crops to its size.
        stripItem(picker, 1, R.id.main_frame).performClick();
        assertEquals(1, picker.currentIndex);
        assertEquals(View.VISIBLE, stripItem(picker, 1, R.id.select).getVisibility());
        assertEquals(View.GONE, stripItem(picker, 0, R.id.select).getVisibility());
        items(picker.binding.imagesRecyclerView, R.id.main_frame).get(0).performClick();
        Intent crop = shadowOf(picker).getNextStartedActivity();
        // Cropping after selecting slot 1 uses that slot's 320 by 180 size.
        assertEquals(320, crop.getIntExtra("WIDTH", 0));
        assertEquals(180, crop.getIntExtra("HEIGHT", 0));

        // Reset puts the template's photo back; back then asks, and Yes returns the list.
        stripItem(picker, 0, R.id.close_btn).performClick();
        // Reset sets the path back to originalPath, and the reset button hides.
        assertEquals(tall.getPath(), picker.selectedImages.get(0).path);
        assertEquals(View.GONE, stripItem(picker, 0, R.id.close_btn).getVisibility());
        AlertDialog ask = pressBack(picker);
        // After an edit, back opens a dialog instead of finishing.
        assertFalse(picker.isFinishing());
        assertEquals("Save Changes?", shadowOf(ask).getTitle().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Yes returns RESULT_OK with the slot list as it stands, reset included.
        ArrayList<Image> result = shadowOf(picker).getResultIntent().getParcelableArrayListExtra("DATA");
        assertEquals(tall.getPath(), result.get(0).path);
        assertEquals(square.getPath(), result.get(1).path);

        // No leaves without a result.
        PhotoActivity other = openTwoSlots();
        stripItem(other, 0, R.id.close_btn).performClick();
        pressBack(other).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(other.isFinishing());
        // No finishes with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(other).getResultCode());
    }

    @Test
    public void noPhotoToOfferOpensAnEmptyAllFolder() throws Exception {
        // Only the gif and the deleted row are left on the device.
        AppTestSupport.MediaStoreProvider.rows.remove(4);
        AppTestSupport.MediaStoreProvider.rows.remove(2);
        AppTestSupport.MediaStoreProvider.rows.remove(0);
        PhotoActivity picker = openPicker(slot(square, square, 320, 180));
        List<View> folders = items(picker.binding.folderRecyclerView, R.id.folder_linear);
        assertEquals(1, folders.size());
        // With nothing to offer, the folder list still holds All with a count of 0.
        assertEquals("All 0", folderRow(folders.get(0)));
        assertEquals(0, items(picker.binding.imagesRecyclerView, R.id.main_frame).size());
    }

    @Test
    public void oneSlotReturnsAtOnceAndBackWithoutEditsLeaves() throws Exception {
        PhotoActivity picker = openPicker(slot(square, square, 320, 180));
        // With one slot, the strip and the Done button are hidden.
        assertEquals(View.GONE, picker.binding.recyclerView.getVisibility());
        assertEquals(View.GONE, picker.binding.doneButton.getVisibility());
        // With no edits, back finishes at once and shows no dialog, so no dialog is found.
        assertNull(pressBack(picker));
        assertTrue(picker.isFinishing());

        picker = openPicker(slot(square, square, 320, 180));
        // Back from the crop screen changes nothing.
        Intent[] started = new Intent[1];
        // Position 1 in the grid is tall; backing out of the crop leaves the slot's photo as it
        // was.
        CropActivity crop = crop(picker, 1, started);
        crop.binding.backImage.performClick();
        assertTrue(crop.isFinishing());
        shadowOf(picker).receiveResult(started[0], shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        assertFalse(picker.isFinishing());
        assertEquals(square.getPath(), picker.selectedImages.get(0).path);

        crop = crop(picker, 1, started);
        // Tile 1 is the tall photo, cropped here to the slot's 320 by 180 (about 1.78).
        assertEquals(tall.getPath(), started[0].getStringExtra("PATH"));
        crop.binding.doneImage.performClick();
        String cropped = shadowOf(crop).getResultIntent().getStringExtra("PATH");
        assertEquals(320 / 180.0, aspect(cropped), 0.01);
        shadowOf(picker).receiveResult(started[0], Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        // With a single slot, the crop result finishes the picker at once and returns the list.
        assertTrue(picker.isFinishing());
        ArrayList<Image> result = shadowOf(picker).getResultIntent().getParcelableArrayListExtra("DATA");
        assertEquals(cropped, result.get(0).path);
    }
}
