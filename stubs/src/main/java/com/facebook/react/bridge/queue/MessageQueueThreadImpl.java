// Stand-in for React Native's message queue thread: no JS thread runs here.
package com.facebook.react.bridge.queue;

import com.facebook.react.common.futures.SimpleSettableFuture;

import java.util.concurrent.Callable;

public class MessageQueueThreadImpl {
  public static void b(SimpleSettableFuture<?> future, Callable<?> callable) {
  }
}
