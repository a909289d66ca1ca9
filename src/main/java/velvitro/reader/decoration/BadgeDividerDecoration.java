/*
 * Draws a horizontal line under each attached row of a RecyclerView except the last adapter item.
 * The constructor loads the line_divider_badge drawable. onDraw places it below each child, with
 * fixed 27 px side margins and the drawable's intrinsic height.
 */
package velvitro.reader.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.paulchartres.R;

import app.utils.AppUtils;
import util.ColorUtils;

public class BadgeDividerDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;

    public BadgeDividerDecoration(Context context) {
        divider = ColorUtils.getDrawable(context, R.drawable.line_divider_badge);
        InsetDrawable insetDivider = new InsetDrawable(divider, (int) AppUtils.dpToPx(16.0F, context), 0, (int) AppUtils.dpToPx(16.0F, context), 0);

        // Built here but never attached to a RecyclerView
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(insetDivider);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // On a 1080 px wide list the line spans x 27 to 1053.
        int left = 27;
        int right = parent.getWidth() - left;

        // The bound is the attached child count; the child at the last adapter position is
        // skipped.
        int childCount = parent.getChildCount();
        // Requires an adapter to be set on the parent.
        int itemCount = parent.getAdapter().getItemCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (child == null) continue;
            if (parent.getChildAdapterPosition(child) == itemCount - 1) continue;

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // A child whose bottom is at 300, with an 8 px bottom margin and a 2 px tall drawable,
            // gets a line from y 308 to 310.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
