// Stand-in for React Native's settable future.
package com.facebook.react.common.futures;

public class SimpleSettableFuture<T> {
}
