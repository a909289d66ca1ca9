package velvitro.reader.utils.widgets.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that loads its items a page at a time. When its last item comes into view it asks its
 * adapter, if the adapter is a PaginationListener, for the next PAGE_SIZE items. It asks only
 * once every page asked for so far has arrived in full: a short page means the list has ended,
 * and a page still on its way is not asked for again. Setting currentPage back to FIRST_PAGE
 * starts over, for a list that is loaded again from its first page.
 */
public class PaginationRecyclerView extends RecyclerView {

    public static final int FIRST_PAGE = 0;
    public static final int INITIAL_PAGE = FIRST_PAGE;
    public static final int PAGE_SIZE = 20;

    /**
     * Implemented by the adapters of these lists. onLoadRange asks for the items from
     * startPosition on; onRowMoved and onItemRangeMoved tell that a row changed position.
     */
    public interface PaginationListener {
        default void onLoadRange(int startPosition, int itemCount) {
        }

        default void onRowMoved(int fromPosition, int toPosition) {
        }

        default void onItemRangeMoved(int fromPosition, int toPosition) {
        }
    }

    private int currentPage = FIRST_PAGE;

    public PaginationRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public PaginationRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                loadNextPageIfAtEnd();
            }
        });
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    private void loadNextPageIfAtEnd() {
        Adapter<?> adapter = getAdapter();
        if (!(adapter instanceof PaginationListener) || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int itemCount = adapter.getItemCount();
        int lastVisible = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        if (itemCount > 0 && lastVisible == itemCount - 1 && itemCount >= (currentPage + 1) * PAGE_SIZE) {
            currentPage++;
            ((PaginationListener) adapter).onLoadRange(itemCount, PAGE_SIZE);
        }
    }
}
