// Stand-in for emoji2's font request config (renamed emoji.EmojiConfig): its metadata loader (b).
package emoji;

public class EmojiConfig {
  public final Object b;

  public EmojiConfig(Object b) {
    this.b = b;
  }
}
