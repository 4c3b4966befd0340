/*
 * Holds a selection list's done button, main layout and RecyclerView in final fields, set in that
 * parameter order after ViewDataBinding's setup.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SelectionListBinding extends ViewDataBinding {

    public final android.widget.Button doneButton;

    public final android.widget.LinearLayout mainLayout;

    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public SelectionListBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.Button doneButton
            , android.widget.LinearLayout mainLayout
            , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.doneButton = doneButton;
        this.mainLayout = mainLayout;
        this.recyclerView = recyclerView;
    }
}
