/*
 * Connects AddReviewActivity to its layout. The constructor finds each required view in source,
 * casts it to the field's type and stores it on the activity, and wires clicks on the save button
 * and the close image to onSaveReview and onClose. unbind reverses this by nulling the activity's
 * fields and removing both click listeners, and it can succeed only once per binding.
 */
package velvitro.reader.review.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;

import butterknife.Unbinder;

import es.velvitro.paulchartres.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddReviewActivity_ViewBinding implements Unbinder {
  private AddReviewActivity target;

  /**
   * Kept so unbind can remove the click listener set on this view.
   */
  private View btSaveView;

  private View imCloseView;

  public AddReviewActivity_ViewBinding(final AddReviewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field when the id is missing or
    // the view has another type, so a layout mismatch shows up at bind time.
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating, "field 'ratingBar'", AppCompatRatingBar.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'comment'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btSave' and method 'onSaveReview'");
    target.btSave = Utils.castView(view, R.id.btn_save, "field 'btSave'", AppCompatButton.class);
    btSaveView = view;
    // DebouncingOnClickListener drops clicks that follow too closely, so a quick double tap does
    // not start two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSaveReview(clickedView);
      }
    });
    target.mLoadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'mLoadingView'");
    view = Utils.findRequiredView(source, R.id.imageClose, "field 'imClose' and method 'onClose'");
    target.imClose = Utils.castView(view, R.id.imageClose, "field 'imClose'", AppCompatImageView.class);
    imCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClose(clickedView);
      }
    });
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb_terms, "field 'checkBox'", AppCompatCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddReviewActivity target = this.target;
    // Clearing target right after this check makes it the marker, so a second unbind throws
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ratingBar = null;
    target.comment = null;
    target.btSave = null;
    target.mLoadingView = null;
    target.imClose = null;
    target.checkBox = null;

    btSaveView.setOnClickListener(null);
    btSaveView = null;
    imCloseView.setOnClickListener(null);
    imCloseView = null;
  }
}
