/*
 * Declares a Future that can also run a TaskRunnable listener on a given Executor.
 */
package app.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface CallbackFuture extends Future {
	void addListener(final TaskRunnable listener, final Executor executor);
}
