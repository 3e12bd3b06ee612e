package com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch;

import com.fp.cheapoair.Base.Domain.DomainBase;

public class CNTVO extends DomainBase {

	private String ID;
	private String ETicket;
	private String source;
	private String seatsLeft;
	private int LMF;
	private int isGW;
	private int depart_bucket;
	private int return_bucket;
	private int price_bucket;

	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public String getETicket() {
		return ETicket;
	}

	public void setETicket(String ETicket) {
		this.ETicket = ETicket;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getSeatsLeft() {
		return seatsLeft;
	}

	public void setSeatsLeft(String seatsLeft) {
		this.seatsLeft = seatsLeft;
	}

	public int getLMF() {
		return LMF;
	}

	public void setLMF(int LMF) {
		this.LMF = LMF;
	}

	public int getIsGW() {
		return isGW;
	}

	public void setIsGW(int isGW) {
		this.isGW = isGW;
	}

	public int getDepart_bucket() {
		return depart_bucket;
	}

	public void setDepart_bucket(int depart_bucket) {
		this.depart_bucket = depart_bucket;
	}

	public int getReturn_bucket() {
		return return_bucket;
	}

	public void setReturn_bucket(int return_bucket) {
		this.return_bucket = return_bucket;
	}

	public int getPrice_bucket() {
		return price_bucket;
	}

	public void setPrice_bucket(int price_bucket) {
		this.price_bucket = price_bucket;
	}
}
