/*
 * Inflates the bookshelf frame and keeps its one container. All ViewDataBinding overrides are
 * empty or return false, so nothing is ever pending and field changes are ignored.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import es.velvitro.paulchartres.R;

/**
 * Binds fragment_bookshelf_main, the bookshelf's frame: the list goes into mainContainer. It binds
 * no values.
 */
public class BookshelfMainBinding extends ViewDataBinding {
  public final FrameLayout mainContainer;

  private BookshelfMainBinding(View root) {
    super(null, root, 0);
    mainContainer = root.findViewById(R.id.main_container);
  }

  public static BookshelfMainBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is passed straight through. With attachToRoot true and a non-null root,
    // LayoutInflater returns root itself, so the binding's root is the parent and main_container
    // is looked up through it.
    return new BookshelfMainBinding(inflater.inflate(R.layout.fragment_bookshelf_main, root, attachToRoot));
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
