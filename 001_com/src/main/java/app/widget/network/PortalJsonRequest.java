package app.widget.network;

import P3.p_2;

import a.a_2;

import i1.b_2;
import i1.q_2;

import j1.g_2;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public final class PortalJsonRequest extends g_2 {
   public final String body;
   public final int portal;

   public PortalJsonRequest(String url, WidgetCallbackAdapter listener, WidgetCallbackAdapter errorListener, String body, int portal) {
      super(url, listener, errorListener);
      this.body = body;
      this.portal = portal;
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
      headers.put("Portal", String.valueOf(this.portal));
      headers.put("User-Agent", "REACT_NATIVE_ANDROID");
      headers.put("X-Client-id", "selfserve");
      return headers;
   }

   @Override
   public final p_2 l(p_2 response) {
      try {
         // decode the raw bytes with the charset from the response headers
         String text = new String((byte[])response.b, a_2.b0((Map)response.c));
         b_2 cacheEntry = a_2.a0(response);
         return new p_2(text, cacheEntry);
      } catch (UnsupportedEncodingException e) {
         q_2.a("Unsupported Encoding while trying to get the bytes of %s using %s", this.body, "utf-8");
         return null;
      }
   }
}
