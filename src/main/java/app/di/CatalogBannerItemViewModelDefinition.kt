/*
 * Creates a CatalogBannerItemViewModel from its no-argument constructor; scope and parameters are
 * accepted to fit the Function2 shape but are not used.
 */
package app.di

import di.parameters.ParametersHolder
import velvitro.reader_kotlin.ui.catalog.viewmodels.CatalogBannerItemViewModel
import org.koin.core.scope.Scope

internal object CatalogBannerItemViewModelDefinition : Function2<Scope, ParametersHolder, CatalogBannerItemViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CatalogBannerItemViewModel {
        return CatalogBannerItemViewModel()
    }
}
