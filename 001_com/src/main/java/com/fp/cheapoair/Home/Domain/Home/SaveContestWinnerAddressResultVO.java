/*
 * Service result extending DomainBase that carries a String flag for whether a contest winner's
 * address was saved.
 */
package com.fp.cheapoair.Home.Domain.Home;

import com.fp.cheapoair.Base.Domain.DomainBase;

public class SaveContestWinnerAddressResultVO extends DomainBase {

	String blnIsSaved;

	public String getBlnIsSaved() {
		return blnIsSaved;
	}

	public void setBlnIsSaved(String blnIsSaved) {
		this.blnIsSaved = blnIsSaved;
	}
	
	
}
