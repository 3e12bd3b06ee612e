// Stand-in for core's API 25 input content info (minified as V.f_2).
package V;

import android.content.ClipDescription;
import android.net.Uri;

public class f_2 {
  public final Uri contentUri;
  public final ClipDescription description;
  public final Uri linkUri;

  public f_2(Uri contentUri, ClipDescription description, Uri linkUri) {
    this.contentUri = contentUri;
    this.description = description;
    this.linkUri = linkUri;
  }
}
