package ffmpeg.command;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import app.listeners.MediaScanCompletedListener;
import util.FfmpegUtils;
import in.jalvomex.rvmaster.CreateActivity;
import in.jalvomex.rvmaster.ResultActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class CommandTask extends AsyncTask<String, String, String> {

    public Context context;
    public String[] command ;
    public OutputSink sink ;

    public CommandTask ( Context context, String[] command , OutputSink sink )
    {
        this.context = context;
        this.command = command;
        this.sink = sink;
    }
    // stands in for spaces inside quoted parts while the command is split; no argument can hold it
    public static final String SPACE_MARKER = String.valueOf ( '\u0000' );

    public final String[] splitCommand ( Context context, String cmd )
    {

        String tempCmd = cmd.startsWith ( "ffmpeg" ) ? cmd.substring ( 6 ) : cmd;
        StringBuilder quoteBuilder = new StringBuilder();
        String[] splitByQuote = tempCmd.split ( "\"" );

        int i = 0;
        for ( String piece : splitByQuote )
        {
            i++;
            boolean isInsideQuote = (i % 2 == 0);
            if ( isInsideQuote )
                quoteBuilder.append ( piece.replaceAll ( " ", SPACE_MARKER ) );
            else quoteBuilder.append ( piece );
        }

        tempCmd = quoteBuilder.toString();
        String[] tokenArray = tempCmd.split ( " +" );

        List<String> tokens = new ArrayList<String> ();
        tokens.add ( FfmpegUtils.getCommandPrefix ( context )[0] );
        if ( ! FfmpegUtils.getCommandPrefix ( context )[1].isEmpty() )
            tokens.add ( FfmpegUtils.getCommandPrefix ( context )[1] );
        for ( String rawToken : tokenArray )
        {
            if ( rawToken != null && ! rawToken.isEmpty() )
            {
                String token = rawToken.replaceAll ( SPACE_MARKER, "\\ " );

                tokens.add ( token );
            }
        }
        String[] ffTokens = new String[tokens.size() ];
        for ( int index = 0; index < tokens.size(); index++ )
        {
            ffTokens[index] = tokens.get ( index );
        }
        return ffTokens;
    }

    @Override
    public String doInBackground ( String[] params )
    {
            // stays null unless ffmpeg ran and exited with 0
            String result = null;
            try
            {

                StringBuilder sb = new StringBuilder();
                for ( String part : command )
                {
                    sb.append ( " " );
                    sb.append ( part );
                }
                String parameters = sb.toString() ;
                String[] tokens = splitCommand ( context, parameters );

                TextUtils.join ( " ", tokens );

                final Process process = Runtime.getRuntime().exec ( tokens );
                BufferedReader stderrReader = new BufferedReader ( new InputStreamReader ( process.getErrorStream() ) );

                String stderrLine = "";
                try
                {
                    while ( ( stderrLine = stderrReader.readLine() ) != null )
                    {
                        CreateActivity act = ( CreateActivity ) sink;
                        act.updateProgress ( stderrLine );
                    }

                    stderrReader.close();
                    if ( process.waitFor() == 0 )
                        result = parameters;

                    process.getOutputStream().close();
                    process.getInputStream().close();
                    process.getErrorStream().close();

                }

                catch ( Exception e )
                {
                    e.printStackTrace();
                }
            }
            catch ( Exception e )
            {
                e.printStackTrace();
            }
        return result;
    }
    @Override
    public void onPostExecute ( String result )
    {
        super.onPostExecute ( result );
        CreateActivity act = ( CreateActivity ) sink;
        Dialog dialog = act.progressDialog;
        if ( dialog != null && dialog.isShowing() )
        {
            act.progressDialog.dismiss();
        }
        if ( result == null )
        {
            Toast.makeText ( act, "Export failed", Toast.LENGTH_SHORT ).show();
            return;
        }
        try
        {
            if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT )
            {
                Intent scanIntent = new Intent ( Intent.ACTION_MEDIA_SCANNER_SCAN_FILE );
                scanIntent.setData ( Uri.fromFile ( new File ( act.outputPath ) ) );
                act.sendBroadcast ( scanIntent );
            }
            else
            {
                act.sendBroadcast ( new Intent ( Intent.ACTION_MEDIA_MOUNTED,
                        Uri.parse ( "file://" + Environment.getExternalStorageDirectory() ) ) );
            }
            MediaScannerConnection.scanFile ( act, new String[] { act.outputPath }, null, new MediaScanCompletedListener ( act ) );
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
        Intent resultIntent = new Intent ( act, ResultActivity.class );
        resultIntent.putExtra ( "PATH", act.outputPath );
        act.startActivity ( resultIntent );
    }

}
