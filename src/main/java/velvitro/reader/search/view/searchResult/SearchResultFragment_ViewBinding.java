/*
 * Fills SearchResultFragment's loading view and its two title strings from a view and its
 * resources, and clears the view reference on unbind.
 */
package velvitro.reader.search.view.searchResult;

import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import es.velvitro.paulchartres.R;

import butterknife.internal.Utils;

public class SearchResultFragment_ViewBinding implements Unbinder {
    private SearchResultFragment target;

    public SearchResultFragment_ViewBinding(SearchResultFragment target, View source) {
        this.target = target;

        // findRequiredView throws if loading_view is missing, naming the field in the message.
        target.loadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
        Resources res = source.getContext().getResources();
        target.mTitleResult = res.getString(R.string.STRING_SEARCH_RESULT_TITLE);
        target.mTitleResults = res.getString(R.string.STRING_SEARCH_RESULTS_TITLE);
    }


  @Override
  public void unbind() {
    SearchResultFragment target = this.target;
    // Because target is cleared below, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.loadingView = null;
  }
}
