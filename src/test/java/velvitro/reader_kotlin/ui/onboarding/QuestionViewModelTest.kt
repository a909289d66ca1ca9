/*
 * Checks how QuestionViewModel walks a tree of responses. A branch response opens its children as
 * the option list, and a back option returns to the question's own choices. Whether one or several
 * leaves may be chosen depends on isMultiple. Dispatchers.Unconfined runs the work in place, so
 * state can be read right after each call. The tree has a branch, fiction, holding novel and
 * poetry, beside a leaf, essay.
 */
package velvitro.reader_kotlin.ui.onboarding

import answers.Answer
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import questions.Question
import questions.Response
import velvitro.reader_kotlin.ui.onboarding.viewmodel.QuestionViewModel

class QuestionViewModelTest {

    private fun tree() = Question(
        1, "Genres", isMultiple = false,
        responses = listOf(
            Response(1, "fiction", "Fiction", listOf(Response(1, "novel", "Novels"), Response(2, "poetry", "Poetry"))),
            Response(2, "essay", "Essays")
        )
    )

    /**
     * The ids of the options on screen, in display order.
     */
    private fun ids(viewModel: QuestionViewModel) = viewModel.state.value.options.map { it.id }

    @Test
    fun aGivenAnswerReopensAtItsLevelWithItsLeafChosen() {
        val viewModel = QuestionViewModel(Dispatchers.Unconfined)
        // The stored answer names poetry, which sits inside fiction. So init opens fiction's
        // level, shows its two leaves plus the back code, and marks poetry as chosen.
        viewModel.init(tree(), Answer(1, listOf("poetry")))
        assertEquals(listOf("novel", "poetry", QuestionViewModel.BACK_CODE), ids(viewModel))
        assertEquals(listOf("poetry"), viewModel.state.value.options.filter { it.isSelected }.map { it.id })
        // Back leaves the chain and shows the question's own choices.
        viewModel.itemClick(viewModel.state.value.options.last())
        assertEquals(listOf("fiction", "essay"), ids(viewModel))
    }

    @Test
    fun aBranchOpensItsChoicesAndASingleChoiceKeepsOneLeaf() {
        val viewModel = QuestionViewModel(Dispatchers.Unconfined)
        viewModel.init(tree(), null)
        // The first option is fiction, a branch, so the click goes down a level and sets index to
        // 1.
        viewModel.itemClick(viewModel.state.value.options.first())
        assertEquals(1, viewModel.state.value.index)
        val (novel, poetry) = viewModel.state.value.options
        viewModel.itemClick(novel)
        viewModel.itemClick(poetry)
        // With single choice, clicking poetry after novel leaves only poetry chosen, and choosing
        // a leaf marks the question submitted.
        assertEquals(listOf("poetry"), viewModel.state.value.options.filter { it.isSelected }.map { it.id })
        assertTrue(viewModel.state.value.submitted)
    }

    @Test
    fun aMultipleChoiceTogglesEachLeaf() {
        val viewModel = QuestionViewModel(Dispatchers.Unconfined)
        // Fiction's children become the top-level responses, so the list starts with two leaves
        // and allows several choices.
        viewModel.init(tree().copy(isMultiple = true, responses = tree().responses[0].children), null)
        val (novel, poetry) = viewModel.state.value.options
        viewModel.itemClick(novel)
        viewModel.itemClick(poetry)
        assertEquals(listOf("novel", "poetry"), viewModel.state.value.options.filter { it.isSelected }.map { it.id })
        // Clicking a leaf that is already chosen clears it and keeps the others.
        viewModel.itemClick(viewModel.state.value.options[0])
        assertEquals(listOf("poetry"), viewModel.state.value.options.filter { it.isSelected }.map { it.id })
    }
}
