/*
 * Fills a bookshelf row from BookshelfItemViewModel without data binding's field observation. The
 * changed observer is attached forever to each of the model's nine LiveData values, and any
 * emission marks the row dirty and requests a rebind. executeBindings then reads all current
 * values and writes them into the views inherited from ItemLoanBinding.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import es.velvitro.paulchartres.R;

import velvitro.reader_kotlin.ui.bookshelf.viewmodels.BookshelfItemViewModel;

/**
 * Binds item_bookshelf to its row's view model.
 */
public class ItemBookshelfBinding extends ItemLoanBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.author, 2);
    sViewsWithIds.put(R.id.format, 3);
    sViewsWithIds.put(R.id.return_date, 4);
    sViewsWithIds.put(R.id.circle_progress, 5);
    sViewsWithIds.put(R.id.progress_text, 6);
    sViewsWithIds.put(R.id.download_button, 7);
    sViewsWithIds.put(R.id.cancel_button, 8);
    sViewsWithIds.put(R.id.return_button, 9);
  }
  private boolean dirty = true;

  public ItemBookshelfBinding(@Nullable DataBindingComponent bindingComponent, View root) {
    // Ten slots: slot 0 is the root layout, and the nine ids above take slots 1 to 9.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }

  /**
   * The local field count is 0 because values are watched through the changed observer, not
   * through registered fields.
   */
  private ItemBookshelfBinding(DataBindingComponent bindingComponent, View root, Object[] b) {
    super(bindingComponent, root, 0, (ConstraintLayout) b[0], (TextView) b[1], (TextView) b[2],
        (TextView) b[3], (TextView) b[4], (ProgressBar) b[5], (TextView) b[6], (Button) b[7],
        (Button) b[8], (Button) b[9]);
    itemLayout.setTag(null);
    invalidateAll();
  }

  /** Rows have no lifecycle owner: the row watches its view model's values for as long as it has it. */
  private final Observer<Object> changed = value -> invalidateAll();

  @Override
  public void setViewModel(@Nullable BookshelfItemViewModel viewModel) {
    // When the same model is set again the observers stay as they are, and only the rebind below
    // runs.
    if (viewModel != this.mViewModel) {
      for (LiveData<?> value : values(this.mViewModel)) {
        value.removeObserver(changed);
      }
      for (LiveData<?> value : values(viewModel)) {
        value.observeForever(changed);
      }
    }
    this.mViewModel = viewModel;
    invalidateAll();
    // Binding now rather than on the next frame keeps a recycled row from showing its previous
    // item's values.
    executePendingBindings();
  }

  private static List<LiveData<?>> values(@Nullable BookshelfItemViewModel vm) {
    // A null model yields no values, so setViewModel(null) only detaches the observer from the
    // previous model.
    if (vm == null) {
      return Collections.emptyList();
    }
    return Arrays.asList(vm.getTitle(), vm.getAuthor(), vm.getFormat(), vm.getReturnDate(),
        vm.getProgress(), vm.getProgressTextVisibility(), vm.getDownloadVisibility(),
        vm.getCancelVisibility(), vm.getRenewVisibility());
  }

  @Override
  public void invalidateAll() {
    synchronized (this) { dirty = true; }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) { return dirty; }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flag is cleared before the values are read, so a value that changes during the pass
    // marks the row dirty again.
    synchronized (this) { dirty = false; }
    BookshelfItemViewModel vm = mViewModel;
    // With no model, the views keep whatever they last showed.
    if (vm == null) {
      return;
    }
    title.setText(vm.getTitle().getValue());
    author.setText(vm.getAuthor().getValue());
    format.setText(vm.getFormat().getValue());
    returnDate.setText(vm.getReturnDate().getValue());
    Integer progress = vm.getProgress().getValue();
    circleProgress.setProgress(progress != null ? progress : 0);
    // A progress of 42 shows as "42%" with the circle at 42; a null progress shows an empty text
    // with the circle at 0.
    progressText.setText(progress != null ? progress + "%" : "");
    progressText.setVisibility(visibility(vm.getProgressTextVisibility()));
    downloadButton.setVisibility(visibility(vm.getDownloadVisibility()));
    cancelButton.setVisibility(visibility(vm.getCancelVisibility()));
    returnButton.setVisibility(visibility(vm.getRenewVisibility()));
  }

  /**
   * Returns the LiveData's current Integer visibility, or GONE while it holds no value.
   */
  private static int visibility(LiveData<Integer> value) {
    return value.getValue() != null ? value.getValue() : View.GONE;
  }
}
