/*
 * A BigImageView that posts a measure and layout at its current size after each requestLayout, so
 * layout changes requested from inside the view take effect even when no parent layout pass
 * follows.
 */
package com.lannevel.reactlibrary.BigImage;

import android.content.Context;

import com.github.piasy.biv.view.BigImageView;

public final class BigImageViewWrap extends BigImageView {

    public BigImageViewWrap(Context context) {
        super(context);
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        post(measureAndLayout);
    }
    private final Runnable measureAndLayout = new Runnable() {
        @Override
        public void run() {
            measure(
                    MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
            layout(getLeft(), getTop(), getRight(), getBottom());
        }
    };
}
