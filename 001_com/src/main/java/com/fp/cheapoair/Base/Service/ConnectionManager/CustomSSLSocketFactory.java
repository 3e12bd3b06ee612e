package com.fp.cheapoair.Base.Service.ConnectionManager;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * The socket factory of the https scheme that connectHTTPS registers: TLS sockets that trust the
 * platform's certificate authorities and check the host name.
 */
public class CustomSSLSocketFactory extends SSLSocketFactory {

	public CustomSSLSocketFactory() throws KeyManagementException, NoSuchAlgorithmException, KeyStoreException,
			UnrecoverableKeyException {
		super((KeyStore) null);
	}
}
