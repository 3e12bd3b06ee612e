package com.fp.cheapoair.Base.Domain;

import java.io.Serializable;

public class ErrorReportVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String errorCode;
	private String errorDescription;

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorDescription() {
		return errorDescription;
	}

	public void setErrorDescription(String errorDescription) {
		this.errorDescription = errorDescription;
	}
}
