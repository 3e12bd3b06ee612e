package com.belnevio;

import java.util.Map;

/**
 * Receives the map result of sendLogs, sendCustomLog and requestListUpdate, or the error that
 * stopped it.
 */
public interface InMobileStringObjectMapCallback {
    void onComplete(Map map, InMobileException error);
}
