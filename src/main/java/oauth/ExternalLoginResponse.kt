package oauth

import com.google.gson.annotations.SerializedName
import velvitro.reader.logIn.model.models.LoginSession

/** Answer of the external (OAuth) login: the new login session. */
class ExternalLoginResponse(
    @SerializedName("session") val loginSession: LoginSession?,
)
