/*
 * Record screen events: refresh, page selection by position, and retry.
 */
package records;

public interface RecordListener {
    void onRefresh();
    void onPageSelected(int position);
    void onRetry();
}
