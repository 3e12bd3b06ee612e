/*
 * A Serializable sign-in result that exposes the person guid, session token and auth type through
 * accessors. The AlreadyRegistered and Message fields have no accessors here, and every field
 * stays null until it is set.
 */
package com.belnenia.feature.userprofile.auth.signin.models;

import java.io.Serializable;

public class UserSignInDataModel implements Serializable {

    String AlreadyRegistered;
    String Message;
    String PersonGuid;
    String SessionToken;
    /**
     * The only field starting with a lower-case letter; getAuthType and setAuthType use it.
     */
    String authType;


    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public String getPersonGuid() {
        return PersonGuid;
    }

    public String getSessionToken() {
        return SessionToken;
    }

    public void setPersonGuid(String personGuid) {
        PersonGuid = personGuid;
    }

    public void setSessionToken(String sessionToken) {
        SessionToken = sessionToken;
    }
}
