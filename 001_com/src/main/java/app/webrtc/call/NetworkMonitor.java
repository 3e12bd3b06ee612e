/*
 * Watches connectivity for a call socket client and turns network changes into delayed reconnect
 * work. startMonitoring registers a kind 0 NetworkChangeCallback for networks with INTERNET, and
 * that callback calls postAvailable or postLost. Each of those keeps at most one pending
 * ReconnectRunnable of its kind on the handler and cancels the opposite one, so a drop and return
 * within the delay leaves only the later event to run. ReconnectRunnable reads the listener,
 * executor and task fields directly. Fields are typed Object and cast where used; the no-argument
 * constructor, used by getInstance, creates the main-looper Handler and single-thread executor
 * those casts expect.
 */
package app.webrtc.call;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import app.screens.ChannelFactory;
import app.bridge.QueryFunction;
import com.facebook.react.bridge.ReactContext;
import registry.ConnectivityRegistry;
import config.SocketConfig;
import config.SocketKeys;
import tasks.AsyncTask2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class NetworkMonitor {
    /**
     * The instance is created lazily by getInstance. It is volatile so that the double-checked
     * locking publishes a fully constructed monitor.
     */
    public static volatile NetworkMonitor instance = null;

    /**
     * True from a successful registerNetworkCallback until stopMonitoring succeeds. It guards
     * against registering the callback twice.
     */
    public boolean registered = false;

    public final Object handler;
    public Object networkCallback;
    public Object listener;
    public Object connectivityManager;
    public final Object executor;
    /**
     * Holds the kind 0 runnable posted by postLost. It is nulled when that runnable runs, when
     * postAvailable cancels it, or when stopMonitoring stops it.
     */
    public Object delayedLostTask;
    /**
     * Holds the kind 1 runnable posted by postAvailable. It is nulled when that runnable runs,
     * when postLost cancels it, or when stopMonitoring stops it.
     */
    public Object delayedAvailableTask;

    /**
     * Opens an asset through its file descriptor, which works only for assets stored uncompressed.
     * FileNotFoundException yields null, while any other IOException propagates to the caller.
     */
    public FileInputStream openAssetStream(AssetManager assetManager, String assetPath) throws IOException {
        try {
            return assetManager.openFd(assetPath).createInputStream();
        } catch (FileNotFoundException e) {
            String message = e.getMessage();
            if (message != null) {
                message.contains("compressed");
            }
            return null;
        }
    }

    public NetworkMonitor(ChannelFactory channelFactory, QueryFunction firstQuery, QueryFunction secondQuery, ConnectivityRegistry connectivityRegistry, boolean registered, String first, String second, String third) {
        this.handler = channelFactory;
        this.networkCallback = firstQuery;
        this.listener = secondQuery;
        this.connectivityManager = connectivityRegistry;
        this.registered = registered;
        this.executor = first;
        this.delayedLostTask = second;
        this.delayedAvailableTask = third;
    }
    public NetworkMonitor() {
        this.registered = false;
        // postAvailable and postLost post to this main-looper handler, so the delayed runnables
        // run on the main thread.
        this.handler = new Handler(Looper.getMainLooper());
        // Kind 0 runnables hand kind 2 work to this single thread, which keeps reconnect steps off
        // the main thread and runs them one at a time in order.
        this.executor = Executors.newSingleThreadExecutor();
        this.delayedLostTask = null;
        this.delayedAvailableTask = null;
    }

    /**
     * The unsynchronized first check skips the lock once an instance exists. The second check,
     * inside the lock, stops two threads from each creating one.
     */
    public static NetworkMonitor getInstance() {
        if (instance == null) {
            synchronized (NetworkMonitor.class) {
                if (instance == null) {
                    instance = new NetworkMonitor();
                }
            }
        }
        return instance;
    }

    public NetworkMonitor(AssetManager assetManager, Executor executor, SocketConfig socketConfig, String fileName, File keyHandle) {
        this.registered = false;
        // submitTask later casts this field to Executor, so only instances built by this
        // constructor can submit tasks.
        this.connectivityManager = executor;
        this.networkCallback = socketConfig;
        byte[] key = null;
        this.executor = fileName;
        this.handler = keyHandle;
        // Picks a SocketKeys constant by SDK level. Level 31 and above uses API_31, 24 and 25
        // share API_24, and 28 to 30 share API_28; for example, SDK 29 falls through to API_28.
        // Levels below 24 leave the value null.
        if (Build.VERSION.SDK_INT >= 31) {
            key = SocketKeys.API_31;
        } else {
            switch (Build.VERSION.SDK_INT) {
                case 24:
                case 25:
                    key = SocketKeys.API_24;
                    break;
                case 26:
                    key = SocketKeys.API_26;
                    break;
                case 27:
                    key = SocketKeys.API_27;
                    break;
                case 28:
                case 29:
                case 30:
                    key = SocketKeys.API_28;
                    break;
            }
        }
        this.listener = key;
    }

    /**
     * Runs an AsyncTask2 carrying this monitor, the code and the payload on the
     * constructor-supplied executor, passing the fixed 5 through unchanged.
     */
    public void submitTask(int code, Serializable serializable) {
        ((Executor) this.connectivityManager).execute(new AsyncTask2(this, code, serializable, 5));
    }

    /**
     * When already registered, only the listener is swapped, so a new client takes over without
     * registering again. Otherwise registration needs a live React context and a
     * ConnectivityManager. If either is missing, or registration throws, registered stays false
     * and a later call can try again.
     */
    public void startMonitoring(CallSocketClient callSocketClient) {
        if (this.registered) {
            this.listener = callSocketClient;
            return;
        }
        ReactContext context = ReactContextHolder.getContext();
        if (context != null) {
            this.listener = callSocketClient;
            try {
                this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (this.connectivityManager != null) {
                    try {
                        Network activeNetwork = ((ConnectivityManager) this.connectivityManager).getActiveNetwork();
                        if (activeNetwork != null) {
                            NetworkCapabilities networkCapabilities = ((ConnectivityManager) this.connectivityManager).getNetworkCapabilities(activeNetwork);
                            if (networkCapabilities != null) {
                                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
                                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
                            }
                        }
                    } catch (Exception e) {
                        e.toString();
                    }
                    this.networkCallback = new NetworkChangeCallback(this, 0);
                    // The request matches only networks with INTERNET, so the callback reports
                    // changes for those networks.
                    NetworkRequest request = new NetworkRequest.Builder()
                            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                            .build();
                    ((ConnectivityManager) this.connectivityManager).registerNetworkCallback(request, ((NetworkChangeCallback) this.networkCallback));
                    this.registered = true;
                }
            } catch (Exception e) {
                e.toString();
            }
        }
    }

    /**
     * Does nothing unless registered. Pending delayed tasks are removed from the handler before
     * unregistering, so neither runs afterwards. If unregistering throws, registered stays true
     * and the listener is kept.
     */
    public void stopMonitoring() {
        if (this.registered && ((ConnectivityManager) this.connectivityManager) != null && ((NetworkChangeCallback) this.networkCallback) != null) {
            try {
                if (this.delayedLostTask != null) {
                    ((Handler) this.handler).removeCallbacks(((ReconnectRunnable) this.delayedLostTask));
                    this.delayedLostTask = null;
                }
                if (this.delayedAvailableTask != null) {
                    ((Handler) this.handler).removeCallbacks(((ReconnectRunnable) this.delayedAvailableTask));
                    this.delayedAvailableTask = null;
                }
                ((ConnectivityManager) this.connectivityManager).unregisterNetworkCallback(
                        ((NetworkChangeCallback) this.networkCallback));
                this.registered = false;
                this.listener = null;
            } catch (Exception e) {
                e.toString();
            }
        }
    }

    /**
     * Cancels any pending lost task, replaces any pending available task, and runs the new one
     * after 500 ms. For example, a loss at t=0 followed by availability at t=300 cancels the lost
     * run due at t=1000, and only the available run happens, at t=800.
     */
    public static void postAvailable(NetworkMonitor networkMonitor) {
        if (((ReconnectRunnable) networkMonitor.delayedLostTask) != null) {
            ((Handler) networkMonitor.handler).removeCallbacks(((ReconnectRunnable) networkMonitor.delayedLostTask));
            networkMonitor.delayedLostTask = null;
        }
        if (((ReconnectRunnable) networkMonitor.delayedAvailableTask) != null) {
            ((Handler) networkMonitor.handler).removeCallbacks(((ReconnectRunnable) networkMonitor.delayedAvailableTask));
        }
        ReconnectRunnable runnable = new ReconnectRunnable(networkMonitor, 1);
        networkMonitor.delayedAvailableTask = runnable;
        ((Handler) networkMonitor.handler).postDelayed(runnable, 500);
    }

    /**
     * Mirrors postAvailable with a 1000 ms delay, so a loss waits twice as long as a recovery
     * before acting. An availability event within that second cancels the loss.
     */
    public static void postLost(NetworkMonitor networkMonitor) {
        if (((ReconnectRunnable) networkMonitor.delayedAvailableTask) != null) {
            ((Handler) networkMonitor.handler).removeCallbacks(((ReconnectRunnable) networkMonitor.delayedAvailableTask));
            networkMonitor.delayedAvailableTask = null;
        }
        if (((ReconnectRunnable) networkMonitor.delayedLostTask) != null) {
            ((Handler) networkMonitor.handler).removeCallbacks(((ReconnectRunnable) networkMonitor.delayedLostTask));
        }
        ReconnectRunnable runnable = new ReconnectRunnable(networkMonitor, 0);
        networkMonitor.delayedLostTask = runnable;
        ((Handler) networkMonitor.handler).postDelayed(runnable, 1000);
    }
}
