/*
 * Holds a success flag, a message, a total amount, an error code and an error node, all as
 * strings. The accessors only read or assign, so the success and amount values are kept exactly as
 * set and are never parsed.
 */
package com.fp.cheapoair.Air.Domain.FlightWatcher;

import java.io.Serializable;

public class FlightWatcherVO implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Text, not boolean, so success is whatever string the setter was given.
	 */
	String isSuccess;
	String Message;
	String ErrorAtNode;
	String totalAmount;
	String errorCode;

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorAtNode() {
		return ErrorAtNode;
	}

	public String getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}

	public void setErrorAtNode(String errorAtNode) {
		ErrorAtNode = errorAtNode;
	}

	public String getIsSuccess() {
		return isSuccess;
	}

	public void setIsSuccess(String isSuccess) {
		this.isSuccess = isSuccess;
	}

	public String getMessage() {
		return Message;
	}

	public void setMessage(String message) {
		Message = message;
	}

}
