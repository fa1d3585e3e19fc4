/* Stand-in for React Native (the host program; its bridge is native Android code that cannot load on this JVM). */
package com.facebook.react.bridge;

import java.util.HashMap;

public interface ReadableMap {
  boolean hasKey(String name);

  String getString(String name);

  int getInt(String name);

  boolean getBoolean(String name);

  /** The map as JavaScript sees it: nested maps and arrays as HashMap and ArrayList. */
  HashMap<String, Object> toHashMap();
}
