/*
 * Builds a POST request whose body is the given JSON text encoded as UTF-8. It sends a JSON
 * content type and fixed User-Agent and X-Client-id headers, and delivers both success and error
 * to a FlightStatusListener. Unlike the portal request, it adds no Portal header and keeps
 * StringRequest's own response parsing.
 */
package app.widget.network;

import com.android.volley.Request;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public final class StringJsonRequest extends StringRequest {
   public final String body;

   public StringJsonRequest(String url, FlightStatusListener listener, FlightStatusListener errorListener, String body) {
      super(Request.Method.POST, url, listener, errorListener);
      this.body = body;
   }

   @Override
   public final byte[] getBody() {
      String charset;
      String text;
      try {
         // An encoding failure is not thrown: it is logged, and null is returned as the body.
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
      // A new map is built on each call, holding only these three headers.
      HashMap<String, String> headers = new HashMap<>();
      headers.put("Content-Type", "application/json");
      headers.put("User-Agent", "REACT_NATIVE_ANDROID");
      headers.put("X-Client-id", "selfserve");
      return headers;
   }
}
