/* Stand-in for React Native (the host program; its bridge is native Android code that cannot load on this JVM). */
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** A map that lives on the Java side only; values are kept as Arguments.toNative makes them. */
public class JavaOnlyMap implements WritableMap {
  private final Map<String, Object> backing = new LinkedHashMap<>();

  @Override
  public boolean hasKey(String name) {
    return backing.containsKey(name);
  }

  @Override
  public String getString(String name) {
    return (String) backing.get(name);
  }

  @Override
  public int getInt(String name) {
    return ((Number) backing.get(name)).intValue();
  }

  @Override
  public boolean getBoolean(String name) {
    return (Boolean) backing.get(name);
  }

  @Override
  public HashMap<String, Object> toHashMap() {
    HashMap<String, Object> map = new HashMap<>();
    for (Map.Entry<String, Object> entry : backing.entrySet()) {
      map.put(entry.getKey(), Arguments.toJS(entry.getValue()));
    }
    return map;
  }

  void put(String key, Object value) {
    backing.put(key, Arguments.toNative(value));
  }

  @Override
  public void putString(String key, String value) {
    put(key, value);
  }

  @Override
  public void putInt(String key, int value) {
    put(key, value);
  }

  @Override
  public void putArray(String key, WritableArray value) {
    put(key, value);
  }

  @Override
  public void putMap(String key, WritableMap value) {
    put(key, value);
  }

  @Override
  public void merge(ReadableMap source) {
    backing.putAll(((JavaOnlyMap) source).backing);
  }

  @Override
  public String toString() {
    return toHashMap().toString();
  }
}
