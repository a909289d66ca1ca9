/*
 * Abstract binding for the library picker list that finds its toolbar, search field and list by id
 * in its own constructor instead of taking them as arguments. inflate creates the layout without a
 * parent and wraps it in FragmentSelectLibraryListBinding, whose binding methods do nothing, so
 * these views are filled by the caller.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.paulchartres.R;

/**
 * Holds view references for fragment_select_library_list: the search field and the list.
 */
public abstract class FragmentSelectLibraryBinding extends ViewDataBinding {
  public final Toolbar toolbar;

  public final EditText idEditText;

  public final RecyclerView recyclerView;

  protected FragmentSelectLibraryBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
    // findViewById returns null for an id missing from this layout, so these final fields may hold
    // null.
    this.toolbar = _root.findViewById(R.id.toolbar);
    this.idEditText = _root.findViewById(R.id.idEditText);
    this.recyclerView = _root.findViewById(R.id.recyclerView);
  }

  public static FragmentSelectLibraryBinding inflate(LayoutInflater inflater) {
    // With a null root the view is created detached and without parent layout params; the caller
    // must add it to a parent.
    return new FragmentSelectLibraryListBinding(null,
        inflater.inflate(R.layout.fragment_select_library_list, null, false));
  }
}
