/*
 * Looks up the list of latest uses and its empty message once, when the binding is built, and
 * keeps them in final fields. It watches no observable and writes no value, so nothing here fills
 * the list or shows or hides the message.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.paulchartres.R;

/** Binds fragment_statistics_latest_use, the latest use statistics: the list and its empty message. No variables. */
public class FragmentStatisticsLatestUseBinding extends PlainLayoutBinding {
  public final RecyclerView latestUseList;
  public final TextView latestUseEmpty;

  public FragmentStatisticsLatestUseBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, views(bindingComponent, root, R.id.latest_use_list, R.id.latest_use_empty));
  }

  /**
   * Index 0 is never read; the casts at indices 1 and 2 pair by position with the ids handed to
   * views, so the id list and these casts must change together or a view is cast to the wrong
   * type.
   */
  private FragmentStatisticsLatestUseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(root);
    this.latestUseList = (RecyclerView) bindings[1];
    this.latestUseEmpty = (TextView) bindings[2];
  }
}
