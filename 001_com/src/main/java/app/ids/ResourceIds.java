package app.ids;

/**
 * Holds exactly one attribute id, so index 0 is the only valid position.
 */
public abstract class ResourceIds {
  // Attribute resource ids.
  public static final int[] resourceIds = new int[]{
          2130969717,
  };
}
