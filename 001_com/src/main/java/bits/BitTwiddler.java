package bits;

import org.json.JSONObject;

/**
 * Bit permutation steps and lenient JSON reads: a missing key or a null object gives 0, null or
 * an empty object instead of throwing.
 */
public abstract class BitTwiddler {

  /** Swaps the bits selected by mask with the bits shift places above them. */
  public static long swapBitsLong(long x, long mask, int shift) {
    long t = (x ^ (x >>> shift)) & mask;
    return t ^ (t << shift) ^ x;
  }

  public static int swapBitsInt(int x, int mask, int shift) {
    int t = (x ^ (x >>> shift)) & mask;
    return t ^ (t << shift) ^ x;
  }

  public static int getIntValue(JSONObject json, String key) {
    return json == null ? 0 : json.optInt(key, 0);
  }

  public static JSONObject getObjectValue(JSONObject json, String key) {
    JSONObject value = json == null ? null : json.optJSONObject(key);
    return value == null ? new JSONObject() : value;
  }

  public static String readString(JSONObject json, String key) {
    return json == null || json.isNull(key) ? null : json.optString(key, null);
  }
}
