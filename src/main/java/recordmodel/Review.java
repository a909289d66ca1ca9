package recordmodel;

import velvitro.reader.record.model.network.response.ReviewInfo;

/** A review as the reviews endpoint answers it; a new one may wait for moderation. */
public class Review extends ReviewInfo {
    public static final String PENDING = "PENDING";

    private String status;

    public boolean isPending() {
        return PENDING.equals(status);
    }
}
