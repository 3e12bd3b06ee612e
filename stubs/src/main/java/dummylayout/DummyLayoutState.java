// Stand-in for react-native-screens' dummy-layout state (part of ScreenDummyLayoutHelper).
package dummylayout;

public enum DummyLayoutState {
  INITIAL, READY
}
