/*
 * Draws a two-thumb range track from bitmaps, lets the user drag either thumb, snaps a released
 * thumb to one of five positions, and reports positions to a listener as percentages. Thumb x
 * positions start from HotelSearchScreen's static fields, where -1 means the default track end.
 * init builds the snap points once the view has a height. onTouchEvent then hit-tests, moves,
 * snaps and clamps the thumbs before notifying the listener. The layout params must be
 * MarginLayoutParams, because the edge helpers cast them.
 */
package com.fp.cheapoair.Hotel.View.HotelSearch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fp.cheapoair.R;

public class HotelStarRatingSlider extends ImageView {
	
	private Bitmap thumbl = BitmapFactory.decodeResource(getResources(),
			R.drawable.flight_filter_price_slider_thumb);
	private Bitmap thumbr = BitmapFactory.decodeResource(getResources(),
			R.drawable.flight_filter_price_slider_thumb);
	private Bitmap centre = BitmapFactory.decodeResource(getResources(),
			R.drawable.flight_filter_price_slider_selected);
	private Bitmap sliderBG = BitmapFactory.decodeResource(getResources(),
			R.drawable.flight_filter_price_slider_bg);
	private Bitmap leftend = BitmapFactory.decodeResource(getResources(),
			R.drawable.flight_filter_price_slider_left_end);
	private Bitmap rightend = BitmapFactory.decodeResource(getResources(),
			R.drawable.flight_filter_price_slider_right_end);
	
	private int bgY, thumbY;
	
	/**
	 * thumblX is the right edge of the left thumb, and thumbrX is the left edge of the right
	 * thumb; -1 means unset. offset holds how far the pointer was from that edge at touch-down.
	 */
	private int thumblX = -1, thumbrX = -1, offset;
	/**
	 * selectedThumb is 0 for none, 1 for the left thumb and 2 for the right thumb; it persists
	 * across events until the next down.
	 */
	private int selectedThumb,thumb1Value,thumb2Value;
	/**
	 * Minimum pixel gap that the clamping keeps between the two thumbs.
	 */
	private int minwindow = 3;
	private Paint paint = new Paint();
	private SeekBarUpdateListener scl;

	/**
	 * SeekBarValueUpdated is called on every touch event; SeekBarAction is called as well only on
	 * release or cancel.
	 */
	public interface SeekBarUpdateListener {
		
		public void SeekBarAction();

		public void SeekBarValueUpdated(int thumb1Value, int thumblX,int thumb2Value, int thumbrX, int scaleWidth, int indicatorY);
		
	}

	public HotelStarRatingSlider(Context ctx) {
		super(ctx);
	}

	public HotelStarRatingSlider(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HotelStarRatingSlider(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// onMeasure and onSizeChanged can both call init, so it may run more than once; each run
		// recomputes everything from the current size.
		if (getHeight() > 0)
			init();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (oldh == 0 && w > 0)
			init();
	}

	private void init() {
		if (thumbl.getHeight() > getHeight())//just a precondition
			getLayoutParams().height = thumbl.getHeight();

		// Centres the thumb and track bitmaps vertically. thumbY is only passed to the listener,
		// because the thumbs are drawn at y 0.
		thumbY = (getHeight() / 2) - (thumbl.getHeight() / 2);
		bgY = (getHeight() / 2) - (sliderBG.getHeight() / 2);
		printLog("View Height ="+getHeight()+"\t\t Thumb Height :"+thumbl.getHeight()+"\t\t"+thumbY);

		thumblX= HotelSearchScreen.leftThumbX;
		thumbrX= HotelSearchScreen.rightThumbX;
		
		// Unset positions default to the inner ends of the track, the same startX and endX used
		// below.
		if (thumblX == -1)
			thumblX = (getLeftAfterMargin()) + thumbl.getWidth();
		if (thumbrX == -1)
			thumbrX = getRightAfterMargin() - thumbr.getWidth();

		// Five snap points, one per star, split the full track span into quarters. For
		// ends at 40 and 440 the scale is 100, giving 40, 140, 240, 340 and 440. Any
		// remainder from the division is lost.
		int startX = (getLeftAfterMargin()) + thumbl.getWidth();
		int endX = getRightAfterMargin() - thumbr.getWidth();
		scale=(endX - startX)/4;
		leftPoint[0]=startX;
		leftPoint[1]=startX+(scale*1);
		leftPoint[2]=startX+(scale*2);
		leftPoint[3]=startX+(scale*3);
		leftPoint[4]=startX+(scale*4);
		rightPoint[0]=endX;
		rightPoint[1]=endX-(scale*1);
		rightPoint[2]=endX-(scale*2);
		rightPoint[3]=endX-(scale*3);
		rightPoint[4]=endX-(scale*4);
		invalidate();
	}
	
	/**
	 * Repeats the position restore from init without recomputing the snap points or vertical
	 * offsets.
	 */
	public void reset(){
		thumblX= HotelSearchScreen.leftThumbX;
		thumbrX= HotelSearchScreen.rightThumbX;

		if (thumblX == -1)
			thumblX = (getLeftAfterMargin()) + thumbl.getWidth();
		if (thumbrX == -1)
			thumbrX = getRightAfterMargin() - thumbr.getWidth();
		invalidate();
	}

	public void setSeekBarUpdateListener(SeekBarUpdateListener scl) {
		this.scl = scl;
	}


	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// The unselected track is stamped one pixel column at a time, from the left end cap to the
		// middle of the left thumb, and from the middle of the right thumb to the right end cap.
		for (int i = (getLeftAfterMargin()) + leftend.getWidth(); i < thumblX - (thumbl.getWidth() / 2); i++)
			canvas.drawBitmap(sliderBG, i, bgY, paint);

		for (int i = (thumbrX) + (thumbr.getWidth() / 2); i < (getRightAfterMargin()) - rightend.getWidth(); i++)
			canvas.drawBitmap(sliderBG, i, bgY, paint);
		
		// The selected span runs between the two thumb midpoints. The end caps and thumbs are
		// drawn afterwards so they sit on top.
		for (int i = thumblX - (thumbl.getWidth() / 2); i < thumbrX + (thumbr.getWidth() / 2); i++)
			canvas.drawBitmap(centre, i,(getHeight() / 2) - (centre.getHeight() / 2), paint);
		
		canvas.drawBitmap(leftend,	(getLeftAfterMargin()), bgY, paint);
		canvas.drawBitmap(rightend,(getRightAfterMargin()) - rightend.getWidth(), bgY, paint);
		
		canvas.drawBitmap(thumbl, thumblX - thumbl.getWidth(), 0, paint);// 0 not THumbY
		canvas.drawBitmap(thumbr, thumbrX, 0, paint);
		printLog("thumbl-x :"+thumblX+"  thumbr-x :"+thumbrX);
	}

	/**
	 * These stay zero until init runs, so a release before then never matches a snap interval.
	 */
	private int scale = 0;
	/**
	 * leftPoint ascends from startX and rightPoint descends from endX, so both arrays hold the
	 * same five positions in opposite order.
	 */
	int[] leftPoint = new int[5];
	int[] rightPoint = new int[5];
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int mx = (int) event.getX();
		
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A touch outside both thumbs selects neither thumb.
			selectedThumb = 0;
			// The left thumb's hit area is [thumblX - width, thumblX], so offset is at most 0. The
			// right thumb's area is tested with the left bitmap's width, and both bitmaps come
			// from the same drawable.
			if (mx >= (thumblX - thumbl.getWidth()) && mx <= thumblX) {
				selectedThumb = 1;
				offset = mx - thumblX;
				
				printLog("Select Thumb 1 "+offset);
				
			} else if (mx >= thumbrX && mx <= (thumbrX + thumbl.getWidth())) {
				selectedThumb = 2;
				offset = thumbrX - mx;
				printLog("Select Thumb 2");
			}
			break;

		case MotionEvent.ACTION_MOVE:
			printLog("Mouse Move : "+selectedThumb);
			if (selectedThumb == 1) {
				// This keeps the grab point under the finger. With thumblX at 140, a down at 130
				// gives offset -10; moving to 200 gives thumblX 210.
				thumblX = mx - offset;
				
				if(thumblX<(thumbl.getWidth()))
					thumblX=thumbl.getWidth();
			} else if (selectedThumb == 2) {
				thumbrX = offset+mx;
			}
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			// Snap the released thumb to the nearest of the five star positions
			if(selectedThumb==1){
				for(int i=0; i<4; i++){
					// Strict bounds mean that a thumb already on a snap point, or outside them,
					// stays put. A tie goes to the higher point: with points 40 and 140, 90 gives
					// temp1 = temp2 = 50, so it snaps to 140.
					if(thumblX>leftPoint[i] && thumblX<leftPoint[i+1]){
						int temp1= thumblX-leftPoint[i];
						int temp2= leftPoint[i+1]-thumblX;
						if(temp1< temp2)
							thumblX=leftPoint[i];
						else
							thumblX=leftPoint[i+1];
						
						break;
					}
				}
			} else if(selectedThumb==2){
				for(int i=0; i<4; i++){
					// rightPoint descends, so a tie here goes to rightPoint[i+1], the smaller x.
					if(thumbrX<rightPoint[i] && thumbrX>rightPoint[i+1]){
						int temp1= rightPoint[i]-thumbrX;
						int temp2= thumbrX-rightPoint[i+1];
						if(temp1< temp2)
							thumbrX=rightPoint[i];
						else
							thumbrX=rightPoint[i+1];
						
						break;
					}
				}
			}
			
			printLog("Action Up- Range Set");
		}

		// Clamping runs after every event, including down. If the right thumb comes within
		// minwindow of the left one, it pushes the left one away: with thumblX 200, thumbrX 202
		// gives thumblX = 202 - 1 - 3 = 198.
		if (selectedThumb == 2) {
			if (thumbrX > getWidth() - thumbr.getWidth())
				thumbrX = getWidth() - thumbr.getWidth();
			if (thumbrX <= thumbl.getWidth() + 1+minwindow)
				thumbrX = thumbl.getWidth() + 1+minwindow;
			if (thumbrX <= thumblX + minwindow)
				thumblX = thumbrX - 1 - minwindow;
		} else if (selectedThumb == 1) {
			// Mirror rule for the left thumb: with thumbrX 202, thumblX 200 exceeds 199, so
			// thumbrX becomes 204.
			if (thumblX < thumbl.getWidth())
				thumblX = thumbl.getWidth();

			if (thumblX >= getWidth() - (thumbr.getWidth()+minwindow))
				thumblX = getWidth() -(thumbr .getWidth()+minwindow);
			if (thumblX> thumbrX - minwindow)
				thumbrX = thumblX + 1 + minwindow;
		}

		invalidate();
		// Release and cancel pass the snapped position to SeekBarValueUpdated, then fire
		// SeekBarAction.
		if (scl != null && (MotionEvent.ACTION_UP==event.getAction() ||	MotionEvent.ACTION_CANCEL== event.getAction())) {
			calculateThumbValue();
			scl.SeekBarValueUpdated(thumb1Value,thumblX, thumb2Value, thumbrX,getWidth(), thumbY);
			scl.SeekBarAction();
		} else if (scl != null) {
			// During down and move the listener receives unsnapped positions.
			calculateThumbValue();
			scl.SeekBarValueUpdated(thumb1Value,thumblX, thumb2Value, thumbrX,getWidth(), thumbY);
		}

		return true;
	}

	/**
	 * Percentages are measured across the view width minus both thumb widths. For a 480-pixel view
	 * with 40-pixel thumbs, width is 400, so thumblX 140 gives 25 and thumbrX 440 gives 100. A
	 * width of 0 throws ArithmeticException.
	 */
	private void calculateThumbValue() {
		int width = getWidth() - (thumbl.getWidth()+thumbr.getWidth());
		printLog("getwidth:"+getWidth() +" width:"+width);
		thumb1Value = ((thumblX - thumbl.getWidth()) * 100) / width;
		thumb2Value = ((thumbrX - thumbl.getWidth()) * 100) / width;
	}
	
	// Logging is disabled
	private void printLog(String log){
	}
	/**
	 * Returns the view's left edge in parent coordinates minus its left margin; non-margin layout
	 * params throw ClassCastException.
	 */
	int getLeftAfterMargin() {
		int left_margin = ((ViewGroup.MarginLayoutParams) this.getLayoutParams()).leftMargin;
		return this.getLeft() - left_margin;
	}

	/**
	 * Also subtracts the left margin, this time from the view's right edge in parent coordinates.
	 */
	int getRightAfterMargin() {
		int left_margin = ((ViewGroup.MarginLayoutParams) this.getLayoutParams()).leftMargin;
		return this.getRight() - left_margin;
	}

	int getWidthAfterMargin() {
		int right_margin = ((ViewGroup.MarginLayoutParams) this.getLayoutParams()).rightMargin;
		return this.getWidth() - right_margin;
	}
	
}
