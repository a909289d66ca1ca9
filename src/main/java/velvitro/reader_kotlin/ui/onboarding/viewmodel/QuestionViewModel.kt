/*
 * Runs a single question whose responses form a tree. The visible options are either the top-level
 * responses or the children of the last response in the chain, plus a synthetic back entry. init
 * rebuilds that chain from a saved answer by searching the tree depth-first. itemClick goes down
 * into a branch, goes back up through the back entry, or selects leaves. The chain list in the
 * current state is changed in place and then emitted again.
 */
package velvitro.reader_kotlin.ui.onboarding.viewmodel

import answers.Answer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import questions.Question
import questions.Response
import states.QuestionState

class QuestionViewModel(uiDispatcher: CoroutineDispatcher) : ScopedViewModel(uiDispatcher) {

    private val _state: MutableStateFlow<QuestionState> = MutableStateFlow(QuestionState(question = Question(0)))
    val state = _state.asStateFlow()

    /**
     * The stack holds the path of branches. A leaf whose id is in the answer is marked and removed
     * from the stack. A branch searches its children until one is selected, then marks itself and
     * stays on the stack. Example: branch A whose leaf child B is answered gives stack [A].
     */
    private fun analyzeNode(stack: MutableList<Response>, node: Response, answer: Answer) {
        stack.add(node)
        if (node.children.isEmpty() && node.id in answer.ids) {
            node.isSelected = true
            stack.removeLast()
        } else if (node.children.isNotEmpty() || node.id in answer.ids) {
            for (child in node.children) {
                analyzeNode(stack, child, answer)
                if (child.isSelected) break
            }
            if (node.children.firstOrNull { it.isSelected } != null) node.isSelected = true else stack.removeLast()
        } else stack.removeLast()
    }

    private fun populateChain(answer: Answer?, question: Question) = mutableListOf<Response>().apply {
        if (answer != null) for (node in question.responses) {
            analyzeNode(this, node, answer)
            // A single-choice question stops at the first selected top node. A multiple-choice
            // question scans them all. A null answer gives an empty chain.
            if (node.isSelected && !question.isMultiple) break
        }
    }


    fun init(question: Question, answer: Answer?) {
        val everTriggered = populateChain(answer, question)
        // Only leaves keep the selection flag; branches stay in the chain but are unflagged.
        everTriggered.forEach { if (it.children.isNotEmpty()) it.isSelected = false }
        val options = mutableListOf<Response>().apply {
            if (everTriggered.isNotEmpty()) {
                addAll(everTriggered.last().children)
                add(Response(-1, id = BACK_CODE))
            } else addAll(question.responses)
        }
        _state.update { QuestionState(question = question, options = options, chain = everTriggered) }
    }

    fun itemClick(response: Response) {
        if (response.id == BACK_CODE) {
            // Going back pops the deepest branch. If the chain is then empty, the top-level
            // responses come back without a back entry.
            state.value.chain.removeLast()
            val options = if (state.value.chain.isNotEmpty()) state.value.chain.last().children.toMutableList().apply { add(Response(-1, id = BACK_CODE)) }
            else {
                mutableListOf<Response>().apply { addAll(state.value.question.responses) }
            }
            _state.update { it.copy(options = options, index = state.value.index - 1, chain = state.value.chain) }
        } else if (response.children.isNotEmpty()) {
            state.value.chain.add(response)
            val options = response.children.toMutableList().apply { add(Response(-1, id = BACK_CODE)) }
            _state.update { it.copy(options = options, index = state.value.index + 1, chain = state.value.chain) }
        } else {
            // Example: with single choice and options [a,b,c], clicking b gives
            // [false,true,false]. With multiple choice, only b's flag is toggled.
            val index = state.value.options.indexOf(response)
            val options = state.value.options.toMutableList()
            if (state.value.question.isMultiple) {
                options[index] = options[index].copy(isSelected = !options[index].isSelected)
            } else {
                for (i in options.indices) options[i] = options[i].copy(isSelected = i == index)
            }
            _state.update { it.copy(options = options.toList(), submitted = true) }
        }
    }

    companion object {
        /**
         * The id that marks the synthetic back option, which has code -1.
         */
        const val BACK_CODE = "<-"
    }


}
