/*
 * Row offering a suggestion from search results, with ok and cancel buttons whose click handlers
 * the owner supplies after construction.
 */
package velvitro.reader.search.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.paulchartres.R;

import org.koin.java.KoinJavaComponent;

import analytics.Analytics;

public class SearchResultItemAddSuggestViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.add_suggest_button_ok)
    AppCompatButton buttonOk;

    @BindView(R.id.add_suggest_button_no)
    AppCompatButton buttonCancel;

    @BindView(R.id.add_suggest_title)
    View title;

    public SearchResultItemAddSuggestViewHolder(final View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    /**
     * Each call records EVENT_SUGGEST_FROM_RESULTS through the Analytics instance resolved from
     * Koin, so the event is logged when the listener is set, not when the button is pressed; every
     * bind that sets it logs once.
     */
    public void setOkListener(final View.OnClickListener onClickListener) {
        Analytics analytics = KoinJavaComponent.get(Analytics.class);
        analytics.trackEvent("EVENT_SUGGEST_FROM_RESULTS");
        buttonOk.setOnClickListener(onClickListener);
    }

    /**
     * Setting the cancel handler logs nothing.
     */
    public void setCancelListener(final View.OnClickListener onClickListener) {
        buttonCancel.setOnClickListener(onClickListener);
    }
}
