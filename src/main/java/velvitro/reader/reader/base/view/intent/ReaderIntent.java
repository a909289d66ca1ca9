/*
 * Builds the launch intent for ReaderViewActivity from a book item, a file path and a streaming
 * flag, stored under the extra keys the activity reads. start launches it from the given activity
 * for a result with request code 6.
 */
package velvitro.reader.reader.base.view.intent;

import book.BookItem;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import velvitro.reader.reader.base.view.ReaderViewActivity;

public class ReaderIntent extends Intent {

    private final AppCompatActivity activity;
    private Intent readerIntent;

    public ReaderIntent(AppCompatActivity activity, BookItem bookItem, String path, boolean openStreaming) {
        this.activity = activity;

        if (readerIntent == null) {
            readerIntent = new Intent(activity, ReaderViewActivity.class);
        }

        readerIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        readerIntent.setFlags(0);

        readerIntent.putExtra("request_open_book_path", path);
        readerIntent.putExtra("request_open_book_id", bookItem.getId());
        // The book's free flag becomes request_open_free_book, which the reader reads to decide
        // whether text may be copied.
        readerIntent.putExtra("request_open_free_book", bookItem.getDetails().isFree());
        readerIntent.putExtra("request_open_streaming", openStreaming);
    }

    public void start() {
        activity.startActivityForResult(readerIntent, 6);
    }
}
