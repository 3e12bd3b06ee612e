// Stand-in for emoji2's default config factory (renamed emoji.EmojiConfigFactory): no downloadable
// font provider is installed here, so there is no config.
package emoji;

import android.content.Context;

public final class EmojiConfigFactory {
  private EmojiConfigFactory() {
  }

  public static EmojiConfig createFontConfig(Context context) {
    return null;
  }
}
