/*
 * Shows a horizontal list of followed authors and a vertical list, both driven by
 * DorroTroViewModel through data binding and a collected view state. onCreateView binds the view
 * model into the layout, and onViewCreated then starts collecting viewState into updateUi, sets up
 * the recycler views and the authors' empty state, subscribes to navigation events and asks for
 * data. Navigation events are passed to callbacks that the host sets through the setOn…Listener
 * methods. When a callback is null, the event is read but nothing is called. Data is requested
 * again on every resume and each time the fragment is shown after being hidden.
 */
package dorrotro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding2.FragmentDorroTroBinding
import app.options.BaseFragment
import es.velvitro.paulchartres.R
import hg.FollowedAuthor
import velvitro.reader_kotlin.ui.lists.models.SearchResultUi
import velvitro.reader_kotlin.ui.lists.viewmodels.DorroTroViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import analytics.Analytics

class DorroTroFragment : BaseFragment(false) {

    private lateinit var _rootView: View

    /**
     * Because the binding is lazy, it is inflated once per fragment instance, so every
     * onCreateView call returns the same binding and root.
     */
    private val binding: FragmentDorroTroBinding by lazy {
        FragmentDorroTroBinding.inflate(layoutInflater)
    }

    private val viewModel: DorroTroViewModel by viewModel()

    /**
     * Koin resolves the tracker on first use, and the synchronized lazy mode makes that first
     * resolution happen once across threads.
     */
    private val tracker: Analytics by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    companion object {
        fun newInstance(): DorroTroFragment {
            return DorroTroFragment()
        }
    }

    //**********************************************************************************************************
    // region Life Cicle
    //**********************************************************************************************************

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // inflate the layout for this fragment
        binding.lifecycleOwner = viewLifecycleOwner

        // The lifecycleOwner set above lets LiveData expressions in the layout refresh while the
        // view is alive, and vm exposes the view model to those expressions.
        binding.vm = viewModel

        _rootView = binding.root

        // Only the general empty state gets its text here, while the authors' empty state is
        // filled in setupViews.
        binding.layoutEmptyState.txtEmptyStateMessage.text =
            getString(R.string.LISTS_EMPTY_FOLLOWING_LISTS)

        return _rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection pauses while the view is below STARTED and is cancelled when the view
        // lifecycle is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect(::updateUi)
        }

        setupViews()
        observeNavigation()
        loadData()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The hidden flag only changes through hide and show transactions, so this covers becoming
        // visible again without a resume.
        if (hidden.not()) loadData()
    }

    override fun onResume() {
        // loadData runs before super.onResume, and on first display it also runs from
        // onViewCreated, so the view model receives two requests.
        reload()
        super.onResume()
    }

    // endregion

    //**********************************************************************************************************
    // region Public Members
    //**********************************************************************************************************

    fun addAuthor(followedAuthor: FollowedAuthor) {
        viewModel.insertAuthorIntoList(followedAuthor)
    }

    fun clearAuthors() {
        viewModel.deleteAllAuthorsFromList()
    }

    fun loadData() {
        viewModel.loadData()
    }

    fun reload() {
        loadData()
    }

    // endregion

    //**********************************************************************************************************
    // region Events handlers
    //**********************************************************************************************************

    fun removeAuthor(followedAuthor: FollowedAuthor) {
        // The analytics event and the toast follow the request whatever the view model does with
        // it.
        viewModel.deleteAuthorFromList(followedAuthor)

        tracker.trackEvent("EVENT_AUTHORS_LIST_REMOVE")

        // requireContext throws when the fragment is detached, so the toast is shown only while a
        // context exists.
        if (context != null) {
            Toast.makeText(requireContext(), R.string.LISTS_TOAST_UNFOLLOW_AUTHORS, Toast.LENGTH_SHORT).show()
        }
    }

    // endregion

    //**********************************************************************************************************
    // region Private Members
    //**********************************************************************************************************

    private fun setupViews() {
        binding.rvElements.layoutManager = LinearLayoutManager(requireContext())

        binding.rvAuthors.run {
            // Nested scrolling is turned off for the authors row, and its horizontal layout
            // manager is not reversed.
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        }

        binding.layoutEmptyStateAuthors.txtEmptyStateMessage.text =
            getString(R.string.LISTS_EMPTY_AUTHORS_LIST)
        binding.layoutEmptyStateAuthors.btnAction.text = getString(R.string.LISTS_BUTTON_ADD_AUTHOR)
        binding.layoutEmptyStateAuthors.btnAction.setOnClickListener {
            // The button does not navigate by itself; it only sends a request to the view model.
            viewModel.sendRequestSearch()
        }
    }

    private fun observeNavigation() {
        viewModel.navigateToDetail.observe(viewLifecycleOwner) {
            // Each event is read through getContentIfNotHandled, and only a non-null result
            // reaches the callback.
            it.getContentIfNotHandled()?.let { id ->
                onDetailClick?.invoke(id)
            }
        }

        viewModel.navigateToResource.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let { id ->
                onResourceClick?.invoke(id)
            }
        }

        viewModel.navigateToSearch.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let { searchData ->
                tracker.trackEvent("EVENT_CALL_TO_ACTION_ITEMS")
                onSearchClick?.invoke(searchData)
            }
        }

        viewModel.navigateToAuthor.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let { author ->
                tracker.trackEvent("EVENT_CALL_TO_ACTION_AUTHORS")
                // The author is wrapped in double quotes before it is passed on, so abc becomes
                // "abc".
                onAuthorClick?.invoke("\"$author\"")
            }
        }

        // The count both selects the plural form and fills the format argument, so a count of 1
        // uses the singular text with 1 in it.
        viewModel.authorsElements.observe(viewLifecycleOwner) { count ->
            binding.txtAuthorsQty.text =
                resources.getQuantityString(R.plurals.LISTS_ITEMS, count, count)
        }
    }

    // endregion

    //**********************************************************************************************************
    // region Listeners
    //**********************************************************************************************************
    private var onDetailClick: ((id: Int) -> Unit)? = null
    /**
     * These callbacks stay null until the host sets them, and each one is replaced by the matching
     * setter, including with null.
     */
    private var onResourceClick: ((id: String) -> Unit)? = null
    private var onSearchClick: ((data: SearchResultUi) -> Unit)? = null
    private var onAddAuthor: (() -> Unit)? = null
    private var onAuthorClick: ((author: String) -> Unit)? = null

    fun setOnResourceClickListener(listener: ((String) -> Unit)?) {
        onResourceClick = listener
    }

    fun setOnAuthorClickListener(listener: ((String) -> Unit)?) {
        onAuthorClick = listener
    }

    fun setOnSearchClickListener(listener: ((SearchResultUi) -> Unit)?) {
        onSearchClick = listener
    }

    fun setOnDetailClickListener(listener: ((Int) -> Unit)?) {
        onDetailClick = listener
    }

    fun setOnAddAuthorListener(listener: (() -> Unit)?) {
        onAddAuthor = listener
    }

    private fun updateUi(uiState: DorroTroViewModel.UiState) {
        // Rendering is posted through postToUiThread rather than run inline in the collector.
        postToUiThread {
            when (uiState) {
                is DorroTroViewModel.UiState.Loading -> {
                    // While loading, the container is always hidden, and the general empty state
                    // is shown only when isEmpty is true.
                    binding.vgContainer.visibility = View.GONE

                    when (uiState.isEmpty) {
                        true -> binding.layoutEmptyState.root.visibility = View.VISIBLE
                        else -> binding.layoutEmptyState.root.visibility = View.GONE
                    }
                }
                // ShowList and HideList only toggle the container, so the visibility of the empty
                // state stays as the last Loading state left it.
                DorroTroViewModel.UiState.ShowList -> {
                    binding.vgContainer.visibility = View.VISIBLE
                }
                DorroTroViewModel.UiState.HideList -> {
                    binding.vgContainer.visibility = View.GONE
                }
                else -> {}
            }
        }
    }

    // endregion
}
