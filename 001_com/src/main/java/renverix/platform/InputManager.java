package renverix.platform;

import android.graphics.PointF;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

/**
 * Handles Key, Touch and Trackball input information and stores it in a
 * buffer which is read by the renderer.
 */
public class InputManager {
	private static final String TAG = "InputManager";
	
    /**
     * Lock used while key events are written to the buffers.
     */
    private SurfaceHolder mSurfaceHolder;
    
    // Available input modes
    public static final int NONE = 0;
    public static final int DRAG = 1;
    public static final int ZOOM = 2;
    public static final int ZOOMIN = 3;
    public static final int ZOOMOUT = 4;

    /**
     * Distance is in pixels and velocity in pixels per second. Both are static, so one setting
     * applies to every instance.
     */
    public static int MINIMUM_SWIPE_DISTANCE = 0;
    public static int MINIMUM_SWIPE_VELOCITY = 0;

	/**
	 * @see MotionEvent
	 **/	
    public static final int SK_ACTION_DOWN = 0;
    /**
     * These match the MotionEvent action values 0 to 4, so doTouch can use them directly as
     * indexes into action.
     */
    public static final int SK_ACTION_UP = 1;
    public static final int SK_ACTION_MOVE = 2;
    public static final int SK_ACTION_CANCEL = 3;	
    public static final int SK_ACTION_OUTSIDE = 4;
    
    /**
     * These index swipeActions, not action. They reuse 0 to 2 independently of the SK_ACTION_DOWN
     * group.
     */
    public static final int SK_ACTION_FLING = 0;
    public static final int SK_ACTION_SWIPE_LEFT = 1;
    public static final int SK_ACTION_SWIPE_RIGHT = 2;
    
    /**
     * @see KeyEvent
     **/	
    public static final int SK_SPACE = 62;
    public static final int SK_ENTER = 66;
    public static final int SK_BACKSPACE = 67;
    
    public static final int SK_A = 29;
    public static final int SK_D = 32;
    public static final int SK_S = 47;
    public static final int SK_W = 51;
    
    public static final int SK_CENTER = 23;
    
    public static final int SK_LEFT_ARROW = 21;
    public static final int SK_RIGHT_ARROW = 22;
    public static final int SK_UP_ARROW = 19;
    public static final int SK_DOWN_ARROW = 20;
    
    public static final int SK_KEY_MENU = 82;
    public static final int SK_KEY_SEARCH = 84;
    public static final int SK_KEY_BACK = 4;
    public static final int SK_KEY_DOWN = 0;


    protected boolean[] keyDown;
    protected boolean[] keyUp;
    protected boolean[] action;    
    protected boolean[] swipeActions;

    float motionX;
    float motionY;
      
    // Number of available keys on the android platform
    public int max_keycodes = KeyEvent.getMaxKeyCode();

    /**
     * This is static, so every instance shares one gesture mode.
     */
    public static int mode = NONE;
    
    private PointF start = new PointF();
    
    private PointF mid = new PointF();
    private float oldDist = 1f;
    
    public InputManager(SurfaceHolder sh){
    	mSurfaceHolder = sh;
    	// The arrays are sized by getMaxKeyCode(), so valid codes run from 0 to max_keycodes - 1.
    	keyDown = new boolean[max_keycodes];
    	keyUp = new boolean[max_keycodes];
		// Any non-negative raw action below 10 is stored, but only slots 0 to 3 are ever read.
		action = new boolean[10];
		swipeActions = new boolean[3];
    	clear();
    }
    
    /**
     * Called when a key down event has occurred.
     *
     * @param keyCode the keyCode of the pressed key.
     * @param msg KeyEvent of the pressed key.
     */
    boolean doKeyDown(int keyCode, KeyEvent msg) {
        boolean result = false;
        synchronized (mSurfaceHolder) {
            // Only back, search and menu are recorded. Every other key returns false, meaning it
            // was not handled.
            if (keyCode == SK_KEY_BACK || keyCode == SK_KEY_SEARCH || keyCode == SK_KEY_MENU) {
                keyDown[keyCode] = true;
                keyUp[keyCode] = false;
                result = true;
            }
        }
        return result;
    }

    /**
     * Called when a key up event has occurred.
     *
     * @param keyCode the keyCode of the pressed key.
     * @param msg KeyEvent of the pressed key.
     */
    boolean doKeyUp(int keyCode, KeyEvent msg) {
        boolean result = false;
        synchronized (mSurfaceHolder) {
            if (keyCode == SK_KEY_BACK || keyCode == SK_KEY_SEARCH || keyCode == SK_KEY_MENU) {
                keyDown[keyCode] = false;
                keyUp[keyCode] = true;
                result = true;
            }
        }
        return result;
    }

    /**
     * Records the action and position of a trackball motion event.
     *
     * @param event The motion event.
     * @return Always true.
     */
    public boolean doTrackball(MotionEvent event) {
        final int i = event.getAction();

        // getAction() is used raw, so a pointer event carries its pointer index in the high bits.
        // A second finger down is 0x105 (261), which falls outside the array and sets no flag.
        if (i < action.length && i > -1) {
            action[i] = true;
        }

        // The int cast drops the fraction before the value is stored as a float, so 12.7 is
        // recorded as 12.
        motionX = (int) event.getX();
        motionY = (int) event.getY();
 
        return true; // to indicate we've consumed it
    }

    /**
     * Records the action and position of a touch event and detects
     * swipes, flings and zoom gestures.
     *
     * @param event The motion event.
     * @return Always true.
     */
    public boolean doTouch(MotionEvent event) {
        // Same raw action as in doTrackball; only the switch below masks it with ACTION_MASK.
        final int i = event.getAction();

        if (i < action.length && i > -1) {
            action[i] = true;
        }

        motionX = (int) event.getX();
        motionY = (int) event.getY();
        
	    // Handle multitouch
	    switch (event.getAction() & MotionEvent.ACTION_MASK) {
	    case MotionEvent.ACTION_DOWN:
	    	DebugManager.d(TAG, "mode=DRAG");
	        mode = DRAG;
	        start.x = motionX;
	        start.y = motionY;
	        break;
        // Lifting either finger of a two-finger gesture ends it. Mode becomes NONE, and neither
        // drag nor zoom resumes until a fresh ACTION_DOWN.
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_POINTER_UP:
	    	mode = NONE;
			DebugManager.d(TAG, "mode=NONE");
	        break;
	    case MotionEvent.ACTION_POINTER_DOWN:
	        oldDist = spacing(event);
	        DebugManager.d(TAG, "oldDist=" + oldDist);
	        // A zoom starts only when the fingers are more than 10 pixels apart. Otherwise the
	        // mode stays DRAG.
	        if (oldDist > 10f) {
	            midPoint(mid, event);
	            mode = ZOOM;
	            DebugManager.d(TAG, "mode=ZOOM");
	        }
	        break;
	    case MotionEvent.ACTION_MOVE:
			if(mode == DRAG) {
				// Both distances are squared against the squared minimums to avoid a square root.
				// With the minimums at 0, any nonzero movement qualifies.
				final float dx = Math.abs(motionX - start.x);
				final float dy = Math.abs(motionY - start.y);
		
				// Detect a swipe
				if(dx*dx+dy*dy > MINIMUM_SWIPE_DISTANCE * MINIMUM_SWIPE_DISTANCE) {
					// Milliseconds since the first touch, scaled to seconds. For example, 250 ms
					// becomes 0.25 s, so dx = 100 gives velx = 400 pixels per second.
					float deltatime = (event.getEventTime()-event.getDownTime())*0.001f;
					float velx = dx / deltatime;
					float vely = dy / deltatime;
					
					// A swipe needs horizontal speed above 1.5 times vertical speed. For example,
					// velx 300 and vely 200 gives 300 > 300, which is false, so it counts as a
					// fling. Mode stays DRAG, so every later MOVE event can set the flag again.
					if(velx*velx+vely*vely > MINIMUM_SWIPE_VELOCITY*MINIMUM_SWIPE_VELOCITY) {
						// Mostly horizontal movement counts as a swipe
						if(velx > 1.5f*vely) {
							// Check which way we swiped
							if(motionX < start.x) {
								// Swiped right
								DebugManager.v(TAG, "Detected a swipe right");
								swipeActions[SK_ACTION_SWIPE_RIGHT] = true;
							}
							else {
								// Swiped left
								DebugManager.v(TAG, "Detected a swipe left");
								swipeActions[SK_ACTION_SWIPE_LEFT] = true;	
							}
						}
						else {
							// May have been a swipe, but be treated as a fling here instead
							DebugManager.v(TAG, "Detected a fling");
							swipeActions[SK_ACTION_FLING] = true;	
						}
					}
				}
			}
			else if (mode == ZOOM || mode == ZOOMIN || mode == ZOOMOUT) {
				float newDist = spacing(event);

				// The distance is compared with the one taken at the second finger down, not the
				// previous move. Equal distances leave the mode unchanged.
				if (newDist < oldDist) {
					mode = ZOOMIN;
				} else if (newDist > oldDist) {
					mode = ZOOMOUT;
				}
			}
	    	break;
	    }
	    
        return true; 
    }

    public boolean doClick(){
    	boolean consumed = false;

    	return consumed;
    }

    // === Thread accessed methods ===

    /**
     * Check if a given key has been pressed.
     * Call this method from the Rendering thread.
     * @param keyCode the KeyEvent of the wanted key.
     * @return true if the key has been pressed.
     */
    public boolean isKeyDown(int keyCode) {
        boolean result = true;
        if (keyCode > -1 && keyCode < max_keycodes) {
            result = keyDown[keyCode];
            // Reading clears the flag, so each press is reported once.
            keyDown[keyCode] = false;
        }
        return result;
    }

    /**
     * Check if a given key has been released.
     * Call this method from the Rendering thread.
     * @param keyCode the KeyEvent of the wanted key.
     * @return true if the key has been released.
     */
    public boolean isKeyUp(int keyCode) {
        boolean result = true;
        if (keyCode > -1 && keyCode < max_keycodes) {
            result = keyUp[keyCode];
            keyUp[keyCode] = false;
        }
        return result;
    }

    public boolean isActionDown() {
        boolean result = action[0];
        action[0] = false;
        return result;
    }

    public boolean isActionUp() {
        boolean result = action[1];
        action[1] = false;
        return result;
    }

    public boolean isActionMove() {
        boolean result = action[2];
        action[2] = false;
        return result;
    }

    public boolean isActionCancel() {
        boolean result = action[3];
        action[3] = false;
        return result;
    }

    public float getMotionX() {
        float result = motionX;
        // Reading resets the value to 0, so a second call before the next event returns 0.
        motionX = 0;
        return result;
    }

    public float getMotionY() {
        float result = motionY;
        motionY = 0;
        return result;
    }
    
    public boolean isActionFling() {
        boolean result = swipeActions[0];
        swipeActions[0] = false;
        return result;
    }
    
    public boolean isActionSwipeLeft() {
        boolean result = swipeActions[1];
        swipeActions[1] = false;
        return result;
    }
 
    public boolean isActionSwipeRight() {
        boolean result = swipeActions[2];
        swipeActions[2] = false;
        return result;
    }
    
    public float getMultiTouchMidPointX() {
    	// The mid point is never cleared and keeps the value from the last zoom start.
    	return mid.x;
    }
    
    public float getMultiTouchMidPointY() {
    	return mid.y;
    }
    
    /**
     * Fill the key up/down, action and swipe arrays with false and reset the motion position.
     */
    public void clear() {
    	java.util.Arrays.fill(keyDown, false);
        java.util.Arrays.fill(keyUp, false);
        java.util.Arrays.fill(action, false);
        java.util.Arrays.fill(swipeActions, false);

        motionX = 0;
        motionY = 0;
    }
    
    /** Space between the first two fingers; always 0 here. */
    private float spacing(MotionEvent event) {
        return 0f;
    }

    /** Mid point of the first two fingers; leaves the point unchanged here. */
    private void midPoint(PointF point, MotionEvent event) {
    }
}
