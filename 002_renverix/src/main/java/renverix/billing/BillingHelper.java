package renverix.billing;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import com.android.vending.billing.IMarketBillingService;

import renverix.platform.DebugManager;

/**
 * Sends the library's requests to the Market billing service that BillingService is bound to.
 */
public class BillingHelper
{
	private static final String TAG = "BillingHelper";
	private static final int API_VERSION = 1;
	private static final int RESULT_OK = 0;

	public static IMarketBillingService mService;
	private static Context mContext;

	public static void instantiateHelper(Context context, IMarketBillingService service)
	{
		mService = service;
		mContext = context;
	}

	/**
	 * False when no service is bound, the request fails, or the Market answers anything but
	 * RESULT_OK.
	 */
	public static boolean isBillingSupported()
	{
		if (mService == null)
		{
			DebugManager.e(TAG, "isBillingSupported: no billing service");
			return false;
		}
		try
		{
			Bundle response = mService.sendBillingRequest(makeRequestBundle("CHECK_BILLING_SUPPORTED"));
			int responseCode = response.getInt("RESPONSE_CODE", -1);
			DebugManager.i(TAG, "isBillingSupported response was: " + responseCode);
			return responseCode == RESULT_OK;
		}
		catch (RemoteException e)
		{
			DebugManager.e(TAG, "isBillingSupported failed: " + e);
			return false;
		}
	}

	/**
	 * Asks the Market to send again the purchase states of this app's transactions; the signed
	 * answer carries nonce.
	 */
	public static void restoreTransactionInformation(long nonce)
	{
		if (mService == null)
		{
			DebugManager.e(TAG, "restoreTransactionInformation: no billing service");
			return;
		}
		Bundle request = makeRequestBundle("RESTORE_TRANSACTIONS");
		request.putLong("NONCE", nonce);
		try
		{
			Bundle response = mService.sendBillingRequest(request);
			DebugManager.i(TAG, "restoreTransactionInformation response was: " + response.getInt("RESPONSE_CODE", -1));
		}
		catch (RemoteException e)
		{
			DebugManager.e(TAG, "restoreTransactionInformation failed: " + e);
		}
	}

	private static Bundle makeRequestBundle(String method)
	{
		Bundle request = new Bundle();
		request.putString("BILLING_REQUEST", method);
		request.putInt("API_VERSION", API_VERSION);
		request.putString("PACKAGE_NAME", mContext.getPackageName());
		return request;
	}
}
