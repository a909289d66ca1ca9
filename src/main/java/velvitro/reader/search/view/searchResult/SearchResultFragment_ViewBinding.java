package velvitro.reader.search.view.searchResult;

import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import es.velvitro.paulchartres.R;

import binding.ViewFinder;

public class SearchResultFragment_ViewBinding implements Unbinder {
    private SearchResultFragment target;

    public SearchResultFragment_ViewBinding(SearchResultFragment target, View source) {
        this.target = target;

        target.loadingView = ViewFinder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
        Resources res = source.getContext().getResources();
        target.mTitleResult = res.getString(R.string.STRING_SEARCH_RESULT_TITLE);
        target.mTitleResults = res.getString(R.string.STRING_SEARCH_RESULTS_TITLE);
    }

}
