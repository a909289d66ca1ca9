/*
 * Lists names from the shared LoginViewModel as filterable rows, showing libraries or login
 * options depending on the Type given to newInstance. onCreate restores the type from the
 * arguments. onCreateView copies the names from the current state and builds a
 * SelectableListAdapter. Its click callback passes the index to selectLibrary or selectLoginOption
 * and then pops the back stack. Typing in the search field filters the adapter, and toolbar
 * navigation pops without selecting anything.
 */
package velvitro.reader_kotlin.ui.authentication.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding2.FragmentSelectLibraryBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class SelectLibraryFragment : Fragment() {
    private lateinit var binding :FragmentSelectLibraryBinding
    private lateinit var adapter: SelectableListAdapter
    /**
     * Activity-scoped, so the selection reaches the same view model that the login screen reads.
     */
    private val viewModel : LoginViewModel by viewModel(ownerProducer = {
        requireActivity()
    })
    /**
     * Stays LIBRARY when no arguments were set.
     */
    private var type = Type.LIBRARY
    companion object {
        enum class Type {
            LIBRARY,
            LOGIN_OPTIONS,
        }
        fun newInstance(type : Type): SelectLibraryFragment {
            return SelectLibraryFragment().apply {
                val bundle = Bundle()
                bundle.putSerializable("type",type)
                arguments = bundle
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // When arguments exist, they must hold a Type under "type"; a missing value fails the
            // non-null cast.
            type = it.getSerializable("type") as Type
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentSelectLibraryBinding.inflate(layoutInflater)
        // The names are read once from state.value, so later state changes do not refresh the
        // list.
        val dataset : MutableList<String> = ArrayList()
        if(type == Type.LIBRARY) {
            for (item in viewModel.state.value.libraries) {
                dataset.add(item.name)
            }
        }  else{
            for (item in viewModel.state.value.loginOptions) {
                dataset.add(item.name)
            }
        }
        adapter = SelectableListAdapter(dataset){ index ->
            if (type == Type.LIBRARY) {
                viewModel.selectLibrary(index)
            } else {
                if(type == Type.LOGIN_OPTIONS) {
                    viewModel.selectLoginOption(index)
                }
            }
            // Returns to the previous screen once a choice has been passed on.
            activity?.supportFragmentManager?.popBackStack()
        }
        binding.recyclerView.adapter = adapter
        binding.idEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Runs on every edit; clearing the field passes an empty query to the filter.
                adapter.filter.filter(s)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets the binding's observable expressions refresh only while this fragment's lifecycle
        // is active.
        binding.lifecycleOwner = this
    }
    private fun onNavigationClick(view: View) {
        activity?.supportFragmentManager?.popBackStack()
    }

}
