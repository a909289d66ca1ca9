package book;

import java.util.List;

/**
 * An audiobook's playlist (named so by app.audio.download.AudioDownloadPresenter, which reads it):
 * its id, the settings it plays with and its tracks in listening order.
 */
public class GetConfigurationUseCase {
    private final String playlistId;
    private final GetSettingsDownloadTypeUseCase settings;
    private final List<RenewLoanUseCase> tracks;

    public GetConfigurationUseCase(String playlistId, GetSettingsDownloadTypeUseCase settings,
                                   List<RenewLoanUseCase> tracks) {
        this.playlistId = playlistId;
        this.settings = settings;
        this.tracks = tracks;
    }

    public String getPlaylistId() {
        return playlistId;
    }

    public GetSettingsDownloadTypeUseCase getSettings() {
        return settings;
    }

    public List<RenewLoanUseCase> getTracks() {
        return tracks;
    }
}
