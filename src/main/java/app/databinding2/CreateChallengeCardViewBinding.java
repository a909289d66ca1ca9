package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The add-challenge header (layout create_challenge_card_view); it binds no values. */
public class CreateChallengeCardViewBinding extends ChallengeHeaderBinding {
    public CreateChallengeCardViewBinding(DataBindingComponent bindingComponent, View root) {
        super(root);
        root.setTag(null);
    }

    @Override
    protected void bindAll() {
    }
}
