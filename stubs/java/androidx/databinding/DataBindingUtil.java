// Stand-in for androidx.databinding's runtime (databinding-runtime), which is not served here.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Inflates layouts and asks the app's mapper for their bindings. The build makes no mapper for
 * the app here; the app holds its own, app.databinding.DataBinderMapperImpl, which is found by
 * that name, as the real build would name it in the code it makes. Its dependencies
 * (collectDependencies) are asked after it.
 */
public class DataBindingUtil {
    private static final String APP_MAPPER = "app.databinding.DataBinderMapperImpl";

    private static final MergedMapper MAPPER = new MergedMapper();

    private DataBindingUtil() {
    }

    /** The app sets no default component, so the bindings get none. */
    public static DataBindingComponent getDefaultComponent() {
        return null;
    }

    /**
     * Inflates the layout and binds it. With a parent and attachToParent the layout's root (or, for
     * a merge layout, each of its roots) is added to the parent and bound there.
     */
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, DataBindingComponent bindingComponent) {
        boolean attached = parent != null && attachToParent;
        int before = attached ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (!attached) {
            return bind(bindingComponent, view, layoutId);
        }
        int added = parent.getChildCount() - before;
        if (added == 1) {
            return bind(bindingComponent, parent.getChildAt(before), layoutId);
        }
        View[] roots = new View[added];
        for (int i = 0; i < added; i++) {
            roots[i] = parent.getChildAt(before + i);
        }
        @SuppressWarnings("unchecked")
        T binding = (T) MAPPER.getDataBinder(bindingComponent, roots, layoutId);
        return binding;
    }

    /** The binding of an inflated root, or null when no mapper knows the layout. */
    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root,
            int layoutId) {
        return (T) MAPPER.getDataBinder(bindingComponent, root, layoutId);
    }

    /** Asks each mapper in turn: the app's first, then the ones it depends on. */
    private static final class MergedMapper extends DataBinderMapper {
        private final List<DataBinderMapper> mappers = new ArrayList<>();
        private boolean loaded;

        private synchronized List<DataBinderMapper> mappers() {
            if (!loaded) {
                loaded = true;
                Class<?> type;
                try {
                    type = Class.forName(APP_MAPPER);
                } catch (ClassNotFoundException e) {
                    // The app has no data binding layouts in this build.
                    return mappers;
                }
                try {
                    add((DataBinderMapper) type.getDeclaredConstructor().newInstance());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create " + APP_MAPPER, e);
                }
            }
            return mappers;
        }

        private void add(DataBinderMapper mapper) {
            for (DataBinderMapper known : mappers) {
                if (known.getClass() == mapper.getClass()) {
                    return;
                }
            }
            mappers.add(mapper);
            for (DataBinderMapper dependency : mapper.collectDependencies()) {
                add(dependency);
            }
        }

        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
                int layoutId) {
            for (DataBinderMapper mapper : mappers()) {
                ViewDataBinding binding = mapper.getDataBinder(bindingComponent, view, layoutId);
                if (binding != null) {
                    return binding;
                }
            }
            return null;
        }

        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
                int layoutId) {
            for (DataBinderMapper mapper : mappers()) {
                ViewDataBinding binding = mapper.getDataBinder(bindingComponent, views, layoutId);
                if (binding != null) {
                    return binding;
                }
            }
            return null;
        }
    }
}
