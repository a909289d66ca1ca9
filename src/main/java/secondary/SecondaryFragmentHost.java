package secondary;

/** A fragment that shows screens in its secondary pane and handles back within it first. */
public interface SecondaryFragmentHost {
    /** True when the press was handled inside the host. */
    boolean handleBackPress();
}
