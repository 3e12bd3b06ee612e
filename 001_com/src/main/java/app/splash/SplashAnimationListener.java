package app.splash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ProgressBar;

import app.util.WidgetUtils;

/**
 * Listens to the splash animation: once it has played, the splash's loader shows until JS hides
 * the splash.
 */
public final class SplashAnimationListener extends AnimatorListenerAdapter {
    @Override
    public void onAnimationEnd(Animator animation) {
        ProgressBar loader = WidgetUtils.progressBar;
        if (loader != null) {
            loader.setVisibility(View.VISIBLE);
        }
    }
}
