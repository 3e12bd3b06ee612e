package com.belnenia.common.connectionmanager;

/**
 * The SOAPAction header of each call, by its code.
 */
public final class SoapActionCodes {

    private SoapActionCodes() {
    }

    public static String getAction(int code) {
        return SoapActionProvider.getINSTANCE().getAction(code);
    }
}
