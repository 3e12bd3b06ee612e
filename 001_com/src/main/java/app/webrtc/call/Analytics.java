/*
 * Records call analytics events. logEvent merges the shared commonProperties with the caller's
 * properties, adds a timestamp and a native flag, drops null values and builds a JSON object whose
 * name gets a webrtc_ prefix. It keeps the event in the in-memory pendingEvents list and starts a
 * new thread running ActionRunnable with it. appendLog stores entries as one JSON array string
 * under queued_logs in the webrtc_event_logs preferences, getLogs reads it back, and clearLogs
 * removes it along with the in-memory list. The storage methods need context to be set first;
 * while it is null they change nothing.
 */
package app.webrtc.call;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Analytics {
    /**
     * Shared by every logEvent call; output has millisecond precision and a literal Z suffix.
     */
    public static final SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);

    static {
        // The pattern marks timestamps as UTC.
        isoFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * Created lazily by getInstance; volatile so the double-checked lock publishes a fully built
     * object to other threads.
     */
    public static volatile Analytics instance;

    /**
     * Copied into every event before the caller's properties, so a per-call key with the same name
     * wins.
     */
    public final HashMap commonProperties;
    /**
     * In-memory copy of logged events; logEvent stops adding once it holds 500, and clearLogs
     * empties it.
     */
    public final ArrayList pendingEvents;
    /**
     * Must be set by the caller before storage works; while null, clearLogs and appendLog do
     * nothing and getLogs returns "[]".
     */
    public Context context = null;

    public static Analytics getInstance() {
        if (instance == null) {
            synchronized (Analytics.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (instance == null) {
                    instance = new Analytics();
                }
            }
        }
        return instance;
    }

    public Analytics() {
        this.commonProperties = new HashMap();
        this.pendingEvents = new ArrayList();
    }


    /**
     * Synchronized like appendLog, so a clear cannot land between appendLog's read of the stored
     * array and its write-back. pendingEvents is cleared only when preferences were reachable, so
     * with a null context both are left as they were.
     */
    public final synchronized void clearLogs() {
        try {
            SharedPreferences sharedPreferences = null;
            if (this.context == null) {
            } else {
                sharedPreferences = this.context.getSharedPreferences("webrtc_event_logs", Context.MODE_PRIVATE);
            }
            if (sharedPreferences != null) {
                sharedPreferences.edit().remove("queued_logs").apply();
                synchronized (this.pendingEvents) {
                    this.pendingEvents.clear();
                }
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Reads without the lock and returns the stored JSON array text, or "[]" when the key is
     * absent, context is null or reading fails.
     */
    public final String getLogs() {
        try {
            SharedPreferences sharedPreferences = null;
            if (this.context == null) {
            } else {
                sharedPreferences = this.context.getSharedPreferences("webrtc_event_logs", Context.MODE_PRIVATE);
            }
            if (sharedPreferences == null) {
                return "[]";
            }
            return sharedPreferences.getString("queued_logs", "[]");
        } catch (Exception e) {
            e.toString();
            return "[]";
        }
    }

    /**
     * Keeps at most 500 stored entries by dropping the oldest before appending. For example, 500
     * stored entries shrink to 499 and the new one makes 500 again. Each event's thread appends
     * under the lock, so concurrent events do not overwrite each other's entry.
     */
    public final synchronized void appendLog(JSONObject entry) {
        try {
            SharedPreferences sharedPreferences = null;
            if (this.context == null) {
            } else {
                sharedPreferences = this.context.getSharedPreferences("webrtc_event_logs", Context.MODE_PRIVATE);
            }
            if (sharedPreferences != null) {
                JSONArray logs = new JSONArray(sharedPreferences.getString("queued_logs", "[]"));
                // A loop rather than a single drop, so an over-full stored array is still cut
                // back; for example 502 entries go to 501, 500, then 499 before the append.
                while (logs.length() >= 500) {
                    JSONArray withoutOldest = new JSONArray();
                    for (int i = 1; i < logs.length(); i++) {
                        withoutOldest.put(logs.get(i));
                    }
                    logs = withoutOldest;
                }
                logs.put(entry);
                sharedPreferences.edit().putString("queued_logs", logs.toString()).apply();
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    public final void logEvent(String eventName, Map properties) {
        try {
            String formattedTimestamp = isoFormat.format(new Date());
            // Works on a copy, so per-call properties never write into commonProperties.
            HashMap mergedProperties = new HashMap(this.commonProperties);
            if (properties != null) {
                mergedProperties.putAll(properties);
            }
            // Set after the merge, so caller values for timestamp or native are overwritten.
            mergedProperties.put("timestamp", formattedTimestamp);
            mergedProperties.put("native", true);
            // Removes every entry whose value is null, including ones the caller passed in on
            // purpose.
            mergedProperties.entrySet().removeIf(new NullValueFilter());
            // For example, start_call_triggered becomes webrtc_start_call_triggered.
            String formattedEventName = "webrtc_" + eventName;
            if (!mergedProperties.isEmpty()) {
                for (Map.Entry entry : (Set<Map.Entry>) mergedProperties.entrySet()) {
                    String key = (String) entry.getKey();
                    String.valueOf(entry.getValue());
                }
            }
            JSONObject event = new JSONObject();
            event.put("eventName", formattedEventName);
            // Properties sit at the top level next to eventName, so a property named eventName
            // would replace the prefixed name.
            for (Map.Entry entry : (Set<Map.Entry>) mergedProperties.entrySet()) {
                event.put((String) entry.getKey(), entry.getValue());
            }
            synchronized (this.pendingEvents) {
                // Once 500 events are pending, new ones are not kept in memory, but the thread
                // below still starts for them.
                if (this.pendingEvents.size() < 500) {
                    this.pendingEvents.add(event);
                }
            }
            new Thread(new ActionRunnable(6, this, event)).start();
        } catch (Exception e) {
            e.toString();
        }
    }

}
