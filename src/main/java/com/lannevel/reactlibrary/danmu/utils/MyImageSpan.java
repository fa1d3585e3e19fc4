package com.lannevel.reactlibrary.danmu.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An image span over a drawable that may change its picture later, such as a GlidePreDrawable.
 */
public class MyImageSpan extends ImageSpan {
    public MyImageSpan(Context context, Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }
}
