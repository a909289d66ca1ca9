/*
 * Separates the rows of a vertical RecyclerView with a drawable. getItemOffsets reserves a gap
 * under each row except the adapter's last one, and onDraw paints the drawable into the gaps below
 * the attached children. Both use height(), so the space reserved and the line drawn are the same
 * size.
 */
package cr;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/** Draws a drawable as a line below every row of a vertical list but the last. */
public class LineDividerDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;

    public LineDividerDecoration(Context context, int drawableRes) {
        this.divider = ContextCompat.getDrawable(context, drawableRes);
    }

    private int height() {
        // A missing drawable reserves no space. A drawable with no intrinsic height (a
        // ColorDrawable reports -1) still gets 1 px, so the line shows.
        return divider == null ? 0 : Math.max(divider.getIntrinsicHeight(), 1);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With no adapter, every row counts as last and gets no gap.
        boolean last = parent.getAdapter() == null || position == parent.getAdapter().getItemCount() - 1;
        outRect.set(0, 0, 0, last ? 0 : height());
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null) return;
        // Stops one short of the child count, so the last attached child gets no line. Each line
        // runs across the padded width from a child's bottom edge.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom();
            divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + height());
            divider.draw(canvas);
        }
    }
}
