/*
 * Wraps the JDK default thread factory to hand out non-daemon threads named with a fixed prefix
 * and a counter that starts at 1.
 */
package app.connection;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class ConnectionLostCheckerThreadFactory implements ThreadFactory {

    public final ThreadFactory delegate;

    public final AtomicInteger threadCount;

    public final String namePrefix;

    public ConnectionLostCheckerThreadFactory() {
        this.delegate = Executors.defaultThreadFactory();
        this.threadCount = new AtomicInteger(1);
        this.namePrefix = "connectionLostChecker";
    }

    @Override
    public final Thread newThread(Runnable r) {
        Thread thread = delegate.newThread(r);
        // Non-daemon, so a live checker thread keeps the JVM from exiting.
        thread.setDaemon(false);
        // The atomic counter gives concurrent callers distinct names: connectionLostChecker-1,
        // then connectionLostChecker-2.
        thread.setName(namePrefix + "-" + threadCount.getAndIncrement());
        return thread;
    }
}
