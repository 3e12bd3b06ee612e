/*
 * Serializable holder for contest details that HomeScreenMediaor hands to the HomeScreen it
 * pushes. It pairs the deep-link search criteria with contest flags, which are set and read
 * through plain accessors.
 */
package com.fp.cheapoair.Home.Domain.ApplicationLaunch;

import com.fp.cheapoair.Base.Domain.CriteoDeepLink.CriteoDeepLinkSearchCriteria;

import java.io.Serializable;

/**
*Holds all start contest details.
*/
public class AppContestVO implements Serializable {

	CriteoDeepLinkSearchCriteria criteoDeepLinkSearchCriteria;
	
	/**
	 * The contest flag is kept as a String, so readers compare text values rather than a boolean.
	 */
	String blnContest;

	String blnRegiste;

	
	public String getBlnContest() {
		return blnContest;
	}

	public void setBlnContest(String blnContest) {
		this.blnContest = blnContest;
	}

	public CriteoDeepLinkSearchCriteria getCriteoDeepLinkSearchCriteria() {
		return criteoDeepLinkSearchCriteria;
	}

	public void setCriteoDeepLinkSearchCriteria(
			CriteoDeepLinkSearchCriteria criteoDeepLinkSearchCriteria) {
		this.criteoDeepLinkSearchCriteria = criteoDeepLinkSearchCriteria;
	}

}
