/*
 * Process-wide JSON array of entries, created empty by the first getInstance; reset swaps in a new
 * empty array, as BranchTracking.transferCall does on a transfer.
 */
package app.webrtc.call;

import org.json.JSONArray;

public final class EventBuffer {
    public static volatile EventBuffer instance;

    public JSONArray entries;

    public static EventBuffer getInstance() {
        if (instance == null) {
            synchronized (EventBuffer.class) {
                if (instance == null) {
                    EventBuffer eventBuffer = new EventBuffer();
                    eventBuffer.entries = new JSONArray();
                    instance = eventBuffer;
                }
            }
        }
        return instance;
    }

    public final void reset() {
        // Replaces the array rather than clearing it, so code holding the old one keeps its
        // contents.
        this.entries = new JSONArray();
    }
}
