package app.di

import injection.OwnerScope
import velvitro.reader_kotlin.ui.records.viewModel.RecordRssDetailViewModel
import di.parameters.ParametersHolder
import kotlinx.coroutines.Dispatchers
import records.RecordRssRepository
import kotlin.jvm.internal.Lambda

/**
 * Factory with arity 2, matching the scope and parameters that invoke takes.
 */
private object RecordRssDetailViewModelProvider :
    Lambda<RecordRssDetailViewModel>(2),
    Function2<OwnerScope, ParametersHolder, RecordRssDetailViewModel> {
    /**
     * Arguments are positional: preferences first, then the RSS repository.
     */
    override fun invoke(scope: OwnerScope, params: ParametersHolder): RecordRssDetailViewModel =
        RecordRssDetailViewModel(
            Dispatchers.Main,
            scope.get(RecordRssRepository::class, null, null)
        )
}
