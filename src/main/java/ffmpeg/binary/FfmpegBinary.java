/*
 * Describes one selectable ffmpeg entry: its kind, label, source and target paths, and whether the
 * file is prepared for running. configureExternal fills an entry for a build found on external
 * storage.
 */
package ffmpeg.binary;

import android.content.Context;

public class FfmpegBinary {
    
    public BinaryType type ;
    public String displayName ;
    public String fileName ;
    public String sourceName ;
    public String filePath ;
    public String directory ;
    /**
     * Set by selection preparation; stays false for entries never selected.
     */
    public boolean ready = false ;
    public Context context ;
    
    public enum BinaryType {
        INTERNAL,
        EXTERNAL,
        BIN,
        MESSAGE,
        APK
    }
    
    public FfmpegBinary ( Context context )
    {
        this.context = context;
    }
    
    /**
     * Every external entry targets the same filesDir/ffmpeg.bin, so only one external build is in
     * place at a time.
     */
    public FfmpegBinary configureExternal ( String name )
    {
        type = BinaryType.EXTERNAL;
        displayName = name + " (sdcard)";
        fileName = "ffmpeg.bin" ;
        sourceName = name;
        filePath = context.getFilesDir().toString() + "/ffmpeg.bin" ;
        directory = context.getFilesDir().toString() ;
        return this ;
    }
}
