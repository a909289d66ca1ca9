package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import es.velvitro.paulchartres.R;

/**
 * Holds the views of activity_main2: the bottom bar and the pane that holds the drawer on wide
 * screens.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
    public final FrameLayout drawerContainer;
    public final BottomNavigationView navView;

    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout drawerContainer, BottomNavigationView navView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.drawerContainer = drawerContainer;
        this.navView = navView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // Built here, not through the app's mapper (DataBinderMapperImpl).
        return new app.databinding2.ActivityMain2Binding(null, inflater.inflate(R.layout.activity_main2, null, false));
    }
}
