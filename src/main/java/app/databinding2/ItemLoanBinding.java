/*
 * Abstract holder for a bookshelf row: ten view fields passed in by the subclass constructor, plus
 * the row's view model, which getViewModel reads back. setViewModel is abstract. inflate returns
 * the concrete ItemBookshelfBinding, and that class decides how a model reaches the views. Callers
 * use the fields, setViewModel and getViewModel through this type, whatever subclass they got.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import es.velvitro.paulchartres.R;

import velvitro.reader_kotlin.ui.bookshelf.viewmodels.BookshelfItemViewModel;

/** Views of a bookshelf row (item_bookshelf); ItemBookshelfBinding binds them. */
public abstract class ItemLoanBinding extends ViewDataBinding {
  public final ConstraintLayout itemLayout;
  public final TextView title;
  public final TextView author;
  public final TextView format;
  public final TextView returnDate;
  public final ProgressBar circleProgress;
  public final TextView progressText;
  public final Button downloadButton;
  public final Button cancelButton;
  public final Button returnButton;
  /**
   * Null until a subclass stores a model here. getViewModel returns whatever this field holds.
   */
  @Nullable protected BookshelfItemViewModel mViewModel;

  protected ItemLoanBinding(Object bindingComponent, View root, int localFieldCount,
      ConstraintLayout itemLayout, TextView title, TextView author, TextView format,
      TextView returnDate, ProgressBar circleProgress, TextView progressText,
      Button downloadButton, Button cancelButton, Button returnButton) {
    super(bindingComponent, root, localFieldCount);
    this.itemLayout = itemLayout;
    this.title = title;
    this.author = author;
    this.format = format;
    this.returnDate = returnDate;
    this.circleProgress = circleProgress;
    this.progressText = progressText;
    this.downloadButton = downloadButton;
    this.cancelButton = cancelButton;
    this.returnButton = returnButton;
  }

  @Nullable
  public BookshelfItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Implemented by the concrete binding. getViewModel reflects a new model only once the subclass
   * writes it to mViewModel.
   */
  public abstract void setViewModel(@Nullable BookshelfItemViewModel viewModel);

  public static ItemLoanBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Inflates item_bookshelf with the caller's parent and attach flag. It then builds the
    // concrete binding over the returned view, with no binding component.
    return new ItemBookshelfBinding(null, inflater.inflate(R.layout.item_bookshelf, root, attachToRoot));
  }
}
