package app.di

import org.koin.core.scope.Scope as OwnerScope
import tp.AccessibilityStatus
import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomListsDialogViewModel
import di.parameters.ParametersHolder
import kotlinx.coroutines.Dispatchers
import kotlin.jvm.internal.Lambda

internal object CustomBottomListsDialogViewModelProvider :
    Lambda<CustomBottomListsDialogViewModel>(2),
    Function2<OwnerScope, ParametersHolder, CustomBottomListsDialogViewModel> {
    /**
     * Builds the bottom lists dialog view model from the UI dispatcher and the accessibility status, passed
     * positionally in that constructor order.
     */
    override fun invoke(
        scope: OwnerScope,
        params: ParametersHolder
    ): CustomBottomListsDialogViewModel =
        CustomBottomListsDialogViewModel(
            Dispatchers.Main,
            scope.get(AccessibilityStatus::class, null, null)
        )
}
