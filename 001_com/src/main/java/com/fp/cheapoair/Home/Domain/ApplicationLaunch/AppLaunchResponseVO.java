package com.fp.cheapoair.Home.Domain.ApplicationLaunch;

import com.fp.cheapoair.Base.Domain.DomainBase;

/**
*Holds the data related to response for "ApplicationLaunch" service
*/
public class AppLaunchResponseVO extends DomainBase{

	/**
	 * Attached by LaunchApplicationParser when AppActionInfo closes. It stays null if the response
	 * has no such element.
	 */
	public AppActionInfoVO AppActionInfo;
	
	public PromotionInfoVO PromotionInfo;
	
}
