package directions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import es.velvitro.paulchartres.R

/**
 * Where the account screen goes, as global actions of the main navigation graph. The account's
 * menu shows editing the profile and the virtual card only for libraries that configure them.
 */
class AppDirections private constructor() {

    private data class UserGroups(val groups: Parcelable?) : NavDirections {
        override val actionId: Int = R.id.action_global_user_groups
        override val arguments: Bundle get() = Bundle().apply { putParcelable("extra_user_groups", groups) }
    }

    companion object {
        fun changePassword(): NavDirections = ActionOnlyNavDirections(R.id.action_global_change_password)

        fun invitations(): NavDirections = ActionOnlyNavDirections(R.id.action_global_invitations)

        fun userGroups(groups: Parcelable?): NavDirections = UserGroups(groups)

        fun editProfile(): NavDirections = ActionOnlyNavDirections(R.id.action_global_edit_profile)

        fun virtualCard(): NavDirections = ActionOnlyNavDirections(R.id.action_global_virtual_card)
    }
}
