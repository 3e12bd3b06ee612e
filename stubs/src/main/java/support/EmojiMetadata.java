// Stand-in for emoji2's metadata repo (renamed support.EmojiMetadata): the emoji typeface and its
// metadata list.
package support;

import android.graphics.Typeface;

public class EmojiMetadata {
  public final Typeface typeface;
  public final Object metadataList;

  public EmojiMetadata(Typeface typeface, Object metadataList) {
    this.typeface = typeface;
    this.metadataList = metadataList;
  }
}
