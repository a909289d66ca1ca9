/*
 * Builds the toolbar and the included form's binding in one mapBindings call and registers the
 * form binding as a child, so its pending work runs together with this binding.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import es.velvitro.paulchartres.R;

/**
 * Binds fragment_promotional_code, the promotional code screen: its toolbar and the included form
 * (content_promotional_code, bound by its own binding). No variables.
 */
public class FragmentPromotionalCodeBinding extends PlainLayoutBinding {
  /**
   * Sized 3 to match the slot count given to mapBindings.
   */
  private static final IncludedLayouts sIncludes = new IncludedLayouts(3);
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The include inside slot 0 (the root) is inflated as content_promotional_code, and its
    // binding is put in slot 2.
    sIncludes.setIncludes(0, new String[] {"content_promotional_code"}, new int[] {2},
        new int[] {R.layout.content_promotional_code});
    sViewsWithIds.put(R.id.toolbar, 1);
  }

  public final Toolbar toolbar;
  public final ContentPromotionalCodeBinding promotionalCodeContent;

  public FragmentPromotionalCodeBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FragmentPromotionalCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(root);
    this.toolbar = (Toolbar) bindings[1];
    this.promotionalCodeContent = (ContentPromotionalCodeBinding) bindings[2];
    setContainedBinding(promotionalCodeContent);
  }
}
