/*
 * Base binding for fragment_deactivate. It holds the device list and a progress bar, looked up by
 * id once in the constructor, along with the DeactivateViewModel. Subclasses implement
 * setViewModel, and getViewModel returns whatever they stored. inflate inflates the layout with no
 * parent and returns a FragmentDeactivateBinding with no component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.paulchartres.R;

import velvitro.reader_kotlin.ui.devicesmanagement.viewmodel.DeactivateViewModel;

/**
 * Holds view references for fragment_deactivate; FragmentDeactivateBinding shows the view model's
 * devices in the list.
 */
public abstract class DeactivateBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final ProgressBar progressBar;

  /**
   * The local field count passes unchanged to ViewDataBinding. Views missing from the layout leave
   * their fields null.
   */
  protected DeactivateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = _root.findViewById(R.id.recyclerView);
    this.progressBar = _root.findViewById(R.id.progressBar);
  }

  public abstract void setViewModel(DeactivateViewModel viewModel);

  public DeactivateViewModel getViewModel() {
    return viewModel;
  }

  public static DeactivateBinding inflate(LayoutInflater inflater) {
    // With a null parent, the root's layout params from the XML are applied only once the caller
    // places the view in a container.
    return new FragmentDeactivateBinding(null, inflater.inflate(R.layout.fragment_deactivate, null, false));
  }

  /**
   * Null until a subclass's setViewModel stores a model.
   */
  protected DeactivateViewModel viewModel;
}
