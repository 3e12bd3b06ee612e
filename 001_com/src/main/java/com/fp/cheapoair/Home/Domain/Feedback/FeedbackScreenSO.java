package com.fp.cheapoair.Home.Domain.Feedback;

import java.io.Serializable;

/**
*This class is responsible for holding the values for "Feedback" Screen.in order to do so and passed 
* as Serializable object.
*/
public class FeedbackScreenSO implements Serializable {

	/**
	*Auto generated field.
	*/
	private static final long serialVersionUID = 1L;
	
	/**
	*Post booking status.
	*/
	public boolean PostBooking;

	/**
	 * Passed between screens as a Serializable object. The value is false until the setter runs.
	 */
	public boolean isPostBooking() {
		return PostBooking;
	}

	public void setPostBooking(boolean postBooking) {
		PostBooking = postBooking;
	}
	
}
