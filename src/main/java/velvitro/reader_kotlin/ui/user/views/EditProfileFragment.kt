/*
 * Fills two fields from the session's patron. On save, it copies the edits into that patron and
 * sends it to the library. Only after the save returns does the session get the new patron and
 * user name and the screen close; a failure leaves the session as it was and shows an error.
 */
package velvitro.reader_kotlin.ui.user.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.domain.ProfileRepository
import app.options.BaseFragment
import es.velvitro.paulchartres.R
import gg.Patron
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import parsing.ErrorMessageParser
import session.SessionGateway

/**
 * The patron's data as the session keeps them (name and e-mail), edited and saved to the library;
 * the session then keeps the saved data, which the account shows.
 */
class EditProfileFragment : BaseFragment() {

    private val session: SessionGateway by inject()
    private val profileRepository: ProfileRepository by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_edit_profile, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a stored patron, a new one is built from the session's user id, so the fields
        // start from its defaults.
        val patron = session.getPatron() ?: Patron(session.getUserId())
        val name = ViewCompat.requireViewById<EditText>(view, R.id.editName).apply { setText(patron.name) }
        val email = ViewCompat.requireViewById<EditText>(view, R.id.editEmail).apply { setText(patron.email) }
        ViewCompat.requireViewById<View>(view, R.id.buttonSave).setOnClickListener {
            // copy keeps every other patron field; the texts are taken as typed, untrimmed and
            // unchecked.
            val edited = patron.copy(name = name.text.toString(), email = email.text.toString())
            // The coroutine is scoped to the view's lifecycle, so leaving the screen cancels a
            // pending save.
            viewLifecycleOwner.lifecycleScope.launch {
                try {
                    profileRepository.saveProfile(session.getClientLibrary().url, edited)
                    // The session is updated only after saveProfile returns, so a rejected save
                    // changes nothing locally.
                    session.savePatron(edited)
                    session.setUserName(edited.name.orEmpty())
                    findNavController().popBackStack()
                } catch (e: Exception) {
                    // Falls back to the generic message when the parser yields none.
                    showErrorMessage(ErrorMessageParser.messageOf(e) ?: getString(R.string.REUSABLE_KEY_GENERIC_ERROR))
                }
            }
        }
    }
}
