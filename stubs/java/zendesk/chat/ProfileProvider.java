// Stand-in for the Zendesk Chat SDK's ProfileProvider, which is not served here: it keeps the
// visitor's tags in memory, as long as Chat has been initialised with an account key.
package zendesk.chat;

import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class ProfileProvider {
    private final Set<String> visitorTags = new LinkedHashSet<>();

    ProfileProvider() {
    }

    public void addVisitorTags(List<String> tags, ZendeskCallback<Void> callback) {
        if (!Chat.INSTANCE.isInitialized()) {
            callback.onError(new ErrorResponse("Chat is not initialised with an account key"));
            return;
        }
        visitorTags.addAll(tags);
        callback.onSuccess(null);
    }
}
