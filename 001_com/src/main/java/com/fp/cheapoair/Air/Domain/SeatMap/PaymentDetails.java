/*
 * Groups five fare objects, one for each passenger kind, behind getters and setters. The
 * constructor creates each one, so every getter returns an object ready to fill unless a setter
 * later replaces it with null.
 */
package com.fp.cheapoair.Air.Domain.SeatMap;

import java.io.Serializable;

public class PaymentDetails implements Serializable{

	private static final long serialVersionUID = -6155412753738941441L;
	private AdultFare adultFare;
	private SeniorFare seniorFare;
	private ChildFare childFare;
	private InfantOnSeatFare infantOnSeatFare;
	private InantInLapFare inantInLapFare; 

	/**
	 * Creating all five up front means a caller can write, for example,
	 * getInfantOnSeatFare().setTotalPrice(...) straight away, without a null check or a prior set
	 * call.
	 */
	public PaymentDetails() {
		setAdultFare(new AdultFare());
		setSeniorFare(new SeniorFare());
		setChildFare(new ChildFare());
		setInfantOnSeatFare(new InfantOnSeatFare());
		setInantInLapFare(new InantInLapFare());
	}

	public void setAdultFare(AdultFare adultFare) {
		this.adultFare = adultFare;
	}

	public AdultFare getAdultFare() {
		return adultFare;
	}

	public void setSeniorFare(SeniorFare seniorFare) {
		this.seniorFare = seniorFare;
	}

	public SeniorFare getSeniorFare() {
		return seniorFare;
	}

	public void setChildFare(ChildFare childFare) {
		this.childFare = childFare;
	}

	public ChildFare getChildFare() {
		return childFare;
	}

	public void setInfantOnSeatFare(InfantOnSeatFare infantOnSeatFare) {
		this.infantOnSeatFare = infantOnSeatFare;
	}

	public InfantOnSeatFare getInfantOnSeatFare() {
		return infantOnSeatFare;
	}

	public void setInantInLapFare(InantInLapFare inantInLapFare) {
		this.inantInLapFare = inantInLapFare;
	}

	public InantInLapFare getInantInLapFare() {
		return inantInLapFare;
	}
	
}
