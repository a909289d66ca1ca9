/*
 * Shows the guest invitations screen: it sets the toolbar and a description that quotes the
 * invitation limit, hands the view model to the layout, and reacts to what the view model emits.
 * One-shot Event LiveData streams raise toasts or error messages for resent and sent invitations
 * and trigger back navigation, while the viewState flow drives the loading and empty views.
 * onCreateView must run first because it creates binding, which every later step uses;
 * onViewCreated then starts collection and calls loadData.
 */
package velvitro.reader_kotlin.ui.user.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.options.BaseFragment
import app.databinding2.FragmentInvitationsBinding
import es.velvitro.paulchartres.R
import events.Event
import velvitro.reader_kotlin.ui.user.viewmodels.InvitationsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import utils.DeviceUtils
import java.util.Locale

class InvitationsFragment : BaseFragment() {
    private lateinit var binding: FragmentInvitationsBinding

    private val viewModel by viewModel<InvitationsViewModel>()
    private var pendingVisibility: Boolean = false

    private var uiState: InvitationsViewModel.UiState = InvitationsViewModel.UiState.Initial

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = FragmentInvitationsBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        val fragmentActivity = requireActivity() as AppCompatActivity
        fragmentActivity.setSupportActionBar(binding.toolbarBinding.toolbar)
        setupTitleAndDescription()
        // Set before binding.viewModel is assigned, so the layout's first binding pass already has
        // the limit.
        viewModel.maxInvitations = viewModel.maxNumberInvitations
        binding.viewModel = viewModel
        observeViewModel()

        return binding.root
    }

    override fun onDestroyView() {
        // Unbinding before super releases the binding's references to the view that is being torn
        // down.
        binding.unbind()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        DeviceUtils.register(this)
    }

    private fun observeViewModel() {
        // Every observer is tied to viewLifecycleOwner, so it stops when the view is destroyed and
        // is registered again with each new view.
        viewModel.showForwardInvitationOk.observe(viewLifecycleOwner) {
            onForwardInvitationOk(it)
        }

        viewModel.showForwardInvitationError.observe(viewLifecycleOwner) {
            onForwardInvitationError(it)
        }

        viewModel.showInvitationSentOk.observe(viewLifecycleOwner) {
            onInvitationSentOk(it)
        }

        viewModel.showInvitationSentError.observe(viewLifecycleOwner) {
            onInvitationSentError(it)
        }

        viewModel.onClickBack.observe(viewLifecycleOwner) { onBackClick(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection is suspended while the view is below STARTED, so updateUi never runs
        // while it is stopped.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect { state ->
                updateUi(state)
            }
        }
        setupRecyclerView()
        // Runs after the collector is launched and the list has its layout manager, so the list is
        // ready when loaded data arrives.
        viewModel.loadData()
    }

    private fun onForwardInvitationOk(event: Event<Boolean>) {
        // The toast appears only when getContentIfNotHandled returns true; null or false content
        // is ignored. The other success and error handlers follow the same rule.
        event.getContentIfNotHandled()?.takeIf { it }?.let {
            Toast.makeText(requireContext(), R.string.GUEST_INVITATION_RESENT_CONFIRMATION, Toast.LENGTH_SHORT).show()
        }
    }

    private fun onForwardInvitationError(event: Event<Boolean>) {
        event.getContentIfNotHandled()?.takeIf { it }?.let {
            Toast.makeText(requireContext(), R.string.REUSABLE_KEY_GENERIC_ERROR, Toast.LENGTH_SHORT).show()
        }
    }

    private fun onInvitationSentOk(event: Event<Boolean>) {
        event.getContentIfNotHandled()?.takeIf { it }?.let {
            Toast.makeText(requireContext(), R.string.GUEST_INVITATION_SENT_CONFIRMATION, Toast.LENGTH_SHORT).show()
        }
    }

    private fun onInvitationSentError(event: Event<Boolean>) {
        event.getContentIfNotHandled()?.takeIf { it }?.let {
            // A send failure goes through showErrorMessage rather than a toast, unlike the other
            // three handlers.
            showErrorMessage(getString(R.string.GUESTS_ERROR_INVITATION_FAILURE))
        }
    }

    private fun onBackClick(event: Event<Boolean>) {
        // Any non-null content, false included, navigates back.
        event.getContentIfNotHandled()?.let {
            requireActivity().onBackPressed()
        }
    }

    private fun setupRecyclerView() {
        // The list lays out vertically and does not take part in nested scrolling.
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
    }

    private fun setupTitleAndDescription() {
        // The school flag picks both the title and the description string. Each description is a
        // format string filled with maxNumberInvitations using the default locale, so with a limit
        // of 5 a %d placeholder becomes 5.
        if (viewModel.isSchool) {
            setupToolbar(getString(R.string.GUESTS_SECTION_TITLE_SCHOOL), true)
            binding.descriptionText.text =
                String.format(
                    Locale.getDefault(),
                    getString(R.string.GUESTS_DESCRIPTION_SCHOOL),
                    viewModel.maxNumberInvitations
                )

        } else {
            setupToolbar(getString(R.string.GUESTS_SECTION_TITLE), true)
            binding.descriptionText.text =
                String.format(
                    Locale.getDefault(),
                    getString(R.string.GUESTS_DESCRIPTION),
                    viewModel.maxNumberInvitations
                )
        }
    }

    private fun updateUi(state: InvitationsViewModel.UiState) {
        uiState = state
        when (state) {

            InvitationsViewModel.UiState.Initial -> {
                // Initial only hides the empty state; the loading view keeps whatever visibility
                // the layout gave it.
                binding.emptyState.root.visibility = View.GONE
            }

            InvitationsViewModel.UiState.Loading -> {
                // Loading changes the views only while pendingVisibility is true; otherwise the
                // loading and empty views keep their previous visibility.
                if (pendingVisibility) {
                    binding.loadingView.visibility = View.VISIBLE
                    binding.emptyState.root.visibility = View.GONE
                }
            }

            InvitationsViewModel.UiState.Empty -> {
                binding.loadingView.visibility = View.GONE
                binding.emptyState.root.visibility = View.VISIBLE
            }

            InvitationsViewModel.UiState.Content -> {
                binding.loadingView.visibility = View.GONE
                binding.emptyState.root.visibility = View.GONE
            }

            // Error hides both the loading and empty views before the generic error is shown, so
            // only the error message remains.
            InvitationsViewModel.UiState.Error -> {
                binding.loadingView.visibility = View.GONE
                binding.emptyState.root.visibility = View.GONE
                showErrorResource(R.string.REUSABLE_KEY_GENERIC_ERROR)
            }
        }
    }

    companion object
}
