package v4;

/**
 * An enum constant with a fixed numeric code.
 */
public interface CodeValue {
  int value();
}
