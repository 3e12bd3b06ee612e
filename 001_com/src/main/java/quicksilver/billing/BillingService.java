package quicksilver.billing;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.android.vending.billing.IMarketBillingService;

import renverix.billing.BillingHelper;
import renverix.billing.BillingSecurity;
import renverix.billing.C;
import renverix.platform.DebugManager;

/**
 * Main Purpose of this Service is to bind to the Market Billing Service and to
 * disconnect from it once all Purchase Requests have been received.
 */
public class BillingService extends Service implements ServiceConnection {
	private static final String TAG = "BillingService";
	public static BillingService instance = null;
	private static final String ANDROID_MARKET_ACTION = "com.android.vending.billing.MarketBillingService.BIND";
	private static final String MARKET_PACKAGE = "com.android.vending";

	@Override
	public void onCreate() {
		super.onCreate();
		DebugManager.v(TAG, "onCreate");
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		DebugManager.v(TAG, "onStart");
		bindBillingService();
		// The instance is published only after binding is requested, and stays null until onStart
		// runs.
		BillingService.instance = this;
	}

	/**
	 * Tries to bind to the Market Billing Service for Purchase completion.
	 */
	public void bindBillingService() {
		DebugManager.v(TAG, "bindBillingService()");
		try {
			// A false result or SecurityException is only logged, so no connection callback
			// follows and billing stays unset.
			boolean setFlag = bindService(new Intent(ANDROID_MARKET_ACTION).setPackage(MARKET_PACKAGE), this, Context.BIND_AUTO_CREATE);
			
			if (setFlag) {
				DebugManager.i(TAG, "Market Billing Service Successfully Bound");
			} else {
				Log.e(TAG, "Market Billing Service could not be bound.");
			}
		} catch (SecurityException e) {
			DebugManager.e(TAG, "Market Billing Service could not be bound. SecurityException: " + e);
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		// This service is started rather than bound, so it offers no binder to clients.
		return null;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		DebugManager.v(TAG, "Market Billing Service Connected.");
		BillingHelper.mService = IMarketBillingService.Stub.asInterface(service);
		// The binder is stored before the helper is set up, which happens again on every
		// reconnection.
		BillingHelper.instantiateHelper(getApplicationContext(), BillingHelper.mService);
		if (BillingHelper.isBillingSupported()) {
			C.IS_BILLING_SUPPORTED = true;
			// Restore requests repeat on each connection until haveTransactions is set in
			// ShopPrefs, which this class never writes.
			if (!getSharedPreferences("ShopPrefs", Context.MODE_PRIVATE).getBoolean("haveTransactions", false)) {
				DebugManager.v(TAG, "Sending ResoreTransaction Request");
				BillingHelper.restoreTransactionInformation(BillingSecurity.generateNonce());
			}
		} else {
			DebugManager.e(TAG, "BILLING NOT SUPPORTED");
			C.IS_BILLING_SUPPORTED = false;
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Safe to unbind the Market Billing Service after purchase has been
	 * completed. Make sure the Service is only unbound after ALL outstanding
	 * request are response to by the Market Billing Service.
	 * 
	 * @return The Service was successfully unbound.
	 */
	public boolean unbind() {
		boolean flag = false;
		try {
			// Unbinding a connection that is not bound, such as a second call, throws and returns
			// false.
			unbindService(this);
			flag = true;
		} catch (IllegalArgumentException exp) {
			DebugManager.d(TAG, "Illegal Argument, unbind failed!");
		}
		return flag;
	}
}
