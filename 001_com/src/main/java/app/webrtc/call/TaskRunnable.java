/*
 * Runs one of three jobs, chosen by taskType, on whatever thread executes it. Type 0 downloads two
 * audio files into the cache for a RingingPlaybackManager, type 1 forwards a request to
 * WebRTCModule, and any other value drives a DownloadTask. The generic fields are reused by each
 * job, so requestId, payload and context must be passed in exactly the types that the matching
 * case casts them to.
 */
package app.webrtc.call;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.gamingservices.b_2;
import com.facebook.internal.a_2;
import com.oney.WebRTCModule.WebRTCModule;

import app.config.WebRtcEnvironment;
import app.scheduler.DownloadTask;

import app.tasks.ResultRunnable;

import display.FieldArithmetic;

import app.transport.CallbackHolder;

import app.store.EventStore;
import app.store.TaskSource;

import app.sync.RetryException;
import app.sync.TaskHolder;

import java.io.File;

public final class TaskRunnable implements Runnable {
    public final int requestId;
    public final Object target; // cast to RingingPlaybackManager, WebRTCModule or DownloadTask
    public final Object payload;
    public final Object context;
    public final int taskType;

    /**
     * This constructor always builds a type 1 task whose payload is a string and whose context is
     * a ReadableArray.
     */
    public TaskRunnable(WebRTCModule target, int requestId, String payload, ReadableArray context) {
        this.taskType = 1;
        this.target = target;
        this.requestId = requestId;
        this.payload = payload;
        this.context = context;
    }

    /**
     * The parameter order differs from the other constructor: target, context, requestId, payload,
     * then taskType last.
     */
    public TaskRunnable(Object target, Object context, int requestId, Object payload, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.context = context;
        this.requestId = requestId;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                // --- RingingPlaybackManager logic ---
                RingingPlaybackManager ringing = (RingingPlaybackManager) this.target;
                ReactApplicationContext ctx = (ReactApplicationContext) this.context;
                // Here requestId holds the branch id and payload holds the auth token; for branch
                // 7 the greeting comes from ringGreeting/7 and is cached as webrtc_greeting_7.wav.
                int branchId = this.requestId;
                String authToken = (String) this.payload;

                try {
                    File cacheDir = ctx.getCacheDir();
                    // WebRtcEnvironment.live chooses between the live and the staging base URL for
                    // both downloads.
                    String baseUrl = WebRtcEnvironment.live
                            ? "https://voice.example/"
                            : "https://staging-voice.example/";

                    String greetingUrl = baseUrl + "ringGreeting/" + branchId;
                    ringing.greetingFilePath = FieldArithmetic.downloadFile(
                            greetingUrl,
                            "webrtc_greeting_" + branchId + ".wav",
                            authToken,
                            cacheDir
                    );

                    // A null path skips only the preference and the main-thread post for that
                    // file; the ringback download still runs.
                    if (ringing.greetingFilePath != null) {
                        CallUtils.setPref(ctx, "greetingFilePath", ringing.greetingFilePath);
                        ringing.mainHandler.post(new BackgroundTask(ringing, 4));
                    }

                    String ringingUrl = baseUrl + "ringing";
                    ringing.ringingFilePath = FieldArithmetic.downloadFile(
                            ringingUrl,
                            "webrtc_ringback.wav",
                            authToken,
                            cacheDir
                    );

                    if (ringing.ringingFilePath != null) {
                        CallUtils.setPref(ctx, "ringingFilePath", ringing.ringingFilePath);
                        ringing.mainHandler.post(new BackgroundTask(ringing, 4));
                    }

                    // started is set only after both downloads return; an exception in either one
                    // skips it and posts the error to the main handler instead.
                    ringing.started.set(true);
                    ringing.mainHandler.post(new ResultRunnable(1));

                } catch (Exception e) {
                    ringing.mainHandler.post(new BackgroundTask(e, 5));
                }
                break;

            case 1:
                // --- WebRTCModule logic ---
                WebRTCModule module = (WebRTCModule) this.target;
                WebRTCModule.o(
                        module,
                        this.requestId,
                        (String) this.payload,
                        (ReadableArray) this.context
                );
                break;

            default:
                // --- DownloadTask logic ---
                CallbackHolder callback = (CallbackHolder) this.context;
                // In this case requestId holds the attempt number given to startDownload, and
                // payload is run once the case ends.
                int retryAfter = this.requestId;
                Runnable onComplete = (Runnable) this.payload;
                DownloadTask download = (DownloadTask) this.target;
                TaskHolder holder = download.holder;

                try {
                    TaskSource source = download.source;

                    // A task built from the source is submitted to the holder before connectivity
                    // is checked.
                    b_2 enqueueTask = new b_2(source, 19);
                    ((EventStore) holder).submit(enqueueTask);

                    ConnectivityManager connectivityManager = (ConnectivityManager)
                            download.context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    // When there is no active network, or it is not connected, the download is
                    // handed to a task submitted to the holder instead of being started here.
                    boolean connected = (networkInfo != null && networkInfo.isConnected());

                    if (connected) {
                        download.startDownload(callback, retryAfter);
                    } else {
                        a_2 retryTask = new a_2(download, callback, retryAfter);
                        ((EventStore) holder).submit(retryTask);
                    }
                } catch (RetryException e) {
                    // A RetryException asks the retry policy to try again with the number raised
                    // by one, so attempt 2 is retried as 3.
                    download.retryPolicy.retry(callback, retryAfter + 1, false);
                } finally {
                    // This runs on every path, including when a non-retry exception leaves run().
                    onComplete.run();
                }
                break;
        }
    }
}
