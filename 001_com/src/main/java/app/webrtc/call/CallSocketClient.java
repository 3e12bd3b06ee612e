/*
 * Runs a single-use WebSocket client on Java-WebSocket's WebSocketImpl engine. startConnectThread
 * spawns a thread that runs run, which opens a TCP socket to the ws or wss URI, wraps it in TLS
 * for wss, queues the opening handshake and starts a DispatchTask write thread, then feeds read
 * bytes to the engine until the stream ends or the engine is closing. The engine reports back
 * through the onWebsocket callbacks, which route to handleOpen, handleClose, deliverMessage and
 * notifyError; these log analytics events and queue work on one callback thread, so those handlers
 * run one at a time in order. On open, handleOpen starts a 60-second connection-lost check, a
 * 40-second SocketTask ping and network monitoring, and posts an rtccall JSON event that
 * sendCallEvent enriches with settings, token, user id and contact data before sending it as a
 * text frame. handleClose tears these timers and executors down, so an instance cannot be
 * restarted after it closes.
 */
package app.webrtc.call;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.solletor.webrtccall.WebRtcCallManager;
import com.facebook.react.bridge.ReactApplicationContext;

import org.java_websocket.WebSocketAdapter;
import session.SessionStore;
import app.config.AppConfig;
import app.dispatch.DispatchTask;
import org.java_websocket.client.DnsResolver;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.enums.ReadyState;
import org.java_websocket.enums.Role;
import org.java_websocket.exceptions.InvalidDataException;
import org.java_websocket.exceptions.InvalidHandshakeException;
import org.java_websocket.exceptions.NotSendableException;
import org.java_websocket.extensions.IExtension;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.framing.Framedata;
import org.java_websocket.framing.PingFrame;
import org.java_websocket.framing.TextFrame;
import org.java_websocket.handshake.ClientHandshakeBuilder;
import org.java_websocket.handshake.HandshakeImpl1Client;
import org.java_websocket.handshake.Handshakedata;
import org.java_websocket.handshake.ServerHandshake;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.java_websocket.protocols.IProtocol;
import org.java_websocket.protocols.Protocol;
import app.connection.ConnectionLostCheckerThreadFactory;
import tasks.PingTask;
import org.java_websocket.util.Base64;
import org.java_websocket.WebSocketImpl;
import org.java_websocket.WebSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.net.URI;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONObject;

public final class CallSocketClient extends WebSocketAdapter implements Runnable {

    public final Logger logger = LoggerFactory.getLogger(CallSocketClient.class);

    /**
     * Both the initial delay and the period of the connection-lost PingTask, in nanoseconds to
     * match the TimeUnit.NANOSECONDS that handleOpen schedules with; a value of zero or below
     * would make handleOpen skip the timer.
     */
    public final long connectionLostTimeout = TimeUnit.SECONDS.toNanos(60);

    /**
     * Guards connectionLostExecutor and connectionLostFuture, which handleOpen replaces and
     * handleClose tears down, possibly from different threads.
     */
    public final Object lock = new Object();
    /**
     * Non-null once startConnectThread has run; that check makes each instance single-use.
     */
    public Thread connectThread;
    public URI uri = null;
    /**
     * Protocol state machine, constructed with this client as its listener, so its events return
     * through the onWebsocket callbacks at the end of the class.
     */
    public WebSocketImpl engine = null;
    /**
     * Created by openSocket and, for wss, replaced by the TLS wrapper from upgradeToTls; the
     * address getters return null until it exists.
     */
    public Socket socket = null;
    /**
     * Assigned in run once the socket is connected, before the write thread is started.
     */
    public OutputStream outputStream;
    /**
     * Fixed to NO_PROXY, so openSocket creates a direct socket only when none has been set.
     */
    public final Proxy proxy = Proxy.NO_PROXY;
    /**
     * Runs DispatchTask; handleClose interrupts it, and run stops and joins any earlier one before
     * starting a new one.
     */
    public Thread writeThread;
    /**
     * Released by handleOpen, or by handleClose when the connection ends, so a waiter is not left
     * blocked when the open never happens.
     */
    public final CountDownLatch openLatch = new CountDownLatch(1);
    /**
     * Released only by handleClose.
     */
    public final CountDownLatch closeLatch = new CountDownLatch(1);

    /**
     * Looks the host up with InetAddress.getByName; run only checks that it is non-null to choose
     * a resolved address over an unresolved one.
     */
    public final DnsResolver resolver;
    public final Analytics analytics;
    /**
     * Runs the 40-second SocketTask ping; handleClose shuts it down, after which no new ping can
     * be scheduled on this instance.
     */
    public final ScheduledExecutorService pingScheduler;
    /**
     * Created anew by handleOpen for each open and shut down by handleClose, both under lock.
     */
    public ScheduledExecutorService connectionLostExecutor;
    /**
     * One thread, so error, message and close callbacks run one at a time in the order they were
     * queued; handleClose shuts it down after queueing the close runnable, and the isShutdown
     * checks then drop later work.
     */
    public final ExecutorService callbackExecutor;
    /**
     * Handle of the repeating SocketTask ping, cleared by cancelPing.
     */
    public ScheduledFuture pingFuture;
    /**
     * Handle of the repeating PingTask connection-lost check.
     */
    public ScheduledFuture connectionLostFuture;
    /** System.nanoTime() of the last pong; the connection-lost check compares it. */
    public volatile long lastPongNanos = System.nanoTime();

    /**
     * Taken from ReactContextHolder at construction; when it is null, handleOpen skips the call
     * event, monitoring and pings, and sendCallEvent does nothing.
     */
    public final ReactApplicationContext reactContext;

    /**
     * Builds an RFC 6455 draft with no extensions, a single protocol entry and a buffer limit of
     * Integer.MAX_VALUE, then binds the engine to this client as listener. Each instance creates
     * its own ping scheduler and callback thread here, so both exist before any connection is
     * made.
     */
    public CallSocketClient(URI uri) {
        Protocol protocolDraftImpl = new Protocol("");
        List<IProtocol> singletonList = Collections.singletonList(protocolDraftImpl);
        Draft_6455 callSocketProtocol = new Draft_6455(Collections.<IExtension>emptyList(), singletonList, Integer.MAX_VALUE);
        this.uri = uri;
        this.resolver = target -> InetAddress.getByName(target.getHost());
        this.engine = new WebSocketImpl(this, callSocketProtocol);
        this.analytics = Analytics.getInstance();
        this.pingScheduler = Executors.newSingleThreadScheduledExecutor();
        this.callbackExecutor = Executors.newSingleThreadExecutor();
        this.reactContext = ReactContextHolder.getContext();
    }

    /**
     * Closes the connection with 1006 when the last pong is older than minimumPongTime. Otherwise
     * it pings, but only if the connection is open. minimumPongTime must use the same unit as
     * lastPongNanos.
     */
    public static void executeConnectionLostDetection(CallSocketClient client, WebSocket conn, long minimumPongTime) {
        // Only a WebSocketImpl can be closed or pinged here; any other connection type is ignored.
        if (!(conn instanceof WebSocketImpl)) {
            return;
        }
        WebSocketImpl wsConnection = (WebSocketImpl) conn;
        // Example: with lastPongNanos at 5_000 and minimumPongTime at 7_000 the last pong is too
        // old and the link is closed; with 9_000 and 7_000 a ping is sent instead.
        if (client.lastPongNanos < minimumPongTime) {
            client.logger.debug("Closing connection due to no pong received: {}", wsConnection);
            // The final false marks the close as local rather than sent by the peer; the return
            // keeps a ping from going out on the closed link.
            wsConnection.closeConnection(CloseFrame.ABNORMAL_CLOSE, "The connection was closed because the other endpoint did not respond with a pong in time. For more information check: https://github.com/TooTallNate/Java-WebSocket/wiki/Lost-connection-detection",
                    false);
            return;
        }
        if (wsConnection.isOpen()) {
            PingFrame frame = client.onPreparePing(wsConnection);
            if (frame == null) {
                throw new NullPointerException("onPreparePing(WebSocket) returned null. PingFrame to sent can't be null.");
            }

            // sendFrame hands the frame to the engine, which queues it for the write thread.
            wsConnection.sendFrame(Collections.<Framedata>singletonList(frame));
        } else
            client.logger.debug("Trying to ping a non open connection: {}", wsConnection);
    }

    /**
     * Starts run on a new non-daemon thread; a second call on the same instance throws, because
     * the socket, engine and executors are single-use.
     */
    public final void startConnectThread() {
        if (connectThread != null) {
            throw new IllegalStateException("WebSocketClient objects are not reuseable");
        }
        connectThread = new Thread(this);
        connectThread.setDaemon(false);
        connectThread.setName("WebSocketConnectReadThread-" + connectThread.getId());
        connectThread.start();
    }

    public final int getEffectivePort() {
        int port = uri.getPort();
        String scheme = uri.getScheme();

        if ("wss".equals(scheme)) {
            if (port == -1) {
                return WebSocketImpl.DEFAULT_WSS_PORT;
            }
        } else {
            if (!"ws".equals(scheme)) {
                throw new IllegalArgumentException("unknown scheme: " + scheme);
            }
            if (port == -1) {
                return WebSocketImpl.DEFAULT_PORT;
            }
        }
        return port;
    }

    /**
     * Logs a web_socket_error analytics event carrying the message, or unknown for a null
     * exception, then queues a SocketTask built with 0 on the callback thread. After handleClose
     * has shut that thread down nothing is queued, and a failure to queue is swallowed.
     */
    public final void notifyError(Exception e) {
        Objects.toString(e);
        HashMap<String, Object> eventData = new HashMap<>();
        eventData.put("error", e != null ? e.getMessage() : "unknown");
        analytics.logEvent("web_socket_error", eventData);
        ExecutorService exec = callbackExecutor;
        if (exec != null) {
            try {
                if (!exec.isShutdown()) {
                    exec.execute(new SocketTask(this, 0));
                }
            } catch (Exception ex) {
                ex.toString();
            }
        }
    }

    /**
     * Tears down in order: the connection-lost timer under lock, the write thread, the SocketTask
     * ping and its scheduler; then it logs a web_socket_closed event and queues UiActionRunnable
     * before shutting the callback thread down. Exceptions inside the try block are swallowed, so
     * a failing stage there does not stop the latches from being released.
     */
    public final void handleClose(int code, String reason, boolean remote) {
        synchronized (this.lock) {
            if ((this.connectionLostExecutor != null || this.connectionLostFuture != null)) {
                logger.info("Connection lost timer stopped");

                if (this.connectionLostExecutor != null) {
                    this.connectionLostExecutor.shutdownNow();
                    this.connectionLostExecutor = null;
                }

                if (this.connectionLostFuture != null) {
                    // cancel(false) does not interrupt a check that is already running;
                    // shutdownNow just above has already asked the executor's thread to stop.
                    this.connectionLostFuture.cancel(false);
                    this.connectionLostFuture = null;
                }
            }
        }
        Thread writeThread = this.writeThread;
        if (writeThread != null) {
            writeThread.interrupt();
        }
        try {
            cancelPing();
            // shutdown is enough here because the ping future was cancelled just above; afterwards
            // the scheduler accepts no new pings.
            pingScheduler.shutdown();
            try {
                HashMap<String, Object> eventData = new HashMap<>();
                eventData.put("code", code);
                eventData.put("reason", reason != null ? reason : "unknown");
                eventData.put("remote", remote);
                analytics.logEvent("web_socket_closed", eventData);
            } catch (Exception e) {
                e.toString();
            }
            ExecutorService exec = callbackExecutor;
            if (exec != null) {
                try {
                    if (!exec.isShutdown()) {
                        exec.execute(new UiActionRunnable(this, code, reason));
                    }
                    // Shutting down after execute lets the queued close runnable still run, while
                    // later deliverMessage and notifyError calls see isShutdown and drop their
                    // work.
                    exec.shutdown();
                } catch (Exception e) {
                    e.toString();
                }
            }
        } catch (Exception e) {
            e.toString();
        }
        // openLatch is released here as well, so anything waiting for the open wakes when the
        // connection closes or never opened.
        this.openLatch.countDown();
        this.closeLatch.countDown();
    }

    /**
     * Hands each text message to the callback thread as an ActionRunnable built with 3; messages
     * arriving after handleClose are dropped because the executor is shut down.
     */
    public final void deliverMessage(String message) {
        ExecutorService exec = callbackExecutor;
        if (exec != null) {
            try {
                if (!exec.isShutdown()) {
                    exec.execute(new ActionRunnable(3, this, message));
                }
            } catch (Exception e) {
                e.toString();
            }
        }
    }

    /**
     * Returns true when it creates a socket, which tells run that this socket still needs the TLS
     * wrap for wss; returns false when a socket set beforehand is reused, and throws IOException
     * when that socket is already closed. Since proxy is NO_PROXY, the first branch is not taken.
     */
    public final boolean openSocket() throws IOException {
        if (Proxy.NO_PROXY != proxy) {
            this.socket = new Socket(proxy);
            return true;
        } else if (this.socket == null) {
            this.socket = new Socket(proxy);
            return true;
        } else if (this.socket.isClosed()) {
            throw new IOException();
        }
        return false;
    }

    /**
     * Encodes the text as UTF-8 into one text frame, masked when the draft's role is client as RFC
     * 6455 requires of client frames, and hands it to the engine's send queue. Null text is
     * rejected up front.
     */
    public final void sendText(String text) {
        if (text == null) {
            throw new IllegalArgumentException("Cannot send 'null' data to a WebSocketImpl.");
        }
        boolean masked = this.engine.getDraft().getRole() == Role.CLIENT;
        TextFrame frame = new TextFrame();
        frame.setPayload(ByteBuffer.wrap(text.getBytes(StandardCharsets.UTF_8)));
        frame.setTransferemasked(masked);
        try {
            // isValid throws InvalidDataException for a frame that breaks the protocol rules; it
            // is rethrown as the unchecked NotSendableException so callers need not declare it.
            frame.isValid();
        } catch (InvalidDataException e) {
            throw new NotSendableException(e);
        }
        this.engine.sendFrame(Collections.<Framedata>singletonList(frame));
    }

    /**
     * Builds and sends the HTTP handshake to the server.
     */
    public final void sendHandshake() throws InvalidHandshakeException {
        String path = this.uri.getRawPath();
        String query = this.uri.getRawQuery();
        if (path == null || path.length() == 0) {
            path = "/";
        }
        if (query != null) {
            path += "?" + query;
        }
        int port = getEffectivePort();
        String host = this.uri.getHost() + (port != WebSocketImpl.DEFAULT_PORT && port != WebSocketImpl.DEFAULT_WSS_PORT ? ":" + port : "");

        ClientHandshakeBuilder handshakeBuilder = new HandshakeImpl1Client();
        if (path == null) {
            throw new IllegalArgumentException("http resource descriptor must not be null");
        }
        handshakeBuilder.setResourceDescriptor(path);
        handshakeBuilder.put("Host", host);
        Draft_6455 draft = (Draft_6455) this.engine.getDraft();
        {
            handshakeBuilder.put("Upgrade", "websocket");
            handshakeBuilder.put("Connection", "Upgrade");

            // Sixteen random bytes from SecureRandom, Base64-encoded into a 24-character
            // Sec-WebSocket-Key as RFC 6455 asks; the server must answer with the matching
            // Sec-WebSocket-Accept.
            byte[] random = new byte[16];
            new java.security.SecureRandom().nextBytes(random);

            String key = Base64.encodeBytes(random);
            handshakeBuilder.put("Sec-WebSocket-Key", key);
            handshakeBuilder.put("Sec-WebSocket-Version", "13");
            StringBuilder requestedExtension = new StringBuilder();
            for (IExtension extension : draft.getKnownExtensions()) {
                extension.getClass();
            }
            if (requestedExtension.length() != 0) {
                handshakeBuilder.put("Sec-WebSocket-Extensions", requestedExtension.toString());
            }

            StringBuilder requestedProtocolString = new StringBuilder();
            for (IProtocol protocol : draft.getKnownProtocols()) {
                Protocol protocolDraftImpl = (Protocol) protocol;
            }
            if (requestedProtocolString.length() != 0) {
                handshakeBuilder.put("Sec-WebSocket-Protocol", requestedProtocolString.toString());
            }

        }

        try {
            // The engine keeps the request, to check the server's reply against it, and queues it
            // for the write thread.
            this.engine.startHandshake(handshakeBuilder);
        } catch (RuntimeException e) {
            // A runtime failure in the engine is logged and reported, then rethrown as the checked
            // InvalidHandshakeException, which the catch in run turns into a NEVER_CONNECTED
            // close.
            this.logger.error("Exception in startHandshake", e);
            notifyError(e);
            throw new InvalidHandshakeException("rejected because of " + e);
        }
    }

    /**
     * Cancels the repeating SocketTask with interruption and clears the handle; an
     * already-cancelled future is left in place.
     */
    public final void cancelPing() {
        if ((this.pingFuture != null && !this.pingFuture.isCancelled())) {
            this.pingFuture.cancel(true);
            this.pingFuture = null;
        }
    }

    /**
     * Wraps the already-connected plain socket in a TLS socket from the default factory, passing
     * the URI host for the TLS session and autoClose true, so closing the TLS socket also closes
     * the plain one. run then turns on host name checking for it.
     */
    public final void upgradeToTls() throws IOException {
        SSLSocketFactory factory = (SSLSocketFactory) SSLSocketFactory.getDefault();
        this.socket = factory.createSocket(socket, uri.getHost(), getEffectivePort(), true);
    }

    /**
     * Runs on the engine's open event. Under lock it replaces any previous connection-lost
     * executor with a fresh one that runs PingTask at a fixed rate, first after 60 seconds and
     * then every 60. It then removes a pending reconnect retry and, only when a React context
     * exists, posts a call event, starts network monitoring and schedules the 40-second ping;
     * failures there are swallowed.
     */
    public final void handleOpen(Handshakedata handshake) {
        synchronized (lock) {
            if (connectionLostTimeout <= 0) {
                logger.info("Connection lost timer deactivated");
            } else {
                logger.info("Connection lost timer started");

                if (connectionLostExecutor != null) {
                    connectionLostExecutor.shutdownNow();
                    connectionLostExecutor = null;
                }

                if (connectionLostFuture != null) {
                    connectionLostFuture.cancel(false);
                    connectionLostFuture = null;
                }

                connectionLostExecutor = Executors.newSingleThreadScheduledExecutor(new ConnectionLostCheckerThreadFactory());
                connectionLostFuture = connectionLostExecutor.scheduleAtFixedRate(new PingTask(this), connectionLostTimeout,
                        connectionLostTimeout, TimeUnit.NANOSECONDS);
            }
        }
        ServerHandshake serverHandshake = (ServerHandshake) handshake;

        try {
            // A retry still pending on the ReconnectManager's handler is removed, so it does not
            // run after this open.
            ReconnectManager reconnectManager = ReconnectManager.getInstance();
            if (reconnectManager.retryTask != null) {
                reconnectManager.handler.removeCallbacks(reconnectManager.retryTask);
            }

            ReactApplicationContext context = reactContext;
            if (context != null) {
                SharedPreferences uiPrefs = context.getSharedPreferences("group.webrtc_manager", Context.MODE_PRIVATE);
                // uiConfig is stored as JSON text and defaults to {}; malformed JSON throws here,
                // and the outer catch then skips the call event, monitoring and pings.
                String uiConfigStr = uiPrefs.getString("uiConfig", "{}");
                JSONObject uiConfig = new JSONObject(uiConfigStr);
                // talking picks the event: false sends a connect action with the stored phone
                // numbers, true sends webrtc-connection-failed with only the portal id.
                boolean talking = uiConfig.optBoolean("talking", false);

                if (!talking) {
                    try {
                        int portalId = SessionStore.portalId;
                        String dynamicNumber = context.getSharedPreferences("group.webrtc_manager", Context.MODE_PRIVATE).getString("dynamicPhoneNumber", "");
                        String tfnNumber = context.getSharedPreferences("group.webrtc_manager", Context.MODE_PRIVATE).getString("tfnPhoneNumber", "");
                        JSONObject callEvent = new JSONObject()
                                .put("type", "rtccall")
                                .put("subType", "audio")
                                .put("action", "connect")
                                .put("portalId", portalId)
                                .put("dynamicPhoneNumber", dynamicNumber)
                                .put("tfnPhoneNumber", tfnNumber);

                        try {

                            // Each app setting whose value parses as a long is copied into the
                            // event, replacing any field of the same name; others are skipped.
                            // Example: settings a=42 and b=x add a=42 and drop b.
                            JSONObject globalAppSettings = AppConfig.loadSettings(context);
                            Iterator<String> keys = globalAppSettings.keys();

                            while (keys.hasNext()) {
                                try {

                                    String key = keys.next();
                                    if (key != null && globalAppSettings.has(key)) {
                                        callEvent.put(key, Long.parseLong(globalAppSettings.getString(key)));
                                    }
                                } catch (NumberFormatException ne) {
                                    ne.toString();
                                } catch (Exception e) {
                                    e.toString();
                                }
                            }


                        } catch (Exception e) {
                            e.toString();
                        }
                        // Sent 800 ms later on the main thread; sendCallEvent checks again that
                        // the engine is open, so an event whose connection closed in that time is
                        // dropped.
                        new Handler(Looper.getMainLooper()).postDelayed(() -> sendCallEvent(callEvent), 800);
                    } catch (Exception e) {
                        e.toString();
                    }
                } else {

                    try {
                        int portalId = SessionStore.portalId;
                        JSONObject callEvent = new JSONObject()
                                .put("type", "rtccall")
                                .put("subType", "audio")
                                .put("action", "webrtc-connection-failed")
                                .put("portalId", portalId);

                        try {

                            // Same numeric settings merge as in the connect branch, applied to the
                            // failure event.
                            JSONObject globalAppSettings = AppConfig.loadSettings(context);
                            Iterator<String> keys = globalAppSettings.keys();

                            while (keys.hasNext()) {
                                try {

                                    String key = keys.next();
                                    if (key != null && globalAppSettings.has(key)) {
                                        callEvent.put(key, Long.parseLong(globalAppSettings.getString(key)));
                                    }
                                } catch (NumberFormatException ne) {
                                    ne.toString();
                                } catch (Exception e) {
                                    e.toString();
                                }
                            }


                        } catch (Exception e) {
                            e.toString();
                        }

                        new Handler(Looper.getMainLooper()).postDelayed(() -> sendCallEvent(callEvent), 800);
                    } catch (Exception e) {
                        e.toString();
                    }
                }

                // Start network monitoring for this connection
                try {
                    // The monitor is given this client itself.
                    NetworkMonitor.getInstance().startMonitoring(CallSocketClient.this);
                } catch (Exception e) {
                    e.toString();
                }

                try {
                    // An earlier ping schedule is cancelled first, so a reopen does not leave two
                    // schedules repeating.
                    if ((this.pingFuture != null && !this.pingFuture.isCancelled())) {
                        this.pingFuture.cancel(true);
                    }
                    final SocketTask pingTask = new SocketTask(this, 1);
                    // The SocketTask built with 1 runs at once and then 40 seconds after each run
                    // ends, since a fixed delay counts from completion rather than from the start.
                    pingFuture = pingScheduler.scheduleWithFixedDelay(pingTask, 0, 40, TimeUnit.SECONDS);
                } catch (Exception e) {
                    e.toString();
                }
                Objects.toString(serverHandshake);
            }
        } catch (Exception e) {
            e.toString();
        }
        // Released even when the steps above failed or were skipped.
        openLatch.countDown();
    }

    /**
     * Connect-and-read loop for the connect thread. Setup failures are reported and close the
     * engine with NEVER_CONNECTED before the write thread exists; after setup this thread only
     * reads, while DispatchTask handles writing.
     */
    @Override
    public final void run() {
        InputStream inputStream;
        try {

            boolean createdSocket = openSocket();
            // false keeps Nagle's algorithm on, so small writes may be coalesced.
            socket.setTcpNoDelay(false);
            socket.setReuseAddress(false);
            // A reused socket may already be connected; otherwise connect with timeout 0, which
            // waits with no limit.
            if (!socket.isConnected()) {
                // With a resolver set, the host is resolved now, so an unknown host fails here as
                // UnknownHostException and is reported as NEVER_CONNECTED.
                InetSocketAddress addr = this.resolver == null
                    ? InetSocketAddress.createUnresolved(uri.getHost(), getEffectivePort())
                    : new InetSocketAddress(InetAddress.getByName(uri.getHost()), getEffectivePort());
                socket.connect(addr, 0);
            }

            // Only sockets created by openSocket are wrapped; a reused socket is used as given.
            if (createdSocket && "wss".equals(uri.getScheme())) {
                upgradeToTls();
            }

            // HTTPS endpoint identification makes the TLS handshake check that the server
            // certificate matches the host name, so a certificate issued for another name fails
            // the handshake.
            if (this.socket instanceof SSLSocket) {
                SSLSocket sslSocket = (SSLSocket) this.socket;
                SSLParameters sslParams = sslSocket.getSSLParameters();
                sslParams.setEndpointIdentificationAlgorithm("HTTPS");
                sslSocket.setSSLParameters(sslParams);
            }

            inputStream = socket.getInputStream();
            outputStream = socket.getOutputStream();

            sendHandshake();
        } catch (Exception e) {
            notifyError(e);
            engine.closeConnection(CloseFrame.NEVER_CONNECTED, e.getMessage(), false);
            return;
        } catch (InternalError e) {
            if (e.getCause() instanceof InvocationTargetException && e.getCause().getCause() instanceof IOException) {
                IOException cause = (IOException) e.getCause().getCause();
                notifyError(cause);
                engine.closeConnection(CloseFrame.NEVER_CONNECTED, cause.getMessage(), false);
                return;
            } else {
                throw e;
            }
        }

        // A write thread from an earlier run is interrupted and joined, so two writers do not
        // share the socket.
        if (this.writeThread != null) {
            this.writeThread.interrupt();
            try {
                this.writeThread.join();
            } catch (InterruptedException ignore) {

            }
        }

        // Started only once the socket and output stream are set and the handshake has been
        // queued.
        this.writeThread = new Thread(new DispatchTask(this, this));
        this.writeThread.setDaemon(false);
        this.writeThread.start();

        // A 64 KiB buffer reused for every read; each chunk is wrapped with its length, so decode
        // sees only the bytes filled. Example: a 300-byte read passes positions 0 to 299.
        byte[] rawBuffer = new byte[65536];
        try {
            int readBytes;

            // The ready state is checked before each blocking read, so a close started while a
            // read is waiting is noticed only when that read returns or the stream ends.
            while ((engine.getReadyState() != ReadyState.CLOSING) &&
                   (engine.getReadyState() != ReadyState.CLOSED) &&
                   (readBytes = inputStream.read(rawBuffer)) != -1) {

                engine.decode(ByteBuffer.wrap(rawBuffer, 0, readBytes));
            }

            // eot at end of stream lets the engine finish closing the connection.
            engine.eot();
        } catch (IOException e) {
            // Only TLS failures are reported to analytics; other read errors, such as the socket
            // being closed, just end the connection.
            if (e instanceof SSLException) {
                notifyError(e);
            }
            engine.eot();
        } catch (RuntimeException e) {
            // A runtime failure while decoding is reported and closes the link as 1006
            // ABNORMAL_CLOSE.
            notifyError(e);
            engine.closeConnection(CloseFrame.ABNORMAL_CLOSE, e.getMessage(), false);
        }
    }


    /**
     * Called from handleOpen through the main-thread post. Drops the event when it or the React
     * context is null or the engine is no longer open; otherwise adds the stored jwt and the
     * unique user id, then contact fields, and sends the JSON as one text frame. Each stage
     * catches its own exceptions, so a failed lookup still lets the event go out.
     */
    public final void sendCallEvent(JSONObject callEvent) {
        if (callEvent == null) return;
        ReactApplicationContext context = reactContext;
        if (context == null) return;

        try {
            if (!engine.isOpen()) {
                return;
            }

            try {
                SharedPreferences sharedPreferences = context.getSharedPreferences("group.webrtc_manager", Context.MODE_PRIVATE);
                String jwtToken = sharedPreferences.getString("jwt", "");

                String uniqueUserId = AppConfig.getUniqueUserId(context);
                if (jwtToken != null) {
                    callEvent.put("jwtToken", jwtToken);
                }

                if (uniqueUserId != null) {
                    callEvent.put("id", uniqueUserId);
                }
            } catch (Exception e) {
                e.toString();
            }


            try {
                ReactApplicationContext socketContext = ReactContextHolder.getContext();
                if (socketContext != null) {
                    WebRtcCallManager manager = WebRtcCallManager.getSingletonInstance(socketContext);
                    if (manager != null) {
                        String userId = AppConfig.getUniqueUserId(context);
                        // The user id must parse as a long to match the manager's contact keys; a
                        // non-numeric id skips the contact fields.
                        if (userId != null && !userId.isEmpty()) {
                            try {
                                Long userIdLong = Long.valueOf(userId);
                                Map<Long, JSONObject> currentContacts = manager.getContactIds();
                                if (currentContacts != null && currentContacts.containsKey(userIdLong)) {
                                    JSONObject userContact = currentContacts.get(userIdLong);
                                    if (userContact != null) {
                                        // contactID, masterContactID and callType are copied only
                                        // when that contact has them.
                                        if (userContact.has("contactID")) {
                                            callEvent.put("contactID", userContact.getLong("contactID"));
                                        }
                                        if (userContact.has("masterContactID")) {
                                            callEvent.put("masterContactID", userContact.getLong("masterContactID"));
                                        }
                                        if (userContact.has("callType")) {
                                            callEvent.put("callType", userContact.getString("callType"));
                                        }
                                    }
                                }
                            } catch (NumberFormatException e) {
                                e.toString();
                            } catch (Exception e) {
                                e.toString();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.toString();
            }


            try {
                callEvent.toString();
                // A failure while sending loses the event; nothing retries it.
                sendText(callEvent.toString());
            } catch (Exception e) {
                e.toString();
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    // The engine's callbacks, forwarded to the handlers above.

    @Override
    public final void onWebsocketMessage(WebSocket conn, String message) {
        // Text frames go to the callback thread through deliverMessage.
        deliverMessage(message);
    }

    /**
     * Binary frames are ignored.
     */
    @Override
    public final void onWebsocketMessage(WebSocket conn, ByteBuffer blob) {
    }

    @Override
    public final void onWebsocketOpen(WebSocket conn, Handshakedata handshake) {
        handleOpen(handshake);
    }

    @Override
    public final void onWebsocketClose(WebSocket conn, int code, String reason, boolean remote) {
        handleClose(code, reason, remote);
    }

    @Override
    public final void onWebsocketClosing(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public final void onWebsocketCloseInitiated(WebSocket conn, int code, String reason) {
    }

    @Override
    public final void onWebsocketError(WebSocket conn, Exception ex) {
        notifyError(ex);
    }

    @Override
    public final void onWebsocketPong(WebSocket conn, Framedata f) {
        // Records the time of every pong for executeConnectionLostDetection to compare.
        lastPongNanos = System.nanoTime();
    }

    @Override
    public final void onWriteDemand(WebSocket conn) {
    }

    @Override
    public final InetSocketAddress getLocalSocketAddress(WebSocket conn) {
        // Null until openSocket has created the socket.
        return socket != null ? (InetSocketAddress) socket.getLocalSocketAddress() : null;
    }

    @Override
    public final InetSocketAddress getRemoteSocketAddress(WebSocket conn) {
        return socket != null ? (InetSocketAddress) socket.getRemoteSocketAddress() : null;
    }
}
