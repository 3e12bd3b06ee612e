/*
 * Holds one traveler's title and first, middle and last names as Serializable strings, each null
 * until set; HotelBookingCriteria keeps a list of these objects, one per traveler its callers add.
 */
package com.belnenia.feature.hotel.booking.models.criteria;

import java.io.Serializable;

public class HotelTravelerCriteria implements Serializable {
    String firstName;
    String middleName;
    String lastName;
    String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }


}
