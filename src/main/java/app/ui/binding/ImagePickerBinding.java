/*
 * Holds the image picker screen's thirteen views in final public fields, so callers reach them
 * without lookups. The constructor runs ViewDataBinding's setup first, then assigns the views in
 * parameter order. A subclass must pass them in exactly that order: several parameters share a
 * type, so a swap still compiles but wires the wrong view.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ImagePickerBinding extends ViewDataBinding {

    public final android.widget.FrameLayout adbarFrame;

    public final android.widget.ImageView arrowIcon;

    public final android.widget.ImageView backButton;

    public final android.widget.TextView conditionText;

    public final android.widget.Button doneButton;

    public final android.widget.LinearLayout folderLayout;

    public final android.widget.FrameLayout mainFrame;

    public final android.widget.TextView nameText;

    /**
     * Three RecyclerView fields share one type; ImagePickerBindingImpl fills this one from the
     * recyclerView id and the next two from the folder and images list ids.
     */
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public final androidx.recyclerview.widget.RecyclerView folderRecyclerView;

    public final androidx.recyclerview.widget.RecyclerView imagesRecyclerView;

    public final android.widget.TextView textView;

    public final android.widget.LinearLayout topLayout;

    /**
     * The shown subclass passes 0 for localFieldCount, so the base class tracks no observable
     * fields.
     */
    public ImagePickerBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.FrameLayout adbarFrame
            , android.widget.ImageView arrowIcon
            , android.widget.ImageView backButton
            , android.widget.TextView conditionText
            , android.widget.Button doneButton
            , android.widget.LinearLayout folderLayout
            , android.widget.FrameLayout mainFrame
            , android.widget.TextView nameText
            , androidx.recyclerview.widget.RecyclerView recyclerView
            , androidx.recyclerview.widget.RecyclerView folderRecyclerView
            , androidx.recyclerview.widget.RecyclerView imagesRecyclerView
            , android.widget.TextView textView
            , android.widget.LinearLayout topLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.adbarFrame = adbarFrame;
        this.arrowIcon = arrowIcon;
        this.backButton = backButton;
        this.conditionText = conditionText;
        this.doneButton = doneButton;
        this.folderLayout = folderLayout;
        this.mainFrame = mainFrame;
        this.nameText = nameText;
        this.recyclerView = recyclerView;
        this.folderRecyclerView = folderRecyclerView;
        this.imagesRecyclerView = imagesRecyclerView;
        this.textView = textView;
        this.topLayout = topLayout;
    }
}
