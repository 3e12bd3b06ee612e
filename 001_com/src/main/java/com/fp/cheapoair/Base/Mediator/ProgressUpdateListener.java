/*
 * Callbacks that ProgressUpdate invokes on the active screen, after casting it to this type, when
 * a mediator's progress starts, completes or is cancelled.
 */
package com.fp.cheapoair.Base.Mediator;

public interface ProgressUpdateListener {


	public void onProgressStart(AbstractMediator mediator);


	public void onProgressComplete();

	public void onProgressCancelled();

	public void onProgressStart(AbstractMediator mediator,String strDisplayMessage, String strCancelMessage);

}
