/*
 * Serializable holder for one child's age, kept both as a number that defaults to 7 and as a
 * separate display string.
 */
package com.belnenia.feature.hotel.search.models;

import java.io.Serializable;

public class HotelChildInfoDataModel implements Serializable {
    int age = 7;
    String childAge;


    public int getAge() {
        return age;
    }

    /**
     * Does not touch childAge, so the number and the string are set independently and can
     * disagree.
     */
    public void setAge(int age) {
        this.age = age;


    }

    /**
     * The age as the picker shows it, e.g. "5 years".
     */
    public String getChildAge() {
        return childAge;
    }

    public void setChildAge(String childAge) {
        this.childAge = childAge;
    }
}
