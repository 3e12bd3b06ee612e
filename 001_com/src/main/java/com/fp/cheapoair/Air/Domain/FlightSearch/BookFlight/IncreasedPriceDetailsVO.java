/*
 * Keeps the earlier and the raised price totals as text and computes no difference. A caller who
 * wants the increase, such as 50 when the totals read 450.00 and 500.00, must parse both strings
 * itself.
 */
package com.fp.cheapoair.Air.Domain.FlightSearch.BookFlight;

import com.fp.cheapoair.Base.Domain.DomainBase;

import java.io.Serializable;

public class IncreasedPriceDetailsVO extends DomainBase implements Serializable {

	String OldPriceTotal;
	String IncreasedPriceTotal;

	public String getOldPriceTotal() {
		return OldPriceTotal;
	}

	public void setOldPriceTotal(String oldPriceTotal) {
		OldPriceTotal = oldPriceTotal;
	}

	public String getIncreasedPriceTotal() {
		return IncreasedPriceTotal;
	}

	public void setIncreasedPriceTotal(String increasedPriceTotal) {
		IncreasedPriceTotal = increasedPriceTotal;
	}
}
