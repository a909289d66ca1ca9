package velvitro.reader_kotlin.ui.lists.viewmodels

import app.lists.FloatingListsRepository
import kotlinx.coroutines.CoroutineDispatcher
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/** View model of the floating list view; its definition is the only part that builds it. */
class FloatingListsViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val repository: FloatingListsRepository,
) : ScopedViewModel(uiDispatcher)
