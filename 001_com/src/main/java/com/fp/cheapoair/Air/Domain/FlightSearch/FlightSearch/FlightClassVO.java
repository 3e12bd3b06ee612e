/*
 * Serializable holder for one class type string, which its two accessors store and return
 * unchanged.
 */
package com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch;

import java.io.Serializable;

public class FlightClassVO implements Serializable{
	String ClassType;
	 public void setClassType(String ClassType) {
		 this.ClassType = ClassType;
	 }

	 public String getClassType() {
		 return(this.ClassType);
	 }
}
