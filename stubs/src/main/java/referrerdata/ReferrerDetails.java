// Stand-in for the Branch SDK's install-referrer record.
package referrerdata;

public class ReferrerDetails {
  public final String source;
  public final long timestamp;
  public final String referrer;
  public final long installTimestamp;
  public final Long serverClickTimestamp;
  public final Long serverInstallTimestamp;
  public final boolean isClickThrough;

  public ReferrerDetails(String source, long timestamp, String referrer, long installTimestamp,
      Long serverClickTimestamp, Long serverInstallTimestamp, boolean isClickThrough) {
    this.source = source;
    this.timestamp = timestamp;
    this.referrer = referrer;
    this.installTimestamp = installTimestamp;
    this.serverClickTimestamp = serverClickTimestamp;
    this.serverInstallTimestamp = serverInstallTimestamp;
    this.isClickThrough = isClickThrough;
  }
}
