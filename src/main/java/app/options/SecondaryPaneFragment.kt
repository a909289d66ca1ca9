package app.options

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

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
}
