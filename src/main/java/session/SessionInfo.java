package session;

import com.google.gson.annotations.SerializedName;

/** A session of the audiobook service, as it answers a session request. */
public class SessionInfo {

    @SerializedName("session_key")
    public String sessionId;
}
