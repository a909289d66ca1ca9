package velvitro.reader.logIn.model.models;

import com.google.gson.annotations.SerializedName;

import velvitro.reader.domain.login.RefreshToken;

/**
 * An OAuth login session as the platform returns it and the preferences store keep it (JSON).
 * expiresIn is in seconds.
 */
public class LoginSession {

    @SerializedName("token_type")
    private String tokenType;
    @SerializedName("access_token")
    private String accessToken = "";
    @SerializedName("expires_in")
    private long expiresIn;
    @SerializedName("refresh_token")
    private String refreshToken = "";
    @SerializedName("id_token")
    private String idToken;

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getIdToken() {
        return idToken;
    }

    public RefreshToken toRefreshToken() {
        return new RefreshToken(tokenType,
                accessToken == null ? "" : accessToken,
                expiresIn,
                refreshToken == null ? "" : refreshToken,
                idToken == null ? "" : idToken);
    }
}
