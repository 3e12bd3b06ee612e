// Stand-in for the Market app's in-app billing service interface (the AIDL interface
// com.android.vending.billing.IMarketBillingService); the Market app can't run here.
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IMarketBillingService extends IInterface {
  Bundle sendBillingRequest(Bundle bundle) throws RemoteException;

  /**
   * A service object made in this process (a test's own subclass) is answered as itself. Any other
   * binder would be the Market app's, which is absent: it answers every request with
   * RESULT_BILLING_UNAVAILABLE, so nothing is ever paid.
   */
  abstract class Stub extends Binder implements IMarketBillingService {
    private static final String DESCRIPTOR = "com.android.vending.billing.IMarketBillingService";
    private static final int RESULT_BILLING_UNAVAILABLE = 3;

    public Stub() {
      attachInterface(this, DESCRIPTOR);
    }

    public static IMarketBillingService asInterface(IBinder obj) {
      if (obj == null) {
        return null;
      }
      IInterface local = obj.queryLocalInterface(DESCRIPTOR);
      if (local instanceof IMarketBillingService) {
        return (IMarketBillingService) local;
      }
      return new IMarketBillingService() {
        @Override
        public Bundle sendBillingRequest(Bundle bundle) {
          Bundle response = new Bundle();
          response.putInt("RESPONSE_CODE", RESULT_BILLING_UNAVAILABLE);
          return response;
        }

        @Override
        public IBinder asBinder() {
          return obj;
        }
      };
    }

    @Override
    public IBinder asBinder() {
      return this;
    }
  }
}
