// Stand-in for the data-binding runtime (androidx.databinding, not served): inflates a layout and
// hands it to the app's generated mapper, which builds the binding. Only the members the app calls.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {
    private static final DataBinderMapperImpl MAPPER = new DataBinderMapperImpl();

    /** The root view of the binding. */
    public final View r;

    protected ViewDataBinding(View root) {
        this.r = root;
    }

    /** Inflates layoutId into parent (not attached) and binds it. */
    public static ViewDataBinding k(LayoutInflater inflater, int layoutId, ViewGroup parent) {
        return MAPPER.getDataBinder(inflater.inflate(layoutId, parent, false), layoutId);
    }

    /** Runs the pending bindings; these bindings set their views directly, so there are none. */
    public void i() {
    }
}
