package app.widget.network;

import i1.q_2;

import j1.g_2;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public final class StringJsonRequest extends g_2 {
   public final String body;

   public StringJsonRequest(String url, FlightStatusListener listener, FlightStatusListener errorListener, String body) {
      super(url, listener, errorListener);
      this.body = body;
   }

   @Override
   public final byte[] d() {
      String body = this.body;

      String charset;
      String text;
      try {
         byte[] bytes = body.getBytes("utf-8");
         return bytes;
      } catch (UnsupportedEncodingException e) {
         text = body;
         charset = "utf-8";
      }

      q_2.a("Unsupported Encoding while trying to get the bytes of %s using %s", text, charset);
      return null;
   }

   @Override
   public final String e() {
      return "application/json; charset=utf-8";
   }

   @Override
   public final Map g() {
      HashMap headers = new HashMap();
      headers.put("Content-Type", "application/json");
      headers.put("User-Agent", "REACT_NATIVE_ANDROID");
      headers.put("X-Client-id", "selfserve");
      return headers;
   }
}
