/*
 * Android service that, when started, binds itself to the Market billing service in the
 * com.android.vending package. The connection callback passes the remote IMarketBillingService to
 * BillingHelper, stores whether billing is supported in C.IS_BILLING_SUPPORTED, and requests a
 * restore of past transactions unless the "ShopPrefs" preferences mark "haveTransactions". The
 * static instance field exposes the started service so unbind can be called on it later.
 */
package renverix.billing;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;

import com.android.vending.billing.IMarketBillingService;

import renverix.platform.DebugManager;

public class BillingService extends Service implements ServiceConnection
{
	private static final String ANDROID_MARKET_ACTION = "com.android.vending.billing.MarketBillingService.BIND";
	private static final String MARKET_PACKAGE = "com.android.vending";
	/**
	 * Assigned in onStart rather than onCreate, so it stays null until the service has been
	 * started at least once.
	 */
	public static BillingService instance = null;
	private static final String TAG = "BillingService";
	
	@Override
	public void onCreate()
	{
		super.onCreate();
		DebugManager.v(TAG, "onCreate");
	}
	/*
	 * Binds to the Market Billing Service when the service is started.
	 */
	@Override
	public void onStart(Intent intent, int startId)
	{
		super.onStart(intent, startId);
		DebugManager.v(TAG, "onStart");
		bindBillingService();
		instance = this;
		
	}

	public void bindBillingService()
	{
		DebugManager.v(TAG, "bindBillingService()");
		try
		{
			boolean bindResult;

			// setPackage limits the implicit intent to the Market package. A false result or a
			// SecurityException is only logged, so C.IS_BILLING_SUPPORTED keeps its previous
			// value.
			bindResult = bindService(new Intent(ANDROID_MARKET_ACTION).setPackage(MARKET_PACKAGE), this, Context.BIND_AUTO_CREATE);
			if (bindResult)
			{
				DebugManager.i(TAG, "Market Billing Service Successfully Bound");
			}
			else
			{
				Log.e(TAG, "Market Billing Service could not be bound.");
			}
		}
		catch (SecurityException e)
		{
			DebugManager.e(TAG, "Market Billing Service could not be bound. SecurityException: " + e);
		}
	}

	/*
	 * Clients cannot bind to this service.
	 */
	public IBinder onBind(Intent arg0)
	{
		
		return null;
	}

	/*
	 * This is called when our service is connected to the Market Billing Service
	 * @see android.content.ServiceConnection#onServiceConnected(android.content.ComponentName, android.os.IBinder)
	 */
	public void onServiceConnected(ComponentName name, IBinder service)
	{
		DebugManager.v(TAG, "Market Billing Service Connected.");
		// mService must be set and the helper instantiated before isBillingSupported is queried.
		BillingHelper.mService = IMarketBillingService.Stub.asInterface(service);
		BillingHelper.instantiateHelper(getApplicationContext(), BillingHelper.mService);
		if (BillingHelper.isBillingSupported())
		{
			C.IS_BILLING_SUPPORTED = true;
			SharedPreferences billingSettingsFile = getSharedPreferences("ShopPrefs", 0);
			// The default of false means a missing preference also triggers a restore request with
			// a fresh nonce.
			if (!billingSettingsFile.getBoolean("haveTransactions", false))
			{
				DebugManager.v(TAG, "Sending ResoreTransaction Request");
				BillingHelper.restoreTransactionInformation(BillingSecurity.generateNonce());
			}
		}
		else
		{
			DebugManager.e(TAG, "BILLING NOT SUPPORTED");
			C.IS_BILLING_SUPPORTED = false;
		}

	}

	public void onServiceDisconnected(ComponentName name)
	{
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	/**
	 * unbindService throws IllegalArgumentException when this connection is not bound, such as
	 * after a failed bind or a second unbind; that case returns false.
	 */
	public boolean unbind()
	{
		boolean result = false;
		try
		{
			unbindService(this);
			result = true;

		}
		catch (IllegalArgumentException e)
		{
			DebugManager.d(TAG, "Illegal Argument, unbind failed!");
		}
		return result;
	}
}
