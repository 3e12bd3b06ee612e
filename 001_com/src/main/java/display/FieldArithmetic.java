package display;

import android.view.View;
import android.widget.RemoteViews;

import app.config.WebRtcEnvironment;

import com.fp.cheapoair.R;
import com.solletor.upcomingwidget.BookingInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Widget status line for a flight whose live status is not asked for; the call tones' download.
 */
public abstract class FieldArithmetic {
  /**
   * Downloads the URL (on the call service host a run set, if any) with the JWT as bearer token
   * into fileName under dir and returns the file's path; null when the service answers with an
   * error.
   */
  public static String downloadFile(String url, String fileName, String authToken, File dir) throws IOException {
    HttpURLConnection connection = (HttpURLConnection) new URL(WebRtcEnvironment.service(url)).openConnection();
    try {
      if (authToken != null) {
        connection.setRequestProperty("Authorization", "Bearer " + authToken);
      }
      if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
        return null;
      }
      File file = new File(dir, fileName);
      try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
          out.write(buffer, 0, n);
        }
      }
      return file.getAbsolutePath();
    } finally {
      connection.disconnect();
    }
  }

  public static void applyScheduledStatus(RemoteViews views, BookingInfo booking) {
    views.setViewVisibility(R.id.flight_status_text, View.VISIBLE);
    views.setTextViewText(R.id.flight_status_text, "Scheduled");
  }
}
