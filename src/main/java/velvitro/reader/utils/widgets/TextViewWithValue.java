package velvitro.reader.utils.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import es.velvitro.paulchartres.R;
import utils.DeviceUtils;

/**
 * A label followed by a count, for example a filter and the number of titles it matches. The
 * count is written with the digits of the user's locale. The label may be given in the layout
 * with android:text.
 */
public class TextViewWithValue extends LinearLayout {

    private final TextView labelView;
    private final TextView valueView;
    private int value;

    public TextViewWithValue(Context context) {
        this(context, null);
    }

    public TextViewWithValue(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        labelView = new TextView(context);
        valueView = new TextView(context);
        LayoutParams labelParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        addView(labelView, labelParams);
        addView(valueView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextViewWithValue);
        CharSequence label = a.getText(R.styleable.TextViewWithValue_android_text);
        a.recycle();
        if (label != null) {
            labelView.setText(label);
        }
    }

    public String getLabel() {
        return labelView.getText().toString();
    }

    public void setLabel(String label) {
        labelView.setText(label);
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
        valueView.setText(DeviceUtils.localizeDigits(String.valueOf(value)));
    }
}
