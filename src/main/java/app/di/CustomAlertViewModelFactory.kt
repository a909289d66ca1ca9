/*
 * Creates a CustomAlertViewModel, which takes no dependencies, so neither the scope nor the
 * parameters holder is read.
 */
package app.di

import kotlin.jvm.internal.Lambda
import velvitro.reader_kotlin.ui.custom.viewmodel.CustomAlertViewModel
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object CustomAlertViewModelFactory : Lambda<CustomAlertViewModel>(2), Function2<Scope, ParametersHolder, CustomAlertViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): CustomAlertViewModel {
        // A fresh instance is made per call.
        return CustomAlertViewModel()
    }
}
