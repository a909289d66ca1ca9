/*
 * Checks that AboutViewModel sets HIDDEN_LOGIN navigation on the fifth click of the version. It
 * also checks that after onNavigationDone four more clicks leave navigation at NONE, so the
 * earlier clicks do not bring the login back sooner.
 */
package velvitro.reader_kotlin.ui.about

import org.junit.Assert.assertEquals
import org.junit.Test
import velvitro.reader_kotlin.ui.about.AboutViewModel.NavigationTarget

class AboutViewModelTest {

    @Test
    fun everyFifthClickOnTheVersionOpensTheHiddenLogin() {
        val viewModel = AboutViewModel()
        repeat(4) { viewModel.clickVersion() }
        assertEquals(NavigationTarget.NONE, viewModel.navigationState.value.navigation)
        viewModel.clickVersion()
        assertEquals(NavigationTarget.HIDDEN_LOGIN, viewModel.navigationState.value.navigation)
        viewModel.onNavigationDone()
        repeat(4) { viewModel.clickVersion() }
        assertEquals(NavigationTarget.NONE, viewModel.navigationState.value.navigation)
    }
}
