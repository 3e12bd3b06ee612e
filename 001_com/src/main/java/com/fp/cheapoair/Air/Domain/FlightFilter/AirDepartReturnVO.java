/*
 * Holds two strings, Depart and Return, each null until its setter runs; the class has no logic
 * beyond storing and returning them.
 */
package com.fp.cheapoair.Air.Domain.FlightFilter;

import java.io.Serializable;

public class AirDepartReturnVO implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String Depart = null;

	private String Return = null;

	public String getDepart()
	{
		return Depart;
	}

	public void setDepart(String depart)
	{
		Depart = depart;
	}

	public String getReturn()
	{
		return Return;
	}

	public void setReturn(String returnValue)
	{
		Return = returnValue;
	}
}
