/*
 * Draws and drives a two-thumb price range slider from decoded track, highlight, end-cap and thumb
 * bitmaps. Once the view has a height and FlightFilterService holds temporary filter params, init
 * centres the track vertically and loads saved thumb pixel positions, where -1 means start at the
 * track ends. onTouchEvent finds the thumb under the finger, drags it, clamps both thumbs to the
 * view and at least minwindow pixels apart, then redraws. A registered SeekBarChangeListener gets
 * 0–100 values plus pixel positions on most events, and a separate callback on lift or cancel.
 */
package com.fp.cheapoair.Air.View.FlightFilter.PriceFilterSlider;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fp.cheapoair.Air.Service.FlightFilter.FlightFilterService;
import com.fp.cheapoair.R;

//Price range slider with two draggable thumbs drawn over a tiled background.
public class PriceFilterSlider extends ImageView {

	/**
	 * Each constructor decodes thumbl and thumbr separately from the same resource, so hit tests
	 * and clamps can mix their widths without changing results.
	 */
	private Bitmap thumbr, thumbl, centre, sliderBG, leftend, rightend;
	/**
	 * thumblX is the left thumb's right edge and thumbrX the right thumb's left edge, so the gap
	 * between them is the selected span; selectedThumb is 0 for none, 1 for left, 2 for right.
	 */
	private int thumblX, thumbrX, selectedThumb;
	/**
	 * Keeps the finger's distance from the thumb's anchor edge, so a drag moves the thumb without
	 * jumping it to the finger.
	 */
	private int offset;
	private Paint paint;
	/**
	 * Smallest pixel gap the clamps in onTouchEvent keep between the two thumbs.
	 */
	private int minwindow = 3;
	private int thumbY;
	private int bgY;

	private int thumb1Value;

	private int thumb2Value;

	private SeekBarChangeListener scl;

	public PriceFilterSlider(Context context) {
		super(context);
		thumbl = BitmapFactory.decodeResource(getResources(),
				R.drawable.flight_filter_price_slider_thumb);
		thumbr = BitmapFactory.decodeResource(getResources(),
				R.drawable.flight_filter_price_slider_thumb);
		centre = BitmapFactory.decodeResource(getResources(),
				R.drawable.flight_filter_price_slider_selected);
		sliderBG = BitmapFactory.decodeResource(getResources(),
				R.drawable.flight_filter_price_slider_bg);
		leftend = BitmapFactory.decodeResource(getResources(),
				R.drawable.flight_filter_price_slider_left_end);
		rightend = BitmapFactory.decodeResource(getResources(),
				R.drawable.flight_filter_price_slider_right_end);
		paint = new Paint();

	}

	public PriceFilterSlider(Context context, AttributeSet attrs) {
		super(context, attrs);
		thumbl = BitmapFactory.decodeResource(getResources(),
				R.drawable.flight_filter_price_slider_thumb);
		thumbr = BitmapFactory.decodeResource(getResources(),
				R.drawable.flight_filter_price_slider_thumb);
		centre = BitmapFactory.decodeResource(getResources(),
				R.drawable.flight_filter_price_slider_selected);
		sliderBG = BitmapFactory.decodeResource(getResources(),
				R.drawable.flight_filter_price_slider_bg);
		leftend = BitmapFactory.decodeResource(getResources(),
				R.drawable.flight_filter_price_slider_left_end);
		rightend = BitmapFactory.decodeResource(getResources(),
				R.drawable.flight_filter_price_slider_right_end);
		paint = new Paint();

	}

	public PriceFilterSlider(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		thumbl = BitmapFactory.decodeResource(getResources(),
				R.drawable.flight_filter_price_slider_thumb);
		thumbr = BitmapFactory.decodeResource(getResources(),
				R.drawable.flight_filter_price_slider_thumb);
		centre = BitmapFactory.decodeResource(getResources(),
				R.drawable.flight_filter_price_slider_selected);
		sliderBG = BitmapFactory.decodeResource(getResources(),
				R.drawable.flight_filter_price_slider_bg);
		leftend = BitmapFactory.decodeResource(getResources(),
				R.drawable.flight_filter_price_slider_left_end);
		rightend = BitmapFactory.decodeResource(getResources(),
				R.drawable.flight_filter_price_slider_right_end);
		paint = new Paint();

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// init needs a real height to centre the thumb and track vertically, so it waits until one
		// is known, and the filter's working copy, which Done clears before the screen goes.
		if (super.getHeight()>0 && FlightFilterService.getInstance().getTempFlightFilterParams() != null) {			
			init();
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Runs init only on the first real sizing, when the old height was 0, and only if the
		// working filter params exist.
		if(oldh==0&&w>0 && FlightFilterService.getInstance().getTempFlightFilterParams() != null){
			init();
		}
	}

	private void init() {
		
		// Grows the layout height so the next layout pass fits the whole thumb bitmap.
		if(thumbl.getHeight()>getHeight()){
			getLayoutParams().height=thumbl.getHeight();
		}
		
		
		// Centres the thumb and track bitmaps on the view's mid-line; e.g. a height of 60 with a
		// 40-pixel thumb gives thumbY 10.
		PriceFilterSlider.this.thumbY = getHeight() / 2
				- thumbl.getHeight() / 2;
		PriceFilterSlider.this.bgY = getHeight() / 2
				- sliderBG.getHeight()/2;

		printLog("View Height =" + getHeight() + "\t\t Thumb Height :"
				+ thumbl.getHeight() + "\t\t" + thumbY);

		thumblX = FlightFilterService.getInstance().getTempFlightFilterParams()
				.getPriceFilterParams().getLeftThumbX();
		thumbrX = FlightFilterService.getInstance().getTempFlightFilterParams()
				.getPriceFilterParams().getRightThumbX();

		// -1 means no saved position, so the thumbs start just inside each end of the track.
		if (thumblX == -1)
			thumblX = getLeftAfterMargin() + thumbl.getWidth();
		if (thumbrX == -1)
			thumbrX = getRightAfterMargin() - thumbr.getWidth();
		super.invalidate();
	}

	/**
	 * Re-reads thumb positions from the working filter params without re-measuring, for use after
	 * those params change.
	 */
	public void reset() {
		thumblX = FlightFilterService.getInstance().getTempFlightFilterParams()
				.getPriceFilterParams().getLeftThumbX();
		thumbrX = FlightFilterService.getInstance().getTempFlightFilterParams()
				.getPriceFilterParams().getRightThumbX();

		if (thumblX == -1)
			thumblX = getLeftAfterMargin() + thumbl.getWidth();
		if (thumbrX == -1)
			thumbrX = getRightAfterMargin() - thumbr.getWidth();
		super.invalidate();

	}

	public void setSeekBarChangeListener(SeekBarChangeListener scl) {
		this.scl = scl;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Add Background Slider
		int i;
		// Tiles the one-pixel-step track from after the left end cap up to the left thumb's
		// centre, then from the right thumb's centre to before the right end cap.
		for (i = getLeftAfterMargin() + leftend.getWidth(); i < thumblX
				- thumbl.getWidth() / 2; i++) {
			canvas.drawBitmap(sliderBG, i, bgY, paint);
		}

		for (i = thumbrX + thumbr.getWidth() / 2; i < getRightAfterMargin()
				- rightend.getWidth(); i++) {
			canvas.drawBitmap(sliderBG, i, bgY, paint);
		}

		// Add Highlight
		for (i = thumblX - thumbl.getWidth() / 2; i < thumbrX
				+ thumbr.getWidth() / 2; i++) {
			// Fills the highlight from one thumb centre to the other, centred vertically on its
			// own height.
			canvas.drawBitmap(centre, i, getHeight() / 2 - centre.getHeight()/2,
					paint);
		}

		// End caps are drawn after the tiled track, so they sit on top of it.
		canvas.drawBitmap(leftend, getLeftAfterMargin(), bgY, paint);
		canvas.drawBitmap(rightend, getRightAfterMargin()
				- rightend.getWidth(), bgY, paint);

		// Add Thumb

		canvas.drawBitmap(thumbl, thumblX - thumbl.getWidth(), 0, paint);
		// Thumbs are drawn last, with their tops at y 0; the left bitmap ends at thumblX and the
		// right one starts at thumbrX.
		canvas.drawBitmap(thumbr, thumbrX, 0, paint);
		printLog("thumbl-x :" + thumblX + "  thumbr-x :" + thumbrX);

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		int mx = (int) event.getX();
		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN: {
			// checking whether touched position is inside thumb-1 or not
			if (mx >= (thumblX - thumbl.getWidth()) && mx <= thumblX) {
				selectedThumb = 1;
				// Offset is zero or negative here because the touch lies left of thumblX, and
				// thumblX = mx - offset restores the same grip point.
				offset = mx - thumblX;
				printLog("Select Thumb 1 " + offset);

			}
			// checking whether touched position is inside thumb-2 or not
			else if (mx >= thumbrX && mx <= thumbrX + thumbl.getWidth()) {
				selectedThumb = 2;
				// The right thumb's hit range uses thumbl's width, the same bitmap; the left thumb
				// is tested first, so an overlap selects it.
				offset = thumbrX - mx;
				printLog("Select Thumb 2");
			}
			break;
		}

		case MotionEvent.ACTION_MOVE: {
			printLog("Mouse Move : " + selectedThumb);
			// Handle the touch for thumb-1 right end
			if (selectedThumb == 1) {
				thumblX = mx - offset;
				// if user move the thumb-1 to small than its left end point
				if (thumblX < thumbl.getWidth())
					thumblX = thumbl.getWidth();
			}

			// Handle the touch of thumb-2
			else if (selectedThumb == 2) {
				// Offset here is thumbrX - mx, so adding mx back keeps the grip point.
				thumbrX = offset + mx;
			}

			break;
		}
		case MotionEvent.ACTION_UP: {
			selectedThumb = 0;
			printLog("Action Up- Range Set");
			break;
		}
		}
		// Clamping runs for DOWN and MOVE while a thumb is held; UP has already set selectedThumb
		// to 0. With minwindow 3, moving the right thumb to 100 while thumblX is 98 pushes the
		// left thumb to 96.
		if (this.selectedThumb == 2) {
			if (thumbrX > (getWidth() - thumbr.getWidth()))
				thumbrX = getWidth() - thumbr.getWidth();
			if (thumbrX <= (thumbl.getWidth() + 1 + minwindow))
				thumbrX = thumbl.getWidth() + 1 + minwindow;
			if (thumbrX <= (thumblX + minwindow))
				thumblX = thumbrX - 1 - minwindow;

		} else if (this.selectedThumb == 1) {
			if (thumblX < thumbl.getWidth())
				thumblX = thumbl.getWidth();
			// The left thumb stops minwindow short of the right end; if it comes within minwindow
			// of the right thumb, that thumb is pushed to thumblX + 4.
			if (thumblX >= (getWidth() - (thumbr.getWidth() + minwindow)))
				thumblX = getWidth() - (thumbr.getWidth() + minwindow);
			if (thumblX > (thumbrX - minwindow))
				thumbrX = thumblX + 1 + minwindow;

		}

		invalidate();

		// Lift and cancel get SeekBarActionUp; every other event, including a DOWN that misses
		// both thumbs, sends fresh values.
		if (scl != null
				&& (MotionEvent.ACTION_UP == event.getAction() || MotionEvent.ACTION_CANCEL == event
						.getAction())) {

			scl.SeekBarActionUp();
		} else if (scl != null) {
			calculateThumbValue();
			scl.SeekBarValueChanged(thumb1Value, thumblX, thumb2Value, thumbrX,
					this.getWidth(), thumbY);
		}

		// Consuming every event keeps MOVE and UP coming to this view after DOWN.
		return true;
	}

	private void calculateThumbValue() {
		// Maps thumb edges to 0–100 over the width left after both thumbs: with a width of 300,
		// 20-pixel thumbs, thumblX 120 and thumbrX 200, the divisor is 260 and the values are 38
		// and 69. A view exactly as wide as both thumbs gives a zero divisor.
		int width = getWidth() - (thumbl.getWidth() + thumbr.getWidth());
		printLog("getwidth:" + getWidth() + " width:" + width);
		thumb1Value = ((thumblX - thumbl.getWidth()) * 100) / width;

		thumb2Value = ((thumbrX - thumbl.getWidth()) * 100) / width;
	}

	private void printLog(String log) {
	}

	int getLeftAfterMargin() {
		int left_margin = ((ViewGroup.MarginLayoutParams) PriceFilterSlider.this
				.getLayoutParams()).leftMargin;
		// Parent-relative left position minus the left margin; the cast requires margin-aware
		// layout params.
		return PriceFilterSlider.this.getLeft() - left_margin;
	}

	int getRightAfterMargin() {
		int left_margin = ((ViewGroup.MarginLayoutParams) PriceFilterSlider.this
				.getLayoutParams()).leftMargin;
		// Parent-relative right position minus the left margin.
		return PriceFilterSlider.this.getRight() - left_margin;
	}

	int getWidthAfterMargin() {
		int right_margin = ((ViewGroup.MarginLayoutParams) PriceFilterSlider.this
				.getLayoutParams()).rightMargin;
		return PriceFilterSlider.this.getWidth() - right_margin;
	}

	public interface SeekBarChangeListener {

		/**
		 * Receives both 0–100 values, both thumb pixel positions, the view width and the thumb's
		 * vertical offset.
		 */
		public void SeekBarValueChanged(int thumb1, int thumblx, int thumb2,
				int thumbrx, int viewWidth, int thumbY);

		public void SeekBarActionUp();

	}

}
