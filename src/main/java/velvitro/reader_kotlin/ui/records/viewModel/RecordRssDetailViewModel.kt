package velvitro.reader_kotlin.ui.records.viewModel

import kotlinx.coroutines.CoroutineDispatcher
import records.RecordRssRepository
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/** The view model of an RSS record's detail, over the RSS records. */
class RecordRssDetailViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val recordRssRepository: RecordRssRepository,
) : ScopedViewModel(uiDispatcher)
