package com.belnenia.feature.other.appnotification.views.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belnenia.feature.other.appnotification.views.activities.AppNotificationActivity;
import com.belnenia.feature.other.other.model.datamodel.PushNotificationDataModel;
import com.fp.cheapoair.R;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The received notifications, each with its message and when its offer ends; a tap is posted as a
 * NotificationClickEvent.
 */
public class NotificationListAdapter extends RecyclerView.Adapter<NotificationListAdapter.Holder> {

    private final Context context;
    private final List<PushNotificationDataModel> notifications;

    public NotificationListAdapter(Context context, List<PushNotificationDataModel> notifications) {
        this.context = context;
        this.notifications = notifications;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.layout_in_app_notification_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        PushNotificationDataModel notification = notifications.get(position);
        holder.message.setText(notification.getTitleMessage());
        holder.expiry.setText(notification.getExpirationDate() != null
                ? context.getString(R.string.notification_expires, notification.getExpirationDate()) : "");
        holder.itemView.setOnClickListener(v -> {
            AppNotificationActivity.NotificationClickEvent event = new AppNotificationActivity.NotificationClickEvent();
            event.setNotification(notification);
            EventBus.getDefault().post(event);
        });
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView message;
        final TextView expiry;

        Holder(View view) {
            super(view);
            message = view.findViewById(R.id.notification_message);
            expiry = view.findViewById(R.id.notification_expiry);
        }
    }
}
