/*
 * Base for the view_book_club binding: it carries the one list of sections and the view model. The
 * subclass implements setViewModel, and getViewModel returns what that subclass stored in
 * mViewModel.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import velvitro.reader_kotlin.ui.bookclub.viewmodels.BookClubViewModel;

/** Views of view_book_club, the sections of the book club; ViewBookClubBinding binds them. */
public abstract class BookClubViewBinding extends ViewDataBinding {
  public final RecyclerView recyclerContent;
  protected BookClubViewModel mViewModel;

  /**
   * Receives the list already found and does no lookup of its own.
   */
  protected BookClubViewBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerContent) {
    super(bindingComponent, root, localFieldCount);
    this.recyclerContent = recyclerContent;
  }

  public abstract void setViewModel(BookClubViewModel viewModel);

  public BookClubViewModel getViewModel() {
    return mViewModel;
  }
}
