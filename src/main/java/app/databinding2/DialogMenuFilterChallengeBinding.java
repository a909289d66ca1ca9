/*
 * Binding for the challenge history filter. It passes only the root to
 * DialogHistoryChallengesBinding and clears the root's tag, and its bindAll writes nothing.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import databinding.DialogHistoryChallengesBinding;

/** The history's filter (layout dialog_menu_filter_challenge); it binds no values. */
public class DialogMenuFilterChallengeBinding extends DialogHistoryChallengesBinding {
    public DialogMenuFilterChallengeBinding(DataBindingComponent bindingComponent, View root) {
        super(root);
        root.setTag(null);
    }

    @Override
    protected void bindAll() {
    }
}
