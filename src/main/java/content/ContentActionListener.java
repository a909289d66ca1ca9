/*
 * Callbacks for a submitted query, a chosen result record and dismissal.
 */
package content;

import app.records.RecordId;

public interface ContentActionListener {

	void onQuerySubmitted(String query);

	void onResultSelected(RecordId selected);

	void onDismissed();

}
