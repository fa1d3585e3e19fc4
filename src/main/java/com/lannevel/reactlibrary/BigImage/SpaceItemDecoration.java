/*
 * Adds mSpace pixels on the left, right and bottom of every item, and on top only for adapter
 * position 0. Stacked items are then mSpace apart rather than twice that, with mSpace at the outer
 * top and bottom edges.
 */
package com.lannevel.reactlibrary.BigImage;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    int mSpace = 0;

    public SpaceItemDecoration(int space) {
        this.mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.left = mSpace;
        outRect.right = mSpace;
        outRect.bottom = mSpace;

        // 第一个格子额外设置顶部间距
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = mSpace;
        }
    }
}
