/*
 * Contract the filter screen implements: reset every filter and report the adult and senior
 * passenger counts.
 */
package com.fp.cheapoair.Air.View.FlightFilter;

public interface IFlightFilterFragment
{
	public void reset();
	public String getNumberOfAdults();
	public String getNumberOfSeniors();
}
