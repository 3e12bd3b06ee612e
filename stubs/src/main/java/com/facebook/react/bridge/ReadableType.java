// Stand-in for React Native's value types of maps and arrays.
package com.facebook.react.bridge;

public enum ReadableType {
  Null, Boolean, Number, String, Map, Array
}
