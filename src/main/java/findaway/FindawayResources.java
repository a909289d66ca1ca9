package findaway;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An audiobook as the audio service describes it: its title and cover, the account and license it
 * plays under, and its chapters in listening order.
 */
public class FindawayResources {
    public String id;
    public String title;
    @SerializedName("cover_url")
    public String coverUrl;
    @SerializedName("account_id")
    public String accountId;
    @SerializedName("license_id")
    public String licenseId;
    public List<ChapterResource> chapters;

    public static class ChapterResource {
        public int part;
        public int chapter;
        public String title;
        /** Seconds. */
        public int duration;
        /** Where the chapter's audio streams from. */
        public String url;
    }
}
