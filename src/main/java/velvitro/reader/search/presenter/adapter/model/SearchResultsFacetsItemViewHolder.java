/*
 * Renders one applied facet value: display text derived from the raw value, an optional icon and
 * an optional remove icon. The owner calls bind for the text and setIcon and showRemoveIcon for
 * the images. Tapping the remove icon passes the raw value to the ValueRemovalListener.
 */
package velvitro.reader.search.presenter.adapter.model;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import download.DownloadInfo;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.paulchartres.R;

import search.facets.FilterListener;

import app.utils.AppUtils;

public class SearchResultsFacetsItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.facets_icon) AppCompatImageView facetIcon;
    @BindView(R.id.facets_text) TextView facetText;
    @BindView(R.id.remove_facets) AppCompatImageView facetRemove;
    @BindDrawable(R.drawable.i_close_24) Drawable icRemoveFacet;

    /**
     * Raw value as given to bind, quotes included; the removal listener receives this, not the
     * displayed text.
     */
    String facetValue;
    private final FilterListener.ValueRemovalListener listener;

    public SearchResultsFacetsItemViewHolder(final View view,
                                             final FilterListener.ValueRemovalListener listener) {
        super(view);
        ButterKnife.bind(this, view);
        this.listener = listener;
    }

    /**
     * Resets both images and hides the remove icon, so a recycled row keeps nothing from its
     * previous value.
     */
    public void clearIcons() {
        facetIcon.setImageDrawable(null);
        facetRemove.setImageDrawable(null);
        facetRemove.setVisibility(View.GONE);
    }

    public void bind(final String value, final boolean formatted) {
        facetValue = value;
        // Double quotes are removed, then the result passes through translateKey and
        // getLanguageDisplayName with the item's context.
        String text = AppUtils.getLanguageDisplayName(
                AppUtils.translateKey(value.replaceAll("\"","")), itemView.getContext());
        // A result equal to simultaneousUse, ignoring case, is replaced by the localized
        // REUSABLE_KEY_SIMULTANEOUS_USE string.
        if (text.equalsIgnoreCase("simultaneousUse")) {
            text = itemView.getContext().getString(R.string.REUSABLE_KEY_SIMULTANEOUS_USE);
        }
        // When formatted is true the text is wrapped in a DownloadInfo and its getFormatted result
        // is shown instead.
        if (formatted) {
            DownloadInfo downloadInfo = new DownloadInfo(text);
            text = downloadInfo.getFormatted();
        }
        facetText.setText(text);
        facetIcon.setContentDescription(text);
    }

    /**
     * Ids of 0 or less clear the image and set GONE, so the icon takes no space.
     */
    public void setIcon(int icon) {
        if (icon > 0) {
            facetIcon.setVisibility(View.VISIBLE);
            facetIcon.setImageResource(icon);
        } else {
            facetIcon.setImageDrawable(null);
            facetIcon.setVisibility(View.GONE);
        }
    }

    /**
     * The remove icon stays hidden until this runs.
     */
    public void showRemoveIcon() {
        facetRemove.setImageDrawable(icRemoveFacet);
        facetRemove.setVisibility(View.VISIBLE);
    }

    private String getFacetValue() {
        return facetValue;
    }

    /**
     * Reached through the binding's debouncing click listener on the remove icon.
     */
    @OnClick(R.id.remove_facets)
    public void onClick(final View view) {
        listener.onValueRemoved(getFacetValue());
    }
}
