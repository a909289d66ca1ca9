/*
 * Runs the in-book search. The watcher debounces typed text into textToFind. Results come back
 * through setFoundValues into the adapter this view model owns. A tapped result becomes a
 * clickSearch event carrying its idRef and location. Each text change cancels the pending delay,
 * so only text left unchanged for TYPING_PAUSE milliseconds is published. noResults is true only
 * when a published, non-empty query produced an empty list.
 */
package velvitro.reader_kotlin.ui.reader.search.viewsmodels

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import events.Event
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import results.FoundValue

/**
 * Search in the book: the text typed (handed on once typing pauses), the places found, and the
 * place chosen, as a (chapter, location) pair.
 */
class SearchWordViewModel(private val uiDispatcher: CoroutineDispatcher) : ViewModel() {

    /**
     * The adapter's click callback routes into onResultClicked, so a tap on any row ends up as a
     * clickSearch event.
     */
    val adapter = SearchWordAdapter { onResultClicked(it) }

    private val _textToFind = MutableLiveData<String>()
    val textToFind: LiveData<String> get() = _textToFind

    private val _clickSearch = MutableLiveData<Event<Pair<String, String>>>()
    /**
     * The pair carries the result's idRef first and its location second.
     */
    val clickSearch: LiveData<Event<Pair<String, String>>> get() = _clickSearch

    private val _noResults = MutableLiveData(false)
    val noResults: LiveData<Boolean> get() = _noResults

    /**
     * Holds the pending debounce so that the next text change can cancel it.
     */
    private var typing: Job? = null

    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            // Cancelling first means that when "cat" is typed quickly, the jobs for "c" and "ca"
            // never publish, and only "cat" is published 400 ms after the last key.
            typing?.cancel()
            val text = s?.toString()?.trim().orEmpty()
            // Clearing the field empties the results and hides the no-results message at once. The
            // empty text itself is still published after the pause.
            if (text.isEmpty()) { setFoundValues(emptyList()); _noResults.value = false }
            typing = viewModelScope.launch(uiDispatcher) {
                delay(TYPING_PAUSE)
                _textToFind.value = text
            }
        }
    }

    fun setFoundValues(values: List<FoundValue>) {
        adapter.setItems(values)
        // An empty list counts as no results only once a query has been published. For example, an
        // empty list with textToFind "cat" gives true, while the same list with textToFind null or
        // empty gives false.
        _noResults.value = values.isEmpty() && !_textToFind.value.isNullOrEmpty()
    }

    private fun onResultClicked(value: FoundValue) {
        _clickSearch.value = Event(Pair(value.idRef, value.location))
    }

    companion object {
        /**
         * The debounce delay in milliseconds, passed to delay.
         */
        const val TYPING_PAUSE = 400L
    }
}
