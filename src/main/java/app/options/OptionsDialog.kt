/*
 * Shows the same list of Option values as a plain AppCompatDialogFragment whose look depends on
 * the device. Phones get BottomSheetDialogTheme through setStyle in onCreate, while tablets get
 * AppTheme_Dialog from getTheme and a window sized in onStart. The factory stores the list in the
 * arguments, and onViewCreated hands it to the injected view model. Click events from the view
 * model become option-selected callbacks, and both the close button and a cancel run the cancel
 * callback. Callbacks live only in fields, not in the arguments.
 */
package app.options

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.appcompat.app.AppCompatDialogFragment
import app.databinding2.CustomBottomSheetDialogBinding
import es.velvitro.paulchartres.R
import events.Event
import extensions.isTablet
import extensions.setUpAccessibilityButton
import androidx.core.content.ContextCompat
import velvitro.reader_kotlin.ui.commons.models.Option
import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomSheetDialogViewModel
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.component.inject
import org.koin.core.scope.Scope

/**
 * Dialog fragment that shows a list of options.
 * For smartphones: bottom sheet dialog theme
 * For tablets: modal dialog
 */
class OptionsDialog : AppCompatDialogFragment(), KoinScopeComponent {

    companion object FACTORY {
        fun newInstance(options: ArrayList<Option>): OptionsDialog {
            return OptionsDialog().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList("key_arg_options", options)
                }
            }
        }
    }

    private lateinit var binding: CustomBottomSheetDialogBinding

    private var optionSelectedCallback: ((Option) -> Unit)? = null
    private var cancelCallback: (() -> Unit)? = null

    override val scope: Scope by lazy { createScope() }

    private val viewModel: CustomBottomSheetDialogViewModel by inject()

    /**
     * Observing with viewLifecycleOwner ties the observer to the view, so it stops when
     * onDestroyView runs.
     */
    private fun bindListeners() {
        viewModel.clickOptionSelected.observe(viewLifecycleOwner, Observer(::onOptionSelected))
        binding.closeButton.setOnClickListener(::onCloseClicked)
    }

    /**
     * Null content is skipped. A non-Option content makes the cast throw ClassCastException.
     */
    private fun onOptionSelected(optionEvent: Event<*>) {
        (optionEvent.getContentIfNotHandled() as Option?)?.let { option ->
            optionSelectedCallback?.invoke(option)
        }
    }

    private fun onCloseClicked(v: View) {
        // Calls the cancel callback itself, since dismiss() does not trigger onCancel.
        cancelCallback?.invoke()
        dialog?.dismiss()
    }

    private fun setupViews() {
        binding.optionsRecyclerView.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@OptionsDialog.context)
        }
        // The close button is shown only when the view model says accessibility is active.
        binding.closeButton.visibility = if (viewModel.isAccessibilityActive()) View.VISIBLE else View.GONE
        binding.closeButton.setUpAccessibilityButton(requireContext().getString(R.string.ACCESSIBILITY_BUTTON_CLOSE))
    }

    /**
     * Covers back presses and outside taps, but not dismissals from code.
     */
    override fun onCancel(dialog: DialogInterface) {
        cancelCallback?.invoke()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The title bar is removed on both phones and tablets, since the content supplies its own
        // close control.
        return (super.onCreateDialog(savedInstanceState)).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = requireActivity()
        // Tablets skip setStyle here because getTheme returns their theme directly.
        if (!activity.isTablet()) {
            setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CustomBottomSheetDialogBinding.inflate(inflater, container, false).apply {
            viewModel = this@OptionsDialog.viewModel
            lifecycleOwner = viewLifecycleOwner
            contentLayout.background = ContextCompat.getDrawable(requireActivity(), R.drawable.background_rounded)
        }
        return binding.root
    }

    /**
     * Tablets use AppTheme_Dialog and phones get the style set in onCreate. requireActivity throws if the fragment is not
     * attached.
     */
    override fun getTheme(): Int {
        val activity = requireActivity()
        // On phones, super.getTheme() returns the style set in onCreate.
        return if (activity.isTablet()) R.style.AppTheme_Dialog else super.getTheme()
    }

    override fun onDestroyView() {
        closeScope()
        binding.unbind()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Skipped when the fragment has no activity. Only tablets are resized, while phones keep
        // the theme's sizing.
        activity?.let {
            if (it.isTablet()) {
                // 70% of the screen width, truncated by toInt. For example, 1366 px × 0.7 = 956.2,
                // which gives 956.
                val width = (resources.displayMetrics.widthPixels * 0.7).toInt()

                dialog?.window?.setLayout(
                    width,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        setupViews()
        bindListeners()
        // A missing list under this key means loadData is not called.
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
     * Replaces any earlier callback. It is invoked once for each Option delivered by the view
     * model's click event.
     */
    fun setOptionSelectedCallback(optionSelectedCallback: (Option) -> Unit) {
        this.optionSelectedCallback = optionSelectedCallback
    }
}
