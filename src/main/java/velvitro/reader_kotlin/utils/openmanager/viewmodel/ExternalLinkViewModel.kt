package velvitro.reader_kotlin.utils.openmanager.viewmodel

import repository.UserRepository
import app.links.ExternalLinkRepository
import kotlinx.coroutines.CoroutineDispatcher
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/** The view model of an external link that the app opens. */
class ExternalLinkViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val externalLinkRepository: ExternalLinkRepository,
    private val userRepository: UserRepository
) : ScopedViewModel(uiDispatcher)
