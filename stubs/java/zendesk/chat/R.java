// Stand-in for the R class of the Zendesk Chat SDK, which is not served here. Its ids are the
// merged ids of the library it builds on (AppCompat), as a library's R holds them in an app.
package zendesk.chat;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int action_mode_close_button = androidx.appcompat.R.id.action_mode_close_button;
        public static final int title = androidx.appcompat.R.id.title;

        private id() {
        }
    }
}
