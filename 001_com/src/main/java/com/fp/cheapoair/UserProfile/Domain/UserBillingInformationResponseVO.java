package com.fp.cheapoair.UserProfile.Domain;

import com.fp.cheapoair.Base.Domain.DomainBase;

public class UserBillingInformationResponseVO extends DomainBase {

	private String address1;
	private String address2;
	private String city;
	private String state;
	private String postalCode;
	private String country;
	private String billingPhone;

	public void setAddress1(String address1) {
		this.address1 = address1;
	}

	public void setAddress2(String address2) {
		this.address2 = address2;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setBillingPhone(String billingPhone) {
		this.billingPhone = billingPhone;
	}
}
