/*
 * Shows one search result: title text, a cover image loaded through GlideHelper and a format icon
 * from DownloadInfo. The cover's content description carries the title and, when given, the
 * author.
 */
package velvitro.reader.search.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import download.DownloadInfo;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.paulchartres.R;

import app.utils.AppUtils;

import velvitro.reader.utils.glide.GlideHelper;

public class SearchResultItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.txtTitle) AppCompatTextView resultTitle;
    @BindView(R.id.imgCover) AppCompatImageView resultCover;
    @BindView(R.id.iconBook) AppCompatImageView iconBook;

    public SearchResultItemViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    /**
     * An icon id of 0 or less means no icon: the view turns INVISIBLE, keeping its space;
     * otherwise getIconResource is queried again to set the image.
     */
    public void bindDownloadInfo(DownloadInfo downloadInfo) {
        if (downloadInfo.getIconResource(itemView.getContext()) > 0) {
            iconBook.setVisibility(View.VISIBLE);
            iconBook.setImageResource(downloadInfo.getIconResource(itemView.getContext()));
        } else {
            iconBook.setVisibility(View.INVISIBLE);
        }
        iconBook.setContentDescription(downloadInfo.getDescription());
    }

    /**
     * Visible text goes through AppUtils.stripTrailingBracket while the cover description gets the
     * title unchanged; call before setAuthor, which appends to that description.
     */
    public void bindTitle(String title) {
        resultTitle.setText(AppUtils.stripTrailingBracket(title));
        resultCover.setContentDescription(title);
    }

    /**
     * The row shows no author line: the author is read out with the cover, after the title.
     */
    public void setAuthor(String author) {
        // Null or empty authors leave the description as is; otherwise title "Dune" with author
        // "Herbert" gives "Dune, Herbert", and a second call without bindTitle appends again.
        if (author != null && !author.isEmpty()) {
            resultCover.setContentDescription(resultCover.getContentDescription() + ", " + author);
        }
    }

    private void loadCover(String url) {
        GlideHelper.getInstance().loadImage(url, resultCover, R.drawable.acsm_thumbnail);
    }

    /**
     * The load is posted to the cover view, so it starts on the UI thread after work already
     * queued there.
     */
    public void loadCoverAsync(final String imageUrl) {
        resultCover.post(() -> this.loadCover(imageUrl));
    }
}
