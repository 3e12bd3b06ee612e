// Stand-in for React Native's PromiseImpl: resolve calls the first callback with the value, reject
// the second with a map of code, message and the throwable.
package com.facebook.react.bridge;

public class PromiseImpl implements Promise {
  private final Callback resolve;
  private final Callback reject;

  public PromiseImpl(Callback resolve, Callback reject) {
    this.resolve = resolve;
    this.reject = reject;
  }

  @Override
  public void resolve(Object value) {
    if (resolve != null) {
      resolve.invoke(value);
    }
  }

  @Override
  public void reject(String code, String message, Throwable throwable, WritableMap userInfo) {
    if (reject != null) {
      WritableMap error = Arguments.createMap();
      error.putString("code", code);
      error.putString("message", message != null ? message : throwable != null ? throwable.getMessage() : null);
      reject.invoke(error, throwable);
    }
  }

  @Override
  public void reject(String code, String message) {
    reject(code, message, null, null);
  }

  @Override
  public void reject(String code, Throwable throwable) {
    reject(code, null, throwable, null);
  }

  @Override
  public void reject(String code, String message, Throwable throwable) {
    reject(code, message, throwable, null);
  }

  @Override
  public void reject(Throwable throwable) {
    reject(null, null, throwable, null);
  }

  @Override
  public void reject(Throwable throwable, WritableMap userInfo) {
    reject(null, null, throwable, userInfo);
  }

  @Override
  public void reject(String code, WritableMap userInfo) {
    reject(code, null, null, userInfo);
  }

  @Override
  public void reject(String code, Throwable throwable, WritableMap userInfo) {
    reject(code, null, throwable, userInfo);
  }

  @Override
  public void reject(String code, String message, WritableMap userInfo) {
    reject(code, message, null, userInfo);
  }

  @Override
  public void reject(String message) {
    reject(null, message, null, null);
  }
}
