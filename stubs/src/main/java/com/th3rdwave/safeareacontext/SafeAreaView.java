// Stand-in for react-native-safe-area-context's view: z is the shared lock around its layout wait.
package com.th3rdwave.safeareacontext;

public class SafeAreaView {
  public static final Object z = new Object();
}
