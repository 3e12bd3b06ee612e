package com.fp.cheapoair.Base.Mediator;

import android.content.Context;

/**
 * The <code>ProgressUpdate</code> class is a Mediators listener
 *                         which notifies the screen about a change in the progressbar 
 *                         which lies within the entry points of execution.
 *                         <p>  
 *                         When a Mediator performs its service execution this singleton object's
 *                         raised event which sends the corresponding screen details to Progress
 *                         update Listener and appropriate notification to update the progress.
 *                        </p>
 */
public class ProgressUpdate {
	
	/**
	 * Created lazily by the first getInstance call.
	 */
	private static ProgressUpdate instance = null;
	private Context activeScreen = null;
	/**
	 * -1 means nothing started, 0 means started, and 100 means completed or cancelled.
	 */
	private int progressCount = -1;
	
	protected ProgressUpdate() {
		// do nothing.
	}
	
	public static ProgressUpdate getInstance() {
		if (instance == null) {
			instance = new ProgressUpdate();
			instance.activeScreen = null;
			instance.progressCount = -1;
		}
		return instance;
	}
	
	/**
	 * Progress resets to -1 only when a screen of a different class takes over while the count is
	 * 0..99. The same class keeps its count, and null just clears the screen.
	 */
	public void setActiveScreen(Context screenName) {

		// reset the progress count if different screen sets a progress
		// and "previous-screen's progress" was not complete (percentage count not 100%)
		if (screenName != null && activeScreen != null) {
			if (!activeScreen.getClass().equals(screenName.getClass())) {
				if (progressCount >= 0 && progressCount < 100) {
					progressCount = -1;
				}
			}
		}
		
		activeScreen = screenName;
		
	}
	
	public Context getActiveScreen() {
		return activeScreen;
	}
	
	public int getProgress() {
		return progressCount;
	}
	
	/**
	 * activeScreen must be non-null and implement ProgressUpdateListener, or this throws; there is
	 * no null check here.
	 */
	public void startProgress(AbstractMediator mediator) {
		progressCount = 0;
		((ProgressUpdateListener)activeScreen).onProgressStart(mediator);
	}
	
	public void startProgress(AbstractMediator mediator, String displayMessage, String cancelMessage) {
		progressCount = 0;
		((ProgressUpdateListener)activeScreen).onProgressStart(mediator, displayMessage, cancelMessage);
	}
	
	/**
	 * Does nothing when no screen is set, and the count stays unchanged.
	 */
	public void completeProgress() {
		if (activeScreen != null) {
			progressCount = 100;
			((ProgressUpdateListener)activeScreen).onProgressComplete();
		}
	}
	
	public void cancelledProgress() {
		if (activeScreen != null) {
			progressCount = 100;
			((ProgressUpdateListener)activeScreen).onProgressCancelled();
		}
	}
}
