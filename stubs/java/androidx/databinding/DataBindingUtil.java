// Stand-in for the data binding library's DataBindingUtil (androidx.databinding): inflates a
// layout or sets it as an activity's content, then asks the app's DataBinderMapperImpl for the
// layout's binding.
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
    private static final DataBinderMapper mapper = new DataBinderMapperImpl();

    private DataBindingUtil() {
    }

    /**
     * Inflates the layout and binds it.
     */
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
                                                        ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, inflate returns the parent, so this stub binds the parent
        // itself; the library instead binds the views the inflate added to it.
        return bind(inflater.inflate(layoutId, parent, attachToParent), layoutId);
    }

    /**
     * Sets the layout as the activity's content and binds the view it added.
     */
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return bind(contentView.getChildAt(0), layoutId);
    }

    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T bind(View root, int layoutId) {
        return (T) mapper.getDataBinder(null, root, layoutId);
    }
}
