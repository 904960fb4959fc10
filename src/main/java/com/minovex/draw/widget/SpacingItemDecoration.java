/*
 * Adds horizontal spacing, converted once from dp to pixels, on the left of even adapter positions
 * and on the right of odd ones.
 */
package com.minovex.draw.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.minovex.draw.util.DimensionUtils;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = DimensionUtils.dpToPx(spacing);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position gets -1, and -1 % 2 is -1 in Java, so it takes the
        // right-side spacing.
        if (position % 2 == 0) {
            outRect.set(spacing, 0, 0, 0);
        } else {
            outRect.set(0, 0, spacing, 0);
        }

    }

}
