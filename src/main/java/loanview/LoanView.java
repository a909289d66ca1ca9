package loanview;

import loanstore.Book;

/** A screen that shows the patron's loans and the result of borrowing a title. */
public interface LoanView {
    void showError(String message);

    void onBookCheckedOut(Book book);

    void showEmptyState();

    void onLoansLoaded();
}
