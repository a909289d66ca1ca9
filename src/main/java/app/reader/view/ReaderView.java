/*
 * Contract a reader screen implements so a presenter can drive it: menu, text size, selection,
 * page index, highlights, preferences, locale, back navigation and an event listener.
 */
package app.reader.view;

import java.util.Locale;

import settings.ReaderPreferences;

public interface ReaderView {

    void showMessage(String msg);

    void hideMenu();

    void setTextSize(int size);

    void showMenu();

    void setSelectionRange(int startAt, int endAt);

    void setPageIndex(int position);

    void refreshLayout();

    void showPreferences(ReaderPreferences preferences);

    void setLocale(Locale locale);

    void setEventListener(ReaderEventListener listener);

    void showHighlight(String highlight, int color, int position);

    void onBackPressed();

    void clearSelection();
}
