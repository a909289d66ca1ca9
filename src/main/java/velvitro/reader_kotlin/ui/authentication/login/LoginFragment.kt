/*
 * Shows the login screen, binding its layout to a LoginViewModel shared with the activity and
 * placing BasicLoginFormFragment inside the basicLoginForm container. newInstance stores a
 * hidden_login flag in the arguments; onCreate reads it back, and onCreateView passes it to
 * onGuestLogin. onDestroyView calls onGuestLoginClosed, so each view creation is matched by a
 * close. Toolbar navigation pops the activity's back stack.
 */
package velvitro.reader_kotlin.ui.authentication.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding2.FragmentLoginBinding
import es.velvitro.paulchartres.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginFragment : Fragment() {
    private lateinit var binding: FragmentLoginBinding

    /**
     * Scoped to the activity through ownerProducer, so other fragments of the same activity share
     * this instance and its state.
     */
    private val viewModel: LoginViewModel by viewModel(ownerProducer = {
        requireActivity()
    })
    /**
     * Stays false when no arguments were set.
     */
    private var hiddenLogin : Boolean = false
    companion object{
        fun newInstance(hiddenLogin : Boolean):LoginFragment{
            return LoginFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("hidden_login",hiddenLogin)
                }
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            hiddenLogin = it.getBoolean("hidden_login")
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLoginBinding.inflate(layoutInflater)
        binding.viewModel = viewModel
        viewModel.onGuestLogin(hiddenLogin)
        // Lets the binding's observable expressions refresh only while this fragment's lifecycle
        // is active.
        binding.lifecycleOwner = this
        // The child manager ties the form to this fragment, and replace keeps a recreated view
        // from getting a second form.
        childFragmentManager
            .beginTransaction()
            .replace(R.id.basicLoginForm,BasicLoginFormFragment.newInstance())
            .commit()
        return binding.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.onGuestLoginClosed()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener {
            val supportFragmentManager = requireActivity().supportFragmentManager
            // Uses the activity's manager rather than childFragmentManager, so the whole login
            // screen is left.
            supportFragmentManager.popBackStack()

        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
