package com.belnenia.common.service.other;

import android.content.Context;

import com.belnenia.common.connectionmanager.ServiceConnection;
import com.belnenia.common.connectionmanager.ServiceResponseObject;
import com.belnenia.data.exceptions.NetworkConnectionException;
import com.belnenia.utilities.network.NetworkUtils;

/**
 * Base of the SOAP services: sends a prepared call when the device is online.
 */
public class BaseService {

    protected ServiceResponseObject executeRequest(ServiceConnection connection, Context context) throws Exception {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            throw new NetworkConnectionException();
        }
        return connection.execute();
    }
}
