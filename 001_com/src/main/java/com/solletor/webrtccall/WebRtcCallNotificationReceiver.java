/*
 * Forwards any broadcast that carries an action to WebRtcCallService under the same action with
 * native=true. That flag makes the service end the call on stop and report mute and route changes
 * to JavaScript; on API 26+ the start goes through NotificationHelper.startForegroundService.
 */
package com.solletor.webrtccall;

import app.notify.NotificationHelper;

public class WebRtcCallNotificationReceiver extends android.content.BroadcastReceiver {
    @Override
    public final void onReceive(android.content.Context context,
                                android.content.Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }

        String action = intent.getAction();

        android.content.Intent svc = new android.content.Intent(context, WebRtcCallService.class);
        svc.setAction(action);
        svc.putExtra("native", true);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationHelper.startForegroundService(context, svc);
        } else {
            context.startService(svc);
        }
    }
}
