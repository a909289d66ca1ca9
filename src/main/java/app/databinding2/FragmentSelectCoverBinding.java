/*
 * Abstract holder of the cover picker dialog's four views and its view model. Subclasses pass the
 * views to the protected constructor and implement setViewModel. inflate returns a
 * DialogSelectCoverBinding over dialog_select_cover.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import es.velvitro.paulchartres.R;
import lists.CoverSelectorView;
import velvitro.reader_kotlin.ui.lists.viewmodels.SelectCoverViewModel;

/** Views of dialog_select_cover, the cover picker of a list; DialogSelectCoverBinding binds them. */
public abstract class FragmentSelectCoverBinding extends ViewDataBinding {
  public final LinearLayout coverContainer;
  public final CoverSelectorView coverSelector;
  public final Button cancelButton;
  public final Button acceptButton;
  /**
   * Only subclasses can assign this; getViewModel reads it back and gets null until one does.
   */
  protected SelectCoverViewModel mViewModel;

  protected FragmentSelectCoverBinding(Object bindingComponent, View root, int localFieldCount,
      LinearLayout coverContainer, CoverSelectorView coverSelector, Button cancelButton, Button acceptButton) {
    // localFieldCount is the subclass's number of observed slots, passed straight to the base
    // class.
    super(bindingComponent, root, localFieldCount);
    this.coverContainer = coverContainer;
    this.coverSelector = coverSelector;
    this.cancelButton = cancelButton;
    this.acceptButton = acceptButton;
  }

  public abstract void setViewModel(SelectCoverViewModel viewModel);

  public SelectCoverViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentSelectCoverBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return new DialogSelectCoverBinding(null, inflater.inflate(R.layout.dialog_select_cover, root, attachToRoot));
  }
}
