/*
 * Presents a non-cancellable "what's new" dialog whose content comes from a WhatsNewViewModel
 * injected from this fragment's own Koin scope. onCreateView binds the layout to the view model,
 * sizes the window (full screen on phones, rounded background on tablets) and subscribes to
 * closeDialog, which is the only path that dismisses it. onViewCreated loads the logo and asks the
 * view model to read the novelties raw resource. onStart, which is also run again on configuration
 * changes, clamps the tablet window to the screen and reapplies the logo dimensions. The scope is
 * closed in onDestroy.
 */
package app.whatsnew.dialog

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import app.databinding2.WhatsNewBinding
import utils.DeviceUtils
import es.velvitro.paulchartres.R
import velvitro.reader.utils.glide.GlideHelper
import velvitro.reader_kotlin.ui.whatsnew.viewmodels.WhatsNewViewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.component.inject
import org.koin.core.scope.Scope
import app.utils.AppUtils

/**
 * Dialog to show novelties
 */
class WhatsNewDialog : DialogFragment(), KoinScopeComponent {

    /**
     * create only returns a new instance; no arguments are attached.
     */
    companion object FACTORY {

        fun create() : WhatsNewDialog = WhatsNewDialog()

    }

    /**
     * The scope is created on first access, for example when the injected view model is first
     * resolved, and is closed in onDestroy.
     */
    private val scopeHolder: Scope by lazy { createScope(this) }

    private val viewModelHolder: WhatsNewViewModel by inject()
    private val viewModel: WhatsNewViewModel
        inline get() = viewModelHolder

    /**
     * Despite the Dp suffix these hold pixel values, already converted by dpToPixels; calcWidth
     * and calcHeight compare them directly with screen pixels.
     */
    private val maxWidthDp = AppUtils.dpToPixels(560)
    private val maxHeightDp = AppUtils.dpToPixels(685)
    private val maxHeightLandscapeDp = AppUtils.dpToPixels(709)
    private val marginDp = AppUtils.dpToPixels(16)

    /**
     * Set in onCreateView and never cleared; reading binding before that throws because of the
     * non-null assertion.
     */
    private var bindingHolder: WhatsNewBinding? = null
    private val binding: WhatsNewBinding
        get() = bindingHolder!!

    /**
     * Takes the smaller of the orientation's maximum height and the screen height less a margin on
     * each side; for example with maxHeightDp 1370, marginDp 32 and a 1200 px portrait screen,
     * 1370 is not below 1136, so it returns 1136.
     */
    private fun calcHeight(): Int {
        val screenHeightPx = resources.displayMetrics.heightPixels
        return if (DeviceUtils.isPortrait(resources)){
            if (maxHeightDp < screenHeightPx - (marginDp * 2))
                maxHeightDp
            else
                screenHeightPx - (marginDp * 2)
        } else {
            if (maxHeightLandscapeDp < screenHeightPx - (marginDp * 2))
                maxHeightLandscapeDp
            else
                screenHeightPx - (marginDp * 2)
        }
    }

    /**
     * Same clamp as calcHeight for width: the smaller of maxWidthDp and the screen width minus
     * twice marginDp.
     */
    private fun calcWidth(): Int {
        val screenWidthPx = resources.displayMetrics.widthPixels
        return if (maxWidthDp < screenWidthPx - (marginDp * 2)) maxWidthDp else screenWidthPx - (marginDp * 2)
    }

    private fun onCloseDialog(b: Boolean?) {
        dialog?.dismiss()
        dismiss()
    }

    private fun observeCloseDialog() {
        viewModel.closeDialog.observe(viewLifecycleOwner) { b -> onCloseDialog(b) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            DialogFragment.STYLE_NO_TITLE,
            R.style.WhatsNewDialogStyle
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        bindingHolder = WhatsNewBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // Back presses and outside touches do not close it; only a closeDialog emission from the
        // view model does.
        isCancelable = false

        // Phones get a full-screen window; tablets keep the dialog size and only get a rounded
        // background, sized later in onStart.
        dialog?.let { dialog ->
            if (!AppUtils.isTablet()) {
                dialog.window?.setLayout(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT
                )
            } else {
                dialog.window?.setBackgroundDrawableResource(R.drawable.background_rounded)
            }
            dialog.window?.setWindowAnimations(R.style.WhatsNewDialogAnimation)
        }

        observeCloseDialog()

        return binding.root
    }

    /**
     * onStart is run again so the tablet window and logo are resized with the new screen metrics
     * and configuration-specific dimension resources.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        onStart()
    }

    override fun onStart() {
        super.onStart()
        if (AppUtils.isTablet())
            dialog?.window?.setLayout(
                calcWidth(),
                calcHeight()
            )

        // The dimensions are read on every onStart so that values qualified by orientation or
        // screen size are applied after a configuration change.
        val logoLayoutParams = binding.logo.layoutParams as ConstraintLayout.LayoutParams
        logoLayoutParams.topMargin =
            resources.getDimension(R.dimen.whats_new_logo_margin_top).toInt()
        logoLayoutParams.width = resources.getDimension(R.dimen.whats_new_logo_size).toInt()
        binding.logo.layoutParams = logoLayoutParams
        binding.root.requestLayout()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        GlideHelper.getInstance().loadImage(R.drawable.ic_app_logo, binding.logo, 30)

        // The view model receives an open stream over the bundled novelties resource and builds
        // the list shown through the binding.
        viewModel.getNovelties(resources.openRawResource(R.raw.novelties))

    }


    override fun onDestroy() {
        super.onDestroy()
        // Releases the Koin scope that supplied the view model.
        scopeHolder.close()
    }

    override val scope: Scope
        get() = scopeHolder

}
