/*
 * Binds the book club view, whose root is the RecyclerView itself, found as slot 0 of a one-slot
 * mapBindings call with no ids. Setting the view model or invalidating marks the binding dirty and
 * requests a rebind. executeBindings then clears the flag and installs the model's adapter, or
 * none without a model.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import velvitro.reader_kotlin.ui.bookclub.viewmodels.BookClubViewModel;

/** Binds view_book_club: the sections adapter of the view model. */
public class ViewBookClubBinding extends BookClubViewBinding {

  public ViewBookClubBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0, (RecyclerView) mapBindings(bindingComponent, root, 1, null, null)[0]);
    recyclerContent.setTag(null);
    setRootTag(root);
  }

  @Override
  public void setViewModel(BookClubViewModel viewModel) {
    mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    super.requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    recyclerContent.setAdapter(mViewModel != null ? mViewModel.getAdapter() : null);
  }

  /**
   * Starts as all ones, so hasPendingBindings is true until the first executeBindings; this
   * initialiser runs after the superclass constructor returns.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
