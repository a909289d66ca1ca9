package velvitro.reader.search.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import es.velvitro.paulchartres.R;

import y3.c_2;

/**
 * Binds title, cover and book icon. Each id must exist in the row layout with the given class.
 */
public class SearchResultItemViewHolder_ViewBinding implements Unbinder {

    private SearchResultItemViewHolder holder;

    public SearchResultItemViewHolder_ViewBinding(SearchResultItemViewHolder holder, View source) {
        this.holder = holder;
        holder.resultTitle = c_2.e(source, R.id.txtTitle, "field 'resultTitle'", AppCompatTextView.class);
        holder.resultCover = c_2.e(source, R.id.imgCover, "field 'resultCover'", AppCompatImageView.class);
        holder.iconBook = c_2.e(source, R.id.iconBook, "field 'iconBook'", AppCompatImageView.class);
    }
}
