/*
 * Drives a book club screen whose layout switches between loading, filled, empty and error states
 * as the view model emits them. Views are inflated in onCreateView. onViewCreated then starts the
 * observers, sets the list layout and requests configuration. onResume asks for the book club each
 * time the screen comes back. Configuration supplies the title and button label, and a URL event
 * opens a dialog. The binding exists only between onCreateView and onDestroyView, so every view
 * access must happen in that window.
 */
package velvitro.reader_kotlin.ui.bookclub.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding2.BookClubBaseBinding
import app.options.BaseFragment
import es.velvitro.paulchartres.R
import extensions.gone
import extensions.visible
import velvitro.reader_kotlin.ui.bookclub.viewmodels.BookClubViewModel
import velvitro.reader_kotlin.ui.bookclub.viewmodels.BookClubViewModel.ContentState
import velvitro.reader_kotlin.ui.bookclub.viewmodels.BookClubViewModel.ViewState as UiState
import org.koin.androidx.viewmodel.ext.android.viewModel
import dialogs.DialogBuilder

class BookClubFragment : BaseFragment() {

    private val viewModel: BookClubViewModel by viewModel()
    private var _binding: BookClubBaseBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, since _binding is null then.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = BookClubBaseBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        binding.bookClubView.viewModel = viewModel
        // A layout holds either toolbar or toolbarFallback, and whichever is present becomes the
        // action bar; the cast fails if the host is not an AppCompatActivity.
        if(binding.toolbar != null) {
            binding.toolbar?.let { (requireActivity() as AppCompatActivity).setSupportActionBar(it.toolbar) }
        } else {
            binding.toolbarFallback?.let { (requireActivity() as AppCompatActivity).setSupportActionBar(it.toolbar) }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here lets the view hierarchy be freed while the fragment itself
        // lives on.
        _binding = null
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, not only on first creation, so content is requested again whenever
        // the user returns.
        viewModel.getBookClub()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.sleepingView.emptyText.setText(R.string.OLE_NO_INFO)
        observeViewModel()
        setupRecyclerView()
        viewModel.loadConfiguration()
        binding.goToLearningExperiences.setOnClickListener { handleGoToClick(it) }
    }

    private fun observeViewModel() {
        // Collection pauses while the view is below STARTED and ends with the view lifecycle, so
        // updateUi never runs against a nulled binding.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect { updateUi(it) }
        }

        viewModel.configuration.observe(viewLifecycleOwner) {config ->
            val title = if(config.learningExperienceText.isNullOrEmpty()) { getString(R.string.REUSABLE_KEY_LEARNING_EXPERIENCES) } else { config.learningExperienceText!! }
            setScreenTitle(title)
            binding.goToLearningExperiences?.let { button ->
                val buttonText = "${getText(R.string.REUSABLE_KEY_GO_TO)} $title"
                button.text = buttonText
            }
        }

        viewModel.openExternalUrlEvent.observe(viewLifecycleOwner) { urlEvent ->
            val externalUrl = urlEvent.getContentIfNotHandled() ?: return@observe
            val url = externalUrl.first
            val activity = requireActivity() as AppCompatActivity
            // The pair's first value is the URL and its second the title, with an empty title
            // replaced by the default string.
            val title = externalUrl.second.ifEmpty { getString(R.string.REUSABLE_KEY_LEARNING_EXPERIENCES) }
            DialogBuilder(activity, title, url, null, false).show()
        }
    }

    private fun setupRecyclerView() {
        binding.bookClubView.recyclerContent.layoutManager = LinearLayoutManager(requireContext())
    }

    private fun handleGoToClick(view: View) {
        viewModel.openBookClub()
    }

    private fun updateUi(state: UiState) {
        when (state) {
            // Only the loader is shown; the other views keep whatever visibility they already had.
            UiState.InitialViewState -> binding.loadingView.visible()
            is UiState.Content -> handleContent(state)
            UiState.ErrorViewState -> showError()
        }
    }

    private fun handleContent(contentState: UiState.Content) {
        when (contentState.contentState) {
            ContentState.FilledContentState -> showLearningExperiences()
            ContentState.EmptyContentState -> showEmptyState()
        }
    }

    private fun showLearningExperiences() {
        binding.run {
            loadingView.gone()
            goToLearningExperiencesBackground.visible()
            // The gradient is nullable because not every layout variant contains it.
            binding.gradient?.visible()
            goToLearningExperiences.visible()
            sleepingView.root.gone()
        }
    }

    private fun showEmptyState() {
        binding.run {
            loadingView.gone()
            sleepingView.root.visible()
            goToLearningExperiencesBackground.gone()
            binding.gradient?.gone()
            goToLearningExperiences.gone()
        }
    }

    /**
     * Only the loader is hidden, so content or empty views from an earlier state stay visible
     * behind the error message.
     */
    private fun showError() {
        binding.run {
            loadingView.gone()
        }
        showErrorResource(R.string.REUSABLE_KEY_GENERIC_ERROR)
    }

    companion object
}
