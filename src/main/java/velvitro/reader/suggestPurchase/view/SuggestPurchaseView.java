/*
 * Builds the suggest screen's views and hands the search, the results and the facets to
 * SuggestPurchasePresenter, which calls back into the public methods to show the count, loading,
 * errors, results and a title's details. The search starts from the text in the intent if there is
 * any, and otherwise the screen just opens the empty search. The filters list is shared: it shows
 * either the presenter's results or the values of an expanded facet.
 */
package velvitro.reader.suggestPurchase.view;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.paulchartres.R;
import search.facets.FacetValuesAdapter;
import suggest.purchase.SuggestPurchasePresenter;
import velvitro.reader.record.model.dao.Record;
import velvitro.reader.suggestPurchase.view.intent.AddSuggestPurchaseIntent;

/**
 * The suggest screen: searches titles to suggest to the library, narrows them by facets, and
 * suggests a title, asks for copies of it or takes the suggestion back.
 */
public class SuggestPurchaseView extends AppCompatActivity {

    /** Shows the values of a facet the user expanded. */
    public interface Listener {
        /**
         * Implemented by showFacetValues through a method reference given to the presenter.
         */
        void showFacetValues(String key, FacetValuesAdapter values);
    }

    private SuggestPurchasePresenter presenter;
    private EditText searchText;
    private TextView count;
    private TextView error;
    private ProgressBar loading;
    private RecyclerView facets;
    private RecyclerView filters;
    private RecyclerView results;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest_purchase);
        setTitle(R.string.SUGGESTIONS_ADD_TITLE);
        searchText = findViewById(R.id.suggest_search_text);
        count = findViewById(R.id.suggest_count);
        error = findViewById(R.id.suggest_error);
        loading = findViewById(R.id.suggest_loading);
        facets = findViewById(R.id.suggest_facets);
        filters = findViewById(R.id.suggest_filters);
        results = findViewById(R.id.suggest_results);
        // The facets scroll sideways in a single row, while the filters and the results scroll
        // vertically.
        facets.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        filters.setLayoutManager(new LinearLayoutManager(this));
        results.setLayoutManager(new LinearLayoutManager(this));

        // The activity is passed twice, once in each of its roles, before any of the presenter's
        // adapters are read.
        presenter = new SuggestPurchasePresenter(this, this);
        presenter.setListener(this::showFacetValues);
        results.setAdapter(presenter.getSearchManager());

        searchText.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action starts a search, and it uses the trimmed text. Any
            // other action is left for the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                presenter.onSearchTextChanged(searchText.getText().toString().trim());
                return true;
            }
            return false;
        });
        findViewById(R.id.suggest_filter_button).setOnClickListener(v -> toggleFilters());

        String text = getIntent().getStringExtra(AddSuggestPurchaseIntent.EXTRA_SEARCH_TEXT);
        // A search text from the intent is shown and searched at once. Null or empty text opens
        // the search instead.
        if (text != null && !text.isEmpty()) {
            searchText.setText(text);
            presenter.setKeyword(text);
        } else {
            presenter.openSearch();
        }
    }

    private void toggleFilters() {
        // The adapter is swapped in only when the list is being shown and the presenter has
        // results. Hiding the list leaves its adapter unchanged.
        boolean show = filters.getVisibility() != View.VISIBLE;
        if (show && presenter.getResults() != null) {
            filters.setAdapter(presenter.getResults());
        }
        filters.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setResultCount(int resultCount) {
        count.setText(getString(R.string.SUGGESTIONS_COUNT, resultCount));
    }

    /** false while a search runs, true once it is done. */
    public void setLoading(boolean done) {
        // The parameter means the search is done, so false shows the spinner. Starting a search
        // also hides an earlier error.
        loading.setVisibility(done ? View.GONE : View.VISIBLE);
        if (!done) error.setVisibility(View.GONE);
    }

    public void showError(String message) {
        // An error also ends the loading state.
        loading.setVisibility(View.GONE);
        error.setText(message);
        error.setVisibility(View.VISIBLE);
    }

    public void showSearchScreen() {
        searchText.requestFocus();
    }

    public void showResults() {
        facets.setAdapter(presenter.getSearchRequest());
        // The filters are refreshed only while they are visible. A hidden list gets the new
        // results the next time toggleFilters shows it.
        if (filters.getVisibility() == View.VISIBLE) filters.setAdapter(presenter.getResults());
    }

    /** The data of a title the user tapped. */
    public void showSuggestedRecord(Record record) {
        new AlertDialog.Builder(this)
                .setTitle(record.getTitle())
                .setMessage(record.getAuthor() + "\n" + record.getPublisher() + "\n" + record.getLanguage())
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public void showFacetValues(String key, FacetValuesAdapter values) {
        // All of the facet's values are listed before the list is shown.
        values.showAll();
        filters.setAdapter(values);
        filters.setVisibility(View.VISIBLE);
    }
}
