/*
 * Provides CustomProgressViewModel to Koin; it needs nothing from the scope, so invoke never
 * touches the scope and simply calls the no-argument constructor.
 */
package app.di

import org.koin.core.scope.Scope as OwnerScope
import velvitro.reader_kotlin.ui.custom.viewmodel.CustomProgressViewModel
import di.parameters.ParametersHolder
import kotlin.jvm.internal.Lambda

internal object CustomProgressViewModelProvider :
    Lambda<CustomProgressViewModel>(2),
    Function2<OwnerScope, ParametersHolder, CustomProgressViewModel> {
    override fun invoke(scope: OwnerScope, params: ParametersHolder): CustomProgressViewModel =
        CustomProgressViewModel()
}
