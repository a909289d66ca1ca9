package velvitro.reader.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Even adapter positions get a 20 px right gap; odd ones get a 5 px left gap.
        if ((parent.getChildAdapterPosition(view) & 1) == 0) {
            outRect.right = 20;
            outRect.left = 0;
        } else {
            outRect.right = 0;
            outRect.left = 5;
        }
    }

}
