// Stand-in for the Zendesk Messaging SDK's MessagingActivity, which is not served here. Support
// chat is an outside service: this screen only tells the user that the chat is not available.
// It must be declared in the app's manifest.
package zendesk.messaging;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import zendesk.configurations.Configuration;

public class MessagingActivity extends Activity {

    public static Builder builder() {
        return new Builder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        int padding = Math.round(24 * getResources().getDisplayMetrics().density);
        message.setPadding(padding, padding, padding, padding);
        message.setText("Support chat is not available in this version of the app.");
        setContentView(message);
    }

    public static final class Builder {
        private Builder() {
        }

        /** The stand-in screen runs no engine. */
        public Builder withEngines(Engine... engines) {
            return this;
        }

        public void show(Context context, Configuration... configurations) {
            Intent intent = new Intent(context, MessagingActivity.class);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
