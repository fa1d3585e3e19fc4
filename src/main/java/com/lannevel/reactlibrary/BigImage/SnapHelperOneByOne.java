/*
 * Snaps a horizontal linear list so that a fast fling lands on the first or last visible item
 * instead of scrolling freely. It reports the chosen position through ShowenItemCallback just
 * before returning it.
 */
package com.lannevel.reactlibrary.BigImage;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SnapHelperOneByOne extends LinearSnapHelper {

    ShowenItemCallback callback = null;

    public SnapHelperOneByOne(ShowenItemCallback showenItemCallback) {
        callback = showenItemCallback;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {

        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return RecyclerView.NO_POSITION;
        }

        final View currentView = findSnapView(layoutManager);
        if (currentView == null) {
            // no view to snap to
            return RecyclerView.NO_POSITION;
        }

        final int centerPositions;
        final int firstPositions;
        final int lastPositions;

        // Requires a LinearLayoutManager; any other ScrollVectorProvider makes this cast throw.
        LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) layoutManager;
        firstPositions = mLinearLayoutManager.findFirstVisibleItemPosition();
        lastPositions = mLinearLayoutManager.findLastVisibleItemPosition();
        centerPositions = layoutManager.getPosition(currentView);

        int targetPos = centerPositions;
        // Example: velocityX 900 with items 3 and 4 visible targets 4, and -900 targets 3. Any
        // speed within ±400 keeps the item findSnapView picked.
        if (velocityX > 400) { // 手指向左滑动
            targetPos = lastPositions;
        } else if (velocityX < -400) {
            targetPos = firstPositions;
        }

        if (targetPos == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION;
        }

        callback.showen(targetPos);

        return targetPos;
    }
}
