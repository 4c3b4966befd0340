/*
 * Holds a title input's edit text, main layout and text input layout in final fields, assigned in
 * that order after ViewDataBinding's setup.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TitleInputBinding extends ViewDataBinding {

    public final com.google.android.material.textfield.TextInputEditText editText;

    public final android.widget.LinearLayout mainLayout;

    public final com.google.android.material.textfield.TextInputLayout titleLayout;

    public TitleInputBinding(Object bindingComponent, View root, int localFieldCount
            , com.google.android.material.textfield.TextInputEditText editText
            , android.widget.LinearLayout mainLayout
            , com.google.android.material.textfield.TextInputLayout titleLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.editText = editText;
        this.mainLayout = mainLayout;
        this.titleLayout = titleLayout;
    }
}
