/*
 * Serializable holder for the values a user enters to look up a booking: an email, a last name,
 * and one string that is either a zip code or a phone number, plus a navigation flag. Each setter
 * stores its value as given.
 */
package com.belnenia.feature.flight.booking.model.criteria;

import java.io.Serializable;

public class BookingLoginCriteria implements Serializable{

    String email;

    String lastname;

    String zipcodeOrPhone;

    /**
     * Explicit false equals the boolean default; setNavigatingToHome writes it, and the bean
     * property name drops the is prefix, giving navigatingToHome.
     */
    boolean isNavigatingToHome = false;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getZipcodeOrPhone() {
        return zipcodeOrPhone;
    }

    public void setZipcodeOrPhone(String zipcodeOrPhone) {
        this.zipcodeOrPhone = zipcodeOrPhone;
    }

    public void setNavigatingToHome(boolean navigatingToHome) {
        isNavigatingToHome = navigatingToHome;
    }
}
