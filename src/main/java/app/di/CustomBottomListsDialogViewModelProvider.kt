package app.di

import injection.OwnerScope
import lists.ListsRepository
import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomListsDialogViewModel
import di.parameters.ParametersHolder
import kotlinx.coroutines.Dispatchers
import kotlin.jvm.internal.Lambda

private object CustomBottomListsDialogViewModelProvider :
    Lambda<CustomBottomListsDialogViewModel>(2),
    Function2<OwnerScope, ParametersHolder, CustomBottomListsDialogViewModel> {
    /**
     * Builds the bottom lists dialog view model from preferences and ListsRepository, passed
     * positionally in that constructor order.
     */
    override fun invoke(
        scope: OwnerScope,
        params: ParametersHolder
    ): CustomBottomListsDialogViewModel =
        CustomBottomListsDialogViewModel(
            Dispatchers.Main,
            scope.get(ListsRepository::class, null, null)
        )
}
