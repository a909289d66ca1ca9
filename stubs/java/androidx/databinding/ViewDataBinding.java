// Stand-in for androidx.databinding's runtime (databinding-runtime), which is not served here.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

/**
 * Base of the app's binding classes. A subclass finds its views with mapBindings, keeps its own
 * dirty flags, and writes the values into the views in executeBindings, which runs on the main
 * thread after requestRebind, or at once through executePendingBindings. Values it reads from a
 * LiveData (or a Flow, see ViewDataBindingKtx) are watched while the lifecycle owner is started:
 * a change goes to onFieldChange, and a true answer asks for a rebind. A binding of an included
 * layout (setContainedBinding) leaves its rebinds to the binding that contains it.
 */
public abstract class ViewDataBinding {
    private static final String BINDING_TAG = "binding_";

    private final View root;
    private final FieldObserver[] fieldObservers;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable rebind = this::rebindNow;
    private final DefaultLifecycleObserver startListener = new DefaultLifecycleObserver() {
        @Override
        public void onStart(@NonNull LifecycleOwner owner) {
            executePendingBindings();
        }
    };
    private ViewDataBinding containingBinding;
    private LifecycleOwner lifecycleOwner;
    private boolean rebindPosted;
    private boolean executing;
    private boolean registering;

    /** The component is not kept: the app has no instance binding adapters. */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
        this.fieldObservers = new FieldObserver[localFieldCount];
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater,
            int layoutId, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                (DataBindingComponent) bindingComponent);
    }

    public View getRoot() {
        return root;
    }

    /** Marks every value dirty and asks for a rebind. */
    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    /** Writes the dirty values into the views and clears the flags. */
    protected abstract void executeBindings();

    /**
     * A watched value at localFieldId changed; true when that makes the binding dirty. fieldId is
     * 0 for a LiveData or a Flow.
     */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /** Runs the pending bindings now, on the calling (main) thread. */
    public void executePendingBindings() {
        if (containingBinding != null) {
            containingBinding.executePendingBindings();
        } else {
            runBindings();
        }
    }

    private void runBindings() {
        if (executing) {
            // Asked again from inside a pass: run another pass afterwards.
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        executing = true;
        try {
            executeBindings();
        } finally {
            executing = false;
        }
    }

    /** Binds an included layout as part of this binding's pass. */
    protected static void executeBindingsOn(ViewDataBinding other) {
        other.runBindings();
    }

    /**
     * Schedules one pass on the main thread. With a lifecycle owner that is not started yet, the
     * pass waits for its start.
     */
    protected void requestRebind() {
        if (containingBinding != null) {
            containingBinding.requestRebind();
            return;
        }
        LifecycleOwner owner = lifecycleOwner;
        if (owner != null && !owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        synchronized (this) {
            if (rebindPosted) {
                return;
            }
            rebindPosted = true;
        }
        mainHandler.post(rebind);
    }

    private void rebindNow() {
        synchronized (this) {
            rebindPosted = false;
        }
        executePendingBindings();
    }

    /** The binding of an included layout: its rebinds go through this one. */
    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.containingBinding = this;
        }
    }

    /**
     * The real runtime tags the root so that DataBindingUtil.getBinding finds this binding from
     * its view. Nothing in the app looks a binding up from its view, so there is nothing to keep.
     */
    protected void setRootTag(View view) {
    }

    /**
     * The real runtime tells the property callbacks added to a binding. The app adds none, so
     * there is no one to tell.
     */
    protected void notifyPropertyChanged(int fieldId) {
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    /**
     * Watches the LiveData and Flows under this owner's lifecycle, and holds the rebinds back
     * until it is started. Without an owner nothing is watched.
     */
    public void setLifecycleOwner(LifecycleOwner owner) {
        if (owner == lifecycleOwner) {
            return;
        }
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().removeObserver(startListener);
        }
        lifecycleOwner = owner;
        if (owner != null) {
            owner.getLifecycle().addObserver(startListener);
        }
        for (FieldObserver observer : fieldObservers) {
            if (observer != null) {
                observer.setLifecycleOwner(owner);
            }
        }
    }

    /** Stops watching every value. */
    public void unbind() {
        for (int i = 0; i < fieldObservers.length; i++) {
            if (fieldObservers[i] != null) {
                fieldObservers[i].stop();
                fieldObservers[i] = null;
            }
        }
    }

    /**
     * Watches liveData at localFieldId in place of what was watched there; null stops watching.
     * True when the watched value changed.
     */
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> liveData) {
        return register(localFieldId, liveData, LiveDataObserver::new);
    }

    boolean register(int localFieldId, Object target, ObserverFactory factory) {
        FieldObserver current = fieldObservers[localFieldId];
        if (current != null && current.target == target) {
            return false;
        }
        if (current != null) {
            current.stop();
            fieldObservers[localFieldId] = null;
        }
        if (target == null) {
            return current != null;
        }
        FieldObserver observer = factory.create(this, localFieldId, target);
        fieldObservers[localFieldId] = observer;
        if (lifecycleOwner != null) {
            // Watching may report the current value at once; the pass that registers it is
            // reading that value already.
            registering = true;
            try {
                observer.setLifecycleOwner(lifecycleOwner);
            } finally {
                registering = false;
            }
        }
        return true;
    }

    private void fieldChanged(int localFieldId, Object target, int fieldId) {
        if (!registering && onFieldChange(localFieldId, target, fieldId)) {
            requestRebind();
        }
    }

    protected static int getColorFromResource(View view, int resourceId) {
        return view.getContext().getColor(resourceId);
    }

    /**
     * Finds the views of a layout: an Object[numBindings] with each view at its index. The root's
     * tag "layout/name_N" gives it index N, a tag "binding_N" gives index N, else the view's id
     * gives the index that viewsWithIds holds for it. A child of a found view whose tag is
     * "layout/name_0", for a name that includes lists under that view's index, is an included
     * layout: its binding (from the mappers) goes at the index given for it, and its views are
     * left to that binding.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapView(bindingComponent, root, true, bindings, includes, viewsWithIds);
        return bindings;
    }

    private static void mapView(DataBindingComponent bindingComponent, View view, boolean isRoot,
            Object[] bindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        int index = -1;
        if (view.getTag() instanceof String) {
            String tag = (String) view.getTag();
            if (isRoot && tag.startsWith("layout")) {
                index = parseIndex(tag, tag.lastIndexOf('_') + 1);
            } else if (tag.startsWith(BINDING_TAG)) {
                index = parseIndex(tag, BINDING_TAG.length());
            }
        }
        if (index < 0 && viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (index >= 0 && includes != null && bindInclude(bindingComponent, child, index, bindings, includes)) {
                continue;
            }
            mapView(bindingComponent, child, false, bindings, includes, viewsWithIds);
        }
    }

    private static boolean bindInclude(DataBindingComponent bindingComponent, View child,
            int parentIndex, Object[] bindings, IncludedLayouts includes) {
        String[] names = includes.layouts[parentIndex];
        if (names == null || !(child.getTag() instanceof String)) {
            return false;
        }
        String tag = (String) child.getTag();
        int slash = tag.indexOf('/');
        int underscore = tag.lastIndexOf('_');
        if (!tag.startsWith("layout") || slash < 0 || underscore <= slash) {
            return false;
        }
        // "layout-large/view_book_club_0" is the layout view_book_club.
        String name = tag.substring(slash + 1, underscore);
        for (int k = 0; k < names.length; k++) {
            if (names[k].equals(name)) {
                int slot = includes.indexes[parentIndex][k];
                if (bindings[slot] == null) {
                    bindings[slot] = DataBindingUtil.bind(bindingComponent, child,
                            includes.layoutIds[parentIndex][k]);
                }
                return true;
            }
        }
        return false;
    }

    private static int parseIndex(String tag, int start) {
        if (start <= 0 || start >= tag.length()) {
            return -1;
        }
        int value = 0;
        for (int i = start; i < tag.length(); i++) {
            char c = tag.charAt(i);
            if (c < '0' || c > '9') {
                return -1;
            }
            value = value * 10 + (c - '0');
        }
        return value;
    }

    /** The included layouts of a layout, listed under the index of the view that holds them. */
    protected static class IncludedLayouts {
        private final String[][] layouts;
        private final int[][] indexes;
        private final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        /** The layouts (by name and R.layout id) included in the view at index, with their indexes. */
        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }

    interface ObserverFactory {
        FieldObserver create(ViewDataBinding binding, int localFieldId, Object target);
    }

    /** Watches one value at a local field while the lifecycle owner is started. */
    abstract static class FieldObserver {
        final ViewDataBinding binding;
        final int localFieldId;
        final Object target;

        FieldObserver(ViewDataBinding binding, int localFieldId, Object target) {
            this.binding = binding;
            this.localFieldId = localFieldId;
            this.target = target;
        }

        /** Watches under this owner, in place of the last one; null stops watching. */
        abstract void setLifecycleOwner(LifecycleOwner owner);

        abstract void stop();

        final void changed() {
            binding.fieldChanged(localFieldId, target, 0);
        }
    }

    private static final class LiveDataObserver extends FieldObserver implements Observer<Object> {
        LiveDataObserver(ViewDataBinding binding, int localFieldId, Object target) {
            super(binding, localFieldId, target);
        }

        @SuppressWarnings("unchecked")
        private LiveData<Object> liveData() {
            return (LiveData<Object>) target;
        }

        @Override
        void setLifecycleOwner(LifecycleOwner owner) {
            liveData().removeObserver(this);
            if (owner != null) {
                liveData().observe(owner, this);
            }
        }

        @Override
        void stop() {
            liveData().removeObserver(this);
        }

        @Override
        public void onChanged(Object value) {
            changed();
        }
    }
}
