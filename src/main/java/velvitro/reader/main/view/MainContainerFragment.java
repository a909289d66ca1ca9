package velvitro.reader.main.view;

import androidx.fragment.app.Fragment;

import search.SearchSource;

/**
 * A main tab that shows further screens in its secondary pane (R.id.secondary_framelayout). The
 * screens inside it walk up to it to open a suggestion.
 */
public abstract class MainContainerFragment extends Fragment {
    public abstract void showSuggestion(String suggestion, SearchSource source);
}
