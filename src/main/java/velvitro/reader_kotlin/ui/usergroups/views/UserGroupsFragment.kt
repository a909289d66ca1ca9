/*
 * Shows the user groups passed in the fragment arguments in a tabbed ViewPager. onViewCreated
 * reads the parcelable stored under ARG_USER_GROUPS and hands it to the view model. The state
 * collector started in onCreateView then calls updateUi, which rebuilds the pager with two tabs
 * when groups exist, or one page with hidden tabs otherwise, and passes the groups to the adapter.
 * The binding is created in onCreateView and must exist before updateUi runs.
 */
package velvitro.reader_kotlin.ui.usergroups.views

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import adapters.UserGroupsViewPagerAdapter

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import app.databinding2.FragmentUserGroupsBinding

import es.velvitro.paulchartres.R

import extensions.hide

import app.options.BaseFragment

import velvitro.reader_kotlin.ui.usergroups.models.UserGroupsUi
import velvitro.reader_kotlin.ui.usergroups.viewmodels.UserGroupsViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel

import app.utils.AppUtils

class UserGroupsFragment : BaseFragment() {

  private lateinit var binding: FragmentUserGroupsBinding
  private val viewModel: UserGroupsViewModel by viewModel()
  private lateinit var userGroupsViewPagerAdapter: UserGroupsViewPagerAdapter

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // The view model is handed to the binding so layout expressions can reach it.
    binding = FragmentUserGroupsBinding.inflate(inflater, container, false).apply {
      viewModel = this@UserGroupsFragment.viewModel
    }

    (requireActivity() as AppCompatActivity).setSupportActionBar(binding.toolbarInclude.toolbar)
    setupToolbar(
      title = getString(R.string.GROUPS_SECTION_TITLE),
      showBackButton = !AppUtils.isWideScreen()
    )

    // Collection runs only while the view is at least started, so the state set in onViewCreated
    // arrives after the binding exists. updateUi ignores the Initial state.
    viewLifecycleOwner.lifecycleScope.launchWhenStarted {
      viewModel.viewState.collect {
        updateUi(uiState = it)
      }
    }

    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The typed getParcelable overload exists only from API 33, so older versions use the untyped
    // one.
    val userGroups: UserGroupsUi? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      arguments?.getParcelable(ARG_USER_GROUPS, UserGroupsUi::class.java)
    } else {
      @Suppress("DEPRECATION")
      arguments?.getParcelable(ARG_USER_GROUPS)
    }

    // The argument is required, and a missing bundle or key throws here.
    viewModel.setUserGroups(userGroups = userGroups!!)
  }

  private fun setupViewPager(setupTabLayout: Boolean) {

    // Without groups only a single page is shown and the tabs are hidden
    var numTabs = 2
    if (!setupTabLayout) {
      numTabs = 1
      binding.groupTabs.hide()
    }

    userGroupsViewPagerAdapter = UserGroupsViewPagerAdapter(
      numberOfTabs = numTabs,
      parentFragmentManager = childFragmentManager,
      lifecycle = lifecycle
    )

    binding.viewPager.adapter = userGroupsViewPagerAdapter
    binding.viewPager.offscreenPageLimit = 2

    TabLayoutMediator(binding.groupTabs, binding.viewPager) { tab, position ->
      configureTab(tab, position)
    }.attach()
  }

  private fun updateUi(uiState: UserGroupsViewModel.UiState) {
    if (uiState is UserGroupsViewModel.UiState.Content) {
      requireActivity().runOnUiThread {
        // A null userGroups or an empty groups() list counts as having no groups. For example, an
        // empty list gives a single page and hides the tabs.
        val hasGroups = uiState.userGroups?.groups()?.isNotEmpty() ?: false
        setupViewPager(setupTabLayout = hasGroups)
        userGroupsViewPagerAdapter.updateGroups(userGroups = uiState.userGroups)
      }
    }
  }

  private fun configureTab(tab: TabLayout.Tab, position: Int) {
    tab.text = resources.getString(userGroupsViewPagerAdapter.getPageTitleRes(position))
  }

  companion object {
    private const val ARG_USER_GROUPS = "extra_user_groups"
  }
}
