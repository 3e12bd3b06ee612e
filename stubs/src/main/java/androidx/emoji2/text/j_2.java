// Stand-in for emoji2's metadata loader callback (minified as androidx.emoji2.text.j_2): the app's
// callback and the executor the loading ran on.
package androidx.emoji2.text;

import java.util.concurrent.ThreadPoolExecutor;

import support.EmojiMetadata;

public class j_2 {
  public final Object callback;
  public final ThreadPoolExecutor executor;
  public EmojiMetadata loaded;
  public Throwable failure;

  public j_2(Object callback, ThreadPoolExecutor executor) {
    this.callback = callback;
    this.executor = executor;
  }

  public void onLoaded(EmojiMetadata metadata) {
    loaded = metadata;
    executor.shutdown();
  }

  public void onFailed(Throwable throwable) {
    failure = throwable;
    executor.shutdown();
  }
}
