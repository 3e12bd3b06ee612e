package app.network;

import app.config.WebRtcEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The call services' HTTP requests: the JWT a call starts with, and the requests that carry it
 * (TURN credentials, the user id).
 */
public abstract class ApiClient {

    /** A new JWT from the call service, or null when it answers with an error or nothing. */
    public static String fetchJwtToken() throws IOException {
        String response = request((WebRtcEnvironment.live ? "https://webrtc.example/"
                : "https://staging.webrtc.example/").concat("generateToken"), null);
        if (response == null) {
            return null;
        }
        String token = response.replace("\"", "").trim();
        return token.isEmpty() ? null : token;
    }

    /**
     * GETs the URL (on the service host a run set, if any) with the JWT as bearer token; the body
     * of a 2xx answer, else null.
     */
    public static String request(String url, String jwt) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(WebRtcEnvironment.service(url)).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (jwt != null) {
                connection.setRequestProperty("Authorization", "Bearer " + jwt);
            }
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }
}
