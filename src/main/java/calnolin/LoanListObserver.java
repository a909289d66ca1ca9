/*
 * Handles the loaded list of recommended book metadata. Each record not yet in the local
 * RecommendedDao is stored as a Book, and the empty state is shown when both the response and the
 * store are empty. In every success case the view is then told that loading finished.
 */
package calnolin;

import java.util.List;

import bookmetadata.BookMetadata;

import loanstore.Book;
import loanstore.RecommendedDao;

import loanview.LoanView;

import rx.SingleSubscriber;

public class LoanListObserver extends SingleSubscriber<List<BookMetadata>> {

    private final LoanView view;
    private final RecommendedDao localBooks;

    public LoanListObserver(LoanView view) {
        this.view = view;
        this.localBooks = org.koin.java.KoinJavaComponent.<RecommendedDao>inject(RecommendedDao.class).getValue();
    }

    @Override
    public void onSuccess(List<BookMetadata> recommended) {
        // The empty state needs both lists empty; an empty response with books already stored
        // still ends in onLoansLoaded.
        if (recommended.isEmpty() && localBooks.getAll().isEmpty()) {
            this.view.showEmptyState();
        } else {
            for (BookMetadata b : recommended) {
                // Looking up by record id keeps duplicates out: a record already stored is left
                // unchanged.
                if (localBooks.findByRecordId(b.getRecordId()) == null) {
                    localBooks.insert(new Book(b));
                }
            }
        }

        if (view != null) {
            view.onLoansLoaded();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (view != null) {
            view.showError(e.getLocalizedMessage());
        }
    }
}
