// Stand-in for the Zendesk SDKs' Configuration type, which is not served here.
package zendesk.configurations;

public interface Configuration {
}
