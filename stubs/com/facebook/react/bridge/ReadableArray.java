/* Stand-in for React Native (the host program; its bridge is native Android code that cannot load on this JVM). */
package com.facebook.react.bridge;

import java.util.ArrayList;

public interface ReadableArray {
  int size();

  ReadableType getType(int index);

  ReadableMap getMap(int index);

  /** The array as JavaScript sees it: nested maps and arrays as HashMap and ArrayList. */
  ArrayList<Object> toArrayList();
}
