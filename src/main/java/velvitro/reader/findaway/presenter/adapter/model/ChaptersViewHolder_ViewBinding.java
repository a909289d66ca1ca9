/*
 * Binds a chapter row's play button from chapter_button into the holder's mPlayButton field.
 * unbind clears that field and the holder reference again.
 */
package velvitro.reader.findaway.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.paulchartres.R;

public class ChaptersViewHolder_ViewBinding implements Unbinder {
    private ChaptersViewHolder target;

    public ChaptersViewHolder_ViewBinding(ChaptersViewHolder holder, View view) {
        AppCompatImageButton playButton = Utils.findRequiredViewAsType(view, R.id.chapter_button, "field 'mPlayButton'", AppCompatImageButton.class);
        this.target = holder;
        holder.mPlayButton = playButton;
    }

    @Override
    public void unbind() {
        ChaptersViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding is cleared exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mPlayButton = null;
    }
}
