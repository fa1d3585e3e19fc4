/*
 * Events a big-image view reports: ready, load with width and height, click, showen.
 */
package com.lannevel.reactlibrary.BigImage;

public interface ReactEventCallback {
    void ready();
    void load(int w, int h);
    void click();
    void showen();
}
