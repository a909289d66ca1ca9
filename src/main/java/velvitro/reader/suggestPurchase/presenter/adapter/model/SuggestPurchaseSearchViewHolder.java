/*
 * Holds one search result row of the suggest screen and fills its views from the setters the
 * adapter calls. The cover comes from an image URL, from a format icon or from a placeholder. The
 * button can be shown with a state or hidden once the user has suggested the title.
 * getSuggestButton tells the caller which action a tap stands for, based on the button's current
 * state.
 */
package velvitro.reader.suggestPurchase.presenter.adapter.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import download.DownloadInfo;
import es.velvitro.paulchartres.R;
import velvitro.reader.suggestPurchase.view.widgets.AddSuggestPurchaseButton;
import velvitro.reader.utils.glide.GlideHelper;

/** A title on the suggest screen: cover, data, how many users suggested it, and its button. */
public class SuggestPurchaseSearchViewHolder extends RecyclerView.ViewHolder {
    private final ImageView cover;
    private final TextView title;
    private final TextView author;
    private final TextView publisher;
    private final TextView language;
    private final TextView count;
    private final TextView suggested;
    private final AddSuggestPurchaseButton suggestButton;

    public SuggestPurchaseSearchViewHolder(View view) {
        super(view);
        cover = view.findViewById(R.id.suggest_row_cover);
        title = view.findViewById(R.id.suggest_row_title);
        author = view.findViewById(R.id.suggest_row_author);
        publisher = view.findViewById(R.id.suggest_row_publisher);
        language = view.findViewById(R.id.suggest_row_language);
        count = view.findViewById(R.id.suggest_row_count);
        suggested = view.findViewById(R.id.suggest_row_suggested);
        suggestButton = view.findViewById(R.id.suggest_row_button);
    }

    public void setTitle(String text) {
        title.setText(text);
        // The title also becomes the cover's content description, so screen readers announce the
        // image by the title.
        cover.setContentDescription(text);
    }

    public void setAuthor(String text) {
        author.setText(text);
    }

    public void setPublisher(String text) {
        publisher.setText(text);
    }

    public void setLanguage(String text) {
        language.setText(text);
    }

    /** An image address is loaded; a format shows its icon. */
    public void setCover(DownloadInfo info) {
        // Any key that starts with "http", including "https", counts as an image URL. A key that
        // does not is shown as a format icon if the info is valid, and as the placeholder
        // otherwise.
        if (info.getKey().startsWith("http")) {
            // The placeholder shows while the image loads and stays there if the load fails.
            GlideHelper.getInstance().loadImage(info.getKey(), cover, R.drawable.acsm_thumbnail);
        } else if (info.isValid()) {
            cover.setImageResource(info.getIconResource(itemView.getContext()));
        } else {
            cover.setImageResource(R.drawable.acsm_thumbnail);
        }
    }

    public void setSuggested(boolean isSuggested) {
        suggested.setVisibility(isSuggested ? View.VISIBLE : View.GONE);
    }

    public void setSuggestCount(int suggestCount) {
        // Shown on every call. Nothing in this holder hides it again, so a row that gets recycled
        // keeps it visible.
        count.setVisibility(View.VISIBLE);
        count.setText(itemView.getContext().getString(R.string.SUGGESTIONS_COUNT, suggestCount));
    }

    public void setOnSuggestClickListener(View.OnClickListener listener) {
        suggestButton.setOnClickListener(listener);
    }

    public void setButtonState(AddSuggestPurchaseButton.ButtonState state) {
        // Making the button visible here undoes showSuggestedState, which hides it.
        suggestButton.setVisibility(View.VISIBLE);
        suggestButton.setState(state);
    }

    /** A title the user suggested, on a plan that asks for no more copies: no button. */
    public void showSuggestedState() {
        suggestButton.setVisibility(View.GONE);
        setSuggested(true);
    }

    /** What a tap on the button does now. */
    public AddSuggestPurchaseButton.SuggestAction getSuggestButton() {
        // The action is derived from the button's state, so it follows the last call to
        // setButtonState.
        return suggestButton.getAction();
    }
}
