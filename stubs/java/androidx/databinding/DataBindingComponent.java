// Stand-in for androidx.databinding's runtime (databinding-runtime), which is not served here.
package androidx.databinding;

/**
 * Hands instance binding adapters to the bindings. The app declares none, so it is empty.
 */
public interface DataBindingComponent {
}
