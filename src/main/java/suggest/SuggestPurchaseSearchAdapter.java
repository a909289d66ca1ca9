/*
 * Shows paged search records, each with a suggest-purchase button. Records arrive through
 * appendResults as the list asks for more via onLoadRange. Two maps are updated from outside:
 * suggestedStates keyed by ISBN, and positionsByKey keyed by record id, which holds a count shown
 * on plans other than Unlimited. Button state is computed only while bindingReady is true;
 * refreshSuggestFor sets it and resetBinding clears it. The refresh methods find visible holders
 * through the RecyclerView stored in onAttachedToRecyclerView, so the adapter must be attached
 * before they, or any append after the first, run.
 */
package suggest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.paulchartres.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import velvitro.reader.record.model.dao.Record;
import velvitro.reader.search.model.dao.SearchResults;
import velvitro.reader.suggestPurchase.presenter.adapter.model.SuggestPurchaseSearchViewHolder;
import velvitro.reader.suggestPurchase.view.widgets.AddSuggestPurchaseButton;
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView;

import suggest.purchase.SuggestPurchasePresenter;
import suggest.purchase.SuggestPurchaseListener;

import download.DownloadInfo;

import owned.OwnedItem;

import session.SessionGateway;

import org.koin.java.KoinJavaComponent;

public class SuggestPurchaseSearchAdapter
		extends RecyclerView.Adapter<SuggestPurchaseSearchViewHolder>
		implements PaginationRecyclerView.PaginationListener {

	private final SuggestPurchasePresenter presenter;
	private final SuggestPurchaseListener listener;

	private final List<Record> records = new ArrayList<>();

	/**
	 * Read once from the session account when the adapter is built, so a later plan change is not
	 * picked up here.
	 */
	private final boolean isUnlimited;
	private final HashMap<String, Integer> positionsByKey = new HashMap<>();
	private final HashMap<String, Boolean> suggestedStates = new HashMap<>();

	private boolean bindingReady = false;
	private RecyclerView recyclerView;

	public SuggestPurchaseSearchAdapter(SuggestPurchasePresenter presenter, SuggestPurchaseListener listener) {
		this.presenter = presenter;
		this.listener = listener;

		SessionGateway session = KoinJavaComponent.<SessionGateway>inject(SessionGateway.class).getValue();
		isUnlimited = session.getAccount().getPlanType().equals("Unlimited");
	}

	@Override
	public SuggestPurchaseSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View thisView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_suggest_search_row, parent, false);
		return new SuggestPurchaseSearchViewHolder(thisView);
	}

	@Override
	public void onLoadRange(int startPosition, int itemCount) {
		presenter.loadRange(itemCount, startPosition);
	}

	@Override
	public int getItemCount() {
		return records.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		return position;
	}

	@Override
	public void onBindViewHolder(SuggestPurchaseSearchViewHolder vh, int serverPosition) {
		if (records.size() > serverPosition) {
			Record record = records.get(serverPosition);
			vh.itemView.setTag(record);

			vh.setTitle(record.getTitle());
			vh.setAuthor(record.getAuthor());
			vh.setPublisher(record.getPublisher());
			vh.setLanguage(record.getLanguage());

			if (record.getCoverUrl() == null || record.getCoverUrl().isEmpty())
				vh.setCover(record.getDefaultCover());
			else
				vh.setCover(new DownloadInfo(record.getCoverUrl()));

			// The row counts as suggested only when the map holds TRUE for its ISBN; a missing
			// key, null or false all read as not suggested.
			boolean isSuggestedState = suggestedStates.containsKey(record.getIsbn()) && Boolean.TRUE.equals(suggestedStates.get(record.getIsbn()));

			// Before the first refreshSuggestFor, or after resetBinding, only the suggested flag
			// is set and the button keeps whatever state the holder already had.
			if (bindingReady)
				bindSuggestState(vh, serverPosition);

			vh.setSuggested(isSuggestedState);

			// A stored count of 0 or a missing entry leaves the holder's count untouched, while 3
			// shows 3.
			if (!isUnlimited && positionsByKey.get(record.getId()) != null && positionsByKey.get(record.getId()) > 0)
				vh.setSuggestCount(positionsByKey.get(record.getId()));

			vh.itemView.setOnClickListener(v -> onItemClicked(v));
			vh.setOnSuggestClickListener(v -> onSuggestClicked(record, vh, v));
		}
	}

	private boolean isAlreadyOwned(Record record) {
		for (OwnedItem ownedItem : listener.getSuggestions())
			if (record.getId().equalsIgnoreCase(ownedItem.getId()))
				return true;

		return false;
	}

	private void onSuggestClicked(Record record, SuggestPurchaseSearchViewHolder vh, View button) {
		// Disabling the button first means further taps on it are ignored while the listener
		// handles the action.
		button.setEnabled(false);
		addSuggestion(record, vh);
	}

	private void bindSuggestState(SuggestPurchaseSearchViewHolder vh, int serverPosition) {
		Record record = records.get(serverPosition);
		boolean isSuggestedState = suggestedStates.containsKey(record.getIsbn()) && Boolean.TRUE.equals(suggestedStates.get(record.getIsbn()));

		vh.setSuggested(isSuggestedState);

		// Ownership wins over everything else. A suggested record on a non-Unlimited plan gets
		// REQUEST_SUGGEST, an unsuggested one gets ADD_SUGGEST, and only a suggested record on
		// Unlimited reaches showSuggestedState.
		if (isAlreadyOwned(record))
			vh.setButtonState(AddSuggestPurchaseButton.ButtonState.NOT_SUGGEST);
		else if (!isUnlimited && isSuggestedState)
			vh.setButtonState(AddSuggestPurchaseButton.ButtonState.REQUEST_SUGGEST);
		else if (!isSuggestedState)
			vh.setButtonState(AddSuggestPurchaseButton.ButtonState.ADD_SUGGEST);
		else
			vh.showSuggestedState();
	}

	private void addSuggestion(Record record, SuggestPurchaseSearchViewHolder vh) {
		listener.onSuggestAction(record, vh.getSuggestButton());
	}

	private void onItemClicked(View v) {
		Record record = (Record) v.getTag();

		listener.onRecordSuggested(record, false);
	}

	public void appendResults(final SearchResults results) {
		final int startPosition = records.isEmpty() ? 0 : records.size() - 1;

		records.addAll(results.getRecords());

		// When the list was empty the whole set is redrawn. Otherwise the range insert is posted,
		// because RecyclerView rejects adapter notifications while it is laying out or scrolling.
		if (startPosition == 0)
			notifyDataSetChanged();
		else {
			recyclerView.post(() -> {
				notifyPageInserted(startPosition, results);
			});
		}
	}

	public void setPosition(String recordId, int position) {
		positionsByKey.put(recordId, position);
		refreshPositionsFor(recordId);
	}

	public void updateSuggestState(String isbn, Boolean isSuggested) {
		suggestedStates.put(isbn, isSuggested);
		refreshSuggestFor(isbn);
	}

	public void clearResults() {
		// Only the records are cleared; stored states and counts stay and apply again to any later
		// record with the same ISBN or id.
		records.clear();
		notifyDataSetChanged();
	}

	public void refreshPositionsFor(String recordId) {
		for (Record record : records) {
			if (record.getId().equalsIgnoreCase(recordId)) {
				// Rows off screen have no holder and are skipped; they take the stored value from
				// the map on their next bind.
				RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(records.indexOf(record));

				if (vh != null) {
					recyclerView.post(() -> {
						rebindItem(vh, record);
					});
				}
			}
		}
	}

	public void refreshSuggestFor(String suggestId) {
		for (Record record : records) {
			if (record.getIsbn().equalsIgnoreCase(suggestId)) {
				RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(records.indexOf(record));

				if (vh != null) {
					recyclerView.post(() -> {
						refreshItemAt(record, vh);
					});
				}
			}
		}

		// Set after the first call whether or not any row matched, which turns on button-state
		// binding for all later binds.
		bindingReady = true;
	}

	private void refreshItemAt(Record record, RecyclerView.ViewHolder vh) {
		int position = records.indexOf(record);
		bindSuggestState((SuggestPurchaseSearchViewHolder) vh, position);
		// The direct call updates the visible holder at once. notifyItemChanged then rebinds the
		// whole row through onBindViewHolder, which now includes bindSuggestState.
		notifyItemChanged(position);
	}

	private void rebindItem(RecyclerView.ViewHolder vh, Record record) {
		onBindViewHolder((SuggestPurchaseSearchViewHolder) vh, records.indexOf(record));
	}

	private void notifyPageInserted(final int startPosition, SearchResults results) {
		notifyItemRangeInserted(startPosition, results.getRecordIds().length);
	}

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);

		this.recyclerView = recyclerView;
	}

	public void resetBinding() {
		bindingReady = false;
	}

}
