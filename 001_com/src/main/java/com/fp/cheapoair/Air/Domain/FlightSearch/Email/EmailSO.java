package com.fp.cheapoair.Air.Domain.FlightSearch.Email;

import com.fp.cheapoair.Base.Domain.DomainBase;

public class EmailSO extends DomainBase {

	private String fromAddress;
	private String toAddress;
	private String subject;
	private String messageBody;

	public String getFromAddress() {
		return fromAddress;
	}

	public void setFromAddress(String fromAddress) {
		this.fromAddress = fromAddress;
	}

	public String getToAddress() {
		return toAddress;
	}

	public void setToAddress(String toAddress) {
		this.toAddress = toAddress;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getMessageBody() {
		return messageBody;
	}

	public void setMessageBody(String messageBody) {
		this.messageBody = messageBody;
	}
}
