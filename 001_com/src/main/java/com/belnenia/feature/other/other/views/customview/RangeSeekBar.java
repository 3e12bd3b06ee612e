package com.belnenia.feature.other.other.views.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import com.belnenia.utilities.other.DateUtils;
import com.fp.cheapoair.R;

import java.math.BigDecimal;

/**
* RangeSeekBar is a view that allows to graphically select/set
* a range of values.
*/
public class RangeSeekBar<T extends Number> extends ImageView {
    /**
     * The selection is stored in normalized space 0..1, which maps linearly onto
     * absoluteMin..absoluteMax.
     */
    private final T absoluteMinValue, absoluteMaxValue;
    private final double absoluteMinDouble, absoluteMaxDouble;
    private final NumberType numberType;

    /**
     * Whether couple of thumbs are in use or only one.
     */
    boolean singleThumb;

    /**
     * Only this drawable's intrinsic size is used, to set hit width, padding and track height. The
     * thumbs themselves are drawn as circles.
     */
    private final Drawable thumbDrawable = getResources().getDrawable(R.drawable.base_filter_seekbar_thumb);
    private final float thumbWidth = thumbDrawable.getIntrinsicWidth();
    private final float thumbHalfWidth = 0.5f * thumbWidth;
    private final float thumbHalfHeight = 0.5f * thumbDrawable.getIntrinsicHeight();
    private final float trackHalfHeight = thumbHalfHeight / 4.0f;
    /**
     * Padding of half a thumb keeps a thumb at 0 or 1 fully inside the view.
     */
    private final float padding = thumbHalfWidth;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private double normalizedMin = 0;
    private double normalizedMax = 1;
    private Thumb pressedThumb = null;
    private boolean notifyWhileDragging = false;

    private RangeSeekBarListener<T> listener;

    /**
     * Set by setRange. Until then, setNormalizedMinValue and setNormalizedMaxValue only clamp and
     * never snap.
     */
    private boolean initialized = false;

    /**
     * Normalized limits that snap() clamps to. The defaults 0 and 1 allow the whole bar.
     */
    private double initMinValue = 0d;
    private double initMaxValue = 1d;
    final RectF rect = new RectF();
    public final int selectedColor = getResources().getColor(R.color.blue500);
    public final int unselectedColor = getResources().getColor(R.color.base_seekbar_unselected_range_color);

    private int touchSlop;

    private static final int INVALID_POINTER_ID = 255;
    /**
     * Same layout as MotionEvent's pointer-index bits in the action. onSecondaryPointerUp uses
     * them to extract the index of the lifted pointer.
     */
    private static final int ACTION_POINTER_INDEX_MASK = 0x0000ff00,
            ACTION_POINTER_INDEX_SHIFT = 8;

    private float lastTouchX;

    private boolean dragging;
    int index;
    private int activePointerId = INVALID_POINTER_ID;

    /**
     * The Number type of absoluteMinValue decides what the getters return. An unsupported Number
     * class throws IllegalArgumentException.
     */
    public RangeSeekBar(T absoluteMinValue, T absoluteMaxValue, Context context, boolean singleThumb) throws IllegalArgumentException {
        super(context);
        this.absoluteMinValue = absoluteMinValue;
        this.absoluteMaxValue = absoluteMaxValue;
        absoluteMinDouble = absoluteMinValue.doubleValue();
        absoluteMaxDouble = absoluteMaxValue.doubleValue();
        numberType = NumberType.fromNumber(absoluteMinValue);
        this.singleThumb = singleThumb;
        setFocusable(true);
        setFocusableInTouchMode(true);
        initTouchSlop();
    }

    private final void initTouchSlop() {
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public Paint getPaint() {
        return paint;
    }

    /**
     * Turns snapping on and makes the given values both the current selection and the snap limits.
     * Example: on a 1..5 bar, setRange(2, 4) stores 0.25 and 0.75.
     */
    public void setRange(T initMinValue, T initMaxValue) {
        initialized = true;
        this.initMinValue = normalize(initMinValue);
        this.initMaxValue = normalize(initMaxValue);
        normalizedMin = this.initMinValue;
        normalizedMax = this.initMaxValue;
        invalidate();
    }


    public void setNotifyWhileDragging(boolean flag) {
        notifyWhileDragging = flag;
    }

    /**
     * Returns the absolute minimum value of the range that has been set at
     * construction time.
     *
     * @return The absolute minimum value of the range.
     */
    public T getAbsoluteMinValue() {
        return absoluteMinValue;
    }

    /**
     * Returns the absolute maximum value of the range that has been set at
     * construction time.
     *
     * @return The absolute maximum value of the range.
     */
    public T getAbsoluteMaxValue() {
        return absoluteMaxValue;
    }

    /**
     * Get the currently selected min value.
     *
     * @return The currently selected min value.
     */
    public T getSelectedMinValue() {
        // Converted back through the number type. Integer types truncate, so 0.3 on a 1..5 bar
        // gives 2.2, returned as 2.
        return normalizedToValue(normalizedMin);
    }

    /**
     * Sets the currently selected min value.
     *
     * @param  value The currently selected min value.
     */
    public void setSelectedMinValue(T value) {
        // in case absoluteMinValue == absoluteMaxValue, avoid division by zero when normalizing.
        if (0 == (absoluteMaxDouble - absoluteMinDouble)) {
            setNormalizedMinValue(0d);
        } else {
            setNormalizedMinValue(normalize(value));
        }
    }

    /**
     * Get the currently selected max value.
     *
     * @return The currently selected max value.
     */
    public T getSelectedMaxValue() {
        return normalizedToValue(normalizedMax);
    }

    /**
     * Sets the currently selected max value.
     *
     * @param  value The currently selected max value.
     */
    public void setSelectedMaxValue(T value) {
        // in case absoluteMinValue == absoluteMaxValue, avoid division by zero when normalizing.
        if (0 == (absoluteMaxDouble - absoluteMinDouble)) {
            setNormalizedMaxValue(1d);
        } else {
            setNormalizedMaxValue(normalize(value));
        }
    }
    /**
     * Registers given listener to receive events.
     *
     * @param  index the index returned in the index field of {@link RangeSeekBarListener#onRangeSeekBarValuesChanged(RangeSeekBar,Object,Object,int, boolean)}
     */
    public void setListener(RangeSeekBarListener<T> listener,int index) {
        this.listener = listener;
        this.index=index;
    }

    public float getPadding() {
        return padding;
    }

    /**
     * Handles thumb selection and movement. Notifies listener callback on
     * certain events.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (!isEnabled())
            return false;

        int pointerIndex;

        final int action = event.getAction();
        // The last pointer becomes the active one on every event, before any case runs.
        activePointerId = event.getPointerId(event.getPointerCount() - 1);
        pointerIndex = event.findPointerIndex(activePointerId);
        switch (action & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:

                activePointerId = event.getPointerId(event.getPointerCount() - 1);
                pointerIndex = event.findPointerIndex(activePointerId);
                lastTouchX = event.getX(pointerIndex);
                // A press away from both thumbs goes to ImageView, and later moves are ignored
                // because pressedThumb stays null.
                pressedThumb = getThumbAt(lastTouchX);
                if (pressedThumb == null) {
                    return super.onTouchEvent(event);
                }
                setPressed(true);
                invalidate();
                startDragging();
                updateThumbPosition(event);
                // Keeps a scrolling parent from taking the drag.
                disallowParentIntercept();

                break;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb != null) {
                    if (dragging) {
                        updateThumbPosition(event);
                    } else {
                        // Start dragging once the touch slop is exceeded
                        pointerIndex = event.findPointerIndex(activePointerId);
                        final float x = event.getX(pointerIndex);

                        if (Math.abs(x - lastTouchX) > touchSlop) {
                            setPressed(true);
                            invalidate();
                            startDragging();
                            updateThumbPosition(event);
                            disallowParentIntercept();
                        }

                    }
                    // The last argument is false while dragging; the up handler passes true.
                    if (notifyWhileDragging && listener != null) {
                        listener.onRangeSeekBarValuesChanged(RangeSeekBar.this, getSelectedMinValue(), getSelectedMaxValue(), index, false);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    updateThumbPosition(event);
                    stopDragging();
                    setPressed(false);
                } else {
                    // Touch up when we never crossed the touch slop threshold
                    // should be interpreted as a tap-seek to that location.
                    startDragging();
                    updateThumbPosition(event);
                    stopDragging();
                }

                pressedThumb = null;
                invalidate();
                if (listener != null) {
                    // Called on every up, even when the values did not change.
                    listener.onRangeSeekBarValuesChanged(RangeSeekBar.this, getSelectedMinValue(), getSelectedMaxValue(), index, true);
                    listener.onStopTrackingTouch();
                }

                break;
            case MotionEvent.ACTION_POINTER_DOWN: {
                final int index = event.getPointerCount() - 1;
                lastTouchX = event.getX(index);
                activePointerId = event.getPointerId(index);
                invalidate();
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:

                onSecondaryPointerUp(event);
                invalidate();

                break;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    stopDragging();
                    setPressed(false);
                }
                invalidate();
                break;
        }
        return true;
    }

    private final void onSecondaryPointerUp(MotionEvent ev) {
        final int pointerIndex = (ev.getAction() & ACTION_POINTER_INDEX_MASK) >> ACTION_POINTER_INDEX_SHIFT;

        final int pointerId = ev.getPointerId(pointerIndex);
        if (pointerId == activePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            lastTouchX = ev.getX(newPointerIndex);
            activePointerId = ev.getPointerId(newPointerIndex);
        }
    }

    private final void updateThumbPosition(MotionEvent event) {
        final int pointerIndex = event.findPointerIndex(activePointerId);
        float x = event.getX(pointerIndex);
        // In single-thumb mode the min thumb is not drawn. If pressed, it is pinned to normalized
        // 0, then clamped to the snap limits.
        if ( Thumb.MIN.equals(pressedThumb) ) {
            if (!singleThumb) {
                setNormalizedMinValue(pixelToNormalized(x));
            } else {
                setNormalizedMinValue(pixelToNormalized(0));
            }
        } else if (Thumb.MAX.equals(pressedThumb)) {
            setNormalizedMaxValue(pixelToNormalized(x));
        }
    }

    private void disallowParentIntercept() {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    void startDragging() {
        dragging = true;
    }

    void stopDragging() {
        dragging = false;
    }

    /**
     * Ensures correct size of the widget.
     */
    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width falls back to 200px when unconstrained. Height is the thumb's intrinsic height,
        // capped by any limit from the parent.
        int width = 200;
        if (MeasureSpec.UNSPECIFIED != MeasureSpec.getMode(widthMeasureSpec)) {
            width = MeasureSpec.getSize(widthMeasureSpec);
        }

        int height = thumbDrawable.getIntrinsicHeight();
        if (MeasureSpec.UNSPECIFIED != MeasureSpec.getMode(heightMeasureSpec)) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    /**
     * Draws the widget on the given canvas.
     */
    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draw the inactive track.
        rect.set(padding, 0.5f * (getHeight() - trackHalfHeight), getWidth() - padding, 0.5f * (getHeight() + trackHalfHeight));
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(unselectedColor);
        paint.setAntiAlias(true);
        canvas.drawRect(rect, paint);
        // Draw the active track.
        rect.left = normalizedToPixel(normalizedMin);
        rect.right = normalizedToPixel(normalizedMax);
        paint.setColor(selectedColor);
        canvas.drawRect(rect, paint);

        // Draw the thumbs.
        if ( !singleThumb ) {
            drawThumb(normalizedToPixel(normalizedMin), Thumb.MIN.equals(pressedThumb), canvas);
        }

        drawThumb(normalizedToPixel(normalizedMax), Thumb.MAX.equals(pressedThumb), canvas);
    }

    /**
     * Overridden to add min and max values to Bundle.
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        // Saves normalized positions, so restoring them assumes the same absolute range.
        final Bundle bundle = new Bundle();
        bundle.putParcelable("SUPER", super.onSaveInstanceState());
        bundle.putDouble("MIN", normalizedMin);
        bundle.putDouble("MAX", normalizedMax);
        return bundle;
    }

    /**
     * Overridden to restore min and max values from Bundle.
     */
    @Override
    protected void onRestoreInstanceState(Parcelable parcel) {
        // Only Bundles produced by onSaveInstanceState are expected here.
        final Bundle bundle = (Bundle) parcel;
        super.onRestoreInstanceState(bundle.getParcelable("SUPER"));
        normalizedMin = bundle.getDouble("MIN");
        normalizedMax = bundle.getDouble("MAX");
    }

    /**
     * Draws the thumb as a circle on specified x-coordinate.
     *
     * @param screenCoord
     *            The x-coordinate in screen space where to draw the thumb.
     * @param pressed
     *            Is the thumb currently in "pressed" state?
     * @param canvas
     *            The canvas to draw upon.
     */
    private void drawThumb(float screenCoord, boolean pressed, Canvas canvas) {
        // Radius is a fixed 10dp, regardless of the thumb drawable.
        canvas.drawCircle(screenCoord, getHeight() * 0.5f, DateUtils.dpToPx(getContext(),10), paint);
    }

    /**
     * Decides which (if any) thumb is touched by the given x-coordinate.
     *
     * @param touchX
     *            The x-coordinate of a touch event in screen space.
     * @return The pressed thumb or null if none has been touched.
     */
    private Thumb getThumbAt(float touchX) {
        boolean hitMin = isThumbHit(touchX, normalizedMin);
        boolean hitMax = isThumbHit(touchX, normalizedMax);
        if ( hitMin && hitMax ) {
            // both thumbnails are in same place. return the one with which
            // user can interact.
            float relativePosition = touchX / getWidth();
            // When the thumbs overlap, a touch in the right half picks MIN so it can move left,
            // and one in the left half picks MAX. Example: width 400, touch at 300 gives 0.75, so
            // MIN.
            return relativePosition > 0.5f ? Thumb.MIN : Thumb.MAX;
        }
        return hitMin ? Thumb.MIN : hitMax ? Thumb.MAX : null;
    }

    /**
     * Decides if given x-coordinate in screen space needs to be interpreted as "within" the normalized thumb x-coordinate.
     *
     * @param touchX
     *            The x-coordinate in screen space to check.
     * @param normalizedThumbValue
     *            The normalized x-coordinate of the thumb to check.
     * @return true if x-coordinate is in thumb range, false otherwise.
     */
    private boolean isThumbHit(float touchX, double normalizedThumbValue) {
        // The hit zone is thumbHalfWidth pixels on either side of the thumb centre.
        return Math.abs(touchX - normalizedToPixel(normalizedThumbValue)) <= thumbHalfWidth;
    }

    /**
     * Sets normalized min value to value so that 0 <= value <= 1. The View will
     * get invalidated when calling this method.
     *
     * @param value
     *            The new normalized min value to set.
     */
    public void setNormalizedMinValue(double value) {
        // Clamped to 0..normalizedMax, then snapped. A result within 0.1 of max is pushed a
        // quarter step down. Example: max 0.5 and min snapping to 0.5 gives min 0.25.
        normalizedMin = Math.max(0, Math.min(1, Math.min(value, normalizedMax)));
        if (initialized ) {
            normalizedMin = snap(normalizedMin);
            if (normalizedMax - normalizedMin < 0.1) {
                normalizedMin = normalizedMin - 0.25;
            }
        }
        invalidate();
    }

    /**
     * Sets normalized max value to value so that 0 <= value <= 1. The View will
     * get invalidated when calling this method.
     *
     * @param value
     *            The new normalized max value to set.
     */
    public void setNormalizedMaxValue(double value) {
        // Mirror of the min case. Example: min 0.5 and max snapping to 0.5 gives max 0.75.
        normalizedMax = Math.max(0, Math.min(1, Math.max(value, normalizedMin)));
        if (initialized ) {
            normalizedMax = snap(normalizedMax);
            if (normalizedMax - normalizedMin < 0.1) {
                normalizedMax = normalizedMax + 0.25;
            }
        }
        invalidate();
    }

    /**
     * Snaps the value to one of the pre-defined quarter steps and clamps it
     * to the initial range.
     */
    public double snap(double value){
        // The cut points 0.12, 0.37, 0.62 and 0.87 round to the nearest quarter. Example: 0.40
        // becomes 0.5, 0.10 becomes 0.
        if( value >= 0 && value <= 0.12){
            value = 0;
        }
        else if ( value > 0.12 && value <= 0.37){
            value = 0.25;
        }
        else if ( value > 0.37 && value <= 0.62){
            value = 0.5;
        }
        else if ( value > 0.62 && value <= 0.87){
            value = 0.75;
        }
        else{
            value = 1;
        }
        // Snapped values are then kept inside the range given to setRange.
        if(value < initMinValue ){
            value = initMinValue;
        }
        else if( value > initMaxValue){
            value = initMaxValue;
        }
        return value;
    }

    /**
     * Converts a normalized value to a Number object in the value space between absolute minimum and maximum.
     */
    @SuppressWarnings("unchecked")
    private T normalizedToValue(double normalized) {
        // Linear map. Example: on 1..5, normalized 0.25 gives 1 + 0.25 × 4 = 2.
        return (T) numberType.toNumber(absoluteMinDouble + normalized * (absoluteMaxDouble - absoluteMinDouble));
    }

    /**
     * Converts the given Number value to a normalized double.
     *
     * @param value
     *            The Number value to normalize.
     * @return The normalized double.
     */
    private double normalize(T value) {
        if ( 0 == (absoluteMaxDouble - absoluteMinDouble) ) {
            return 0d;
        }
        // Example: value 3 on 1..5 gives (3 − 1) / 4 = 0.5.
        return (value.doubleValue() - absoluteMinDouble) / (absoluteMaxDouble - absoluteMinDouble);
    }

    /**
     * Converts a normalized value into screen space.
     *
     * @param normalizedCoord
     *            The normalized value to convert.
     * @return The converted value in screen space.
     */
    private float normalizedToPixel(double normalizedCoord) {
        // Example: width 300 and padding 20 map 0.5 to 20 + 0.5 × 260 = 150.
        return (float) (padding + normalizedCoord * (getWidth() - 2 * padding));
    }

    /**
     * Converts screen space x-coordinates into normalized values.
     *
     * @param screenCoord
     *            The x-coordinate in screen space to convert.
     * @return The normalized value.
     */
    private double pixelToNormalized(float screenCoord) {
        int width = getWidth();
        if (width <= 2 * padding) {
            // prevent division by zero, simply return 0.
            return 0d;
        } else {
            // Touches inside the padding clamp to 0 or 1.
            double result = (screenCoord - padding) / (width - 2 * padding);
            return Math.min(1d, Math.max(0d, result));
        }
    }

    /**
     * Thumb constants (min and max).
     */
    private static enum Thumb {
        MIN, MAX
    };

    /**
     * Utility enumeration used to convert between Numbers and doubles.
     *
     */
    private static enum NumberType {
        LONG, DOUBLE, INTEGER, FLOAT, SHORT, BYTE, BIG_DECIMAL;

        public static <E extends Number> NumberType fromNumber(E value) throws IllegalArgumentException {
            if (value instanceof Long) {
                return LONG;
            }
            if (value instanceof Double) {
                return DOUBLE;
            }
            if (value instanceof Integer) {
                return INTEGER;
            }
            if (value instanceof Float) {
                return FLOAT;
            }
            if (value instanceof Short) {
                return SHORT;
            }
            if (value instanceof Byte) {
                return BYTE;
            }
            if (value instanceof BigDecimal) {
                return BIG_DECIMAL;
            }
            throw new IllegalArgumentException("Number class '" + value.getClass().getName() + "' is not supported");
        }

        public Number toNumber(double value) {
            switch (this) {
                case LONG:
                    return Long.valueOf((long) value);
                case DOUBLE:
                    // Autoboxed to Double.
                    return value;
                case INTEGER:
                    // Narrowing casts truncate toward zero.
                    return Integer.valueOf((int) value);
                case FLOAT:
                    return Float.valueOf((float) value);
                case SHORT:
                    return Short.valueOf((short) value);
                case BYTE:
                    return Byte.valueOf((byte) value);
                case BIG_DECIMAL:
                    return BigDecimal.valueOf(value);
            }
            throw new InstantiationError("can't convert " + this + " to a Number object");
        }
    }

    /**
     * Callback listener interface to notify about changed range values.
     *
     * @param <T>
     *            The Number type the RangeSeekBar has been declared with.
     */
    public static interface RangeSeekBarListener<T> {
        /**
         * Called whenever the user's selection has changed.
         *
         * @param bar
         *            The RangeSeekBar that this listener has been registered to.
         * @param minValue
         *            The currently selected min value.
         * @param maxValue
         *            The currently selected max value.
         * @param index
         *            The index given when the listener was registered.
         * @param singleThumb
         *            True when the touch gesture has ended, false while dragging.
         */
        public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, T minValue, T maxValue, int index, boolean singleThumb);

        /**
         * Called when the user lifts the finger off the bar.
         */
        public void onStopTrackingTouch();

    }

}
