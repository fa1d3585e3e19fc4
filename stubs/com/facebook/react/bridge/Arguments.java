/* Stand-in for React Native (the host program; its bridge is native Android code that cannot load on this JVM). */
package com.facebook.react.bridge;

import java.lang.reflect.Array;
import java.util.List;
import java.util.Map;

public class Arguments {
  public static WritableMap createMap() {
    return new JavaOnlyMap();
  }

  /** An array of Java values (String[], int[], ...) as a bridge array. */
  public static WritableArray fromArray(Object array) {
    JavaOnlyArray result = new JavaOnlyArray();
    for (int i = 0; i < Array.getLength(array); i++) {
      result.add(Array.get(array, i));
    }
    return result;
  }

  public static WritableArray fromList(List list) {
    return (WritableArray) toNative(list);
  }

  public static WritableMap makeNativeMap(Map<String, Object> map) {
    return (WritableMap) toNative(map);
  }

  /** Nested Java maps, lists and arrays become bridge maps and arrays; numbers, strings, booleans stay. */
  static Object toNative(Object value) {
    if (value instanceof Map) {
      JavaOnlyMap map = new JavaOnlyMap();
      for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
        map.put(String.valueOf(entry.getKey()), entry.getValue());
      }
      return map;
    }
    if (value instanceof List) {
      JavaOnlyArray array = new JavaOnlyArray();
      for (Object item : (List<?>) value) {
        array.add(item);
      }
      return array;
    }
    return value != null && value.getClass().isArray() ? fromArray(value) : value;
  }

  /** What JavaScript receives for a bridge value. */
  static Object toJS(Object value) {
    if (value instanceof ReadableMap) return ((ReadableMap) value).toHashMap();
    if (value instanceof ReadableArray) return ((ReadableArray) value).toArrayList();
    return value;
  }
}
