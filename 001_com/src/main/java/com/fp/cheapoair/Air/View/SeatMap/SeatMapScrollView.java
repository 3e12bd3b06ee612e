/*
 * Horizontal scroller that calls onScroll on the SeatMapView with id ivPlane after each touch
 * event and each scroll computation, so the seat map can follow the current offset.
 */
package com.fp.cheapoair.Air.View.SeatMap;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import com.fp.cheapoair.R;

public class SeatMapScrollView extends HorizontalScrollView 
{
	/**
	 * Looked up in the constructors and again on demand, because the child may not exist yet while
	 * this view is being built from layout.
	 */
	private SeatMapView SMV;
	
	public SeatMapScrollView(Context context) {
		super(context);
		this.setSmoothScrollingEnabled(true);
		try {

			this.initializeScreen();
		}
		catch (Exception e) {

			e.printStackTrace();
		}
	}

	public SeatMapScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setSmoothScrollingEnabled(true);
		try {

			this.initializeScreen();
		}
		catch (Exception e) {

			e.printStackTrace();
		} 

	}

	public SeatMapScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setSmoothScrollingEnabled(true);
		try {

			this.initializeScreen();
		}
		catch (Exception e) {

			e.printStackTrace();
		} 
	}

	private void initializeScreen()
	{
		
		SMV = (SeatMapView) this.findViewById(R.id.ivPlane);
		
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		boolean result = super.onTouchEvent(ev);
		// computeScroll also runs on each frame of a fling or smooth scroll, so onScroll keeps
		// firing after the finger lifts.
		if(SMV == null)
			SMV = (SeatMapView) this.findViewById(R.id.ivPlane);
		SMV.onScroll();
		return result;
	}
	
	@Override
	public void computeScroll()
	{
		super.computeScroll();
		if(SMV == null)
			SMV = (SeatMapView) this.findViewById(R.id.ivPlane);
		SMV.onScroll();
	}
}
