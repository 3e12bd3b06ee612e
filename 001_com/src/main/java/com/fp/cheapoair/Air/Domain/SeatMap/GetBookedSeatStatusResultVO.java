/*
 * Holds booked flight details as a list, together with an error code and the node where an error
 * arose. The constructor starts the list empty rather than null.
 */
package com.fp.cheapoair.Air.Domain.SeatMap;

import java.io.Serializable;
import java.util.ArrayList;

public class GetBookedSeatStatusResultVO implements Serializable{
    
    	private static final long serialVersionUID = 4506525404439282078L;
		private ArrayList<FPFlightDetail> bookedFlight;
		private String ErrorAtNode; 
		private String ErrorCode; 

		public GetBookedSeatStatusResultVO() {
			setBookedFlight(new ArrayList<FPFlightDetail>());
		}

		public void setBookedFlight(ArrayList<FPFlightDetail> bookedFlight) {
			this.bookedFlight = bookedFlight;
		}

		/**
		 * The list itself is returned, not a copy, so additions made by callers land in this
		 * object.
		 */
		public ArrayList<FPFlightDetail> getBookedFlight() {
			return bookedFlight;
		}

		public void setErrorAtNode(String errorAtNode) {
			this.ErrorAtNode = errorAtNode;
		}

		public String getErrorAtNode() {
			return ErrorAtNode;
		}

		public void setErrorCode(String errorCode) {
			this.ErrorCode = errorCode;
		}

		public String getErrorCode() {
			return ErrorCode;
		}
}
