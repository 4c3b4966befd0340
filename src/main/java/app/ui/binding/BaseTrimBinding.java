/*
 * Base binding for a trim screen layout that holds sixteen views, among them a range seek bar,
 * start and end time texts, track start and end texts, cancel and done buttons, a music wave
 * image, and several rows and frames. Subclasses pass all of them by position through the one
 * constructor, which stores each in a final field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.veuisdk.view.CrystalRangeSeekbar;

/**
 * Fields are declared in the same order as the constructor parameters. The five TextView, four
 * FrameLayout, two Button, two ImageView and two LinearLayout parameters can each be swapped
 * within their type without a compile error, so a subclass must keep the exact declared order.
 */
public abstract class BaseTrimBinding extends ViewDataBinding {
    public final FrameLayout adContainer;
    public final LinearLayout linear;
    public final Button cancelButton;
    /**
     * The only field typed as CrystalRangeSeekbar, so this is the one slot that a mismatched view
     * cannot fill without a compile error.
     */
    public final CrystalRangeSeekbar rangeSeekbar;
    public final Button doneButton;
    public final TextView trackEndText;
    public final TextView endTimeText;
    public final TextView startTimeText;
    public final TextView titleText;
    public final ImageView line;
    public final FrameLayout labelRow;
    public final LinearLayout contentLayout;
    public final ImageView musicWave;
    public final FrameLayout barLayout;
    public final TextView trackStartText;
    public final FrameLayout rangeRow;

    /**
     * Snake_case parameters such as cancel_button are stored in camelCase fields such as cancelButton.
     */
    public BaseTrimBinding(Object _bindingComponent, View _root, int _localFieldCount,
                           FrameLayout adContainer,
                           LinearLayout linear,
                           Button cancel_button,
                           CrystalRangeSeekbar rangeSeekbar,
                           Button done_button,
                           TextView track_end_text,
                           TextView end_time_text,
                           TextView start_time_text,
                           TextView title_text,
                           ImageView line,
                           FrameLayout labelRow,
                           LinearLayout content_layout,
                           ImageView music_wave,
                           FrameLayout barLayout,
                           TextView track_start_text,
                           FrameLayout rangeRow
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        this.linear = linear;
        this.cancelButton = cancel_button;
        this.rangeSeekbar = rangeSeekbar;
        this.doneButton = done_button;
        this.trackEndText = track_end_text;
        this.endTimeText = end_time_text;
        this.startTimeText = start_time_text;
        this.titleText = title_text;
        this.line = line;
        this.labelRow = labelRow;
        this.contentLayout = content_layout;
        this.musicWave = music_wave;
        this.barLayout = barLayout;
        this.trackStartText = track_start_text;
        this.rangeRow = rangeRow;
    }

}
