package com.belnenia.data.net.api.server.service;

/**
 * The Retrofit endpoints of the third server RestApi builds; the app calls none of them yet.
 */
public interface ThirdServerApi {
}
