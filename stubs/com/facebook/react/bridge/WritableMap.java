/* Stand-in for React Native (the host program; its bridge is native Android code that cannot load on this JVM). */
package com.facebook.react.bridge;

public interface WritableMap extends ReadableMap {
  void putString(String key, String value);

  void putInt(String key, int value);

  void putArray(String key, WritableArray value);

  void putMap(String key, WritableMap value);

  void merge(ReadableMap source);
}
