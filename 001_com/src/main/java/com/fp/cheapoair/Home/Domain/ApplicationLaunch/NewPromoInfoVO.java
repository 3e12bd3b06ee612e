package com.fp.cheapoair.Home.Domain.ApplicationLaunch;

import java.io.Serializable;
import java.util.ArrayList;

/**
*Holds all the related promotional information for "ApplicationLaunch" service 
*/
public class NewPromoInfoVO implements Serializable{
	
	/**
	*Auto generated field.
	*/
	private static final long serialVersionUID = 1L;

	public String PromoBatchNumber;
	
	public String PromoExpiryDate;
	
	public String PromoColor;
	
	public String PromoHeader;

	/**
	 * Each entry is the text of one Content child. This is null when no PromoContent element
	 * appeared.
	 */
	public ArrayList<String> PromoContent;
	
	public ArrayList<String> PromoFinePrint;
	
	
	public String ApplicationID;
	
	public String APIKey;
	
	public String AppSecret;

	
	
}
