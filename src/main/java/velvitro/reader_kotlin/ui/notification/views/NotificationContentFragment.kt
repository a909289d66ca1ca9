/*
 * Shows one notification's subject, body and creation date and lets the user delete it from a
 * toolbar menu. The notification is put into the arguments by newInstance, read back in onAttach
 * and rendered in onViewCreated. Choosing delete opens a confirmation dialog whose positive button
 * asks the view model to delete the notification. The fragment collects the view model's state
 * while the view is started, and updateUI either reports success to the host and leaves the
 * screen, or shows an error.
 */
package velvitro.reader_kotlin.ui.notification.views

import analytics.Analytics
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.options.BaseFragment
import app.databinding2.FragmentNotificationContentBinding
import es.velvitro.paulchartres.R
import utils.DeviceUtils
import velvitro.reader_kotlin.ui.notification.domain.UiNotification
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationContentViewModel
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationContentViewModel.ViewState as UiState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.utils.AppUtils

class NotificationContentFragment : BaseFragment() {

    val analytics by inject<Analytics>()
    private val viewModel by viewModel<NotificationContentViewModel>()

    /**
     * Filled in onAttach from the arguments and read when the texts are bound and when the delete
     * is confirmed.
     */
    private var notification: UiNotification? = null

    private lateinit var binding: FragmentNotificationContentBinding

    /**
     * Set by the host and invoked only when the view model reports a successful delete, before the
     * keyboard is hidden or the screen goes back.
     */
    var onDeleteSuccess: (() -> Unit)? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // From API 33 the typed getParcelable overload is used, older versions use the deprecated
        // untyped call; requireArguments throws if the fragment was created without arguments.
        notification = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelable("bundler_notification", UiNotification::class.java)
        } else {
            @Suppress("deprecation")
            requireArguments().getParcelable("bundler_notification")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            FragmentNotificationContentBinding.inflate(inflater, container, false).apply {
                lifecycleOwner = this@NotificationContentFragment
            }
        // On tablets the toolbar gets an empty title and no back arrow, while phones get the
        // detail title and a back button.
        if (AppUtils.isTablet()) {
            binding.detail.toolbarLayout.toolbar.title = ""
        } else {
            binding.detail.toolbarLayout.toolbar.let {
                it.title = getString(R.string.NOTIFICATION_DETAIL_TITLE)
                it.setNavigationIcon(R.drawable.i_arrow_back_header_24)
                it.setNavigationOnClickListener {
                    requireActivity().onBackPressed()
                }
            }
        }

        setupToolbarMenu()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.detail.apply {
            super.onViewCreated(view, savedInstanceState)

            // Subject and content are parsed as HTML in legacy mode, so markup in them is shown as
            // styled text.
            binding.detail.subjectText.text = HtmlCompat.fromHtml(notification?.subject.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)
            binding.detail.contentText.text = HtmlCompat.fromHtml(notification?.content.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)
            binding.detail.dateText.text = AppUtils.createDateFormat().format(notification?.dateCreated)


            // launchWhenStarted suspends collection while the view is stopped and resumes it when
            // the view starts again.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                viewModel.viewState.collect {
                    updateUI(it)
                }
            }
        }

        analytics.trackEvent("EVENT_OPEN_NOTIFICATION_WITHIN_SECTION")
    }

    private fun setupToolbarMenu() {

        // Bound to viewLifecycleOwner with state RESUMED, so the menu is present only while the
        // view is resumed and goes away when the view is destroyed.
        binding.detail.toolbarLayout.toolbar.addMenuProvider(
            object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    menuInflater.inflate(R.menu.toolbar_delete_title_list_cab, menu)
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {

                    when (menuItem.itemId) {
                        R.id.action_delete -> {
                            confirmDelete()
                        }
                    }

                    // Returns true for every item, so any selection counts as handled here.
                    return true
                }

                override fun onMenuClosed(menu: Menu) {
                    // Nothing to do
                }
            },
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )
    }

    /**
     * Confirming sends the notification id, or an empty string when there is none, to the view
     * model and logs the event; cancelling resets the view model state to Initial.
     */
    private fun confirmDelete() {
        showAlertDialogWithNegative(
            R.string.NOTIFICATIONS_DELETE_NOTIFICACION,
            R.string.NOTIFICATIONS_DELETE_NOTIFICACION_ALERT,
            R.string.REUSABLE_KEY_DELETE,
            {
                viewModel.notifyDeleteNotification(notification?.notificationId ?: "")
                analytics.trackEvent("EVENT_DELETE_NOTIFICATION_WITHIN_SECTION")
            },
            R.string.REUSABLE_KEY_CANCEL, {
                viewModel.initUiState()
            }
        )
    }

    private fun updateUI(state: UiState) {
        when (state) {
            is UiState.Content -> {
                // On success with the keyboard open, only the keyboard is hidden and the screen
                // stays; otherwise the activity goes back.
                if (state.success) {
                    onDeleteSuccess?.invoke()

                    if (DeviceUtils.isKeyboardVisible(requireContext())) {
                        DeviceUtils.hideKeyboard(binding.root)
                    } else {
                        (requireActivity() as AppCompatActivity).onBackPressed()
                    }
                } else {
                    showErrorResource(R.string.NOTIFICATION_DELETE_ERROR)
                }
            }

            // Initial needs no UI change.
            UiState.Initial -> {}
        }
    }

    companion object {
        /**
         * The key must match the one read in onAttach, or the notification comes back null.
         */
        fun newInstance(notification: UiNotification): NotificationContentFragment {

            val bundle = Bundle()
            bundle.putParcelable("bundler_notification", notification)

            val fragment = NotificationContentFragment()
            fragment.arguments = bundle

            return fragment
        }
    }
}
