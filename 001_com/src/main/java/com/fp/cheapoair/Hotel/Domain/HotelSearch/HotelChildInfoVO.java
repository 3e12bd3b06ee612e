package com.fp.cheapoair.Hotel.Domain.HotelSearch;

import com.fp.cheapoair.Base.Domain.DomainBase;

public class HotelChildInfoVO extends DomainBase {

	private int age;

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}
}
