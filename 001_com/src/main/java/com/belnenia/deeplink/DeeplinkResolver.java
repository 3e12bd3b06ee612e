package com.belnenia.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.belnenia.brandnew.main.MainActivity;

import java.util.Map;

/**
 * Turns a link into the screen it opens. A link's query parameters become the home screen's
 * arguments: "t" picks the search (f, h or c) or "deals", the others fill the search in.
 */
public final class DeeplinkResolver {

    private DeeplinkResolver() {
    }

    public static void resolvePath(Activity activity, String path) {
        resolve(paramsOf(Uri.parse(path)), activity).open(activity);
    }

    public static void resolveParams(Activity activity, Map<String, String> params) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        resolve(bundle, activity).open(activity);
    }

    public static Bundle paramsOf(Uri uri) {
        Bundle bundle = new Bundle();
        if (uri != null && uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                bundle.putString(name, uri.getQueryParameter(name));
            }
        }
        return bundle;
    }

    public static Destination resolve(Bundle params, Context context) {
        Intent intent = new Intent(context, MainActivity.class)
                .putExtras(params)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return new Destination(intent);
    }

    /**
     * A screen a link leads to.
     */
    public static final class Destination {
        private final Intent intent;

        Destination(Intent intent) {
            this.intent = intent;
        }

        public Intent getIntent() {
            return intent;
        }

        public void open(Context context) {
            context.startActivity(intent);
        }
    }
}
