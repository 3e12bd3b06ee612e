/*
 * Serializable holder for the current and new password sent by the change-password flow; UserName
 * is declared but has no accessor in this class.
 */
package com.belnenia.feature.userprofile.auth.resetpass.models;

import java.io.Serializable;

public class ChangePasswordDataModel implements Serializable {
    String Password;
    String NewPassword;
    String UserName;

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getNewPassword() {
        return NewPassword;
    }

    public void setNewPassword(String newPassword) {
        NewPassword = newPassword;
    }
}
