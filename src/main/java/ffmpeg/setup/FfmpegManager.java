/*
 * Sets up app-wide ffmpeg state: it opens the config preferences, clears copied binaries once
 * whenever the stored version code differs from the built-in one, and builds a BinaryLocator from
 * the stored index and name. Static fields derive the storage paths, with binDir as the folder
 * scanned for external builds. getAbi gives the ABI name used in asset paths and display names.
 */
package ffmpeg.setup;

import android.content.Context;
import android.os.Environment;

import ffmpeg.binary.BinaryLocator;

public class FfmpegManager {
    
    public Context context;
    public ConfigStore prefs;
    public BinaryLocator binaries;
    public static final String osArch = System.getProperty("os.arch");
    public static final String externalStorageDir = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * Falls back to /sdcard if no external storage path is reported.
     */
    public static final String sdcardDir = (externalStorageDir == null) ? "/sdcard" : externalStorageDir;
    public static final String ffmpegDir = sdcardDir + "/FFMPEG" ;
    public static final String binDir = ffmpegDir + "/bin";



    public FfmpegManager (Context context)
    {
        this.context = context;
        prefs = new ConfigStore ( this.context, "ffmpeggui-cfg" );
        // A first run reads 0, so old binaries are always cleared once before this code is stored.
        final int VERSION_CODE = 2148;
       if ( prefs.prefs.getInt ( "version_code", 0 ) != VERSION_CODE )
        { 
            BinaryLocator.clearOldBinaries( this.context );
            prefs.prefs.edit().putInt ( "version_code", VERSION_CODE ).apply() ;
        }
        
                if ( binaries == null )
        {
            binaries = new BinaryLocator ( this.context, prefs.prefs.getInt ( "current_bin", 0 ), prefs.prefs.getString ( "current_bin_name", "" ) );
        }
        
    }
    
    public static String getAbi()
    {
        // Lollipop and later report the preferred ABI directly; earlier releases use os.arch, so
        // armv7l gives armeabi-v7a and anything without arm gives x86.
        if ( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP )
            return android.os.Build.SUPPORTED_ABIS[0];
        if ( osArch.contains ( "arm" ) )
            return "armeabi-v7a";
        else
            return "x86";
        
    }
        
}
