/*
 * Keeps the user-groups screen state as a StateFlow. It starts as Initial and becomes a successful
 * Content carrying the groups once setUserGroups is called, and the same groups are also kept in a
 * private field.
 */
package velvitro.reader_kotlin.ui.usergroups.viewmodels

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import velvitro.reader_kotlin.ui.usergroups.models.UserGroupsUi

class UserGroupsViewModel(uiDispatcher: CoroutineDispatcher) : ScopedViewModel(uiDispatcher) {

  sealed class UiState {
    object Initial : UiState()
    data class Content(
      val success: Boolean = false,
      val userGroups: UserGroupsUi? = null,
      val errorMessage: String? = null
    ) : UiState()
  }

  private val _viewState: MutableStateFlow<UiState> by lazy { MutableStateFlow(UiState.Initial) }
  val viewState: StateFlow<UiState>
    get() = _viewState
  private var userGroups: UserGroupsUi? = null

  fun setUserGroups(userGroups: UserGroupsUi) {
    // Because StateFlow skips a value equal to its current one, passing equal groups again emits
    // nothing new. The errorMessage stays null.
    _viewState.value = UiState.Content(success = true, userGroups = userGroups)
    this.userGroups = userGroups
  }

}
