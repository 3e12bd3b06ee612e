/*
 * Applies a boolean to a target object, with the target's type and the call chosen by mode, so one
 * class serves as several small posted tasks. Modes 0 to 5 hand the flag to
 * WebRtcCallManager.runToggleMuteTask, a BoolCallback, JavaTimerManager, StatusBarModule,
 * WindowsInsetsManager and a ScreenFragment. Any other mode treats the target as an insets
 * controller.
 */
package app.webrtc.call;

import android.app.Activity;

import androidx.core.view.WindowInsetsControllerCompat;

import com.solletor.webrtccall.WebRtcCallManager;
import com.facebook.react.modules.core.JavaTimerManager;
import com.facebook.react.modules.statusbar.StatusBarModule;
import com.swmansion.reanimated.keyboard.WindowsInsetsManager;
import com.swmansion.rnscreens.ScreenFragment;

public final class DeferredAction implements Runnable {
    /**
     * Chooses the branch in run; the target must have the type that branch casts to, or run throws
     * ClassCastException.
     */
    public final int mode;

    public final Object target;
    public final boolean flag;
    public DeferredAction(Object target, boolean flag, int mode) { this.mode = mode;
        this.target = target;
        this.flag = flag;
    }
    /**
     * Differs from the first constructor only in argument order and fills the same fields.
     */
    public DeferredAction(boolean flag, Object target, int mode) { this.mode = mode;
        this.flag = flag;
        this.target = target;
    }
    @Override public final void run() {
        switch (mode) {
            case 0:
                WebRtcCallManager.runToggleMuteTask((WebRtcCallManager) target, flag);
                return;
            case 1:
                ((BoolCallback) target).onResult(flag);
                return;
            case 2:
                JavaTimerManager.c((JavaTimerManager) target, flag);
                return;
            case 3:
                StatusBarModule.a((Activity) target, flag);
                return;
            case 4:
                WindowsInsetsManager.c((WindowsInsetsManager) target, flag);
                return;
            case 5:
                ScreenFragment screenFragment = (ScreenFragment) target;
                if (flag) {
                    screenFragment.e(q6.r_2.DID_APPEAR, screenFragment);
                    screenFragment.f(1.0f, false);
                    return;
                } else {
                    screenFragment.e(q6.r_2.WILL_APPEAR, screenFragment);
                    screenFragment.f(0.0f, false);
                    return;
                }
            // Every mode not matched above, including negatives, lands here and casts the target
            // to an insets controller: true hides the status bars (type 1), false shows them.
            default:
                WindowInsetsControllerCompat controller = (WindowInsetsControllerCompat) target;
                if (flag) {
                    controller.hide(1);
                    return;
                } else {
                    controller.show(1);
                    return;
                }
        }
    }
}
