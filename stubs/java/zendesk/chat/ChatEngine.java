// Stand-in for the Zendesk Chat SDK's ChatEngine, which is not served here: the engine that the
// messaging screen is started with; the stand-in screen runs none.
package zendesk.chat;

import zendesk.messaging.Engine;

public final class ChatEngine implements Engine {
    private ChatEngine() {
    }

    public static Engine engine() {
        return new ChatEngine();
    }
}
