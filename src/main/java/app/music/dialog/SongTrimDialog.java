/*
 * Presents a bottom-anchored, non-cancelable dialog with a range seekbar for choosing the part of
 * a song to use, plus Cancel and Done buttons. The dialog does not set the range itself: whoever
 * opens it fills the seekbar's bounds and labels after showing it. While the user drags,
 * valueChanged refreshes the start and end labels, and finalValue reports the chosen start to the
 * SeekListener. Both buttons only call onMarkerSelected, leaving dismissal to the listener, and
 * getDurationMs gives the song length in milliseconds that the opener needs for the bounds.
 */
package app.music.dialog;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.veuisdk.view.CrystalRangeSeekbar;

import app.ads.AdManager;
import app.ads.AppConfig;
import app.ui.binding.BaseTrimBinding;

import in.jalvomex.rvmaster.R;

public class SongTrimDialog extends Dialog implements CrystalRangeSeekbar.OnRangeSeekbarChangeListener, CrystalRangeSeekbar.OnRangeSeekbarFinalValueListener
{
    public Context context;
    public BaseTrimBinding binding;
    /**
     * Receives every outcome of this dialog, from both buttons and from the seekbar's final-value
     * callback, so it must be non-null once the dialog is shown.
     */
    public SeekListener listener;
    public AppConfig config = AppConfig.getInstance();

    /**
     * onMarkerSelected gets true for Cancel and false for Done; onSeekTo gets the chosen start in
     * milliseconds.
     */
    public interface SeekListener
    {
        void onMarkerSelected(boolean cancelled);
        void onSeekTo(long time);
    }


    /**
     * Stores context and listener only; the binding is created in onCreate on the first show, so
     * callers must show the dialog before touching binding.
     */
    public SongTrimDialog(Context context, SeekListener listener)
    {
        super(context, R.style.MyAlertDialog);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.song_dialog, null, false);
        setContentView(binding.getRoot());
        // Back presses and outside taps do not close the dialog; closing is left to how the
        // listener handles Cancel and Done.
        setCancelable(false);

        config.applyFontScale(binding.titleText, 33);
        config.applyFontScale(binding.startTimeText, 30);
        config.applyFontScale(binding.endTimeText, 30);
        config.applyFontScale(binding.trackStartText, 30);
        config.applyFontScale(binding.trackEndText, 30);
        config.applyFontScale(binding.cancelButton, 33);
        config.applyFontScale(binding.doneButton, 33);


        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(config.screenWidth,FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        binding.contentLayout.setLayoutParams(params);

        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleParams.topMargin=titleParams.bottomMargin= (20*config.screenHeight)/1280;
        titleParams.leftMargin=(10*config.scale)/720;
        binding.titleText.setLayoutParams(titleParams);

        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rowParams.topMargin=rowParams.bottomMargin= (20*config.screenHeight)/1280;
        binding.rangeRow.setLayoutParams(rowParams);
        binding.labelRow.setLayoutParams(rowParams);

        LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (100*config.screenHeight)/1280);
        barParams.topMargin= (7*config.screenHeight)/1280;
        binding.barLayout.setLayoutParams(barParams);

        binding.adContainer.setPadding((20*config.screenWidth)/720, (20*config.screenWidth)/720, (20*config.screenWidth)/720, (20*config.screenWidth)/720);


        // Each side uses the same drawable for its normal and pressed thumb, so pressing a thumb
        // does not change its look.
        binding.rangeSeekbar.leftThumb = binding.rangeSeekbar.getBitmap(binding.rangeSeekbar.getContext().getDrawable(R.drawable.ic_left_thumb_music));
        binding.rangeSeekbar.leftThumbPressed = binding.rangeSeekbar.getBitmap(binding.rangeSeekbar.getContext().getDrawable(R.drawable.ic_left_thumb_music));

        binding.rangeSeekbar.rightThumb = binding.rangeSeekbar.getBitmap(binding.rangeSeekbar.getContext().getDrawable(R.drawable.ic_right_thumb_music));
        binding.rangeSeekbar.rightThumbPressed = binding.rangeSeekbar.getBitmap(binding.rangeSeekbar.getContext().getDrawable(R.drawable.ic_right_thumb_music));

        binding.rangeSeekbar.dataType = 2;

        // This dialog serves as both listeners: valueChanged updates labels during a drag and
        // finalValue reports the start once the drag ends.
        binding.rangeSeekbar.setOnRangeSeekbarChangeListener(this);
        binding.rangeSeekbar.setOnRangeSeekbarFinalValueListener(this);


        binding.cancelButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // Cancel and Done differ only in the flag they pass; neither dismisses the dialog
                // here.
                listener.onMarkerSelected(true);
            }
        });

        binding.doneButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                listener.onMarkerSelected(false);
            }
        });

    }

    /**
     * Parses the path as a Uri, resolves it through the stored context, and reads the duration
     * metadata, a millisecond count held as text. If that value is missing or not numeric,
     * Integer.parseInt throws and the exception reaches the caller.
     */
    public final int getDurationMs(String path)
    {
        Uri uri = Uri.parse(path);
        MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
        metaRetriever.setDataSource(context,uri);
        String duration = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        return Integer.parseInt(duration);
    }

    /**
     * Uses the same promo-banner fallback as SongEditDialog: it clears the container, adds a
     * screen-wide ImageView whose height is width*500/720 (750 for 1080), and lets AdManager load
     * a banner into it, printing and swallowing any exception.
     */
    public final void loadAd(Context mContext, final FrameLayout container)
    {
        try
        {
            container.removeAllViews();
            final ImageView adView = new ImageView(mContext);
            int width = config.screenWidth;
            int height = (500 * width) / 720;
            adView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
            container.addView(adView);
            AdManager.getInstance().loadPromoBanner(adView, mContext);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }


    /**
     * Runs during a drag. Both values must arrive as Long millisecond counts because they are cast
     * directly, and they are formatted with the same two-space padding the opener uses.
     */
    public void valueChanged(Number minValue, Number maxValue)
    {
        binding.startTimeText.setText("  " + config.formatTime(((Long) minValue).longValue()));
        binding.endTimeText.setText(config.formatTime(((Long) maxValue).longValue()) + "  ");
    }

    /**
     * Called when a drag ends. The chosen start, a Long in milliseconds, goes to the listener.
     */
    public void finalValue(Number minValue, Number maxValue)
    {
        listener.onSeekTo(((Long) minValue).longValue());
    }
}
