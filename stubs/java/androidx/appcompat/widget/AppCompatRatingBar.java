// Stand-in for AppCompat's AppCompatRatingBar (androidx.appcompat.widget): the framework RatingBar,
// built from layouts.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * Only the (Context, AttributeSet) constructor exists here. AppCompat's class also has a
 * one-argument constructor and a style-attribute constructor, and applies AppCompat tinting.
 */
public class AppCompatRatingBar extends RatingBar {

    public AppCompatRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
