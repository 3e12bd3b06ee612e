/*
 * Receives a broadcast carrying a serialized DeeplinkNotificationModel under "INIT_DATA" and, when
 * its deeplink is a remote search link with a flight, hotel or car type, stores the deeplink and
 * launches the matching flow. Anything else is ignored without error.
 */
package com.belnenia.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.belnenia.data.database.dao.DeeplinkDao;
import com.belnenia.di.locator.ServiceLocator;
import com.belnenia.feature.other.other.model.enums.FlowTypeEnum;
import com.belnenia.utilities.notifications.DeeplinkNotificationModel;
import com.belnenia.utilities.other.DateUtils;

public class SwipeIntentBroadCastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            // A null intent, missing extras or a missing key ends here with no effect.
            if (bundle != null && bundle.containsKey("INIT_DATA")) {
                DeeplinkNotificationModel deeplinkNotificationModel = readDeeplinkModel(bundle);
                if (deeplinkNotificationModel != null) {
                    handleDeeplink(deeplinkNotificationModel, context);
                }
            }
        }
    }

    private DeeplinkNotificationModel readDeeplinkModel(final Bundle bundle) {
        // Returns null if the key maps to null; a value of another Serializable type would make
        // the cast throw ClassCastException.
        return (DeeplinkNotificationModel) bundle.getSerializable("INIT_DATA");
    }

    private void handleDeeplink(DeeplinkNotificationModel deeplinkNotificationModel, Context ctx) {
        if (TextUtils.isEmpty(deeplinkNotificationModel.getDeeplink())){
            return;
        }
        Uri uri = Uri.parse(deeplinkNotificationModel.getDeeplink());
        // The match is a substring test over the whole URI string, so the marker may appear in the
        // host, path or query.
        if (uri.toString().contains("remotesearchhandler")) {
            // "t" selects the flow: f = flight, h = hotel, c = car
            String deeplinkType = uri.getQueryParameter("t");
            if(deeplinkType == null || deeplinkType.trim().equals("")){
                return;
            }
            DeeplinkDao deeplinkDao = ServiceLocator.from(ctx).getDeeplinkDao();
            // Values are trimmed and compared case-insensitively, so " F " selects the air flow;
            // the three ifs test exclusive values, so at most one branch runs, and each saves
            // before it launches.
            if (deeplinkType.trim().equalsIgnoreCase("f")) {
                DateUtils.saveDeeplink(ctx, deeplinkDao, deeplinkNotificationModel, false);
                DateUtils.launchDeeplinkFlow(deeplinkNotificationModel, FlowTypeEnum.AIR);
            }
            if (deeplinkType.trim().equalsIgnoreCase("h")) {
                DateUtils.saveDeeplink(ctx, deeplinkDao, deeplinkNotificationModel, false);
                DateUtils.launchDeeplinkFlow(deeplinkNotificationModel, FlowTypeEnum.HOTEL);
            }
            if (deeplinkType.trim().equalsIgnoreCase("c")) {
                DateUtils.saveDeeplink(ctx, deeplinkDao, deeplinkNotificationModel, false);
                DateUtils.launchDeeplinkFlow(deeplinkNotificationModel, FlowTypeEnum.CAR);
            }
        }
    }
}
