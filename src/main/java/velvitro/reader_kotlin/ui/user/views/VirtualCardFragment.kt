/*
 * Inflates the card layout and fills its three texts once, from the session, when the view is
 * created. Later session changes show only when the view is created again.
 */
package velvitro.reader_kotlin.ui.user.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding2.FragmentVirtualCardBinding
import es.velvitro.paulchartres.R
import org.koin.android.ext.android.inject
import session.SessionGateway

/** The reader's virtual library card: the library, and the patron's name and card number as the session keeps them. */
class VirtualCardFragment : Fragment() {

    private val session: SessionGateway by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<FragmentVirtualCardBinding>(
            inflater, R.layout.fragment_virtual_card, container, false, DataBindingUtil.getDefaultComponent()
        )
        // With no patron, the name and number are set to null and show empty, while the library
        // name still comes from the session.
        val patron = session.getPatron()
        binding.virtualCardLibrary.text = session.getClientLibrary().name
        binding.virtualCardName.text = patron?.name
        binding.virtualCardNumber.text = patron?.id
        return binding.root
    }
}
