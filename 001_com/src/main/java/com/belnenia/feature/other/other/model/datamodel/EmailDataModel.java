/*
 * Serializable record of an email's addresses, subject and body.
 */
package com.belnenia.feature.other.other.model.datamodel;

import java.io.Serializable;

public class EmailDataModel implements Serializable {
	
	private String fromAddress;
	private String toAddress;
	private String ccAddress;
	private String subject;
	private String messageBody;
}
