/*
 * Checks that CommandTask.splitCommand turns a command string into argument tokens headed by the
 * binary path. It covers quotes, repeated spaces, a leading word ffmpeg and '#' characters.
 */
package ffmpeg.command;

import static org.junit.Assert.assertArrayEquals;

import android.content.Context;

import in.jalvomex.rvmaster.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommandTaskTest {

    @Test
    public void splitsOnSpacesKeepingQuotedPartsWhole() throws Exception {
        Context context = AppTestSupport.prepareDevice();
        // The expected first token is libffmpeg.so in the app's native library folder.
        String ffmpeg = context.getApplicationInfo().nativeLibraryDir + "/libffmpeg.so";
        // Empty arguments and a null third value are enough here, since only splitCommand is
        // called.
        CommandTask task = new CommandTask(context, new String[0], null);
        // The binary comes first, quotes go, quoted spaces stay, runs of spaces split once.
        assertArrayEquals(new String[]{ffmpeg, "-i", "/sd/My  Photos/a b.jpg", "-vf", "scale=2:2", "-y", "out.mp4"},
                task.splitCommand(context, " -i \"/sd/My  Photos/a b.jpg\"   -vf \"scale=2:2\" -y out.mp4"));
        // A leading "ffmpeg" is dropped, and a '#' stays as it is.
        assertArrayEquals(new String[]{ffmpeg, "-metadata", "title=a#b", "-i", "/sd/#1 photo.jpg"},
                task.splitCommand(context, "ffmpeg -metadata title=a#b -i \"/sd/#1 photo.jpg\""));
    }
}
