/*
 * Returns a fresh NavigationViewModel on every call; it takes no dependencies, so neither the
 * scope nor the parameters are read.
 */
package app.di

import velvitro.reader_kotlin.ui.commons.viewmodel.NavigationViewModel
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object NavigationViewModelDefinition : Function2<Scope, ParametersHolder, NavigationViewModel> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ) = NavigationViewModel()
}
