package com.belnenia.data.exceptions;

/**
 * Exception thrown when an error occurs while reading data.
 */
public class ReadDataException extends Exception {
}
