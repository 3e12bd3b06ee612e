/*
 * Shows the in-app notification list, loaded from an AppNotificationManager built on the service
 * locator's deeplink DAO. When that list is empty, it shows an empty-state group instead. The
 * activity registers with the default EventBus in onCreate and unregisters in onDestroy. While
 * registered, each NotificationClickEvent posted on the bus is passed to the manager's
 * handleClick. The manager is attached to this activity before its notifications are read and
 * detached when the activity is destroyed.
 */
package com.belnenia.feature.other.appnotification.views.activities;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnenia.di.locator.ServiceLocator;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.other.appnotification.manager.AppNotificationManager;
import com.belnenia.feature.other.appnotification.views.adapter.NotificationListAdapter;
import com.belnenia.feature.other.other.model.datamodel.PushNotificationDataModel;
import com.fp.cheapoair.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AppNotificationActivity extends BaseActivity {

    private AppNotificationManager notificationManager;
    private RecyclerView notificationsList;
    private View noNotificationsGroup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.layout_in_app_notifications);
        // Must be paired with the unregister in onDestroy. The default bus holds on to registered
        // subscribers, so without the pairing this activity would stay reachable and keep
        // receiving events after destruction.
        EventBus.getDefault().register(this);

        notificationManager = new AppNotificationManager(ServiceLocator
                .from(this)
                .getDeeplinkDao());

        notificationsList = findViewById(R.id.app_notifications_list);
        notificationsList.setLayoutManager(new LinearLayoutManager(this));
        noNotificationsGroup = findViewById(R.id.noNotificationsGroup);

        // Attach comes before getNotifications. isEmpty is then called directly on the result, so
        // the manager has to return a non-null list.
        notificationManager.attach(this);
        final List<PushNotificationDataModel> notifications = notificationManager.getNotifications();
        if (notifications.isEmpty()) {
            showEmptyState();
        } else {
            showNotifications(notifications);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        notificationManager.detach();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void receiveClick(NotificationClickEvent event) {
        notificationManager.handleClick(event.getNotification());
    }

    private void showNotifications(List<PushNotificationDataModel> notifications) {
        notificationsList.setVisibility(View.VISIBLE);
        noNotificationsGroup.setVisibility(View.GONE);
        notificationsList.setAdapter(new NotificationListAdapter(this, notifications));
        notificationsList.setHasFixedSize(true);
    }

    private void showEmptyState() {
        notificationsList.setVisibility(View.GONE);
        noNotificationsGroup.setVisibility(View.VISIBLE);
    }

    /**
     * Event posted on the EventBus to have this activity hand a tapped notification to the
     * manager. The notification stays null until setNotification is called.
     */
    public static class NotificationClickEvent {

        private PushNotificationDataModel notification;

        public PushNotificationDataModel getNotification() {
            return notification;
        }

        public void setNotification(PushNotificationDataModel notification) {
            this.notification = notification;
        }
    }

}
