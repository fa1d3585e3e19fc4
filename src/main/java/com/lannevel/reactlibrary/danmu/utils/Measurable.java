/*
 * Reports width and height, plus whether resizing is needed and measuring is possible.
 */
package com.lannevel.reactlibrary.danmu.utils;

public interface Measurable {
    public int getWidth();

    public int getHeight();

    public boolean needResize();

    public boolean canMeasure();
}
