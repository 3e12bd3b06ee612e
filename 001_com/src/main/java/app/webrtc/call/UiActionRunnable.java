/*
 * Runs one of several actions, chosen by kind, on a target object with an int value. Kind 0
 * handles a closed call socket. It ends the call when the stored UI config says no call is
 * talking. Otherwise, unless the close code is 1007, it closes the peer connection for the user's
 * contact and asks ReconnectManager for a retry. Kind 7 picks light or dark status-bar icons from
 * a color, the default kind builds and shows a full-screen splash dialog, and the other kinds
 * forward target and value to library methods.
 */
package app.webrtc.call;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import app.config.AppConfig;
import app.splash.SplashAnimationListener;
import app.util.WidgetUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.solletor.ForceUpdate.ForceUpdateModule;
import com.solletor.webrtccall.WebRtcCallManager;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.runtime.ReactHostImpl;
import com.facebook.react.uimanager.ReactRoot;
import com.facebook.react.uimanager.ViewManagerRegistry;
import com.facebook.react.views.debuggingoverlay.DebuggingOverlay;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class UiActionRunnable implements Runnable {
    /**
     * Meaning depends on kind: a socket close code, a font failure reason, a color, a dialog
     * theme, or an argument passed straight through.
     */
    public final int value;
    /**
     * Cast in run to the type each kind expects; a mismatched target throws ClassCastException.
     */
    public final Object target;
    public final int kind;

    /**
     * Always kind 3, for a ReactRoot target.
     */
    public UiActionRunnable(int type, ReactRoot root) {
        this.kind = 3;
        this.value = type;
        this.target = root;
    }

    /**
     * Always kind 0; only the client and the close code are kept.
     */
    public UiActionRunnable(CallSocketClient client, int code, String message) {
        this.kind = 0;
        this.target = client;
        this.value = code;
    }

    /**
     * General form. The caller supplies kind and must pass a target that matches the cast for that
     * kind.
     */
    public UiActionRunnable(Object target, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                CallSocketClient client = (CallSocketClient) this.target;
                ReactApplicationContext reactContext = client.reactContext;
                // The client's own context gates the whole branch, while later steps look up the
                // holder's context separately.
                if (reactContext == null) return;
                try {
                    SharedPreferences prefs = reactContext.getSharedPreferences("group.webrtc_manager", Context.MODE_PRIVATE);
                    String uiConfig = prefs.getString("uiConfig", "{}");
                    JSONObject uiObj = new JSONObject(uiConfig);
                    // A missing stored config or a missing talking key counts as not talking.
                    boolean isActiveCall = uiObj.optBoolean("talking", false);
                    if (!isActiveCall){
                        // When no holder context or manager is available, the call-end step is
                        // skipped and the branch still returns.
                        ReactApplicationContext context = ReactContextHolder.getContext();
                        if (context != null) {
                            WebRtcCallManager manager = WebRtcCallManager.getSingletonInstance(context);
                            if (manager != null) {
                                CallEndHandler.getInstance().getClass();
                                CallEndHandler.handleCallEnd(context, client, manager, new NoOpPromise());
                            }
                        }
                        return;
                    }
                    // No reconnect for close code 1007
                    if (this.value == 1007) return;

                    ReactApplicationContext ctx = ReactContextHolder.getContext();
                    if (ctx == null) return;

                    WebRtcCallManager manager = WebRtcCallManager.getSingletonInstance(ctx);
                    // A null manager leaves peerConnectionManager null, which skips the close step
                    // but not the retry step.
                    PeerConnectionManager peerConnectionManager = manager != null ? manager.getPeerConnectionManager() : null;
                    if (peerConnectionManager != null) {
                        try {
                            peerConnectionManager.listener = null;
                            // The user id must parse as a long to match a key in contactIds. A
                            // non-numeric id is caught and the close is skipped, and the retry
                            // step below still runs.
                            String userIdStr = AppConfig.getUniqueUserId(reactContext);
                            if (userIdStr != null && !userIdStr.isEmpty()) {
                                try {
                                    Long userId = Long.valueOf(userIdStr);
                                    Map<Long, JSONObject> contactIds = manager.getContactIds();
                                    if (contactIds != null && contactIds.containsKey(userId)) {
                                        JSONObject contact = contactIds.get(userId);
                                        if (contact != null && contact.has("contactID")) {
                                            // The stored contactID is read as a long and passed as
                                            // a string, so 42 becomes "42".
                                            peerConnectionManager.closeConnection(String.valueOf(contact.getLong("contactID")));
                                        }
                                    }
                                } catch (NumberFormatException e) {
                                    e.toString();
                                } catch (Exception e) {
                                    e.toString();
                                }
                            }
                        } catch (Exception e) {
                            e.toString();
                        }
                    }

                    try {
                        ReconnectManager reconnectManager = ReconnectManager.getInstance();
                        if (reconnectManager != null) {
                            // A retry is requested only when none is pending and reconnecting is
                            // false; a setUiMessage call with state true elsewhere blocks this
                            // path until the flag is cleared.
                            if (reconnectManager.retryTask == null && !reconnectManager.reconnecting) {
                                reconnectManager.scheduleRetry();
                            }
                        }
                    } catch (Exception e) {
                        e.toString();
                    }
                } catch (JSONException e) {
                    e.toString();
                } catch (Exception e) {
                    e.toString();
                }
                return;

            case 1:
                ((ResourcesCompat.FontCallback) this.target).onFontRetrievalFailed(this.value);
                return;

            case 2:
                SideSheetBehavior<?> sheetOwner = (SideSheetBehavior<?>) this.target;
                View sheetView = (View) sheetOwner.p.get();
                // The call is made only when the View obtained from the sheet owner is non-null.
                if (sheetView != null) {
                    sheetOwner.z(sheetView, false, this.value);
                }
                return;
            // Kinds 3 to 6 pass the target, cast to the type each static helper takes, together
            // with value.
            case 3:
                ReactRoot root = (ReactRoot) this.target;
                ReactInstanceManager.e(this.value, root);
                return;

            case 4:
                ReactHostImpl.i((WeakReference) this.target, this.value);
                return;

            case 5:
                ViewManagerRegistry.a((ArrayList) this.target, this.value);
                return;

            case 6:
                DebuggingOverlay.a((DebuggingOverlay) this.target, this.value);
                return;

            // The insets controller picks its implementation by SDK level.
            case 7:
                Window window = (Window) this.target;

                View decorView = window.getDecorView();
                // The compat controller is built on the decor view of the target window.
                WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, decorView);

                // Light system-bar appearance when the color is bright
                int color = this.value;
                // Example: white (255,255,255) gives darkness 0 and light bars. Black gives 1 and
                // dark bars. A gray of 128 gives about 0.498, which still counts as light. Only
                // the status bars are changed here.
                double darkness = 1 - (0.299 * Color.red(color)
                        + 0.587 * Color.green(color)
                        + 0.114 * Color.blue(color)) / 255;

                boolean appearanceLight = darkness < 0.5;
                controller.setAppearanceLightStatusBars(appearanceLight);
                return;

            case 8:
                // Passes the module and value straight through.
                ForceUpdateModule.requestUpdateInfo2((ForceUpdateModule) this.target, this.value);
                return;

            default:
                Activity activity = (Activity) this.target;
                // A finishing activity gets no dialog, which avoids adding a window for an
                // activity that is going away.
                if (activity.isFinishing()) return;

                // value is the dialog theme. Each run replaces the dialog, animation, progress bar
                // and overlay held in WidgetUtils, so other code reaches the latest ones there.
                WidgetUtils.dialog = new Dialog(activity, this.value);

                FrameLayout overlayLayout = new FrameLayout(activity);
                overlayLayout.setBackgroundColor(Color.parseColor("#1C09A8"));
                overlayLayout.setFitsSystemWindows(false);

                WidgetUtils.splashAnimation = new LottieAnimationView(activity);

                boolean splashLoaded = false;
                // A custom file is tried only when dynamic splash is on and the path is local; any
                // http-prefixed path goes straight to the bundled fallback.
                if (WidgetUtils.dynamicSplashEnabled && WidgetUtils.splashLottiePath != null &&
                        !WidgetUtils.splashLottiePath.startsWith("http") && !WidgetUtils.splashLottiePath.startsWith("https")) {
                    String path = WidgetUtils.splashLottiePath;
                    if (path.startsWith("file://")) path = path.substring(7);
                    File file = new File(path);
                    if (file.exists()) {
                        try {
                            FileInputStream fis = new FileInputStream(file);
                            // The buffer size comes from the file length. The loop reads until the
                            // buffer is full or the stream ends early, and readBytes records how
                            // much arrived.
                            byte[] buffer = new byte[(int) file.length()];
                            int readBytes = 0;
                            while (readBytes < buffer.length) {
                                int count = fis.read(buffer, readBytes, buffer.length - readBytes);
                                if (count == -1) break;
                                readBytes += count;
                            }
                            fis.close();
                            // An empty file leaves readBytes at 0 and splashLoaded false, so the
                            // bundled animation is used.
                            if (readBytes > 0) {
                                String jsonString = new String(buffer, 0, readBytes, StandardCharsets.UTF_8);
                                WidgetUtils.splashAnimation.setAnimation(new ByteArrayInputStream(jsonString.getBytes()), null);
                                WidgetUtils.splashAnimation.setRepeatCount(0);
                                WidgetUtils.splashAnimation.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                WidgetUtils.splashAnimation.setBackgroundColor(Color.TRANSPARENT);
                                // Set last, so an exception anywhere in loading also falls back to
                                // the bundled asset.
                                splashLoaded = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Fall back to the bundled animation when no custom splash file was loaded
                if (!splashLoaded) {
                    // Default bundled asset name. The variant below replaces it when the app label
                    // contains a fixed substring, matched case-insensitively.
                    String animationFile = "SplashScreen_2.5s.json";
                    try {
                        PackageManager pm = activity.getPackageManager();
                        String appName = (String) pm.getApplicationLabel(pm.getApplicationInfo(activity.getPackageName(), 0));
                        if (appName.toLowerCase().contains("onetravel")) {
                            animationFile = "SplashScreen_2.5s_ot.json";
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    WidgetUtils.splashAnimation.setAnimation(animationFile);
                    WidgetUtils.splashAnimation.setRepeatCount(0);
                    WidgetUtils.splashAnimation.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }

                FrameLayout.LayoutParams animParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                );
                overlayLayout.addView(WidgetUtils.splashAnimation, animParams);

                // A small indeterminate spinner, tinted white at 40% opacity and centered 200 px
                // above the bottom edge. It starts hidden and is reached later through
                // WidgetUtils.progressBar.
                WidgetUtils.progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleSmall);
                WidgetUtils.progressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                WidgetUtils.progressBar.setIndeterminate(true);
                WidgetUtils.progressBar.setAlpha(0.4f);
                FrameLayout.LayoutParams loaderParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                loaderParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                loaderParams.bottomMargin = 200;
                WidgetUtils.progressBar.setVisibility(ProgressBar.GONE); // Initially hidden
                overlayLayout.addView(WidgetUtils.progressBar, loaderParams);

                WidgetUtils.overlayLayout = overlayLayout;

                SharedPreferences splashPrefs = activity.getSharedPreferences("SplashPrefs", Context.MODE_PRIVATE);
                String splashMessage = splashPrefs.getString("splashMessage", null);
                // A null or empty stored message adds no message view.
                if (splashMessage != null && !splashMessage.isEmpty()) {
                    WidgetUtils.addMessageView(activity, overlayLayout, splashMessage);
                }
                // The listener is attached before playAnimation runs below, so it is in place for
                // the whole run.
                WidgetUtils.splashAnimation.addAnimatorListener(new SplashAnimationListener());

                WidgetUtils.dialog.setContentView(overlayLayout);
                // Not cancelable, so a back press or an outside touch does not dismiss the splash.
                WidgetUtils.dialog.setCancelable(false);

                Dialog dialog = WidgetUtils.dialog;
                if (dialog != null && dialog.getWindow() != null) {
                    Window w = dialog.getWindow();
                    // FLAG_TRANSLUCENT_STATUS ends up cleared after the next two lines. Together
                    // with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, that lets the window draw the
                    // transparent bar colors set below.
                    w.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                    w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    w.setStatusBarColor(Color.TRANSPARENT);
                    w.setNavigationBarColor(Color.TRANSPARENT);
                    // These layout flags let the overlay draw behind the status bar.
                    w.getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    );
                    // On API 28 and up, the window may also extend into a short-edge display
                    // cutout.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        WindowManager.LayoutParams lp = w.getAttributes();
                        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                        w.setAttributes(lp);
                    }
                }

                // Guards against showing the dialog twice; the animation is started just before
                // the dialog appears.
                if (!WidgetUtils.dialog.isShowing()) {
                    WidgetUtils.splashAnimation.playAnimation();
                    WidgetUtils.dialog.show();
                }
                return;
        }
    }
}
