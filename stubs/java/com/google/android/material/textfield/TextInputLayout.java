// Stand-in for Material's TextInputLayout (com.google.android.material.textfield): a vertical
// LinearLayout around one EditText, which shows the layout's hint in the layout's typeface.
package com.google.android.material.textfield;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

public class TextInputLayout extends LinearLayout {
    private EditText editText;
    private CharSequence hint;
    private Typeface typeface;

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (editText == null && child instanceof EditText) {
            editText = (EditText) child;
            if (hint != null) {
                editText.setHint(hint);
            }
            if (typeface != null) {
                editText.setTypeface(typeface);
            }
        }
    }

    public void setHint(CharSequence hint) {
        this.hint = hint;
        if (editText != null) {
            editText.setHint(hint);
        }
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        if (editText != null) {
            editText.setTypeface(typeface);
        }
    }
}
