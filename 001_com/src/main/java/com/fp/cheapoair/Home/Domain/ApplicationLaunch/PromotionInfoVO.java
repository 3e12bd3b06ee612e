package com.fp.cheapoair.Home.Domain.ApplicationLaunch;

/**
*Holds all the related promotional information for "ApplicationLaunch" service 
*/
public class PromotionInfoVO {

	public String PromoAction;
	
	public String PromoURL;
	
	/**
	 * Stays null unless the response contains a NewPromoInfo element.
	 */
	public NewPromoInfoVO NewPromoInfo;
	
}
