/*
 * Drives a swipe-to-dismiss gesture as the drag callback for a SwipeDismissBehavior. Capturing a
 * view records the pointer and the view's starting left edge. Later horizontal moves are clamped
 * around that start, vertical moves are held at the current top, and alpha fades as the view
 * travels. On release it chooses between dismissing and snapping back, then either posts a
 * settling runnable or reports an immediate dismissal. capturedPointerId is reset to -1 on
 * release, while originalLeft keeps its capture-time value.
 */
package app.swipe;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.behavior.SwipeDismissBehavior;

import anim.TaskRunnable;

import drag.UrlResources;

public final class SwipeDismissCallback extends UrlResources {

    public final SwipeDismissBehavior<?> behavior;

    public int originalLeft;

    public int capturedPointerId;

    public SwipeDismissCallback(SwipeDismissBehavior<?> psValue) {
        super(0);
        this.behavior = psValue;
        // Starting at -1 means no pointer holds the view, so the first tryCaptureView can succeed.
        capturedPointerId = -1;
    }

    @Override
    public final boolean tryCaptureView(int pointerId, View child) {
        // While one pointer holds the view, other pointers are refused, and the behavior still has
        // the final say on the child.
        return (capturedPointerId == -1 || capturedPointerId == pointerId) && behavior.w(child);
    }

    @Override
    public final int getViewHorizontalDragRange(View child) {
        return child.getWidth();
    }

    @Override
    public final int clampViewPositionHorizontal(int left, View child) {
        int minLeft;
        int maxLeft;
        boolean isRtl = child.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        // With originalLeft 100 and width 300 in left-to-right layout, d 0 allows lefts 100 to 400
        // and d 1 allows -200 to 100; RTL swaps these two, and any other d allows -200 to 400.
        int d = behavior.d;
        if (d == 0) {
            if (isRtl) {
                minLeft = originalLeft - child.getWidth();
                maxLeft = originalLeft;
            } else {
                minLeft = originalLeft;
                maxLeft = originalLeft + child.getWidth();
            }
        } else if (d == 1) {
            if (isRtl) {
                minLeft = originalLeft;
                maxLeft = originalLeft + child.getWidth();
            } else {
                minLeft = originalLeft - child.getWidth();
                maxLeft = originalLeft;
            }
        } else {
            minLeft = originalLeft - child.getWidth();
            maxLeft = originalLeft + child.getWidth();
        }
        return Math.min(Math.max(minLeft, left), maxLeft);
    }

    @Override
    public final int clampViewPositionVertical(int top, View child) {
        return child.getTop();
    }

    @Override
    public final void onViewCaptured(int pointerId, View capturedChild) {
        capturedPointerId = pointerId;
        originalLeft = capturedChild.getLeft();
        ViewParent parent = capturedChild.getParent();
        if (parent != null) {
            // b.c is true only for the duration of the request to the parent.
            final SwipeDismissBehavior b = behavior;
            b.c = true;
            parent.requestDisallowInterceptTouchEvent(true);
            b.c = false;
        }
    }

    @Override
    public final void onViewDragStateChanged(int state) {}

    @Override
    public final void onViewPositionChanged(View child, int left, int dx) {
        float startAlphaSwipeDistance = child.getWidth() * behavior.e;
        float endAlphaSwipeDistance = child.getWidth() * behavior.f;
        // Example: if width times behavior.e is 20 and width times behavior.f is 120, a distance
        // of 70 gives alpha 1 - 50/100 = 0.5.
        float distance = Math.abs(left - originalLeft);
        if (distance <= startAlphaSwipeDistance) {
            child.setAlpha(1f);
        } else if (distance >= endAlphaSwipeDistance) {
            child.setAlpha(0f);
        } else {
            float alpha = Math.min(Math.max(0f, 1f - (distance - startAlphaSwipeDistance) / (endAlphaSwipeDistance - startAlphaSwipeDistance)), 1f);
            child.setAlpha(alpha);
        }
    }

    @Override
    public final void onViewReleased(float xvel, float yvel, View child) {
        capturedPointerId = -1;
        int childWidth = child.getWidth();
        final SwipeDismissBehavior b = behavior;
        int target;
        boolean dismiss = false;
        // A nonzero velocity decides by direction alone: d 2 always dismisses, d 0 and d 1 dismiss
        // only for the sign that matches the layout direction, and any other d snaps back.
        if (xvel != 0f) {
            boolean isRtl = child.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            final int d = b.d;
            if (d == 2) {
                dismiss = true;
            } else if (d == 0) {
                dismiss = isRtl ? xvel < 0f : xvel > 0f;
            } else if (d == 1) {
                dismiss = isRtl ? xvel > 0f : xvel < 0f;
            }
        } else {
            int currentLeft = child.getLeft();
            int startAlphaSwipeDistance = originalLeft;
            int distance = currentLeft - startAlphaSwipeDistance;
            // With no velocity, the view must have moved at least half its width, rounded, in
            // either direction; a 300-wide view needs 150.
            int thresholdDistance = Math.round(child.getWidth() * 0.5f);
            dismiss = Math.abs(distance) >= thresholdDistance;
        }
        if (dismiss) {
            // A dismissed view goes one full width past its start: leftward if it was flung left
            // or already sits left of the start, otherwise rightward.
            target = xvel < 0f || child.getLeft() < originalLeft ? originalLeft - childWidth : originalLeft + childWidth;
        } else {
            target = originalLeft;
        }
        // The runnable is posted only when b.a.p returns true for the target; otherwise the view is
        // already there, and a dismissed one is reported to the listener at once.
        if (b.a.p(target, child.getTop())) {
            child.postOnAnimation(new TaskRunnable(b, child, dismiss));
        } else if (dismiss && b.getListener() != null) {
            b.getListener().onDismiss(child);
        }
    }
}
