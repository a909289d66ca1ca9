package velvitro.reader_kotlin.ui.recordcard.viewmodels

import kotlinx.coroutines.CoroutineDispatcher
import domain.ChallengesRepository
import repository.UserRepository
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/** The view model of a record card's issue report. */
class ReportIssueViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val challengesRepository: ChallengesRepository,
    private val userRepository: UserRepository
) : ScopedViewModel(uiDispatcher)
