/*
 * Maps a login provider name to an auth type carrying the code "1", "2" or "3".
 */
package com.belnenia.common.userprofile;

public enum XAuthType {
    STANDARD("1"),
    FACEBOOK("2"),
    GOOGLE_PLUS("3");

    private final String value;

    XAuthType(String val) {value = val;}

    public static XAuthType getXAuthTypeEnumFromStringVal(String val) {
        // Matching ignores case; null or any other name, such as "email", yields STANDARD.
        if( val != null) {
            if (val.equalsIgnoreCase("FaceBook")) return FACEBOOK;
            if (val.equalsIgnoreCase("Google")) return GOOGLE_PLUS;
            return STANDARD;
        } else return STANDARD;

    }

    public String getStringValue() {return value;}
}
