/*
 * Builds a CustomBottomSheetDialogViewModel on the main dispatcher with the scope's
 * AccessibilityStatus, without reading the passed parameters.
 */
package app.di

import kotlinx.coroutines.Dispatchers
import tp.AccessibilityStatus
import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomSheetDialogViewModel
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object CustomBottomSheetDialogViewModelFactory : Function2<Scope, ParametersHolder, CustomBottomSheetDialogViewModel> {
    /**
     * Each call creates a new view model, and resolution fails if the scope has no
     * AccessibilityStatus definition.
     */
    override operator fun invoke(scope: Scope, it: ParametersHolder): CustomBottomSheetDialogViewModel {
        return CustomBottomSheetDialogViewModel(
            Dispatchers.Main,
            scope.get<AccessibilityStatus>()
        )
    }
}
