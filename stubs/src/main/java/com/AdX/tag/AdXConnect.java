// Stand-in for the AdX attribution SDK: keeps the last event it was given and sends nothing.
package com.AdX.tag;

import android.content.Context;

public class AdXConnect {
  private static AdXConnect instance;
  public static String lastEvent;
  public static int sentEvents;

  public static AdXConnect getAdXConnectInstance(Context context, boolean isUpdate, int loggingLevel) {
    if (instance == null) {
      instance = new AdXConnect();
    }
    return instance;
  }

  public static AdXConnect getAdXConnectEventInstance(Context context, String event, String data, String currency) {
    lastEvent = event;
    return getAdXConnectInstance(context, false, 0);
  }

  public static void startNewExtendedEvent(Context context) {
  }

  public static void setEventParameterOfName(String name, Object value) {
  }

  public static void setEventParameter(int index, String value) {
  }

  public static void addProductToList(String product) {
  }

  public static void addProductToList(String product, double price, int quantity) {
  }

  public static void sendExtendedEvent(int type) {
    sentEvents++;
  }

  @Override
  public void finalize() {
    instance = null;
  }
}
