/* Stand-in for React Native (the host program; its bridge is native Android code that cannot load on this JVM). */
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.List;

/** An array that lives on the Java side only; values are kept as Arguments.toNative makes them. */
public class JavaOnlyArray implements WritableArray {
  private final List<Object> backing = new ArrayList<>();

  void add(Object value) {
    backing.add(Arguments.toNative(value));
  }

  @Override
  public int size() {
    return backing.size();
  }

  @Override
  public ReadableType getType(int index) {
    Object value = backing.get(index);
    if (value == null) return ReadableType.Null;
    if (value instanceof Boolean) return ReadableType.Boolean;
    if (value instanceof Number) return ReadableType.Number;
    if (value instanceof String) return ReadableType.String;
    return value instanceof ReadableMap ? ReadableType.Map : ReadableType.Array;
  }

  @Override
  public ReadableMap getMap(int index) {
    return (ReadableMap) backing.get(index);
  }

  @Override
  public ArrayList<Object> toArrayList() {
    ArrayList<Object> list = new ArrayList<>();
    for (Object value : backing) {
      list.add(Arguments.toJS(value));
    }
    return list;
  }

  @Override
  public String toString() {
    return toArrayList().toString();
  }
}
