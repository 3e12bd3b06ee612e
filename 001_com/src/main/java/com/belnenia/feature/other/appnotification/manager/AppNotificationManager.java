package com.belnenia.feature.other.appnotification.manager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.belnenia.data.database.dao.DeeplinkDao;
import com.belnenia.data.database.entity.DeeplinkEntity;
import com.belnenia.deeplink.DeeplinkActivity;
import com.belnenia.feature.other.other.model.datamodel.PushNotificationDataModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The push notifications the app received (newest first), and what a tap on one does: it opens
 * the notification's link as the notification itself would.
 */
public class AppNotificationManager {

    private final DeeplinkDao storage;
    private Activity activity;

    public AppNotificationManager(DeeplinkDao storage) {
        this.storage = storage;
    }

    public void attach(Activity activity) {
        this.activity = activity;
    }

    public void detach() {
        activity = null;
    }

    public List<PushNotificationDataModel> getNotifications() {
        List<PushNotificationDataModel> notifications = new ArrayList<>();
        SimpleDateFormat expiry = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        for (DeeplinkEntity received : storage.getAll()) {
            PushNotificationDataModel notification = new PushNotificationDataModel();
            notification.setId((int) received.getId());
            notification.setTitleMessage(received.getMessage());
            notification.setNotificationUrl(received.getDeeplink());
            if (received.getPromoCodeExpiration() != null) {
                notification.setExpirationDate(expiry.format(new Date(received.getPromoCodeExpiration())));
            }
            notifications.add(notification);
        }
        return notifications;
    }

    public void handleClick(PushNotificationDataModel notification) {
        if (activity != null && notification != null && notification.getNotificationUrl() != null) {
            activity.startActivity(new Intent(activity, DeeplinkActivity.class)
                    .setData(Uri.parse(notification.getNotificationUrl())));
        }
    }
}
