/*
 * Finds six views of the list editor by id and exposes them as fields. There are no variables or
 * binding expressions. The public constructor has mapBindings fill an array of 8 slots from the id
 * table, and the private constructor casts slots 2 to 7 into the fields. The binding lifecycle
 * methods do nothing: nothing is ever pending and no field is observed.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.velvitro.paulchartres.R;

/** Binding of activity_edit_user_list: the views of the screen that creates or edits a list. */
public class ActivityEditUserListBinding extends ViewDataBinding {
  /**
   * Maps each view id to its slot in the bindings array. Slots 0 and 1 are not filled from this
   * table.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.cover_image, 2);
    sViewsWithIds.put(R.id.choose_cover_button, 3);
    sViewsWithIds.put(R.id.name_input, 4);
    sViewsWithIds.put(R.id.description_input, 5);
    sViewsWithIds.put(R.id.save_button, 6);
    sViewsWithIds.put(R.id.progress_bar, 7);
  }

  public final ImageView coverImage;
  public final Button chooseCoverButton;
  public final EditText nameInput;
  public final EditText descriptionInput;
  public final Button saveButton;
  public final ProgressBar progressBar;

  public ActivityEditUserListBinding(DataBindingComponent bindingComponent, View root) {
    // The array size 8 has to be greater than the highest slot, 7, or indexing slot 7 would fail.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private ActivityEditUserListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields, because the layout has no observable values to watch.
    super(bindingComponent, root, 0);
    coverImage = (ImageView) bindings[2];
    chooseCoverButton = (Button) bindings[3];
    nameInput = (EditText) bindings[4];
    descriptionInput = (EditText) bindings[5];
    saveButton = (Button) bindings[6];
    progressBar = (ProgressBar) bindings[7];
    // Tags the root with this binding so data binding can find the binding again from that view.
    setRootTag(root);
  }

  public static ActivityEditUserListBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent and does not attach, so the caller adds the root view itself.
    return new ActivityEditUserListBinding(null, inflater.inflate(R.layout.activity_edit_user_list, null, false));
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    // Always false, so executePendingBindings has nothing to run.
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
