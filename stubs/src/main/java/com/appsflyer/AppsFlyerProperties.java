// Stand-in for the AppsFlyer SDK's properties: the ways user e-mails are hashed before they are sent.
package com.appsflyer;

public class AppsFlyerProperties {
    public enum EmailsCryptType {
        NONE,
        SHA1,
        MD5
    }
}
