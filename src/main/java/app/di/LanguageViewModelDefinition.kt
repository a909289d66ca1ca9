package app.di

import app.domain.LanguageRepository
import app.domain.ReadingListRepository
import app.domain.ThemeRepository
import kotlinx.coroutines.Dispatchers
import repository.FilterRepository
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import velvitro.reader_kotlin.ui.settings.viewmodels.LanguageViewModel
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Assembles LanguageViewModel from five repositories, each resolved unqualified from the same
 * scope.
 */
internal object LanguageViewModelDefinition : Lambda<LanguageViewModel>(2), Function2<Scope, ParametersHolder,
    LanguageViewModel> {
  /**
   * Arguments are evaluated left to right, so the UI dispatcher comes first; a missing
   * later binding still aborts construction.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder) = LanguageViewModel(Dispatchers.Main, scope.get(FilterRepository::class, null, null),
        scope.get(ReadingListRepository::class, null, null), scope.get(LanguageRepository::class,
        null, null), scope.get(ThemeRepository::class, null, null))
}
