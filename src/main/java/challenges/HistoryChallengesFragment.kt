/*
 * Binds a data-bound layout to a HistoryChallengesViewModel and turns its state flow into UI: a
 * loading spinner, an empty message or a generic error. onViewCreated sets the list's layout
 * manager and empty text, starts collecting viewState and asks for the first page.
 * setHistoryFilter sets the list's page counter back to FIRST_PAGE before reloading with the new
 * filter, so paging starts over under that filter. The binding exists only between onCreateView
 * and onDestroyView, and each later use checks it for null.
 */
package challenges

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding2.FragmentHistoryChallengesBinding
import app.options.BaseFragment
import es.velvitro.paulchartres.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.challenges.viewmodels.HistoryChallengesViewModel
import velvitro.reader_kotlin.ui.challenges.viewmodels.HistoryChallengesViewModel.StateUI

/** The history page of the challenges screen: the finished challenges, paged, filtered by who created them. */
class HistoryChallengesFragment : BaseFragment(false) {

    private val viewModel: HistoryChallengesViewModel by viewModel()
    private var binding: FragmentHistoryChallengesBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentHistoryChallengesBinding.inflate(inflater, container, false)
        // With the view's lifecycle owner set, the layout's observable bindings follow the view
        // rather than the fragment.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.historyList.layoutManager = LinearLayoutManager(requireContext())
        binding.historyEmpty.textState.setText(R.string.CHALLENGES_NO_HISTORY)
        // Collection is suspended while the view is below STARTED and is cancelled with the view's
        // lifecycle scope.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect { updateUi(it) }
        }
        // Each new view asks for the history afresh from the first page.
        viewModel.loadHistoryChallenges(reset = true)
    }

    override fun onDestroyView() {
        binding?.unbind()
        binding = null
        super.onDestroyView()
    }

    /** Shows the history again from its first page, filtered by the choice. */
    fun setHistoryFilter(filter: HistoryChallengesViewModel.HistoryFilter) {
        // A filter chosen while the fragment isn't attached is dropped, not kept for later.
        if (!isAdded) return
        binding?.historyList?.currentPage = PaginationRecyclerView.FIRST_PAGE
        viewModel.loadHistoryChallenges(reset = true, filter = filter)
    }

    private fun updateUi(state: StateUI) {
        val binding = binding ?: return
        // Each state shows at most one of the spinner and the empty message, and any other state
        // hides both.
        binding.historyLoading.visibility = if (state == StateUI.HistoryLoadingState) View.VISIBLE else View.GONE
        binding.historyEmpty.root.visibility = if (state == StateUI.HistoryEmptyState) View.VISIBLE else View.GONE
        if (state == StateUI.HistoryErrorState) {
            postToUiThread { showErrorResource(R.string.REUSABLE_KEY_GENERIC_ERROR) }
        }
    }

    companion object {
        fun newInstance() = HistoryChallengesFragment()
    }
}
