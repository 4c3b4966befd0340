/*
 * Holds the music chooser screen's sixteen views in final public fields. The constructor runs
 * ViewDataBinding's setup and then stores the views in parameter order. The layout holds three
 * parallel groups, trim, new and default, each made of a LinearLayout, an ImageView and a
 * TextView. Because the groups share types, passing them in the wrong order still compiles and
 * silently mixes the groups.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MusicChooserBinding extends ViewDataBinding {

    public final android.widget.FrameLayout adbarFrame;

    public final android.widget.LinearLayout buttonLayout;

    /**
     * The cancel control is typed as an ImageView, not a Button, and the subclass casts it that
     * way.
     */
    public final android.widget.ImageView cancelButton;

    public final android.widget.ImageView defaultIcon;

    public final android.widget.LinearLayout defaultMusicLayout;

    public final android.widget.TextView defaultText;

    public final android.widget.TextView headerText;

    public final android.widget.LinearLayout headerLayout;

    public final android.widget.ImageView lineView;

    public final android.widget.LinearLayout mainLayout;

    public final android.widget.ImageView newIcon;

    public final android.widget.LinearLayout newMusicLayout;

    public final android.widget.TextView newText;

    /**
     * trimIcon, trimMusicLayout and trimText form one group, filled from slots 8, 7 and 9.
     */
    public final android.widget.ImageView trimIcon;

    public final android.widget.LinearLayout trimMusicLayout;

    public final android.widget.TextView trimText;

    public MusicChooserBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.FrameLayout adbarFrame
            , android.widget.LinearLayout buttonLayout
            , android.widget.ImageView cancelButton
            , android.widget.ImageView defaultIcon
            , android.widget.LinearLayout defaultMusicLayout
            , android.widget.TextView defaultText
            , android.widget.TextView headerText
            , android.widget.LinearLayout headerLayout
            , android.widget.ImageView lineView
            , android.widget.LinearLayout mainLayout
            , android.widget.ImageView newIcon
            , android.widget.LinearLayout newMusicLayout
            , android.widget.TextView newText
            , android.widget.ImageView trimIcon
            , android.widget.LinearLayout trimMusicLayout
            , android.widget.TextView trimText
    ) {
        // The base class is set up before any view field is assigned.
        super(bindingComponent, root, localFieldCount);
        this.adbarFrame = adbarFrame;
        this.buttonLayout = buttonLayout;
        this.cancelButton = cancelButton;
        this.defaultIcon = defaultIcon;
        this.defaultMusicLayout = defaultMusicLayout;
        this.defaultText = defaultText;
        this.headerText = headerText;
        this.headerLayout = headerLayout;
        this.lineView = lineView;
        this.mainLayout = mainLayout;
        this.newIcon = newIcon;
        this.newMusicLayout = newMusicLayout;
        this.newText = newText;
        this.trimIcon = trimIcon;
        this.trimMusicLayout = trimMusicLayout;
        this.trimText = trimText;
    }
}
