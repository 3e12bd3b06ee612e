package com.belnenia.common.mediator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.belnenia.brandnew.main.MainActivity;
import com.belnenia.common.mediator.host.ActivityMediatorHost;
import com.belnenia.common.mediator.task.MediatorTask;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;

import java.io.Serializable;

/**
 * Moves between screens and runs the mediators (background requests) that screens start.
 */
public final class NavigationMediator {

    /**
     * Extra holding the screen's {@link BaseControllerPropertiesModel}.
     */
    public static final String PROPERTIES_KEY = "BASE_CONTROLLER_PROPERTIES";
    /**
     * Extra holding the data the next screen starts from.
     */
    public static final String REQUEST_CODE_KEY = "REQUEST_CODE";
    public static final String INIT_DATA_KEY = "INIT_DATA";

    private NavigationMediator() {
    }

    public static final class ActivityNavigator {

        public static final ActivityNavigator INSTANCE = new ActivityNavigator();

        private static Object host;

        private ActivityNavigator() {
        }

        /**
         * Remembers the activity that hosts the app's navigation.
         */
        public static void setHost(Object activityHost, Object listener) {
            host = activityHost;
        }

        public static Object getHost() {
            return host;
        }

        /**
         * Makes {@code activity} the host the mediators report to.
         */
        public static void register(Activity activity) {
            setHost(new ActivityMediatorHost(activity), null);
        }

        /**
         * Returns to the home screen, closing the screens above it.
         */
        public static void openHome(Activity from) {
            Intent intent = new Intent(from, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            from.startActivity(intent);
            from.finish();
        }

        /**
         * Opens {@code target} with the screen properties and the data it starts from. The
         * properties' request code, when not -1, opens it for a result.
         */
        public static void navigate(Activity from, Class<?> target, BaseControllerPropertiesModel properties, Object data) {
            navigate(from, target, properties, data, null);
        }

        public static void navigate(Activity from, Class<?> target, BaseControllerPropertiesModel properties, Object data, Bundle extras) {
            navigate(from, new Intent(from, target), properties, data, extras);
        }

        /**
         * Opens the screen of another part by its class name; nothing opens (and this answers false)
         * when no such screen is declared.
         */
        public static boolean navigate(Activity from, String targetClassName, BaseControllerPropertiesModel properties, Object data, Bundle extras) {
            Intent intent = new Intent().setClassName(from, targetClassName);
            if (from.getPackageManager().resolveActivity(intent, 0) == null) {
                com.belnenia.logger.Logger.log("no screen " + targetClassName);
                return false;
            }
            navigate(from, intent, properties, data, extras);
            return true;
        }

        public static boolean navigate(Activity from, String targetClassName, BaseControllerPropertiesModel properties, Object data) {
            return navigate(from, targetClassName, properties, data, null);
        }

        private static void navigate(Activity from, Intent intent, BaseControllerPropertiesModel properties, Object data, Bundle extras) {
            if (extras != null) {
                intent.putExtras(extras);
            }
            int requestCode = -1;
            if (properties != null) {
                intent.putExtra(PROPERTIES_KEY, properties);
                if (properties.isClearTask()) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }
                if (properties.isClearTop()) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                if (properties.isClearTopAndSingleTop()) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                }
                if (properties.isNoHistory()) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                }
                requestCode = properties.getCompendiumScreenRequestCode();
            }
            if (data instanceof Serializable) {
                intent.putExtra(INIT_DATA_KEY, (Serializable) data);
            }
            if (requestCode != -1) {
                // Input screens read their request code to know what they were opened for.
                intent.putExtra(REQUEST_CODE_KEY, requestCode);
                from.startActivityForResult(intent, requestCode);
            } else {
                from.startActivity(intent);
            }
            if (properties != null && properties.isClearFromActivityHistoryStack()) {
                from.finish();
            }
        }

        /**
         * Opens {@code target} with the given extras and transition.
         */
        public static void navigate(Activity from, Class<?> target, int enterAnim, int exitAnim, Bundle extras) {
            Intent intent = new Intent(from, target);
            if (extras != null) {
                intent.putExtras(extras);
            }
            from.startActivity(intent);
            from.overridePendingTransition(enterAnim, exitAnim);
        }

        /**
         * Opens {@code target} with the given transition.
         */
        public void navigate(Activity from, Class<?> target, int enterAnim, int exitAnim) {
            navigate(from, target, enterAnim, exitAnim, null);
        }

        public static void finishActivity(Activity activity) {
            activity.finish();
        }

        /**
         * Shows a one-button alert. A null title shows the message alone.
         */
        public static void showAlert(Context context, String title, String message, String buttonLabel) {
            new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(buttonLabel, (dialog, which) -> dialog.dismiss())
                    .show();
        }

        /**
         * Runs {@code task} on {@code data} with the screen's loading panel shown.
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        public static void execute(MediatorTask task, Object data) {
            task.execute(data, true);
        }

        public static void execute(MediatorTask<?, ?> task, boolean showLoading) {
            task.execute(null, showLoading);
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        public static void execute(MediatorTask task, Object data, boolean showLoading) {
            task.execute(data, showLoading);
        }

        /**
         * Runs the task that answers a price change, with the listener told of the answer kept
         * beside the host.
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        public static void processPriceChange(MediatorTask task, Object data, Object listener, boolean showLoading) {
            setHost(host, listener);
            task.execute(data, showLoading);
        }
    }
}
