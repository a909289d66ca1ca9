/*
 * Finds a chapter row's views once when the holder is built, so the adapter reuses them on every
 * bind without searching the layout again.
 */
package velvitro.reader.findaway.presenter.adapter.model;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.paulchartres.R;

/** A row of the chapter list: its play button (bound by ButterKnife) and its title. */
public class ChaptersViewHolder extends RecyclerView.ViewHolder {

    /**
     * Package-private because ButterKnife's generated binder assigns it directly.
     */
    @BindView(R.id.chapter_button)
    AppCompatImageButton mPlayButton;

    public final TextView title;

    public ChaptersViewHolder(@NonNull View itemView) {
        super(itemView);
        // Must run in the constructor before the button is read; otherwise getPlayButton returns
        // null.
        ButterKnife.bind(this, itemView);
        title = itemView.findViewById(R.id.chapter_title);
    }

    public AppCompatImageButton getPlayButton() {
        return mPlayButton;
    }
}
