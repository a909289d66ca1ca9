/*
 * Carries its groups in the arguments as two parallel string lists. It rebuilds the groups when
 * the view is created and hands them to the view model, whose LiveData then drives the list
 * adapter and the empty view.
 */
package velvitro.reader_kotlin.ui.usergroups.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import es.velvitro.paulchartres.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import velvitro.reader_kotlin.ui.usergroups.models.UserGroupUi
import velvitro.reader_kotlin.ui.usergroups.viewmodels.UserGroupsListViewModel

/** One page of the groups screen: a list of groups, or a text saying there are none. */
class UserGroupListFragment : Fragment(R.layout.fragment_user_group_list) {

    /**
     * The view model is scoped to this fragment, so each page holds its own groups.
     */
    private val viewModel: UserGroupsListViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = GroupsAdapter()
        view.requireViewById<RecyclerView>(R.id.groups_list).apply {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
        }
        val empty = view.requireViewById<View>(R.id.groups_empty)
        // submitList diffs the new list against the previous one using Diff.
        viewModel.groups.observe(viewLifecycleOwner) { adapter.submitList(it) }
        viewModel.visibilityEmpty.observe(viewLifecycleOwner) { empty.visibility = it }
        // Missing lists read as empty, but requireArguments throws if the fragment has no bundle
        // at all.
        val ids = requireArguments().getStringArrayList(ARG_IDS).orEmpty()
        val names = requireArguments().getStringArrayList(ARG_NAMES).orEmpty()
        // zip pairs by position and stops at the shorter list, so ids and names must stay aligned;
        // e.g. ids [1, 2] with names [A] yield one group.
        viewModel.setGroups(ids.zip(names) { id, name -> UserGroupUi(id, name) })
    }

    private class GroupsAdapter : ListAdapter<UserGroupUi, RecyclerView.ViewHolder>(Diff) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_user_group, parent, false)
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder.itemView.requireViewById<TextView>(R.id.group_name).text = getItem(position).name
        }
    }

    /**
     * The id says whether two entries are the same row; full equality decides whether that row
     * must be bound again.
     */
    private object Diff : DiffUtil.ItemCallback<UserGroupUi>() {
        override fun areItemsTheSame(a: UserGroupUi, b: UserGroupUi) = a.id == b.id
        override fun areContentsTheSame(a: UserGroupUi, b: UserGroupUi) = a == b
    }

    companion object {
        private const val ARG_IDS = "arg_group_ids"
        private const val ARG_NAMES = "arg_group_names"

        /**
         * Only ids and names travel in the bundle, so the page can be rebuilt from its arguments
         * after recreation.
         */
        fun newInstance(groups: List<UserGroupUi>) = UserGroupListFragment().apply {
            arguments = Bundle().apply {
                putStringArrayList(ARG_IDS, ArrayList(groups.map { it.id }))
                putStringArrayList(ARG_NAMES, ArrayList(groups.map { it.name }))
            }
        }
    }
}
