/*
 * Shows one onboarding question, taken by position from the activity-scoped OnboardingViewModel,
 * and leaves the choosing of options to a page-scoped QuestionViewModel. Each state the question
 * model emits rebuilds the option list and sets whether the next button is enabled. The button
 * sends the ids of the selected options to the activity.
 */
package pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckedTextView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import es.velvitro.paulchartres.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import states.QuestionState
import velvitro.reader_kotlin.ui.onboarding.viewmodel.OnboardingViewModel
import velvitro.reader_kotlin.ui.onboarding.viewmodel.QuestionViewModel

/**
 * One question of the onboarding: its options at the current level, and a button that hands the
 * chosen ones to the host.
 */
class OnboardingPage : Fragment() {

    /** Told the response ids chosen on the page at a position. */
    interface OnboardingListener {
        fun onIdsLoaded(position: Int, idsResponse: List<String>)
    }

    private val questionViewModel: QuestionViewModel by viewModel()
    private val onboardingViewModel: OnboardingViewModel by activityViewModel()

    /**
     * Read from the arguments on each access. A page created without newInstance has no arguments,
     * so requireArguments throws here.
     */
    private val position: Int get() = requireArguments().getInt(ARG_POSITION)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_question, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val question = onboardingViewModel.question(position)
        view.requireViewById<TextView>(R.id.question_title).text = question.title
        // The question model is seeded with the question and any answer already given only on a
        // fresh start. After a re-creation it is not seeded again, and it keeps the state it
        // already holds.
        if (savedInstanceState == null) questionViewModel.init(question, onboardingViewModel.answer(question.id))
        view.requireViewById<Button>(R.id.next_button).setOnClickListener {
            // The ids follow option order. The cast below throws if the host activity does not
            // implement OnboardingListener.
            val ids = questionViewModel.state.value.options.filter { it.isSelected }.map { it.id }
            (requireActivity() as OnboardingListener).onIdsLoaded(position, ids)
        }
        // Tied to the view's lifecycle, so collection stops when the view is destroyed, and the
        // next onViewCreated starts it again for the new view.
        viewLifecycleOwner.lifecycleScope.launch {
            questionViewModel.state.collect { render(view, it) }
        }
    }

    private fun render(view: View, state: QuestionState) {
        val container = view.requireViewById<LinearLayout>(R.id.options_container)
        // Every state rebuilds all option rows from scratch, so each click listener points at an
        // option of the latest state.
        container.removeAllViews()
        state.options.forEach { response ->
            val item = layoutInflater.inflate(R.layout.radio_responses_list_item, container, false) as CheckedTextView
            // The option carrying the back code shows the localized back label instead of its own
            // text.
            item.text = if (response.id == QuestionViewModel.BACK_CODE) getString(R.string.REUSABLE_KEY_BACK) else response.text
            item.isChecked = response.isSelected
            item.setOnClickListener { questionViewModel.itemClick(response) }
            container.addView(item)
        }
        // With no option selected the button is disabled, so once a state has been rendered, an
        // empty selection cannot be sent.
        view.requireViewById<Button>(R.id.next_button).isEnabled = state.options.any { it.isSelected }
    }

    companion object {
        private const val ARG_POSITION = "position"

        fun newInstance(position: Int) = OnboardingPage().apply { arguments = bundleOf(ARG_POSITION to position) }
    }
}
