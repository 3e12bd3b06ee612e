package renverix.billing;

/**
 * Billing state shared by the library.
 */
public class C
{
	/** Set by BillingService each time it connects to the Market billing service. */
	public static boolean IS_BILLING_SUPPORTED = false;
}
