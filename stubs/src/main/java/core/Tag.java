// Stand-in for Firebase Realtime Database's query tag (renamed core.Tag).
package core;

public final class Tag {
  public final long tagNumber;

  public Tag(long tagNumber) {
    this.tagNumber = tagNumber;
  }

  public long getTagNumber() {
    return tagNumber;
  }
}
