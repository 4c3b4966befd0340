package app.download;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Media scan listener that ignores both the task passed in and the scan result.
 */
public class ScanListener implements MediaScannerConnection.OnScanCompletedListener {
	public ScanListener(FileDownloadTask task) {
	
	}
	
	public void onScanCompleted(String path, Uri uri) {
	}
}
