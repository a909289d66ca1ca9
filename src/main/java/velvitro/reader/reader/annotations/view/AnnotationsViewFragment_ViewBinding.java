/*
 * Fills the bound view fields of AnnotationsViewFragment from an inflated layout and clears them
 * again. The constructor does the binding and unbind undoes it, once.
 */
package velvitro.reader.reader.annotations.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import es.velvitro.paulchartres.R;

public class AnnotationsViewFragment_ViewBinding implements Unbinder {
  private AnnotationsViewFragment target;

  /**
   * Each lookup throws an exception naming the field if its id is absent from source. The typed
   * lookups also throw if the view has another class, while emptyView accepts any View.
   */
  public AnnotationsViewFragment_ViewBinding(AnnotationsViewFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.bookmarksListView, "field 'mRecyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.vwEmptyList, "field 'emptyView'");
    target.clMain = Utils.findRequiredViewAsType(source, R.id.clMain, "field 'clMain'", ConstraintLayout.class);
    target.ivSection1 = Utils.findRequiredViewAsType(source, R.id.ivSection1, "field 'ivSection1'", AppCompatImageView.class);
    target.ivSection2 = Utils.findRequiredViewAsType(source, R.id.ivSection2, "field 'ivSection2'", AppCompatImageView.class);
    target.ivSection3 = Utils.findRequiredViewAsType(source, R.id.ivSection3, "field 'ivSection3'", AppCompatImageView.class);
    target.ivSection4 = Utils.findRequiredViewAsType(source, R.id.ivSection4, "field 'ivSection4'", AppCompatImageView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    AnnotationsViewFragment target = this.target;
    // The first call clears target, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views of a destroyed layout.
    target.mRecyclerView = null;
    target.emptyView = null;
    target.clMain = null;
    target.ivSection1 = null;
    target.ivSection2 = null;
    target.ivSection3 = null;
    target.ivSection4 = null;
    target.tvMessage = null;
  }
}
