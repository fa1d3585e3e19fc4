/*
 * Called with the adapter position a snap is about to land on.
 */
package com.lannevel.reactlibrary.BigImage;

public interface ShowenItemCallback {
    void showen(int index);
}
