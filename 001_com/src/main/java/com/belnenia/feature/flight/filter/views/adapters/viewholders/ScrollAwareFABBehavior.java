/*
 * Hides a FloatingActionButton while the content in its CoordinatorLayout scrolls forward and
 * shows it again when the scroll reverses. CoordinatorLayout only sends later scroll events if
 * onStartNestedScroll accepts them, and here it accepts only vertical scrolls. The constructor
 * takes (Context, AttributeSet), the form needed to attach the behavior from a layout XML
 * attribute. Each override delegates to a public method, so the logic can also be called directly.
 */
package com.belnenia.feature.flight.filter.views.adapters.viewholders;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ScrollAwareFABBehavior extends FloatingActionButton.Behavior {

    public ScrollAwareFABBehavior(Context context, AttributeSet attrs) {
      // Context and attributes are accepted only to match the inflation signature; neither is
      // used.
      super();
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout,
                               FloatingActionButton child,
                               View target,
                               int dxConsumed,
                               int dyConsumed,
                               int dxUnconsumed,
                               int dyUnconsumed) {
         handleNestedScroll(coordinatorLayout,
                 child,
                 target,
                 dxConsumed,
                 dyConsumed,
                 dxUnconsumed,
                 dyUnconsumed);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout,
                                        FloatingActionButton child,
                                        View directTargetChild,
                                        View target,
                                        int nestedScrollAxes) {
        return acceptNestedScroll(coordinatorLayout,
                child,
                directTargetChild,
                target,
                nestedScrollAxes);
    }


    public void handleNestedScroll(CoordinatorLayout coordinatorLayout,
                                   final FloatingActionButton child,
                                   View target,
                                   int dxConsumed,
                                   int dyConsumed,
                                   int dxUnconsumed,
                                   int dyUnconsumed) {
        // Calls super first so the base FAB behavior still handles the scroll before the
        // visibility checks below.
        super.onNestedScroll(coordinatorLayout,
                child,
                target,
                dxConsumed,
                dyConsumed,
                dxUnconsumed,
                dyUnconsumed);

        // A positive dyConsumed means the content scrolled toward its end, for example by 12
        // pixels, so a visible button is hidden; a dyConsumed of 0 changes nothing.
        if (dyConsumed > 0 && child.getVisibility() == View.VISIBLE) {
            child.hide(new FloatingActionButton.OnVisibilityChangedListener() {
                @Override
                public void onHidden(FloatingActionButton fab) {
                    super.onHidden(fab);
                    // CoordinatorLayout does not send nested-scroll events to GONE children, so
                    // leaving the hidden button INVISIBLE keeps the show branch below reachable.
                    fab.setVisibility(View.INVISIBLE);
                }
            });
        } else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {
            child.show();
        }
    }

    public boolean acceptNestedScroll(CoordinatorLayout coordinatorLayout,
                                       FloatingActionButton child,
                                       View directTargetChild,
                                       View target,
                                       int nestedScrollAxes) {
        // An exact match rejects horizontal scrolls and also a mask that sets both axes.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }
}
