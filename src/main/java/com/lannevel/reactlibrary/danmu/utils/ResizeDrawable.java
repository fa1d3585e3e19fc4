/*
 * Contract for a drawable that reports its width and height and whether it must be resized.
 */
package com.lannevel.reactlibrary.danmu.utils;

public interface ResizeDrawable {
    /**
     * 获取Drawable的宽
     *
     * @return
     */
    int getWidth();
    /**
     * 获取Drawable的高
     *
     * @return
     */
    int getHeight();
    /**
     * 判断Drawable是否需量要重新调整尺寸
     *
     * @return
     */
    boolean needResize();
}
