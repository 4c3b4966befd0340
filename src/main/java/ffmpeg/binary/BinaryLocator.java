/*
 * Builds the list of ffmpeg executables the app can run and makes one of them ready and current.
 * The constructor lists the built-in native library if it exists and is executable. Below Android
 * Q it also lists an APK-extracted copy, then one entry per readable file in the external bin
 * directory, or a help entry when there are none. It then checks the stored selection against the
 * rebuilt list and calls selectBinary. That method prepares the chosen file according to its type
 * and records its index and name in the shared BinarySelection.
 */
package ffmpeg.binary;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import util.FfmpegUtils;
import ffmpeg.setup.FfmpegManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BinaryLocator {
    
    public Context context ;
    /**
     * The order fixes the indices stored in selection: built-in first when present, then the APK
     * entry, then external builds in listFiles order or the help entry.
     */
    public List<FfmpegBinary> binaries = new ArrayList<> () ;
    /**
     * Starts as the stored index and name and changes only when selectBinary succeeds.
     */
    public BinarySelection selection ;
    
    
    public BinaryLocator ( Context context, int binIndex, String binName )
    {
        this.context = context;
        selection = new BinarySelection ( binIndex, binName );
        
       
	FfmpegBinary internal = new FfmpegBinary(context);
	internal.type = FfmpegBinary.BinaryType.BIN;
	internal.displayName = "ffmpeg-4.3.1_" + FfmpegManager.getAbi() + " (built-in)";
	internal.fileName = "libffmpeg.so";
	internal.filePath = internal.context.getApplicationInfo().nativeLibraryDir + "/libffmpeg.so";
	internal.directory = internal.context.getApplicationInfo().nativeLibraryDir;
	File internalFile = new File ( internal.filePath );
	Log.d ( "CHKBIN", internal.filePath );

	// Only an existing, executable native library is listed, so on Q and later the list can end up
	// empty.
	if ( internalFile.exists() && internalFile.canExecute() )
	    binaries.add ( internal );
        
        boolean isQorLater = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q;
        if ( ! isQorLater )
        {
            FfmpegBinary apk = new FfmpegBinary(context);
            apk.type = FfmpegBinary.BinaryType.APK;
            apk.displayName = "ffmpeg-4.3.1_" + FfmpegManager.getAbi() + " (apk)";
            apk.fileName = "libffmpeg.so";
            apk.filePath = apk.context.getFilesDir().toString() + "/libffmpeg.so";
            apk.directory = apk.context.getFilesDir().toString();
            binaries.add ( apk );
            // Count taken after the APK entry. If it is unchanged after the scan, no external
            // build was found; for example, built-in plus APK gives 2, an empty bin directory
            // leaves 2, and the help entry is added.
            final int index = binaries.size();
            try
            {
                File dir = new File ( FfmpegManager.binDir );
                if ( dir.exists() && dir.isDirectory() )
                {
                    
                    File[] files = dir.listFiles();
                    if ( files != null && files.length > 0 )
                    {
                        for ( File file : files )
                        {
                            // Subdirectories and unreadable files are not offered as builds.
                            if ( file.isDirectory() || ! file.canRead() )
                                continue;
                            
                            // Each file becomes an EXTERNAL entry whose sourceName is the file's
                            // own name.
                            FfmpegBinary external = new FfmpegBinary( this.context ).configureExternal ( file.getName() );
                            binaries.add ( external );
                        }
                    }
                    
                }
            
            }
            catch ( Exception e )
            {
                e.printStackTrace();
            }
            
            if ( binaries.size() == index )
            {
                FfmpegBinary message = new FfmpegBinary(context);
                message.type = FfmpegBinary.BinaryType.MESSAGE;
                message.displayName = "How to add external ffmpeg build";
                binaries.add ( message );
            }
            
        }
        
        // A stored index outside the list selects nothing and leaves selection as stored.
        if (selection.index >= 0 && selection.index <  binaries.size())
        {
            // The name must match too, because indices shift as entries appear or vanish: stored
            // index 2 naming a (sdcard) while entry 2 is now b (sdcard) counts as stale.
            if ( binaries.get(selection.index).displayName.equals(selection.name) ) 
            {
                selectBinary(selection.index);
            } 
 	    else
            {
		// Deletes the .bin and .so copies in filesDir before falling back to entry 0, so the APK
		// copy is extracted afresh and old external copies are gone.
		clearOldBinaries(this.context);
		selectBinary(0);
	    }
        }
        
    }
	
    /**
     * Deletes every entry of the app files directory whose name ends in .bin or .so, logging each
     * one that was removed.
     */
    public static void clearOldBinaries(Context context)
    {
	File internalDir = context.getFilesDir();
	if( internalDir.isDirectory() )
	{
	    File[] internalFiles = internalDir.listFiles();
	    if( internalFiles.length > 0 )
	    {
                for ( File file : internalFiles )
                {
                    if ( file.getName().endsWith ( ".bin" ) && file.delete() )
		      Log.i ( "DEL", " deleted: " + file.getName() );
                    if ( file.getName().endsWith ( ".so" ) && file.delete() )
		      Log.i ( "DEL", " deleted: " + file.getName() );
                }
	    }
	}
    }

    /**
     * Prepares the entry at index according to its type; only if that succeeds are its index and
     * name stored in selection, and the return value says which happened.
     */
    public boolean selectBinary ( int index )
    {
        // Out-of-range indices fall back to 0, so asking for 5 in a 3-entry list prepares entry 0.
        index = index < 0 || index >=  binaries.size() ? 0 : index;
        boolean success = true ;
        FfmpegBinary bin = binaries.get ( index );
        switch ( bin.type )
        {
            case INTERNAL:
                
                // Tries the asset named like the file first, then the same name under an ABI
                // folder such as arm64-v8a/libffmpeg.so.
                bin.ready = FfmpegUtils.copyAsset ( bin.context, bin.fileName, bin.filePath, true );
                if ( ! bin.ready )
                    bin.ready = FfmpegUtils.copyAsset ( bin.context, FfmpegManager.getAbi() + "/" + bin.fileName, bin.filePath, true );
                success = bin.ready;
                break;
            case EXTERNAL:
                File target = new File ( bin.filePath ) ;
		// Each early break below leaves success false, so the previous selection is kept.
		success = false ;
		// every external build is copied to the same file, so an earlier copy makes way
		if ( target.exists() && ! target.delete() )
		    break ;
		
                // The source is read from the external bin directory under its original file name.
                File source = new File ( FfmpegManager.binDir + "/" + bin.sourceName );
		if ( ! source.canRead() || source.isDirectory() )
		    break ;
		    
		try 
		{
		    FfmpegUtils.copyFile(source, target);
                }
		catch (IOException e) 
		{
                    e.printStackTrace();
		    break ;
                }
		
		if ( ! target.exists() )
		    break ;
		   
		// success becomes true once the copy exists, even if the execute bit cannot be set; ready
		// carries that bit's result.
		bin.ready = target.setExecutable(true);
		success = true;
                break;
            case BIN:
                File binTarget = new File ( bin.filePath );
                if ( ! binTarget.exists() )
                {
                    bin.ready = false ;
                }
 		else if ( binTarget.canExecute() )
                {
                    bin.ready = true ;
                }
		else
		{
                    bin.ready = binTarget.setExecutable(true);
                }
                success = bin.ready;
                break ;
            case APK:
                Context context =  bin.context;
                final String FILE_NAME = bin.fileName;
                final String DIR_PATH = bin.directory;
                File input = null;
                File output = new File ( DIR_PATH + "/" + FILE_NAME );
                String apkFilePath = null;
                ApplicationInfo appInfo = null;
                PackageManager packageManager = null;
                try
                {
                    packageManager = context.getPackageManager();
                    appInfo = packageManager.getApplicationInfo ( context.getPackageName(), 0 );
                    // publicSourceDir is the installed APK's path, which is then read as a zip
                    // archive.
                    apkFilePath = appInfo.publicSourceDir;
                }
                catch ( Throwable t )
                {
                    // apkFilePath stays null
                }
                input = new File ( apkFilePath );
                success = false;
                if ( ! input.canRead() )
                {
                    Log.e ( "APK", "Can't read " + input.getAbsolutePath() );
                    bin.ready = false;
                    break;
                }
                else
                {
                    Log.v ( "APK", "Reading " + input.getAbsolutePath() );
                }
                // Extraction happens only when no copy exists; clearOldBinaries removes the copy
                // so it is extracted again.
                if ( ! output.exists() )
                {
                    try
                    {
                        bin.ready = FfmpegUtils.extractFromZip ( input.getAbsolutePath(), FILE_NAME, DIR_PATH );
                    }
                    catch ( Exception e )
                    {
                        bin.ready = false;
                        Log.e ( "APK", "Can't add " + output.getAbsolutePath() );
                    }
                    success = bin.ready;
                    break ;
                }
                if ( output.canExecute() )
                {
                    success = true;
                }
                else
                {
                    success = output.setExecutable ( true );
                }
                bin.ready = success;
                break ;
            case MESSAGE:
                // The help entry always fails, so it can never become the selection.
                success = false;
                break ;
	}
	if ( ! success )
        {
		return false;
	}
	selection.index = index;
	selection.name = binaries.get ( index ).displayName;
        return true;
     }
    
	
}
