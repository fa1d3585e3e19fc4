/*
 * A raw HashMap that is Comparable, with compareTo returning 0, so every instance orders as equal
 * to any object.
 */
package com.lannevel.reactlibrary.danmu.utils;

import android.support.annotation.NonNull;

import java.util.HashMap;

public class MyHashMap extends HashMap implements Comparable {
    @Override
    public int compareTo(@NonNull Object o) {
        return 0;
    }
}
