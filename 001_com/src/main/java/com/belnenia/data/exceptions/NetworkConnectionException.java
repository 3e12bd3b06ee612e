package com.belnenia.data.exceptions;

/**
 * Exception thrown by the application when a network connection error occurs.
 */
public class NetworkConnectionException extends Exception {
}
