/*
 * Search screen for the reader: typed text reaches the view model's watcher, and each non-empty
 * textToFind value is sent to the ReaderHost with a callback that passes found values back to the
 * view model. A confirmed result arrives as an Event; handling it closes the screen and hands the
 * pair of strings to the host. Theme colors can be pushed at any time through setTheme and are
 * applied again when the view is created.
 */
package reader.search.ui

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding2.FragmentSearchWordBinding
import app.options.BaseFragment
import events.Event
import host.ReaderHost
import velvitro.reader_kotlin.ui.reader.search.viewsmodels.SearchWordViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import results.FoundValue
import theme.ThemeConfig
import utils.hideKeyboard

class SearchWordFragment : BaseFragment() {

    companion object {
        fun newInstance(): SearchWordFragment {
            return SearchWordFragment()
        }
    }

    private lateinit var binding: FragmentSearchWordBinding
    private var listener: ReaderHost? = null
    private var theme: ThemeConfig? = null
    private var foundValuesObserver: ((List<FoundValue>) -> Unit)? = null

    private val viewModel: SearchWordViewModel by viewModel()

    private fun setupListeners() {
        binding.searchInput.addTextChangedListener(viewModel.watcher)
        // Tied to the view's lifecycle, so these observers stop with the view and are added again
        // on each onCreateView.
        viewModel.textToFind.observe(viewLifecycleOwner) { onSearchTextChanged(it) }
        viewModel.clickSearch.observe(viewLifecycleOwner) { onSearchConfirmed(it) }
        foundValuesObserver = { viewModel.setFoundValues(it) }
        binding.backButton.setOnClickListener { onBackClicked(it) }
        binding.clearButton.setOnClickListener { onClearClicked(it) }
        binding.resultsList.setOnTouchListener { v, event -> onSearchTouch(v, event) }
    }

    private fun onSearchTextChanged(text: String?) {
        // Null or empty text starts no search.
        if (text.isNullOrEmpty()) return
        listener?.searchText(text, foundValuesObserver)
    }

    private fun onSearchConfirmed(event: Event<Pair<String, String>>) {
        event.getContentIfNotHandled()?.let {
            hideKeyboard()
            // Closes this screen, then opens the result in the reader.
            activity?.onBackPressed()
            listener?.onSearchResultSelected(it.first, it.second)
        }
    }

    private fun onBackClicked(view: View) {
        hideKeyboard()
        activity?.onBackPressed()
    }

    private fun onClearClicked(view: View) {
        binding.searchInput.setText("")
    }

    // Hides the keyboard while the results are being scrolled
    private fun onSearchTouch(view: View?, event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_MOVE) {
            hideKeyboard()
        }
        // Returns the view's own result so the list still scrolls; with no view the event counts
        // as consumed.
        return view?.onTouchEvent(event) ?: true
    }

    private fun applyTheme() {
        // Without a theme, or before the fragment is added, nothing is applied.
        val currentTheme = theme ?: return
        if (!isAdded) return
        viewModel.adapter.setTheme(currentTheme)
        // Color.parseColor throws IllegalArgumentException on a string it can't parse, so every
        // ThemeConfig color must be in a form it accepts.
        binding.backButton.setColorFilter(
            Color.parseColor(currentTheme.getIconColor(requireContext())),
            PorterDuff.Mode.SRC_IN
        )
        binding.clearButton.setColorFilter(
            Color.parseColor(currentTheme.getIconColor(requireContext())),
            PorterDuff.Mode.SRC_IN
        )
        binding.backButton.setColorFilter(
            Color.parseColor(currentTheme.getIconColor(requireContext())),
            PorterDuff.Mode.SRC_IN
        )
        binding.titleText.setTextColor(Color.parseColor(currentTheme.getTitleColor(requireContext())))
        binding.searchInput.setBackgroundColor(Color.parseColor(currentTheme.getSearchBackgroundColor(requireContext())))
        binding.searchInput.setTextColor(Color.parseColor(currentTheme.getSearchTextColor()))
        binding.container.setBackgroundColor(Color.parseColor(currentTheme.getContainerColor(requireContext())))
    }

    override fun onAttach(context: Context) {
        // The host must implement ReaderHost; any other context fails this cast with
        // ClassCastException.
        listener = context as ReaderHost
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentSearchWordBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        // Runs after inflation because the listeners need binding; applyTheme comes last so that a
        // theme set earlier is applied now.
        setupListeners()
        setupRecyclerView()
        applyTheme()
        return binding.root
    }

    fun setTheme(theme: ThemeConfig) {
        this.theme = theme
        applyTheme()
    }

    private fun setupRecyclerView() {
        binding.resultsList.apply {
            layoutManager = LinearLayoutManager(requireContext())
        }
    }
}
