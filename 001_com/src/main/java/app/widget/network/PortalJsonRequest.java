/*
 * Builds a POST request whose body is the given JSON text encoded as UTF-8. It sends fixed JSON
 * content-type and client headers, plus a Portal header carrying the portal number. The reply is
 * decoded with the charset named in its headers and delivered as a string to the
 * WidgetCallbackAdapter listeners. The reply's cache metadata is also parsed from those headers.
 */
package app.widget.network;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public final class PortalJsonRequest extends StringRequest {
   public final String body;
   /**
    * Sent as its decimal text in the Portal header; for example, 3 becomes "3".
    */
   public final int portal;

   public PortalJsonRequest(String url, WidgetCallbackAdapter listener, WidgetCallbackAdapter errorListener, String body, int portal) {
      super(Request.Method.POST, url, listener, errorListener);
      this.body = body;
      this.portal = portal;
   }

   @Override
   public final byte[] getBody() {
      String charset;
      String text;
      try {
         // Java platforms must support UTF-8, so the catch path that logs and returns null is not
         // expected to run.
         return body.getBytes("utf-8");
      } catch (UnsupportedEncodingException e) {
         text = body;
         charset = "utf-8";
      }

      VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", text, charset);
      return null;
   }

   @Override
   public final String getBodyContentType() {
      return "application/json; charset=utf-8";
   }

   @Override
   public final Map<String, String> getHeaders() {
      // A new map is built on each call, so a caller's changes to a returned map do not carry over
      // to later calls.
      HashMap<String, String> headers = new HashMap<>();
      headers.put("Content-Type", "application/json");
      headers.put("Portal", String.valueOf(this.portal));
      headers.put("User-Agent", "REACT_NATIVE_ANDROID");
      headers.put("X-Client-id", "selfserve");
      return headers;
   }

   @Override
   public final Response<String> parseNetworkResponse(NetworkResponse response) {
      try {
         // decode the raw bytes with the charset from the response headers
         String text = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
         // Expiry and validation data for Volley's cache come from the response's own headers.
         Cache.Entry cacheEntry = HttpHeaderParser.parseCacheHeaders(response);
         return Response.success(text, cacheEntry);
      } catch (UnsupportedEncodingException e) {
         VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", this.body, "utf-8");
         return null;
      }
   }
}
