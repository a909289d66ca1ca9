package app.options

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import es.velvitro.paulchartres.R
import search.SearchSource

/**
 * A screen that can open beside a list, in the secondary pane of a two-pane layout, or on its
 * own: the subclass builds its view in createMainView and names its toolbar with initToolbar.
 */
abstract class SecondaryPaneFragment : BaseFragment() {

    abstract fun createMainView(): View

    /** Titles the toolbar; showMenuIcon shows its navigation icon. */
    fun initToolbar(title: String, showMenuIcon: Boolean) {
        setupToolbar(title, showMenuIcon)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        createMainView()

    /** Opens the results of a search suggestion; without addToBackStack they replace the results shown now. */
    fun openSuggestion(suggestion: String, source: SearchSource, addToBackStack: Boolean) {
        val options = if (addToBackStack) null else NavOptions.Builder().setPopUpTo(R.id.searchResultFragment, true).build()
        findNavController().navigate(
            R.id.searchResultFragment,
            bundleOf("source_act" to source.value, "search_value_text" to suggestion),
            options,
        )
    }
}
