package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The voice call's servers: the credential service (JWT, TURN credentials, user id, the call
 * tones) as handlers on {@link BackendServer}, and the signalling server, a WebSocket server on
 * this machine that plays the agent's side. Answers are computed from the request and
 * backend/call.properties. The messages the app sent are kept, oldest first, for the tests.
 */
public final class CallServer extends WebSocketServer {
  public static final List<JSONObject> received = Collections.synchronizedList(new ArrayList<>());

  private static final Properties data = new Properties();
  private static final Set<String> issuedTokens = ConcurrentHashMap.newKeySet();
  private static final AtomicLong counter = new AtomicLong();
  private static CallServer running;

  static {
    try (InputStream in = CallServer.class.getResourceAsStream("call.properties")) {
      data.load(in);
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
  }

  private final CountDownLatch started = new CountDownLatch(1);
  private volatile WebSocket client;

  private CallServer() {
    super(new InetSocketAddress("127.0.0.1", 0));
    setReuseAddr(true);
  }

  /** Starts both servers once; later calls return the same signalling server. */
  public static synchronized CallServer startServers() {
    BackendServer http = BackendServer.start();
    http.handle("/generateToken", CallServer::generateToken);
    http.handle("/generateTurnCred", CallServer::generateTurnCred);
    http.handle("/generateId", CallServer::generateId);
    http.handle("/ringGreeting/", CallServer::tone);
    http.handle("/ringing", CallServer::tone);
    if (running == null) {
      CallServer server = new CallServer();
      server.startAndWait();
      running = server;
    }
    return running;
  }

  private void startAndWait() {
    super.start();
    try {
      if (!started.await(10, TimeUnit.SECONDS)) {
        throw new IllegalStateException("signalling stand-in did not start");
      }
    } catch (InterruptedException e) {
      throw new IllegalStateException(e);
    }
  }

  /** The credential service's base URL, e.g. http://127.0.0.1:41234 */
  public String serviceUrl() {
    return BackendServer.start().url();
  }

  /** The signalling server's URL, e.g. ws://127.0.0.1:41235 */
  public String signalingUrl() {
    return "ws://127.0.0.1:" + getPort();
  }

  /** The first message with this action the app sent after index from, or null. */
  public static JSONObject find(String action, int from) {
    synchronized (received) {
      for (int i = from; i < received.size(); i++) {
        if (action.equals(received.get(i).optString("action"))) {
          return received.get(i);
        }
      }
    }
    return null;
  }

  /** Sends a message to the connected app as the agent's side does. */
  public void send(JSONObject message) {
    WebSocket conn = client;
    if (conn != null && conn.isOpen()) {
      conn.send(message.toString());
    }
  }

  @Override
  public void onStart() {
    started.countDown();
  }

  @Override
  public void onOpen(WebSocket conn, ClientHandshake handshake) {
    client = conn;
  }

  @Override
  public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    if (client == conn) {
      client = null;
    }
  }

  @Override
  public void onError(WebSocket conn, Exception ex) {
  }

  @Override
  public void onMessage(WebSocket conn, String text) {
    try {
      answer(conn, new JSONObject(text));
    } catch (JSONException e) {
      // Not a JSON message: no answer.
    }
  }

  private void answer(WebSocket conn, JSONObject message) throws JSONException {
    received.add(message);
    if (!issuedTokens.contains(message.optString("jwtToken"))) {
      if (!"ping".equals(message.optString("action"))) {
        conn.send(event("session-not-found").toString());
      }
      return;
    }
    switch (message.optString("action")) {
      case "connect":
      case "webrtc-connection-failed":
        // The agent's side offers a call; its SDP names the caller's portal.
        JSONObject offer = new JSONObject()
            .put("type", "offer")
            .put("sdp", sdp("offer", message.optInt("portalId")));
        conn.send(event("create-answer")
            .put("contactID", data.getProperty("agent.contactID"))
            .put("masterContactID", data.getProperty("agent.masterContactID"))
            .put("callType", data.getProperty("agent.callType"))
            .put("value", offer.toString()).toString());
        break;
      case "answer":
        // The answer is taken; the agent's side sends its ICE candidate.
        JSONObject candidate = new JSONObject().put("candidate",
            "candidate:2 1 udp 2122260223 127.0.0.1 " + (51000 + counter.incrementAndGet()) + " typ host");
        JSONArray candidates = new JSONArray().put(new JSONObject()
            .put("sdpMid", "0")
            .put("sdpMLineIndex", 0)
            .put("candidate", candidate.toString()));
        conn.send(event("add-icecandidate").put("value", candidates).toString());
        break;
      case "transfer-call":
        conn.send(event("transfer-call")
            .put("masterContactID", data.getProperty("agent.masterContactID"))
            .put("skillId", message.optString("skillId")).toString());
        break;
      default:
        break;
    }
  }

  private static JSONObject event(String action) throws JSONException {
    return new JSONObject().put("type", "rtccall").put("subType", "audio").put("action", action);
  }

  private static String sdp(String kind, int portalId) {
    return "v=0\r\no=agent " + portalId + " 0 IN IP4 127.0.0.1\r\ns=" + kind + "\r\nt=0 0\r\n"
        + "m=audio 9 UDP/TLS/RTP/SAVPF 111\r\nm=application 9 UDP/DTLS/SCTP webrtc-datachannel\r\n";
  }

  private static boolean authorized(HttpExchange exchange) {
    String header = exchange.getRequestHeaders().getFirst("Authorization");
    return header != null && header.startsWith("Bearer ") && issuedTokens.contains(header.substring(7));
  }

  private static void generateToken(HttpExchange exchange) throws IOException {
    long now = System.currentTimeMillis() / 1000;
    String claims = "{\"iat\":" + now + ",\"n\":" + counter.incrementAndGet() + "}";
    String token = "eyJhbGciOiJub25lIn0." + Base64.getUrlEncoder().withoutPadding()
        .encodeToString(claims.getBytes(StandardCharsets.UTF_8)) + ".";
    issuedTokens.add(token);
    BackendServer.reply(exchange, 200, "application/json", "\"" + token + "\"");
  }

  /** TURN REST credentials: the username carries the expiry, the password is its HMAC. */
  private static void generateTurnCred(HttpExchange exchange) throws IOException {
    if (!authorized(exchange)) {
      BackendServer.reply(exchange, 401, "text/plain", "unauthorized");
      return;
    }
    long expiry = System.currentTimeMillis() / 1000 + Long.parseLong(data.getProperty("turn.ttlSeconds"));
    String username = expiry + ":" + data.getProperty("turn.user");
    try {
      Mac mac = Mac.getInstance("HmacSHA1");
      mac.init(new SecretKeySpec(data.getProperty("turn.secret").getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
      String password = Base64.getEncoder().encodeToString(mac.doFinal(username.getBytes(StandardCharsets.UTF_8)));
      BackendServer.reply(exchange, 200, "application/json",
          new JSONObject().put("username", username).put("password", password).put("ttl", data.getProperty("turn.ttlSeconds")).toString());
    } catch (Exception e) {
      BackendServer.reply(exchange, 500, "text/plain", e.toString());
    }
  }

  private static void generateId(HttpExchange exchange) throws IOException {
    if (!authorized(exchange)) {
      BackendServer.reply(exchange, 401, "text/plain", "unauthorized");
      return;
    }
    long id = Long.parseLong(data.getProperty("user.firstId")) + counter.incrementAndGet();
    BackendServer.reply(exchange, 200, "application/json", "\"" + id + "\"");
  }

  /** A short silent 8 kHz WAV; the greeting's length grows with the portal id in its path. */
  private static void tone(HttpExchange exchange) throws IOException {
    if (!authorized(exchange)) {
      BackendServer.reply(exchange, 401, "text/plain", "unauthorized");
      return;
    }
    String path = exchange.getRequestURI().getPath();
    int samples = 800;
    if (path.startsWith("/ringGreeting/")) {
      samples += 8 * Integer.parseInt(path.substring("/ringGreeting/".length()));
    }
    ByteBuffer wav = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
    wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2)
        .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
        .putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
        .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
    exchange.getResponseHeaders().set("Content-Type", "audio/wav");
    exchange.sendResponseHeaders(200, wav.capacity());
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(wav.array());
    }
  }
}
