package velvitro.reader.utils.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatButton;

import es.velvitro.paulchartres.R;

/**
 * The action button of a title (borrow, hold, open, view, download). Its type, one of the
 * ButtonType values, says what a tap does and sets the label the user sees.
 */
public class ButtonView extends AppCompatButton {

    public enum ButtonType {
        LOAN(0, R.string.BUTTON_BORROW),
        HOLD(1, R.string.BUTTON_HOLD),
        ON_LOAN(2, R.string.BUTTON_OPEN),
        ALREADY_HOLD(3, R.string.BUTTON_ALREADY_ON_HOLD),
        VISUALIZE(4, R.string.BUTTON_VIEW),
        DOWNLOAD_EPUB(5, R.string.BUTTON_DOWNLOAD_EPUB),
        DOWNLOAD_PDF(6, R.string.BUTTON_DOWNLOAD_PDF),
        DOWNLOAD(7, R.string.REUSABLE_KEY_DOWNLOAD);

        private final int value;
        @StringRes
        private final int label;

        ButtonType(int value, @StringRes int label) {
            this.value = value;
            this.label = label;
        }

        public int getValue() {
            return value;
        }
    }

    /** What the button of a row of the reading history offers. */
    public enum ButtonState {
        LOAN_NOT_STYLE, HOLD, ALREADY_HOLD, ON_LOAN, VISUALIZE, LOAN_SHOW_ALL
    }

    private int typeButton = -1;

    public ButtonView(Context context) {
        super(context);
    }

    public ButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The value of the ButtonType set last, or -1 before any. */
    public int getTypeButton() {
        return typeButton;
    }

    /**
     * Sets the type by its value and shows its label. A value of no type is kept, and the label
     * left as it is.
     */
    public void setTypeButton(int type) {
        typeButton = type;
        for (ButtonType buttonType : ButtonType.values()) {
            if (buttonType.value == type) {
                setText(buttonType.label);
            }
        }
    }
}
