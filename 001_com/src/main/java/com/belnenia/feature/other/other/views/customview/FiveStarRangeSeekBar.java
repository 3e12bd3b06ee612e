/*
 * Lets the user pick a star-rating range from 1 to 5 with a two-thumb RangeSeekBar drawn under
 * five star glyphs. init inflates the star row, creates the seek bar in code with bounds 1 and 5,
 * and registers this view as its listener. Each value change recolors the stars and is then passed
 * on to the optional seekBarListener. setSelectedRange drives the same path from code.
 */
package com.belnenia.feature.other.other.views.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.belnenia.logger.Logger;
import com.fp.cheapoair.R;

/**
 * FiveStarRangeSeekBar is a view that allows to graphically select/set
 * range(1 to 5) for star rating.
 */
public class FiveStarRangeSeekBar extends LinearLayout implements RangeSeekBar.RangeSeekBarListener<Integer> {

    Context context;
    View layout;
    RangeSeekBar seekBar;
    LinearLayout seekBarLayout;
    RangeSeekBar.RangeSeekBarListener<Integer> seekBarListener;

    /**
     * Index i holds the glyph for rating i + 1, which is the mapping updateStarColors relies on.
     */
    TextViewCOAFont[] stars = new TextViewCOAFont[5]; // First star, second star, ...

    public FiveStarRangeSeekBar(Context context) {
        super(context);
        init(context);
    }

    public FiveStarRangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FiveStarRangeSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public FiveStarRangeSeekBar(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void setSelectedRange(int min, int max){
        if(seekBar != null) {
            seekBar.setSelectedMinValue(min);
            seekBar.setSelectedMaxValue(max);
            // Colors follow the arguments as passed, not the values the seek bar stores after
            // clamping and snapping.
            updateStarColors(min,max);
        }
    }
    /*This function initializes the view */
    private void init(Context context){
        this.context=context;
        LayoutInflater inflater = LayoutInflater.from(context);
        layout = inflater.inflate(R.layout.base_layout_five_star_range_seek_bar, this, true);
        stars[0] = (TextViewCOAFont)layout.findViewById(R.id.base_star_one);
        stars[1] = (TextViewCOAFont)layout.findViewById(R.id.base_star_two);
        stars[2] = (TextViewCOAFont)layout.findViewById(R.id.base_star_three);
        stars[3] = (TextViewCOAFont)layout.findViewById(R.id.base_star_four);
        stars[4] = (TextViewCOAFont)layout.findViewById(R.id.base_star_five);
        seekBarLayout=(LinearLayout)layout.findViewById(R.id.base_star_range_seekbar_layout);
        // Bounds 1..5 span 4 units, so each rating is a quarter of the normalized range.
        // RangeSeekBar's snapping to 0, 0.25, 0.5, 0.75 and 1 therefore lands on whole ratings,
        // with 0.5 being rating 3.
        seekBar = new RangeSeekBar<Integer>(1,5,this.context, false);
        // Makes the bar report values during a drag, not just on release, so the stars recolor
        // live.
        seekBar.setNotifyWhileDragging(true);
        // Calling setRange marks the bar initialized, which turns on snapping and limits later
        // values to the 1..5 window.
        seekBar.setRange(1,5);
        updateStarColors(1,5);
        seekBar.setListener(this,0);
        seekBarLayout.addView(seekBar);
    }

    public RangeSeekBar.RangeSeekBarListener<Integer> getSeekBarListener() {
        return seekBarListener;
    }

    public void setSeekBarListener(RangeSeekBar.RangeSeekBarListener<Integer> seekBarListener) {
        this.seekBarListener = seekBarListener;
    }
    /*
    * Changes the color of the star based on the selected range
    * @param: int minValue,int maxValue (range values)
    */
    public void updateStarColors(int minValue,int maxValue){
        try {
            for (int i = 0; i < 5; i++) {
                // For min 2 and max 4, index 0 is unselected, indices 1 to 3 are blue, and index 4
                // is unselected.
                if (i < minValue - 1) {
                    stars[i].setTextColor(getResources().getColor(R.color.base_primary_hotel_rating_unselected_star));
                } else if (i >= minValue - 1 && i <= maxValue - 1) {
                    stars[i].setTextColor(getResources().getColor(R.color.blue500));
                } else {
                    stars[i].setTextColor(getResources().getColor(R.color.base_primary_hotel_rating_unselected_star));
                }
            }
        }catch (Exception e){
            // A failure, such as a missing star view, is logged and ends the loop, leaving the
            // remaining stars with their previous colors.
            Logger.logException(e);
        }
    }
    @Override
    public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue,int index,boolean singleThumb) {
        updateStarColors(minValue,maxValue);
        // seekBarListener is optional; without it only the stars react.
        if (seekBarListener != null) {
            seekBarListener.onRangeSeekBarValuesChanged(bar, minValue, maxValue, index, singleThumb);
        }
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Asks ancestors such as a scrolling parent not to intercept, so horizontal drags stay
        // with the bar.
        requestDisallowInterceptTouchEvent(true);
        return super.onTouchEvent(event);
    }

    /**
     * The end-of-touch callback is not passed to seekBarListener; only value changes reach it.
     */
    @Override
    public void onStopTrackingTouch() {

    }

}
