/*
 * Lists the companies that may supply an opaque car, together with a verbiage message string. The
 * list is stored and returned by reference, so changes made by callers show up here.
 */
package com.belnenia.feature.car.search.models;

import java.io.Serializable;
import java.util.ArrayList;

public class OpaqueCarDetails implements Serializable {

	ArrayList<ProbableCarCompany> probableCarCompanies;
	String verbiageMessage;

	public ArrayList<ProbableCarCompany> getProbableCarCompanies() {
		return probableCarCompanies;
	}

	public void setProbableCarCompanies(ArrayList<ProbableCarCompany> probableCarCompanies) {
		this.probableCarCompanies = probableCarCompanies;
	}

	public String getVerbiageMessage() {
		return verbiageMessage;
	}

	public void setVerbiageMessage(String verbiageMessage) {
		this.verbiageMessage = verbiageMessage;
	}
}
