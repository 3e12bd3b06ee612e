package com.belnenia.utilities.mapper.visa

import android.content.Context
import com.belnenia.feature.other.other.VisaDisclosureVisibility
import com.belnenia.feature.other.portal.models.PortalManager
import com.belnenia.utilities.flight.visa.VisaDisclosureType
import com.fp.cheapoair.R

/** A visa notice as shown: where it shows, its text, and the page that explains it ("" for none). */
class SingleVisaDisclosure(val visibility: VisaDisclosureVisibility, val description: String, val url: String)

object VisaDisclosureMapper {

    fun map(type: VisaDisclosureType?, context: Context): SingleVisaDisclosure = when (type) {
        VisaDisclosureType.UK_TRAVEL_ADVISORY -> SingleVisaDisclosure(VisaDisclosureVisibility.TRAVELERS,
            context.getString(R.string.uk_travel_advisory_message), PortalManager.getInstance().currentPortal.getWebsiteUrl(10010))
        null -> SingleVisaDisclosure(VisaDisclosureVisibility.NONE, "", "")
    }
}
