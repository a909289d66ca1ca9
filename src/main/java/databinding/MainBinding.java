package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import es.velvitro.paulchartres.R;

/**
 * Binding of lists_main, the two panes of the lists hub: the primary frame holding the tabs, the
 * secondary frame (R.id.secondary_framelayout) where lists open, and the no-connection view.
 */
public class MainBinding extends ViewDataBinding {
  public final FrameLayout primaryFrame;
  public final FrameLayout noConnectionView;

  private MainBinding(View root) {
    super(null, root, 0);
    primaryFrame = root.findViewById(R.id.primary_frame);
    noConnectionView = root.findViewById(R.id.no_connection_view);
  }

  public static MainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return new MainBinding(inflater.inflate(R.layout.lists_main, root, attachToRoot));
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
