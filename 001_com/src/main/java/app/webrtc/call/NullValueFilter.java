/*
 * Matches map entries with a null value, so logEvent's removeIf drops them.
 */
package app.webrtc.call;

import java.util.Map;
import java.util.function.Predicate;

public final class NullValueFilter implements Predicate<Map.Entry<String, Object>> {
    @Override
    public final boolean test(Map.Entry<String, Object> entry) {
        return entry.getValue() == null;
    }
}
