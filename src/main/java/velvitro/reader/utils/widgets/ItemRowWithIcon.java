package velvitro.reader.utils.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import es.velvitro.paulchartres.R;

/**
 * A row of a settings list: an icon and a label (android:src and android:text in the layout).
 * On tablets the row whose screen is open beside the list is shown selected.
 */
public class ItemRowWithIcon extends LinearLayout {

    public ItemRowWithIcon(Context context) {
        this(context, null);
    }

    public ItemRowWithIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        setFocusable(true);
        ImageView icon = new ImageView(context);
        TextView text = new TextView(context);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ItemRowWithIcon);
        icon.setImageDrawable(a.getDrawable(R.styleable.ItemRowWithIcon_android_src));
        text.setText(a.getText(R.styleable.ItemRowWithIcon_android_text));
        a.recycle();
        int gap = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPaddingRelative(gap, 0, 0, 0);
        addView(icon);
        addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public void setSelectedView(boolean selected) {
        setSelected(selected);
        setBackgroundColor(selected ? ContextCompat.getColor(getContext(), R.color.color_12) : 0);
    }
}
