package com.belnenia.common.mediator.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.logger.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.reactivex.disposables.Disposable;

/**
 * A mediator: runs one request off the main thread, with the screen's loading panel shown while it
 * runs when asked, and hands the result back on the main thread. A disposed task drops its result.
 *
 * @param <D> the data the request is built from
 * @param <R> the result
 */
public abstract class MediatorTask<D, R> implements Disposable {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    protected final Context context;
    private volatile boolean disposed;

    protected MediatorTask(Context context) {
        this.context = context;
    }

    /**
     * Runs on a background thread.
     */
    protected abstract R doInBackground(D data) throws Exception;

    /**
     * Runs on the main thread with the result.
     */
    protected abstract void onResult(R result);

    /**
     * Runs on the main thread when the request failed.
     */
    protected void onError(Exception error) {
        Logger.logException(error);
    }

    public void execute(D data, boolean showLoading) {
        final BaseActivity screen = showLoading && context instanceof BaseActivity ? (BaseActivity) context : null;
        if (screen != null) {
            screen.showLoadingMessages();
        }
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            R result = null;
            Exception error = null;
            try {
                result = doInBackground(data);
            } catch (Exception e) {
                error = e;
            }
            final R finalResult = result;
            final Exception finalError = error;
            main.post(() -> {
                if (screen != null) {
                    screen.hideLoadingMessage();
                }
                BaseActivity.Callbacks callbacks = context instanceof BaseActivity.Callbacks ? (BaseActivity.Callbacks) context : null;
                if (disposed) {
                    if (callbacks != null) {
                        callbacks.onRequestCancelled();
                    }
                    return;
                }
                if (finalError != null) {
                    onError(finalError);
                    if (callbacks != null) {
                        callbacks.onRequestFailed();
                    }
                } else {
                    onResult(finalResult);
                    if (callbacks != null) {
                        callbacks.onRequestCompleted();
                    }
                }
            });
        });
    }

    @Override
    public void dispose() {
        disposed = true;
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
