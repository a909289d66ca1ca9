// Stand-in for the Zendesk Messaging SDK's Engine type, which is not served here.
package zendesk.messaging;

public interface Engine {
}
