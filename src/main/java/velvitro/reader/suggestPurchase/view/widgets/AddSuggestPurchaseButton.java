package velvitro.reader.suggestPurchase.view.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import es.velvitro.paulchartres.R;

/**
 * The button of a title on the suggest screen. Its state says what a tap does: suggest the
 * title, ask for more copies of a suggested one, or take the user's suggestion back.
 */
public class AddSuggestPurchaseButton extends AppCompatButton {

    public enum ButtonState {
        ADD_SUGGEST, REQUEST_SUGGEST, NOT_SUGGEST
    }

    public enum SuggestAction {
        ADD_SUGGEST, REQUEST_SUGGEST, NOT_SUGGEST
    }

    private ButtonState state = ButtonState.ADD_SUGGEST;

    public AddSuggestPurchaseButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setState(ButtonState.ADD_SUGGEST);
    }

    public void setState(ButtonState state) {
        this.state = state;
        setEnabled(true);
        switch (state) {
            case REQUEST_SUGGEST:
                setText(R.string.SUGGESTIONS_REQUEST);
                break;
            case NOT_SUGGEST:
                setText(R.string.SUGGESTIONS_CANCEL);
                break;
            default:
                setText(R.string.SUGGESTIONS_SUGGEST);
        }
    }

    /** What a tap does in the current state. */
    public SuggestAction getAction() {
        return SuggestAction.valueOf(state.name());
    }
}
