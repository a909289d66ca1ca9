/*
 * Shows a list of Option values from the fragment arguments, as an expanded Material bottom sheet
 * on phones and as a centred, title-less dialog capped at a maximum width on tablets. The factory
 * puts the list in the arguments, and onViewCreated passes it to the injected view model, which
 * feeds the bound list and emits click events. The fragment turns each click event into a call to
 * the option-selected callback. The close button and a cancel (such as back or an outside tap)
 * both run the cancel callback. Both callbacks are plain fields set on the instance after
 * construction and are not stored in the arguments bundle.
 */
package app.options

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.appcompat.app.AppCompatDialog
import app.databinding2.CustomBottomSheetDialogBinding
import es.velvitro.paulchartres.R
import events.Event
import extensions.setUpAccessibilityButton
import androidx.core.content.ContextCompat
import velvitro.reader_kotlin.ui.commons.models.Option
import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomSheetDialogViewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.component.inject
import org.koin.core.scope.Scope
import utils.dpToPixels
import utils.isTabletDevice

open class BottomSheetOptionsDialog : BottomSheetDialogFragment(), KoinScopeComponent {

    companion object FACTORY {
        fun newInstance(options: ArrayList<Option>): BottomSheetOptionsDialog {
            return BottomSheetOptionsDialog().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList("key_arg_options", options)
                }
            }
        }
    }

    private lateinit var binding: CustomBottomSheetDialogBinding
    private val maxWidthPx = dpToPixels(320)
    private val paddingPx = dpToPixels(16)

    private var optionSelectedCallback: ((Option) -> Unit)? = null
    private var cancelCallback: (() -> Unit)? = null

    override val scope: Scope by lazy { createScope() }

    private val viewModel: CustomBottomSheetDialogViewModel by inject()

    /**
     * Returns the smaller of maxWidthPx and the screen width minus paddingPx on each side. For
     * example, with maxWidthPx 960 and paddingPx 48, a 1000 px screen gives 904 and a 1440 px
     * screen gives 960.
     */
    private fun getMaxDialogWidth(): Int {
        val screenWidth = resources.displayMetrics.widthPixels
        return if (maxWidthPx < screenWidth - (paddingPx * 2)) {
            maxWidthPx
        } else {
            screenWidth - (paddingPx * 2)
        }
    }

    private fun bindListeners() {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
        // clicks are not delivered to a dead binding.
        viewModel.clickOptionSelected.observe(viewLifecycleOwner, Observer(::onOptionSelected))
        binding.closeButton.setOnClickListener(::onCloseClicked)
    }

    /**
     * A null event content is ignored. A non-null content that is not an Option throws
     * ClassCastException from the cast.
     */
    private fun onOptionSelected(optionEvent: Event<*>) {
        (optionEvent.getContentIfNotHandled() as Option?)?.let { option ->
            optionSelectedCallback?.invoke(option)
        }
    }

    private fun onCloseClicked(v: View) {
        // The cancel callback is called here because dismiss() alone does not route through
        // onCancel.
        cancelCallback?.invoke()
        dialog?.dismiss()
    }

    private fun setupViews() {
        binding.optionsRecyclerView.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@BottomSheetOptionsDialog.context)
        }
        // The close button appears only when the view model reports accessibility as active;
        // otherwise it takes no space.
        binding.closeButton.visibility = if (viewModel.isAccessibilityActive()) View.VISIBLE else View.GONE
        binding.closeButton.setUpAccessibilityButton(requireContext().getString(R.string.ACCESSIBILITY_BUTTON_CLOSE))
    }

    /**
     * Registered only for the phone BottomSheetDialog. It expands the sheet fully when shown, and
     * the !! throws if the design_bottom_sheet view is absent.
     */
    private fun onDialogShown(di: DialogInterface) {
        val bottomSheetDialog = di as BottomSheetDialog
        val bottomSheet =
            bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)!! as FrameLayout
        BottomSheetBehavior.from(bottomSheet).apply {
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Runs on back press or an outside tap, but not on a programmatic dismiss.
     */
    override fun onCancel(dialog: DialogInterface) {
        cancelCallback?.invoke()
    }

    /**
     * Tablets get a plain AppCompatDialog using the theme chosen in onCreate, and they get no show
     * listener. Phones keep the bottom sheet dialog from the superclass.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return if (isTabletDevice()) {
            AppCompatDialog(requireContext(), theme).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
            }
        } else {
            (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
                setOnShowListener { onDialogShown(it) }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate so the style is in place before onCreateDialog reads theme.
        setStyle(
            STYLE_NORMAL,
            if (isTabletDevice()) R.style.BaseAlertDialog else R.style.BottomSheetDialogTheme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CustomBottomSheetDialogBinding.inflate(inflater, container, false).apply {
            viewModel = this@BottomSheetOptionsDialog.viewModel
            lifecycleOwner = viewLifecycleOwner
            // The dialog already exists here because DialogFragment builds it before inflating the
            // view.
            if (isTabletDevice()) dialog!!.window!!.setGravity(Gravity.CENTER)
            contentLayout.background = ContextCompat.getDrawable(requireActivity(), R.drawable.background_rounded)
        }
        return binding.root
    }

    override fun onDestroyView() {
        // Closes the Koin scope before unbinding, then lets the superclass finish tearing down the
        // view.
        closeScope()
        binding.unbind()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume. Tablets get the width from getMaxDialogWidth with a
        // wrap-content height, while phones keep the bottom sheet's own sizing.
        if (isTabletDevice()) {
            dialog?.window?.setLayout(getMaxDialogWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        bindListeners()
        // If the arguments hold no list under this key, loadData is never called and the list
        // stays as the view model left it.
        requireArguments().getParcelableArrayList<Option>("key_arg_options")?.let {
            viewModel.loadData(it)
        }
    }

    /**
     * Sets a callback to notify when user cancels the dialog.
     */
    fun setCancelCallback(cancelCallback: () -> Unit) {
        this.cancelCallback = cancelCallback
    }

    /**
     * Replaces any earlier callback. It receives each Option taken from the view model's click
     * event while the view is alive.
     */
    fun setOptionSelectedCallback(optionSelectedCallback: (Option) -> Unit) {
        this.optionSelectedCallback = optionSelectedCallback
    }
}
