package renverix.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.android.vending.billing.IMarketBillingService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(manifest = Config.NONE)
public class BillingServiceTest
{
	private static final Intent MARKET = new Intent("com.android.vending.billing.MarketBillingService.BIND")
			.setPackage("com.android.vending");

	private static BillingService start(ServiceController<BillingService> controller)
	{
		controller.startCommand(0, 1);
		shadowOf(Looper.getMainLooper()).idle();
		return controller.get();
	}

	@Test
	public void withoutTheMarketBillingIsUnsupported()
	{
		C.IS_BILLING_SUPPORTED = true;

		BillingService service = start(Robolectric.buildService(BillingService.class).create());

		assertSame(service, BillingService.instance);
		assertFalse(C.IS_BILLING_SUPPORTED);
	}

	@Test
	public void aMarketThatAnswersAsksForTransactionsUntilThereAreSome()
	{
		final List<Bundle> requests = new ArrayList<Bundle>();
		IMarketBillingService.Stub market = new IMarketBillingService.Stub()
		{
			@Override
			public Bundle sendBillingRequest(Bundle request)
			{
				requests.add(request);
				Bundle response = new Bundle();
				response.putInt("RESPONSE_CODE", 0);
				return response;
			}
		};
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
				MARKET, new ComponentName("com.android.vending", "MarketBillingService"), market);
		C.IS_BILLING_SUPPORTED = false;

		ServiceController<BillingService> controller = Robolectric.buildService(BillingService.class).create();
		start(controller);

		assertTrue(C.IS_BILLING_SUPPORTED);
		assertEquals(2, requests.size());
		assertEquals("CHECK_BILLING_SUPPORTED", requests.get(0).getString("BILLING_REQUEST"));
		assertEquals("RESTORE_TRANSACTIONS", requests.get(1).getString("BILLING_REQUEST"));
		assertTrue(requests.get(1).containsKey("NONCE"));
		assertEquals(RuntimeEnvironment.getApplication().getPackageName(), requests.get(1).getString("PACKAGE_NAME"));

		controller.get().getSharedPreferences("ShopPrefs", 0).edit().putBoolean("haveTransactions", true).commit();
		start(controller);
		assertEquals(3, requests.size());
		assertEquals("CHECK_BILLING_SUPPORTED", requests.get(2).getString("BILLING_REQUEST"));
	}
}
