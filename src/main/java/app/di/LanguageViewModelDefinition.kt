package app.di

import uo.OptionsDialog
import uo.SetPendingSettings
import uo.StoreSettingsLanguage
import kotlinx.coroutines.Dispatchers
import repository.FilterRepository
import kotlin.jvm.internal.Lambda
import velvitro.reader_kotlin.ui.settings.viewmodels.LanguageViewModel
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Assembles LanguageViewModel from the UI dispatcher, the preferences and three settings use
 * cases, each resolved unqualified from the same scope.
 */
internal object LanguageViewModelDefinition : Lambda<LanguageViewModel>(2), Function2<Scope, ParametersHolder,
    LanguageViewModel> {
  /**
   * Arguments are evaluated left to right, so the UI dispatcher comes first; a missing
   * later binding still aborts construction.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder) = LanguageViewModel(Dispatchers.Main, scope.get(FilterRepository::class, null, null),
        scope.get(OptionsDialog::class, null, null), scope.get(SetPendingSettings::class,
        null, null), scope.get(StoreSettingsLanguage::class, null, null))
}
