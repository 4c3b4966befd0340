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
 * Holds sixteen trim-screen views in constructor order. Many parameters share a type (four
 * FrameLayouts, two LinearLayouts, two Buttons and five TextViews), so reordered arguments compile
 * but bind the wrong views.
 */
public abstract class BaseTrimBinding extends ViewDataBinding {
    public final FrameLayout frame;
    public final LinearLayout linear;
    public final Button leftButton;
    public final CrystalRangeSeekbar seekbar;
    public final Button rightButton;
    public final TextView startText;
    public final TextView endText;
    public final TextView durationText;
    public final TextView currentText;
    public final ImageView thumbImage;
    public final FrameLayout leftFrame;
    public final LinearLayout rightLinear;
    public final ImageView rightImage;
    public final FrameLayout rightFrame;
    public final TextView centerText;
    public final FrameLayout bottomFrame;

    /**
     * Snake_case parameters such as left_button are stored in camelCase fields such as leftButton.
     */
    public BaseTrimBinding(Object _bindingComponent, View _root, int _localFieldCount,
                           FrameLayout frame,
                           LinearLayout linear,
                           Button left_button,
                           CrystalRangeSeekbar seekbar,
                           Button right_button,
                           TextView start_text,
                           TextView end_text,
                           TextView duration_text,
                           TextView current_text,
                           ImageView thumb_image,
                           FrameLayout leftFrame,
                           LinearLayout right_linear,
                           ImageView right_image,
                           FrameLayout rightFrame,
                           TextView center_text,
                           FrameLayout bottomFrame
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frame = frame;
        this.linear = linear;
        this.leftButton = left_button;
        this.seekbar = seekbar;
        this.rightButton = right_button;
        this.startText = start_text;
        this.endText = end_text;
        this.durationText = duration_text;
        this.currentText = current_text;
        this.thumbImage = thumb_image;
        this.leftFrame = leftFrame;
        this.rightLinear = right_linear;
        this.rightImage = right_image;
        this.rightFrame = rightFrame;
        this.centerText = center_text;
        this.bottomFrame = bottomFrame;
    }

}
