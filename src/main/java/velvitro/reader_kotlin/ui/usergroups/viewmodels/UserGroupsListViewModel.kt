/*
 * Holds one page's groups and the visibility of its empty view as LiveData; setGroups always
 * updates both together.
 */
package velvitro.reader_kotlin.ui.usergroups.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineDispatcher
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import velvitro.reader_kotlin.ui.usergroups.models.UserGroupUi

/** One page of the groups screen: its groups, or the empty view when there are none. */
class UserGroupsListViewModel(uiDispatcher: CoroutineDispatcher) : ScopedViewModel(uiDispatcher) {

    private val _groups = MutableLiveData<List<UserGroupUi>>(emptyList())
    val groups: LiveData<List<UserGroupUi>> get() = _groups

    /**
     * Starts as GONE, so the empty view stays hidden until setGroups is first called.
     */
    private val _visibilityEmpty = MutableLiveData(View.GONE)
    val visibilityEmpty: LiveData<Int> get() = _visibilityEmpty

    fun setGroups(groups: List<UserGroupUi>) {
        _groups.value = groups
        // e.g. an empty list gives VISIBLE, and a single group gives GONE.
        _visibilityEmpty.value = if (groups.isEmpty()) View.VISIBLE else View.GONE
    }
}
