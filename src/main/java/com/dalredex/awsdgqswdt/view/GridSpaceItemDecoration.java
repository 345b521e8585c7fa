/*
 * Spaces grid items so that every column keeps the same width. For example, with spanCount 3,
 * spacing 12 and edge on, the left/right offsets are 12/4, 8/8 and 4/12. With edge off they are
 * 0/8, 4/4 and 8/0.
 */
package com.dalredex.awsdgqswdt.view;

import android.graphics.*;
import android.view.*;

import androidx.recyclerview.widget.*;

public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int spacing;
    private final int edge;

    public GridSpaceItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        edge = includeEdge ? spacing : 0;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view), column = position % spanCount;
        // The first row gets the edge as its top offset and later rows get spacing minus edge.
        // Together with the bottom offset, this makes every gap between rows equal to spacing.
        outRect.set(edge - column * (2 * edge - spacing) / spanCount, position < spanCount ? edge : spacing - edge,
                (column + 1) * (2 * edge - spacing) / spanCount + spacing - edge, edge);
    }
}
