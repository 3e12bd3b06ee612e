/*
 * Turns the outcome of transfer ringing playback into analytics events instead of passing it on:
 * resolve logs transfer_ringing_playback_success with the route and the result text, and every
 * reject overload logs failed_to_play_transfer_ringing. Each event records attempt as 1; the
 * overloads differ only in how they build the error text and in whether they add maxAttempts and
 * hasRingingUrl.
 */
package app.webrtc.call;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Promise implementation for transfer ringing
 */
public final class TransferRingingPromise implements Promise {
    /**
     * Audio route the playback was started with; only the success event records it.
     */
    public final String route;
    /**
     * Shared logger every callback writes to; it must be non-null, or each callback throws.
     */
    public final Analytics eventLogger;

    public TransferRingingPromise(String route, Analytics eventLogger) {
        this.route = route;
        this.eventLogger = eventLogger;
    }

    /**
     * A null value is reported as SUCCESS; any other value is recorded through its toString().
     */
    @Override public void resolve(@Nullable Object value) {
        // Success
        Map<String, Object> successMap = new HashMap<>();
        successMap.put("route", route);
        successMap.put("attempt", 1);
        successMap.put("result", value != null ? value.toString() : "SUCCESS");
        eventLogger.logEvent("transfer_ringing_playback_success", successMap);
    }

    /**
     * Only this overload and reject(String) add maxAttempts and hasRingingUrl, with hasRingingUrl
     * set to true; the throwable and the error map are not logged.
     */
    @Override public void reject(@NotNull String code, @NotNull String message, @NotNull Throwable throwable, @Nullable WritableMap errorMap) {
        Map<String, Object> failureMap = new HashMap<>();
        failureMap.put("error", code + ": " + message);
        failureMap.put("attempt", 1);
        failureMap.put("maxAttempts", 1);
        failureMap.put("hasRingingUrl", true);
        eventLogger.logEvent("failed_to_play_transfer_ringing", failureMap);
    }

    /**
     * The message may be null here, and string concatenation then yields code: null as the error
     * text.
     */
    @Override public void reject(@NotNull String code, @Nullable String message, @Nullable WritableMap errorMap) {
        Map<String, Object> failureMap = new HashMap<>();
        failureMap.put("error", code + ": " + message);
        failureMap.put("attempt", 1);
        eventLogger.logEvent("failed_to_play_transfer_ringing", failureMap);
    }

    /**
     * Records only the code; the throwable's message is dropped, and a null code is stored as a
     * null map value.
     */
    @Override public void reject(@Nullable String code, @Nullable Throwable throwable, @Nullable WritableMap errorMap) {
        Map<String, Object> failureMap = new HashMap<>();
        failureMap.put("error", code);
        failureMap.put("attempt", 1);
        eventLogger.logEvent("failed_to_play_transfer_ringing", failureMap);
    }

    @Override public void reject(@NotNull String code, @Nullable WritableMap errorMap) {
        Map<String, Object> failureMap = new HashMap<>();
        failureMap.put("error", code);
        failureMap.put("attempt", 1);
        eventLogger.logEvent("failed_to_play_transfer_ringing", failureMap);
    }

    /**
     * The error text is the throwable's own message, which may itself be null.
     */
    @Override public void reject(@NotNull Throwable throwable, @Nullable WritableMap errorMap) {
        Map<String, Object> failureMap = new HashMap<>();
        failureMap.put("error", throwable.getMessage());
        failureMap.put("attempt", 1);
        eventLogger.logEvent("failed_to_play_transfer_ringing", failureMap);
    }

    @Override public void reject(@NotNull String reason) {
        Map<String, Object> failureMap = new HashMap<>();
        failureMap.put("error", reason);
        failureMap.put("attempt", 1);
        failureMap.put("maxAttempts", 1);
        failureMap.put("hasRingingUrl", true);
        eventLogger.logEvent("failed_to_play_transfer_ringing", failureMap);
    }

    @Override public void reject(@Nullable Throwable reason) {
        Map<String, Object> failureMap = new HashMap<>();
        failureMap.put("error", reason.getMessage());
        failureMap.put("attempt", 1);
        eventLogger.logEvent("failed_to_play_transfer_ringing", failureMap);
    }

    @Override public void reject(@Nullable String code, @Nullable Throwable throwable) {
        Map<String, Object> failureMap = new HashMap<>();
        failureMap.put("error", code);
        failureMap.put("attempt", 1);
        eventLogger.logEvent("failed_to_play_transfer_ringing", failureMap);
    }

    /**
     * Produces the same code: message text as the two-argument form; the exception itself is not
     * recorded.
     */
    @Override public void reject(@NotNull String code, @NotNull String message, Throwable ex) {
        Map<String, Object> failureMap = new HashMap<>();
        failureMap.put("error", code + ": " + message);
        failureMap.put("attempt", 1);
        eventLogger.logEvent("failed_to_play_transfer_ringing", failureMap);
    }

    @Override public void reject(@NotNull String code, @NotNull String message) {
        Map<String, Object> failureMap = new HashMap<>();
        failureMap.put("error", code + ": " + message);
        failureMap.put("attempt", 1);
        eventLogger.logEvent("failed_to_play_transfer_ringing", failureMap);
    }
}
