// Stand-in for React Native's factory of maps and arrays.
package com.facebook.react.bridge;

import java.util.List;
import java.util.Map;

public class Arguments {
  public static WritableMap createMap() {
    return new WritableNativeMap();
  }

  public static WritableArray createArray() {
    return new WritableNativeArray();
  }

  /** Copies a list of plain values, lists and maps into an array. */
  public static WritableNativeArray makeNativeArray(List<?> objects) {
    WritableNativeArray array = new WritableNativeArray();
    if (objects == null) {
      return array;
    }
    for (Object value : objects) {
      if (value == null) {
        array.pushNull();
      } else if (value instanceof Boolean) {
        array.pushBoolean((Boolean) value);
      } else if (value instanceof Integer) {
        array.pushInt((Integer) value);
      } else if (value instanceof Number) {
        array.pushDouble(((Number) value).doubleValue());
      } else if (value instanceof String) {
        array.pushString((String) value);
      } else if (value instanceof List) {
        array.pushArray(makeNativeArray((List<?>) value));
      } else if (value instanceof Map) {
        array.pushMap(makeNativeMap((Map<?, ?>) value));
      } else {
        array.pushString(value.toString());
      }
    }
    return array;
  }

  public static WritableNativeMap makeNativeMap(Map<?, ?> objects) {
    WritableNativeMap map = new WritableNativeMap();
    for (Map.Entry<?, ?> entry : objects.entrySet()) {
      String key = String.valueOf(entry.getKey());
      Object value = entry.getValue();
      if (value == null) {
        map.putNull(key);
      } else if (value instanceof Boolean) {
        map.putBoolean(key, (Boolean) value);
      } else if (value instanceof Integer) {
        map.putInt(key, (Integer) value);
      } else if (value instanceof Number) {
        map.putDouble(key, ((Number) value).doubleValue());
      } else if (value instanceof String) {
        map.putString(key, (String) value);
      } else if (value instanceof List) {
        map.putArray(key, makeNativeArray((List<?>) value));
      } else if (value instanceof Map) {
        map.putMap(key, makeNativeMap((Map<?, ?>) value));
      } else {
        map.putString(key, value.toString());
      }
    }
    return map;
  }
}
