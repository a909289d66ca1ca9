/*
 * Shows one active challenge as a card. newInstance stores the ChallengeUi in the arguments as a
 * Parcelable, and onCreateView casts it back, binds it to a new ItemActiveChallengeViewModel in
 * card mode and hands that model to the data binding.
 */
package app.challenges

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.databinding2.ChallengeCardBinding
import challenges.adapter.ChallengesAdapter
import utils.DeviceUtils
import velvitro.reader_kotlin.ui.challenges.models.ChallengeUi
import velvitro.reader_kotlin.ui.challenges.viewmodels.ItemActiveChallengeViewModel

/** A page of the catalog's banner pager that shows one of the user's active challenges as a card. */
class ChallengeFragment : Fragment() {

    companion object {
        private const val CHALLENGE = "challenge"

        fun newInstance(challenge: ChallengeUi): ChallengeFragment =
            ChallengeFragment().apply { arguments = bundleOf(CHALLENGE to (challenge as Parcelable)) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ChallengeCardBinding.inflate(inflater, container, false)
        // Throws if the fragment has no arguments, no challenge under the key or another type
        // there, so it must be created through newInstance.
        val challenge = requireArguments().getParcelable<Parcelable>(CHALLENGE) as ChallengeUi
        // Tablet or phone is read from the context each time the view is created.
        val viewModel = ItemActiveChallengeViewModel(DeviceUtils.isTablet(requireContext()),
            ChallengesAdapter.ItemMode.ITEM_MODE_CARD_VIEW)
        viewModel.bind(challenge)
        binding.setViewModel(viewModel)
        return binding.root
    }
}
