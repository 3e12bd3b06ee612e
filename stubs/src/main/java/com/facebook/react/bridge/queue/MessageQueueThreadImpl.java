// Stand-in for React Native's message queue thread: no JS thread runs here.
package com.facebook.react.bridge.queue;

import com.facebook.react.common.futures.SimpleSettableFuture;

import java.util.concurrent.Callable;

public class MessageQueueThreadImpl {
  /** The Kotlin companion's helpers. */
  public static final class Companion {
    public static void a(SimpleSettableFuture<?> future) {
    }
  }

  public boolean quitting;

  public static void a(MessageQueueThreadImpl thread) {
    thread.quitting = true;
  }

  public static void b(SimpleSettableFuture<?> future, Callable<?> callable) {
  }
}
