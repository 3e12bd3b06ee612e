package renverix.platform;

import android.graphics.PointF;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.util.Arrays;

/**
 * This class handles all the input events for the game.
 * It also implements methods to query the key presses
 * and touch screen events which derived classes can use 
 * to manipulate a game object.
 */
// ***********************************************************************
public class InputManager 
// ***********************************************************************
{

	/**
	 * Class to handle input events (keypresses and touch) and provide 
	 * query methods to let derived classes know when an event has taken 
	 * place.
	 */
	
	// **************************
	// Data
	// **************************
	
	private SurfaceHolder mSurfaceHolder;
	
	/**
	 * keyDown and keyUp are indexed by raw key code, 0 to max_keycodes - 1; action is indexed by
	 * the raw MotionEvent action value, 0 to 9.
	 */
	protected boolean keyDown[];
	protected boolean keyUp[];
	protected boolean action[];
	
	/** Constant for detecting if a swipe is valid.<br>
	 * <br>To calculate this number, take the length of the swipe in pixels 
	 * and divide by the time in seconds it takes to swipe it.  
	 * The number represents the minimum number of pixels per second that this 
	 * movement must reach.
	 */
	public static int MINIMUM_SWIPE_VELOCITY = 0;
	/** The number of pixels between the start and end of a swipe.<br>
	 *  This is used to prevent small accidental movements in the swipes.
	 */
	public static int MINIMUM_SWIPE_DISTANCE = 0;
	
	/** swipeActions[SK_ACTION_FLING] == true if the user flinged a finger across the screen.<br>
	 * <br>swipeActions[SK_ACTION_SWIPE_LEFT] and swipeActions[SK_ACTION_SWIPE_RIGHT]
	 * are set for mostly horizontal swipes; SK_ACTION_SWIPE_RIGHT is set when the
	 * finger ends to the left of where it started, SK_ACTION_SWIPE_LEFT otherwise.
	 */
	protected boolean[] swipeActions;

	/** motionX is the X position of the most recent movement event.<br>
	 * <br>Normally in pixels from the upper left corner in portrait mode
	 * with the phone keys to the bottom.<br>
	 * <br>possible negative numbers for trackballs.
	 */
	float motionX;
	/** motionY is the Y position of the most recent movement event.<br>
	 * <br>Normally in pixels from the upper left corner in portrait mode
	 * with the phone keys to the bottom.<br>
	 * <br>possible negative numbers for trackballs.
	 */
	float motionY;

	// Multi-touch fields:
	
	/** Used to track the current action (NONE, DRAG, ZOOM, ZOOMIN, ZOOMOUT)*/
	public static final int NONE = 0;
	/** mode is in DRAG if user is dragging their finger across the screen.<br>
	 * <br>mode is either ZOOMIN or ZOOMOUT if user is changing distance between two fingers.*/
	public static final int DRAG = 1;
	/** mode is in ZOOM as soon as a multi-touch occurs.*/
	public static final int ZOOM = 2;
	/** mode is in ZOOMIN when user decreases the distance the fingers are apart*/
	public static final int ZOOMIN = 3;
	/** mode is in ZOOMOUT when user increases the distance the fingers are apart*/
	public static final int ZOOMOUT = 4;
	/** mode keeps track of the current action (NONE, DRAG, ZOOM, ZOOMIN, ZOOMOUT) */
	public static int mode = NONE;
	/** start (x,y) is where the finger was when DRAG mode began.*/
    private PointF start = new PointF();
    /** mid (x,y) is the midpoint between the fingers in ZOOM mode*/
    private PointF mid = new PointF();
    /** oldDist is the old distance the fingers were apart before ZOOM began*/ 
    private float oldDist = 1f;

    // End of Multi-touch fields
    
    
	/** SK_UP_ARROW returns a hardware key code for the up arrow on trackball.*/
	public static final int SK_UP_ARROW=19;
	/** SK_DOWN_ARROW returns a hardware key code for the down arrow on trackball.*/
	public static final int SK_DOWN_ARROW=20;
	/** SK_LEFT_ARROW returns a hardware key code for the left arrow on trackball.*/
	public static final int SK_LEFT_ARROW=21;
	/** SK_RIGHT_ARROW returns a hardware key code for the right arrow on trackball.*/
	public static final int SK_RIGHT_ARROW=22;
	/** SK_CENTER returns a hardware key code for the center key on trackball.
	 *  <br>(Pushing down on the trackball registers as this key code.)*/
	public static final int SK_CENTER=23;
	
	/** SK_W returns a hardware key code for the W key on the keyboard.*/
    public static final int SK_W=51;
	/** SK_A returns a hardware key code for the A key on the keyboard.*/
    public static final int SK_A=29;
	/** SK_S returns a hardware key code for the S key on the keyboard.*/
    public static final int SK_S=47;
	/** SK_D returns a hardware key code for the D key on the keyboard.*/
    public static final int SK_D=32;
    
    /** SK_SPACE returns a hardware key code for the space key.*/
    public static final int SK_SPACE=62;
    /** SK_ENTER returns a hardware key code for the enter key.*/
    public static final int SK_ENTER=66;
    /** SK_BACKSPACE returns a hardware key code for the backspace key.*/
    public static final int SK_BACKSPACE=67;
	
	/** SK_KEY_DOWN used to get the KEY_DOWN event code from the KeyEvent class*/
	public static final int SK_KEY_DOWN = KeyEvent.KEYCODE_UNKNOWN;
	/** SK_KEY_MENU used to get the key code of the MENU key on the phone*/
	public static final int SK_KEY_MENU = KeyEvent.KEYCODE_MENU;
	/** SK_KEY_BACK used to get the key code of the BACK key on the phone*/
	public static final int SK_KEY_BACK = KeyEvent.KEYCODE_BACK;
	/** SK_KEY_SEARCH used to get the key code of the SEARCH key on the phone*/
	public static final int SK_KEY_SEARCH = KeyEvent.KEYCODE_SEARCH;
	
	/** SK_ACTION_DOWN is the code for a down movement.*/
	public static final int SK_ACTION_DOWN=0;
	/** SK_ACTION_UP is the code for an up movement.*/
	public static final int SK_ACTION_UP=1;
	/** SK_ACTION_MOVE is the code for a movement across the screen.*/
	public static final int SK_ACTION_MOVE=2;
	/** SK_ACTION_CANCEL is the code for a cancel event.*/
	public static final int SK_ACTION_CANCEL=3;
	/** SK_ACTION_OUTSIDE is the code for a movement outside the view.*/
	public static final int SK_ACTION_OUTSIDE=4;
	
	/** SK_ACTION_FLING is the code for a fling motion across the screen.*/
	public static final int SK_ACTION_FLING=0;
	/** SK_ACTION_SWIPE_LEFT is the code for a left swipe motion across the screen.*/
	public static final int SK_ACTION_SWIPE_LEFT=1;
	/** SK_ACTION_SWIPE_RIGHT is the code for a right swipe motion across the screen.*/
	public static final int SK_ACTION_SWIPE_RIGHT=2;

	/**max_keycodes holds the number of keycodes available on the phone.*/
	public int max_keycodes;

	private static final String TAG = "InputManager";
	
	//***************************
	//Class Interface Methods
	// **************************
	/**
	 * InputManager(SurfaceHolder sh) is the constructor for the InputManager that
	 * takes the SurfaceHolder object as a parameter.<br>
	 * 
	 *  @param sh is the SurfaceHolder object that the game view is using
	 */
	public InputManager(SurfaceHolder sh) {

		// Initialize data
		
		max_keycodes = KeyEvent.getMaxKeyCode();

		mSurfaceHolder = sh;

		// Key codes at or above getMaxKeyCode() have no slot and are treated as out of range by
		// isKeyDown and isKeyUp.
		keyDown = new boolean[max_keycodes];
		keyUp = new boolean[max_keycodes];
		action = new boolean[10];
		swipeActions = new boolean[3];

		// Must run after the arrays are allocated, because clear() fills each of them.
		clear();
	}


	/**
	 * boolean doKeyDown(int keyCode, KeyEvent msg) handles the keyPress
	 * events in the SurfaceView if the SurfaceView holds the focus.
	 * @param keyCode The hardware key code for the button that was pressed.
	 * @param msg The KeyEvent object representing the event message.
	 * @return false if the event was not interesting to your application, true otherwise.
	 */
	boolean doKeyDown(int keyCode, KeyEvent msg) {

		boolean keyHandled = false;
		
		// Key flags are written while holding the lock on the SurfaceHolder passed to the
		// constructor.
		synchronized (mSurfaceHolder) {
			
			// Only BACK, SEARCH and MENU are recorded; any other key leaves the arrays untouched
			// and returns false.
			switch (keyCode){
				case SK_KEY_BACK:
				case SK_KEY_SEARCH:
				case SK_KEY_MENU:
					// A press sets down and clears up, and a release does the reverse, so the
					// latest event decides which flag is set.
					keyDown[keyCode] = true;
					keyUp[keyCode] = false;
					keyHandled = true;
					break;
			}
		}
		return keyHandled;
	}

	/**
	 * boolean doKeyUp(int keyCode, KeyEvent msg) handles the keyRelease
	 * events in the SurfaceView if the SurfaceView holds the focus.
	 * @param keyCode The hardware key code for the button that was released.
	 * @param msg The KeyEvent object representing the event message.
	 * @return false if the event was not interesting to your application, true otherwise.
	 */
	boolean doKeyUp(int keyCode, KeyEvent msg) {

		boolean keyHandled = false;
		
		synchronized (mSurfaceHolder) {

			switch (keyCode){
				case SK_KEY_BACK:
				case SK_KEY_SEARCH:
				case SK_KEY_MENU:
					keyDown[keyCode] = false;
					keyUp[keyCode] = true;
					keyHandled = true;
					break;
			}
		}
		return keyHandled;
	}

	/**
	 * boolean doTrackball(MotionEvent event) handles the trackball
	 * events in the SurfaceView if the SurfaceView holds the focus.
	 * @param event The motion event object for getting info on trackball.
	 * @return false if the event was not interesting to your application, true otherwise.
	 */
	public boolean doTrackball(MotionEvent event) {
	    
		// Save the trackball data
		int actionType = event.getAction();
		// Values outside 0..9 have no slot in action and are dropped instead of throwing.
		if (actionType < 10 && actionType > -1){
		  action[actionType] = true;
		}
		// The int cast drops the fraction, so 12.7 is stored as 12.0.
		motionX = (int) event.getX();
		motionY = (int) event.getY();
	
		return true;
	}

	/**
	 * boolean doTouch(MotionEvent event) handles the touchscreen events
	 * in the SurfaceView if the SurfaceView holds the focus.
	 * @param event The motion event object for getting info on the touch screen.
	 * @return false if the event was not interesting to your application, true otherwise.
	 */
	public boolean doTouch(MotionEvent event) {
  
		// Save the event data
		int actionType = event.getAction();
		// Raw getAction() carries the pointer index in its high bits. A second finger down gives 5
		// | (1 << 8) = 261, which is skipped here, so only first-pointer events set flags.
		if (actionType < 10 && actionType > -1){
		  action[actionType] = true;
		}

		motionX = (int) event.getX();
		motionY = (int) event.getY();
		
		// Masking strips the pointer index, so pointer events match their case whichever finger
		// caused them.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
                
            case MotionEvent.ACTION_DOWN:
                DebugManager.d(TAG, "mode=DRAG");
                    // mode is static, so it is shared by every InputManager. start is the origin
                    // that later MOVE events measure from.
                    mode = DRAG;
                    start.x = motionX;
                    start.y = motionY;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    oldDist = spacing(event);
                    DebugManager.d(TAG, "oldDist=" + oldDist);
                    // A second finger closer than 10 pixels to the first does not start ZOOM.
                    if (oldDist > 10f) {
                        midPoint(mid, event);
                        mode = ZOOM;
                        DebugManager.d(TAG, "mode=ZOOM");
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // check for a swipe or fling while dragging
                    if (mode == DRAG) {
                        // Distances are compared squared to avoid a square root. With a minimum of
                        // 50 the limit is 2500, so a 30,40 move (900 + 1600 = 2500) is not enough.
                        // With the default of 0, any movement passes.
                        float distanceX = Math.abs(motionX - start.x);
                        float distanceY = Math.abs(motionY - start.y);
                        if (distanceX * distanceX + distanceY * distanceY > MINIMUM_SWIPE_DISTANCE * MINIMUM_SWIPE_DISTANCE ){
                                //See if it's moving fast enough to be a swipe
                                float swipeSeconds = (event.getEventTime() - event.getDownTime()) * 0.001f;
                                // The seconds since ACTION_DOWN. For example, 300 px in 250 ms
                                // gives 0.25 s and 1200 px/s.
                                float velocityX = distanceX/swipeSeconds;
                                float velocityY = distanceY/swipeSeconds;                
                                // Squared speed is compared with the squared minimum. Past it, a
                                // horizontal speed above 1.5 times the vertical counts as a swipe:
                                // vx 300, vy 150 passes (300 > 225), while vy 250 fails (300 <
                                // 375) and becomes a fling.
                                if (velocityX*velocityX + velocityY*velocityY > 
                                    (MINIMUM_SWIPE_VELOCITY * MINIMUM_SWIPE_VELOCITY)){   
                                    // mostly horizontal movements count as swipes
                                    if (velocityX > velocityY * 1.5f) {
                                        // Each qualifying MOVE sets a flag again, so one drag can
                                        // leave several flags set (for example a swipe and a
                                        // fling) until each is read.
                                        if (motionX < start.x) {
                                            DebugManager.v(TAG, "Detected a swipe right");
                                            swipeActions[SK_ACTION_SWIPE_RIGHT] = true;
                                        } else {
                                            DebugManager.v(TAG, "Detected a swipe left");
                                            swipeActions[SK_ACTION_SWIPE_LEFT] = true;
                                        }
                                    } else {
                                        DebugManager.v(TAG, "Detected a fling");
                                        swipeActions[SK_ACTION_FLING] = true;
                                    }
                                }
                        }
                    // Now the code for the ZOOMIN and ZOOMOUT fields:
                    } else if (mode == (ZOOMIN) ||
                            mode == (ZOOMOUT) ||
                            mode == (ZOOM)) {
                    	// oldDist is set only on ACTION_POINTER_DOWN, so in or out is judged
                    	// against the spacing when the pinch began; an equal distance leaves mode
                    	// unchanged.
                    	float newDist = spacing(event);
                        if (newDist < oldDist) {
                            mode = ZOOMIN;
                        }
                        else if (newDist > oldDist) {
                            mode = ZOOMOUT;
                        }
                    }

                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    // Lifting any finger, including the second, returns to NONE. Moves with a
                    // remaining finger then detect nothing until a new ACTION_DOWN.
                    mode = NONE;
                    DebugManager.d(TAG, "mode=NONE");
                    break;
            }
				
        return true; // indicate event was handled
		}

	// Detects if there was a single tap
	// not yet implemented.
	public boolean doClick(){
		return false;
	}
	
	/**
	 * boolean isKeyDown(int keyCode) shows if a certain key on
	 * the phone  or keyboard was pressed either before this function 
	 * call or during this function call.<br>
	 * <br><b>Note:</b> The values that returns true will show 
	 * both currently held keys as well as keypress events that 
	 * occurred too quickly to be held during some point in the 
	 * game loop.  The "true" events stay on until they are cleared
	 * by the derived Input class after being processed.
	 * 
	 * @param keyCode The hardware key code for the key
	 * @return true if the event occurred or the key code is out of range, false otherwise
	 */
	public boolean isKeyDown(int keyCode){
		boolean result;
		// An out-of-range code reports true rather than throwing.
		if (keyCode > -1 && keyCode < max_keycodes){
			result = keyDown[keyCode];
			// Reading clears the flag, so a second call before the next key event returns false.
			keyDown[keyCode] = false;
		} else
			result = true;
		
		return result;
	}
	
	/**
	 * boolean isKeyUp(int keyCode) shows if a certain key on
	 * the phone or keyboard was released either before this 
	 * function call or during this function call.<br>
	 * <br><b>Note:</b> The values that returns true will show 
	 * both currently released keys as well as the keyRelease 
	 * events that occurred too quickly to be held during some 
	 * point in the game loop.  The "true" events stay on until 
	 * they are cleared by the derived Input class after being 
	 * processed.
	 * 
	 * @param keyCode The hardware key code for the key
	 * @return true if the event occurred or the key code is out of range, false otherwise
	 */
	public boolean isKeyUp(int keyCode){
		boolean result;
		if (keyCode > -1 && keyCode < max_keycodes){
			result = keyUp[keyCode];
			keyUp[keyCode] = false;
		} else
			result = true;
	
		return result;
	}
	
	/**
	 * boolean isActionDown() Was the screen/trackball pressed down 
	 * either before this function call or during this function call.<br>
	 * <br><b>Note:</b> The value is cleared once it is read.
	 * 
	 * @return true if the event occurred, false otherwise.
	 */
	public boolean isActionDown(){
		// SK_ACTION_DOWN, UP, MOVE and CANCEL must equal MotionEvent's ACTION_DOWN (0), ACTION_UP
		// (1), ACTION_MOVE (2) and ACTION_CANCEL (3), because action[] is filled with raw
		// getAction() values.
		boolean result = action[SK_ACTION_DOWN];
		action[SK_ACTION_DOWN] = false;
		return result;
	}
	
	/**
	 * boolean isActionUp() Was the screen/trackball released 
	 * either before this function call or during this function call.<br>
	 * <br><b>Note:</b> The value is cleared once it is read.
	 * 
	 * @return true if the event occurred, false otherwise.
	 */
	public boolean isActionUp(){
		boolean result = action[SK_ACTION_UP];
		action[SK_ACTION_UP] = false;
		return result;
	}
	
	/**
	 * boolean isActionMove() Was the screen/trackball moved 
	 * either before this function call or during this function call.<br>
	 * <br><b>Note:</b> The value is cleared once it is read.
	 * 
	 * @return true if the event occurred, false otherwise.
	 */
	public boolean isActionMove(){
		boolean result = action[SK_ACTION_MOVE];
		action[SK_ACTION_MOVE] = false;
		
		return result;
	}
	
	/**
	 * boolean isActionCancel() Was the screen/trackball action cancelled 
	 * either before this function call or during this function call.<br>
	 * <br><b>Note:</b> The value is cleared once it is read.
	 * 
	 * @return true if the event occurred, false otherwise.
	 */
	public boolean isActionCancel(){
		boolean result = action[SK_ACTION_CANCEL];
		action[SK_ACTION_CANCEL] = false;

		return result;
	}
	
	/**
	 * float getMotionX() is the last x coordinate of the mouse event.<br>
	 * <br><b>Note:</b> The value is reset to 0 once it is read.
	 * 
	 * @return the x coordinate of the last event.
	 */
	public float getMotionX(){
		// The reset to 0 means a second read returns 0, which cannot be told apart from a real
		// touch at the left edge; read once per event.
		float result = motionX;
		motionX = 0;
		return result;
	}
	
	/**
	 * float getMotionY() is the last y coordinate of the mouse event.<br>
	 * <br><b>Note:</b> The value is reset to 0 once it is read.
	 * 
	 * @return the y coordinate of the last event.
	 */
	public float getMotionY(){
		float result = motionY;
		motionY = 0;
		return result;
	}
	
	/**
	 * boolean isActionFling() returns true if the user flung 
	 * something across the screen.  The flag is cleared once it is read.
	 *  
	 * @return true if the user fling something, false otherwise.
	 */
	public boolean isActionFling(){
		boolean result = swipeActions[SK_ACTION_FLING];
		swipeActions[SK_ACTION_FLING] = false;
		return result;
	}
	
	/**
	 * boolean isActionSwipeLeft() returns true if a swipe left 
	 * was detected.  The flag is cleared once it is read.
	 *  
	 * @return true if the user swiped something left, false otherwise.
	 */
	public boolean isActionSwipeLeft(){
		boolean result = swipeActions[SK_ACTION_SWIPE_LEFT];
		swipeActions[SK_ACTION_SWIPE_LEFT] = false;
		return result;
	}

	/**
	 * boolean isActionSwipeRight() returns true if a swipe right 
	 * was detected.  The flag is cleared once it is read.
	 *  
	 * @return true if the user swiped something right, false otherwise.
	 */
	public boolean isActionSwipeRight(){
		boolean result = swipeActions[SK_ACTION_SWIPE_RIGHT];
		swipeActions[SK_ACTION_SWIPE_RIGHT] = false;
		return result;
	}
	
	/**
	 * getMultiTouchMidPointX() returns the x coordinate of the 
	 * midpoint of the action for a multi-touch event   
	 * @return the X coordinate of the midpoint of a multi-touch event.
	 */
	public float getMultiTouchMidPointX(){
		// mid changes only when a pinch enters ZOOM, so it keeps its last value afterwards.
		return mid.x;
	}
	
	/**
	 * getMultiTouchMidPointY() returns the y coordinate of the 
	 * midpoint of the action for a multi-touch event   
	 * @return the y coordinate of the midpoint of a multi-touch event.
	 */
	public float getMultiTouchMidPointY(){
		return mid.y;
	}
		
	/**
	 * void clear() resets all key, action and swipe events 
	 * back to false and the motion coordinates to 0.
	 */
	public void clear(){
      
      // Reset the arrays.
      Arrays.fill(keyDown, false);
      Arrays.fill(keyUp, false);
      Arrays.fill(action, false);
      Arrays.fill(swipeActions, false);
      
      // Initialize motion coordinates
      motionX = 0;
      motionY = 0;
	}
	
	
	//***************************
	//Private Methods
	// **************************
        
    /**
     * float spacing(MotionEvent event) would give the distance between 
     * the fingers of a multi-touch event.<br>
     * <br>Multi-touch spacing is not computed; this always returns 0.
     * 
     * @param event The motion object that stores info on touch screen action.
     * 
     * @return The distance between the points.
     */
    private float spacing(MotionEvent event) 
    {
    	return 0;
    }
    
   /**
     * void midPoint(PointF point, MotionEvent event) would figure out 
     * the midpoint between the activity of points in a multi-touch
     * event.<br>
     * <br>The midpoint is not computed; point is left unchanged.
     * 
     * @param point A PointF object that contains a for an x and y for a 
     * 				multi-touch action.
     * @param event The motion object that stores info on touch screen action.
     */
    private void midPoint(PointF point, MotionEvent event) 
    {
    }
	
}
