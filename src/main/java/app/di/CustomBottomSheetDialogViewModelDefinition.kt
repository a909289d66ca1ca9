/*
 * Creates a CustomBottomSheetDialogViewModel on the main dispatcher and passes it the
 * AccessibilityStatus resolved from the scope as isAccessibilityActive. A new view model is built
 * on every invocation, and holder parameters are never read.
 */
package app.di

import tp.AccessibilityStatus
import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomSheetDialogViewModel
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope
import kotlinx.coroutines.Dispatchers

private object CustomBottomSheetDialogViewModelDefinition :
    Function2<Scope, ParametersHolder, CustomBottomSheetDialogViewModel> {
    override operator fun invoke(
        owner: Scope,
        holder: ParametersHolder
    ): CustomBottomSheetDialogViewModel {
        return CustomBottomSheetDialogViewModel(
            uiDispatcher = Dispatchers.Main,
            isAccessibilityActive = owner.get<AccessibilityStatus>()
        )
    }
}
