/*
 * Hosts shared behaviour for option screens: toolbar setup, action bar and menu tinting, dialogs,
 * toasts and refresh hooks. The host activity is reached through ActivityCallbacks, which is
 * captured in onAttach only when the activity implements it; postToUiThread, showErrorDialog and
 * requestClose do nothing otherwise. setupToolbar stores the title, back-button flag and colour so
 * reapplyTitle can rebuild the toolbar when the fragment is shown again. The refreshOnVisible hook
 * is called from onResume, from onHiddenChanged when refreshOnShow is set, and from onStart for
 * whichever fragment the BaseActivity reports as visible.
 */
package app.options

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Menu
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import dialogs.DialogUtils
import es.velvitro.paulchartres.R
import velvitro.reader_kotlin.ui.main.MainActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeFragment
import repository.FilterRepository

open class BaseFragment @JvmOverloads constructor(
    private val refreshOnShow: Boolean = true,
) : ScopeFragment() {
    /**
     * Implemented by the host activity; the fragment only picks it up in onAttach, so these calls
     * are lost for hosts that don't implement it.
     */
    interface ActivityCallbacks {
        fun onErrorDialog(title: String, message: String)
        fun onCloseRequested()
        fun runOnUiThread(runnable: Runnable)
    }

    private var title: String? = null
    private var showBackButton = false
    private var listener: ActivityCallbacks? = null
    /**
     * Starts as a colour resource id and is replaced by whatever setupToolbar receives, including
     * null.
     */
    private var toolbarColor: Int? = R.color.color_02

    // viewModel transversal a todos los hijos
    protected val baseViewModel: FilterRepository by inject()

    /**
     * color is a resource id, resolved inside the posted runnable; the cast assumes the host is an
     * AppCompatActivity, and without a listener nothing happens at all.
     */
    fun setActionBarColor(color: Int) {
        postToUiThread {
            if (activity != null) {
                val actionBar = (activity as AppCompatActivity).supportActionBar
                actionBar?.setBackgroundDrawable(
                    ColorDrawable(ContextCompat.getColor(requireContext(), color)),
                )
            }
        }
    }

    /**
     * SRC_IN keeps each icon's alpha shape and replaces its pixels with the resolved colour; items
     * without an icon are skipped.
     */
    protected fun tintMenu(
        menu: Menu,
        color: Int,
    ) {
        postToUiThread {
            for (i in 0 until menu.size()) {
                val item = menu.getItem(i)
                val drawable = item.icon
                drawable?.setColorFilter(
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        ContextCompat.getColor(requireContext(), color),
                        BlendModeCompat.SRC_IN,
                    ),
                )
            }
        }
    }

    /**
     * Only a MainActivity host reacts; any other activity, or none, makes this a no-op.
     */
    fun setMainActivityVisibility(visibility: Boolean) {
        if (activity != null) {
            if (requireActivity() is MainActivity) {
                (requireActivity() as MainActivity).setAppBarEnabled(visibility)
            }
        }
    }

    /**
     * Runs code on the UI thread through the attached activity, if there is one.
     *
     * @param runnable contains the code that needs to execute on the UI thread
     */
    protected fun postToUiThread(runnable: Runnable) {
        // When the host did not implement ActivityCallbacks, the runnable is dropped without
        // running, so every UI update routed here depends on that interface.
        if (listener != null) {
            listener?.let {
                it.runOnUiThread(runnable)
            }
        }
    }

    /**
     * Forwards the colour to BaseActivity.setNavigationIconTint; other hosts ignore it, and
     * requireActivity throws if the fragment is detached.
     */
    protected open fun setStatusBarColor(color: Int) {
        if (requireActivity() is BaseActivity) {
            val mActivity = requireActivity()
            if (mActivity is BaseActivity) mActivity.setNavigationIconTint(
                color,
            )
        }
    }

    /**
     * Defaults apply on every call, so setScreenTitle("X") stores showBackButton true and
     * toolbarColor null, and a later reapplyTitle then applies no colour.
     */
    fun setupToolbar(title: String, showBackButton: Boolean = true, toolbarColor: Int? = null) {
        this.title = title
        this.showBackButton = showBackButton
        this.toolbarColor = toolbarColor
        val supportActionBar = (requireActivity() as androidx.appcompat.app.AppCompatActivity).supportActionBar
        supportActionBar?.show()
        supportActionBar?.setDisplayShowTitleEnabled(true)
        
        if(showBackButton) {
            supportActionBar?.setDisplayShowHomeEnabled(true)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeAsUpIndicator(ContextCompat.getDrawable(requireContext(), R.drawable.i_arrow_back_header_24))
            // The colour is only applied when the back button is shown and a colour was given.
            toolbarColor?.let {
                setStatusBarColor(it)
            }
            supportActionBar?.setHomeActionContentDescription(R.string.STRING_REUSABLE_BACK_BUTTON)
        } else {
            supportActionBar?.setDisplayShowHomeEnabled(false)
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
        }
        
        // The activity title is set in both branches, after the action bar is made visible.
        requireActivity().setTitle(title)
    }

    /**
     * Like the other dialog helpers, this needs an attached context because requireContext throws
     * otherwise.
     */
    fun showAlertDialog(
        title: Int,
        message: Int,
        positive: Int,
        positiveListener: (() -> Unit)?,
    ) {
        DialogUtils.showDialog(
            requireContext(),
            true,
            title,
            message,
            positive,
            positiveListener = positiveListener,
        )
    }

    fun showAlertDialogWithNegative(
        title: Int,
        message: Int,
        positive: Int,
        positiveListener: () -> Unit,
        negative: Int,
        negativeListener: () -> Unit,
    ) {
        DialogUtils.showDialogWithNegative(
            requireContext(),
            true,
            title,
            message,
            positive,
            negative,
            positiveListener,
            negativeListener,
        )
    }

    fun showMessageDialog(
        title: Int,
        message: String,
        positive: Int,
        positiveListener: () -> Unit,
    ) {
        // The positive label is resolved to text here because the text-dialog variant takes
        // strings rather than resource ids.
        DialogUtils.showTextDialog(
            requireContext(),
            true,
            "",
            message,
            requireContext().getString(positive),
            positiveListener = positiveListener,
        )
    }

    fun showTitledDialog(
        title: String,
        message: String,
        positive: Int,
        positiveListener: () -> Unit,
        negative: Int,
        negativeListener: () -> Unit,
    ) {
        DialogUtils.showTextDialogWithNegative(
            requireContext(),
            true,
            title,
            message,
            requireContext().getString(positive),
            getString(negative),
            positiveListener,
            negativeListener,
        )
    }

    /**
     * listener is kept only when the attaching context implements ActivityCallbacks; otherwise it
     * keeps its previous value.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ActivityCallbacks) {
            listener = context
        }
    }

    /**
     * Hidden fragments stay in the view tree when hide/show is used, so marking them not important
     * for accessibility stops screen readers reading stacked screens.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (view != null) {
            requireView().importantForAccessibility = if (hidden) {
                View.IMPORTANT_FOR_ACCESSIBILITY_NO
            } else {
                View.IMPORTANT_FOR_ACCESSIBILITY_YES
            }
        }
        // With refreshOnShow the stored toolbar is rebuilt before the refresh hook runs.
        if (!hidden && refreshOnShow) {
            reapplyTitle()
            refreshOnVisible()
        }
    }

    /**
     * Runs regardless of refreshOnShow.
     */
    override fun onResume() {
        super.onResume()
        refreshOnVisible()
    }

    /**
     * Refreshes the fragment the BaseActivity reports as visible, which can be a different
     * fragment from this one.
     */
    override fun onStart() {
        super.onStart()
        if (activity != null && activity is BaseActivity) {
            val mActivity = requireActivity()
            if (mActivity is BaseActivity) {
                val selectedFragment =
                    mActivity.visibleFragment
                if (selectedFragment is BaseFragment) {
                    selectedFragment.refreshOnVisible()
                }
            }
        }
    }

    /**
     * Shows the fixed no-internet error with no listener attached.
     */
    protected open fun showNoInternetDialog() {
        DialogUtils.showDialog(
            requireContext(),
            false,
            R.string.ALERT_TITLE_ERROR,
            R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION_FUNCTIONALITY,
        )
    }

    /**
     * Only a MainActivity host reacts; it is asked to hide its action bar if shown.
     */
    protected fun openDrawer() {
        if (activity != null) {
            if (requireActivity() is MainActivity) {
                (requireActivity() as MainActivity).hideActionBarIfShown()
            }
        }
    }

    /**
     * The default re-enables the options menu; an override that skips super loses this call.
     */
    open fun refreshOnVisible() {
        setHasOptionsMenu(true)
    }

    /**
     * Replays the stored back-button flag and colour, unlike setScreenTitle, which resets them to
     * the parameter defaults.
     */
    protected fun reapplyTitle() {
        setupToolbar(title ?: "", showBackButton, toolbarColor)
    }

    fun setScreenTitle(title: String) {
        setupToolbar(title)
    }

    fun showErrorResource(errorMessage: Int) {
        showErrorMessage(getString(errorMessage))
    }

    /**
     * Delegates to the host activity; without a listener nothing is shown.
     */
    protected fun showErrorDialog(
        title: String,
        message: String,
    ) {
        if (listener != null) {
            listener?.let {
                it.onErrorDialog(title, message)
            }
        }
    }

    /**
     * duration is passed straight to Toast, so it is expected to be Toast.LENGTH_SHORT or
     * Toast.LENGTH_LONG.
     */
    protected fun showToast(
        message: Int,
        duration: Int,
    ) {
        Toast.makeText(requireContext(), message, duration).show()
    }

    fun showErrorMessage(errorMessage: String) {
        DialogUtils.showErrorMessageDialog(
            requireContext(),
            errorMessage,
        )
    }

    /**
     * Asks the host to close this screen; a no-op without a listener.
     */
    protected fun requestClose() {
        if (listener != null) {
            listener?.onCloseRequested()
        }
    }
}
