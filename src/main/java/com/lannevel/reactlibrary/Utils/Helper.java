package com.lannevel.reactlibrary.Utils;

import android.content.Context;

public class Helper {
    /**
     * dp to whole pixels at the display's density, rounded: 22 dp at density 2.0 gives 44.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
