package renverix.billing;

import java.security.SecureRandom;

public class BillingSecurity
{
	private static final SecureRandom RANDOM = new SecureRandom();

	/**
	 * A random number that the Market returns with the signed transaction data it answers a
	 * restore request with.
	 */
	public static long generateNonce()
	{
		return RANDOM.nextLong();
	}
}
