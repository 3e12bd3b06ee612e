package transform;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error side of the widget's airline-logo request: a logo that fails to load leaves the image view
 * as it is. kind is the request slot the caller passes.
 */
public final class BitmapTransform implements Response.ErrorListener {
  public final int kind;

  public BitmapTransform(int kind) {
    this.kind = kind;
  }

  @Override
  public void onErrorResponse(VolleyError error) {
  }
}
