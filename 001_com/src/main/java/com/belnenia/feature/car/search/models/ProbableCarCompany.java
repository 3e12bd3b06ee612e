/*
 * Holds one candidate company's code, name and logo URL; only the logo URL can be read back.
 */
package com.belnenia.feature.car.search.models;

import java.io.Serializable;

public class ProbableCarCompany implements Serializable {

	String code;
	String name;
	String logoURL;

	public void setName(String name) {
		this.name = name;
	}

	public String getLogoURL() {
		return logoURL;
	}

	public void setLogoURL(String logoURL) {
		this.logoURL = logoURL;
	}
}
