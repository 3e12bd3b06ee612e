// Stand-in for Firebase Cloud Messaging's message: its data payload and its notification part.
package com.google.firebase.messaging;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
  private final Map<String, String> data;

  public RemoteMessage(Map<String, String> data) {
    this.data = new HashMap<>(data);
  }

  public Map<String, String> getData() {
    return data;
  }

  private Notification notification;

  public RemoteMessage(Map<String, String> data, Notification notification) {
    this(data);
    this.notification = notification;
  }

  public Notification getNotification() {
    return notification;
  }

  public static class Notification {
    private final String title;
    private final String body;
    private final Uri imageUrl;

    public Notification(String title, String body, Uri imageUrl) {
      this.title = title;
      this.body = body;
      this.imageUrl = imageUrl;
    }

    public String getTitle() {
      return title;
    }

    public String getBody() {
      return body;
    }

    public Uri getImageUrl() {
      return imageUrl;
    }
  }
}
