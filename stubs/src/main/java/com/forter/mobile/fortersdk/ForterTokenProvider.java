// Stand-in for the Forter fraud-prevention SDK's device token: the SDK does not run here, so
// there is no token.
package com.forter.mobile.fortersdk;

public class ForterTokenProvider {

    public String getToken() {
        return "";
    }
}
