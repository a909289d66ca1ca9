package listeners;

/** Told when a sign-up field changes (hasFocus: whether the field has the focus). */
public interface FieldChangeListener {
    void onFieldChanged(boolean hasFocus);
}
