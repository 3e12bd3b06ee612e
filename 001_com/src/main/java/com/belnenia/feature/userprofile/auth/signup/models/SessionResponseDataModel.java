/*
 * Holds a session token and person GUID that are read through getters, and is Serializable so it
 * can be put in a Bundle.
 */
package com.belnenia.feature.userprofile.auth.signup.models;

import java.io.Serializable;

public class SessionResponseDataModel implements Serializable {

    String SessionToken;
    String PersonGuid;



    public String getSessionToken() {
        return SessionToken;
    }

    public String getPersonGuid() {
        return PersonGuid;
    }
}
