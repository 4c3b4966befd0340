/*
 * Checks that choosing an external ffmpeg build copies its bytes into the app. It also checks that
 * after a fresh FfmpegManager, standing for a restart, the copy is still there and the same build
 * can be chosen again and is ready.
 */
package ffmpeg.binary;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import ffmpeg.setup.FfmpegManager;
import in.jalvomex.rvmaster.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class BinaryLocatorTest {

    @Test
    public void aCopiedExternalBuildOutlivesALaterStartAndIsChosenAgain() throws Exception {
        Context context = AppTestSupport.prepareDevice();
        BinaryLocator locator = new FfmpegManager(context).binaries;
        // The built-in binary is the saved choice, as a binary chooser saves it.
        context.getSharedPreferences("ffmpeggui-cfg", Context.MODE_PRIVATE).edit()
                .putString("current_bin_name", locator.binaries.get(0).displayName).commit();
        File source = new File(FfmpegManager.binDir, "ffmpeg-custom");
        source.getParentFile().mkdirs();
        Files.write(source.toPath(), "build".getBytes());
        locator.binaries.add(new FfmpegBinary(context).configureExternal(source.getName()));
        // The external build is the last entry, and its index is reused after the restart, so the
        // rebuilt list must have the same length before the build is added again.
        int external = locator.binaries.size() - 1;
        assertTrue(locator.selectBinary(external));
        File copy = new File(locator.binaries.get(external).filePath);
        assertArrayEquals("build".getBytes(), Files.readAllBytes(copy.toPath()));

        // A later start keeps the copy, and choosing the build again succeeds.
        locator = new FfmpegManager(context).binaries;
        assertTrue(copy.exists());
        locator.binaries.add(new FfmpegBinary(context).configureExternal(source.getName()));
        assertTrue(locator.selectBinary(external));
        assertTrue(locator.binaries.get(external).ready);
        // The selection name is the file name plus the " (sdcard)" suffix.
        assertEquals(source.getName() + " (sdcard)", locator.selection.name);
    }
}
