// Stand-in for Material's TextInputLayout (com.google.android.material.textfield): a vertical
// LinearLayout around one EditText, which shows the layout's hint in the layout's typeface.
package com.google.android.material.textfield;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

public class TextInputLayout extends LinearLayout {

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Puts the hint on the first child, while Material draws it as a floating label.
     */
    public void setHint(CharSequence hint) {
        ((EditText) getChildAt(0)).setHint(hint);
    }

    public void setTypeface(Typeface typeface) {
        ((EditText) getChildAt(0)).setTypeface(typeface);
    }
}
