/*
 * Base binding for the add-challenge header. It holds only the add button, found by id once in the
 * constructor. inflate inflates create_challenge_card_view, adds the view to the parent only when
 * attachToParent is true and a parent exists, and returns a CreateChallengeCardViewBinding with no
 * component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import es.velvitro.paulchartres.R;

/** Binding of the add-challenge header of the running challenges (create_challenge_card_view). */
public abstract class ChallengeHeaderBinding extends RebindAllBinding {
    public final View addChallengeButton;

    protected ChallengeHeaderBinding(View root) {
        super(root, 0);
        // Found once here, so if the id is absent from the layout, the field stays null.
        this.addChallengeButton = root.findViewById(R.id.add_challenge_button);
    }

    public static ChallengeHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated against the parent for layout params only. The addView below decides whether
        // the view is attached.
        View view = inflater.inflate(R.layout.create_challenge_card_view, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return new CreateChallengeCardViewBinding(null, view);
    }
}
