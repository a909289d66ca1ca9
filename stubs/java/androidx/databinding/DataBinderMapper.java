// Stand-in for androidx.databinding's runtime (databinding-runtime), which is not served here.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Turns an inflated layout into its binding. A mapper answers null for a layout it does not know,
 * so that DataBindingUtil can ask the next one.
 */
public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId);

    /** For a layout whose roots were added to a parent one by one (a merge layout). */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
            int layoutId);

    /** The mappers of the libraries this one builds on; each is asked after it. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
