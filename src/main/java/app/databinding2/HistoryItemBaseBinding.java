/*
 * Gathers the views of one loan history row in final fields, which a layout-specific subclass
 * fills once through the protected constructor. Code that holds this type can reach the same views
 * whichever resource folder the row came from. The dates are not plain text views here but sit in
 * a nested binding, so callers reach them through datesLayout.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import velvitro.reader.utils.widgets.ButtonView;

/**
 * Views of history_item_data_layout, a title of the loan history with its dates; the folder
 * variants hold the cover, the format and the progress too, which the default folder has not.
 */
public abstract class HistoryItemBaseBinding extends ViewDataBinding {
  public final View bookCover;
  public final View bookFormat;
  public final ButtonView buttonStatus;
  /**
   * A child binding of its own: its loanDate and returnDate fields hold the dates, and this class
   * has no date views.
   */
  public final HistoryDatesBinding datesLayout;
  public final AppCompatTextView historyAuthor;
  public final View historyProgress;
  public final AppCompatTextView historyTitle;
  public final AppCompatTextView labelNotAvailable;
  public final AppCompatImageView moreButton;
  public final View rootContent;

  protected HistoryItemBaseBinding(Object bindingComponent, View root, int localFieldCount,
      View bookCover, View bookFormat, ButtonView buttonStatus, HistoryDatesBinding datesLayout,
      AppCompatTextView historyAuthor, View historyProgress, AppCompatTextView historyTitle,
      AppCompatTextView labelNotAvailable, AppCompatImageView moreButton, View rootContent) {
    super(bindingComponent, root, localFieldCount);
    this.bookCover = bookCover;
    this.bookFormat = bookFormat;
    this.buttonStatus = buttonStatus;
    this.datesLayout = datesLayout;
    this.historyAuthor = historyAuthor;
    this.historyProgress = historyProgress;
    this.historyTitle = historyTitle;
    this.labelNotAvailable = labelNotAvailable;
    this.moreButton = moreButton;
    this.rootContent = rootContent;
  }
}
