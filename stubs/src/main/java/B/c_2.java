// Stand-in for core's base input content info (minified as B.c_2), chosen by kind.
package B;

import android.content.ClipDescription;
import android.net.Uri;

public class c_2 {
  public final Uri contentUri;
  public final ClipDescription description;
  public final Uri linkUri;
  public final int kind;

  public c_2(Uri contentUri, ClipDescription description, Uri linkUri, int kind) {
    this.contentUri = contentUri;
    this.description = description;
    this.linkUri = linkUri;
    this.kind = kind;
  }
}
