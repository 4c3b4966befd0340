/*
 * Gives the tests their shared host setup. It runs the config server on port 8080, gives the app
 * its storage permissions and a native ffmpeg library, and offers a content provider that answers
 * every query with rows set by a test. waitFor pumps the main looper while background threads
 * finish. The usual order is serve(DATA) and prepareDevice() before an activity is built, then
 * serve(null) after the test. The server handle and the provider's columns and rows are static, so
 * they are shared by everything in the same JVM.
 */
package in.jalvomex.rvmaster;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.ConfigServer;

/**
 * The host's part of a test run: the config server stand-in on the port that EncodedStrings names,
 * the storage permission granted as a user grants it, ffmpeg installed as the app's native
 * library, and waiting for background work while the main looper runs.
 */
public final class AppTestSupport {
    /**
     * The relative path resolves against the working directory, so tests must run from the project
     * root.
     */
    public static final File DATA = new File("stubs/server/data");
    /**
     * Holds the single running server. It is null when the port is closed.
     */
    private static HttpServer server;

    private AppTestSupport() {
    }

    /** Serves dataDir on 127.0.0.1:8080 from now on (null: the port stays closed). */
    public static synchronized void serve(File dataDir) throws Exception {
        // An earlier server is stopped with no grace delay before a new one starts, so that port
        // 8080 is free to bind again.
        if (server != null) {
            server.stop(0);
            server = null;
        }
        if (dataDir != null) {
            // Nothing is started for a null dataDir, so connections to the port fail from then on.
            server = ConfigServer.start(8080, dataDir);
        }
    }

    /** Grants storage and points nativeLibraryDir at a folder whose libffmpeg.so is Debian's ffmpeg. */
    public static Application prepareDevice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Grants both the read and the write storage permission, so the app's permission checks
        // pass without showing a request dialog.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Path dir = Paths.get("target", "native-lib").toAbsolutePath();
        Files.createDirectories(dir);
        Path lib = dir.resolve("libffmpeg.so");
        // NOFOLLOW_LINKS makes a link that is already there count as existing even if its target
        // does not resolve. createSymbolicLink would throw if asked to create the link a second
        // time.
        if (!Files.exists(lib, java.nio.file.LinkOption.NOFOLLOW_LINKS)) {
            Files.createSymbolicLink(lib, Paths.get("/usr/bin/ffmpeg"));
        }
        // The app resolves its native library from nativeLibraryDir, so the directory must point
        // at the folder holding the link.
        app.getApplicationInfo().nativeLibraryDir = dir.toString();
        return app;
    }

    /** The device's media store: the rows it answers to any query, with the given columns. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Must be set before any query runs. Each array in rows must have exactly this many
         * entries, because MatrixCursor.addRow rejects a row of a different length.
         */
        public static String[] columns;
        /**
         * Static and never cleared here, so rows added by one test are still present in later
         * queries.
         */
        public static final List<Object[]> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            for (Object[] row : rows) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Runs the main looper until the condition holds, for at most 60 s of real time. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline is in wall-clock time because the looper is paused and its clock only moves
        // when a test tells it to.
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Runs whatever is due on the main looper, such as results posted back from background
            // threads. The 20 ms sleep then gives those threads time to make progress.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One more idle after the condition holds, so that callbacks posted alongside the final
        // state have also run before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
