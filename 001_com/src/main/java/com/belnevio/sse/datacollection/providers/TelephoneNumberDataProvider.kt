/*
 * Reports the phone numbers of every active SIM subscription as one data item, gated on the
 * phone-state and phone-number permissions and the phone-state disclosure. The base class runs
 * that requirements check first and only then calls provide(), which chooses the lookup API by SDK
 * level.
 */
package com.belnevio.sse.datacollection.providers

import android.Manifest
import android.content.Context
import android.os.Build
import android.telephony.SubscriptionManager
import com.belnevio.MMEConstants
import androidx.core.content.ContextCompat
class TelephoneNumberDataProvider(private val appContext: Context) :
        SingleDatumProvider<List<String>>(
                DataIdentifiers.TELEPHONE_NUMBERS,
                DataProviderRequirementsHelper(
                        appContext,
                        permissions = setOf(
                                Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.READ_PHONE_NUMBERS
                        ),
                        disclosures = setOf(MMEConstants.DISCLOSURES.PHONE_STATE)
                )
        ) {

    override suspend fun provide(): List<String> {
        return (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // A missing SubscriptionManager or a null subscription list yields null here, which
            // falls through to the trailing emptyList(), so callers get an empty list, never null.
            ContextCompat.getSystemService(appContext, SubscriptionManager::class.java)?.run {
                activeSubscriptionInfoList?.map { info ->
            /**
             * The phone number is looked up through the subscription id,
             * as the API requires it.
             */
                    getPhoneNumber(info.subscriptionId)
                }
            }
        } else {
            // SubscriptionInfo.number is deprecated from API 33, so this branch serves only older
            // devices.
            @Suppress("DEPRECATION")
            ContextCompat.getSystemService(appContext, SubscriptionManager::class.java)?.run {
                activeSubscriptionInfoList?.map { info -> info.number }
            }
        })
        ?: emptyList()
    }
}
