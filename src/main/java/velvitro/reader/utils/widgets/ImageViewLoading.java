package velvitro.reader.utils.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The screen shown while a book opens: a spinner and a line of text saying what is being done.
 * The book is loading for as long as this view is shown.
 */
public class ImageViewLoading extends RelativeLayout {

    private final TextView loadingText;

    public ImageViewLoading(Context context) {
        this(context, null);
    }

    public ImageViewLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.addView(new ProgressBar(context));
        loadingText = new TextView(context);
        loadingText.setGravity(Gravity.CENTER);
        content.addView(loadingText);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(content, params);
        setClickable(true);
    }

    public void setLoadingText(String text) {
        loadingText.setText(text);
    }

    public boolean isLoading() {
        return getVisibility() == VISIBLE;
    }
}
