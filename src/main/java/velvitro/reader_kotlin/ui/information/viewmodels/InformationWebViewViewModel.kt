package velvitro.reader_kotlin.ui.information.viewmodels

import kotlinx.coroutines.CoroutineDispatcher
import domain.ChallengesRepository
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/** The information web page's view model. */
class InformationWebViewViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val challengesRepository: ChallengesRepository
) : ScopedViewModel(uiDispatcher)
