package com.belnenia.utilities.flight;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;

import com.belnenia.common.preferences.PreferenceManager;
import com.belnenia.feature.other.portal.models.PortalManager;
import com.belnenia.utilities.network.NetworkUtils;
import com.fp.cheapoair.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import fb.belnenia.domain.flight.AirSearchResponseDomainModel;
import fb.belnenia.domain.flight.AirlineDomainModel;
import fb.belnenia.domain.flight.FlightSegmentOldDomainModel;

/**
 * Flight helpers.
 */
public final class FlightUtils {

    /**
     * The key the splash reads the stored version under (it ends in a space).
     */
    static final String APP_VERSION_KEY = "app_version ";
    static final String CACHED_SEARCH_KEY = "air_search_cached_data";

    private FlightUtils() {
    }

    /**
     * True when a segment (of the airline with this code, or of any airline for null) is sold in
     * basic economy.
     */
    public static boolean hasBasicEconomy(List<FlightSegmentOldDomainModel> segments, String airlineCode) {
        for (FlightSegmentOldDomainModel segment : segments) {
            if ("Basic Economy".equalsIgnoreCase(segment.getSeatClass()) && (airlineCode == null
                    || (segment.getMarketingAirline() != null && airlineCode.equals(segment.getMarketingAirline().getCode())))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The departure and arrival airports of the segments, each once, in travel order.
     */
    public static ArrayList<String> getAirportCodes(List<FlightSegmentOldDomainModel> segments) {
        LinkedHashSet<String> codes = new LinkedHashSet<>();
        for (FlightSegmentOldDomainModel segment : segments) {
            codes.add(segment.getDepartureAirport().getCode());
            codes.add(segment.getArrivalAirport().getCode());
        }
        return new ArrayList<>(codes);
    }

    /**
     * The display's size in pixels as "widthxheight", e.g. "1080x1920".
     */
    public static String getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    /**
     * After an update: drops the flight search cached by the older version, whose form may differ,
     * and records the running version.
     */
    public static void handleAppUpdate(Context context) {
        PreferenceManager.preferencesOf(context).edit()
                .remove(CACHED_SEARCH_KEY)
                .putString(APP_VERSION_KEY, NetworkUtils.getAppVersion(context))
                .apply();
    }

    /**
     * Whether the listing shows super-saver trips with their own header (the experiment the
     * settings store keeps under "air_listing_enabled"; off unless set).
     */
    public static boolean isAirListingEnabled(Context context) {
        return PreferenceManager.preferencesOf(context).getBoolean("air_listing_enabled", false);
    }

    /**
     * The cheapest of the trips (the first of equally cheap ones), or null when there are none.
     */
    public static AirSearchResponseDomainModel.TripDomainModel findCheapestTrip(List<AirSearchResponseDomainModel.TripDomainModel> trips) {
        AirSearchResponseDomainModel.TripDomainModel cheapest = null;
        for (AirSearchResponseDomainModel.TripDomainModel trip : trips) {
            if (cheapest == null || trip.getTripPrice() < cheapest.getTripPrice()) {
                cheapest = trip;
            }
        }
        return cheapest;
    }

    /**
     * Whether opaque (super saver) trips show the newer notice on their details (the experiment
     * the settings store keeps under "super_saver_new_design"; off unless set).
     */
    public static boolean isSuperSaverNewDesignEnabled(Context context) {
        return PreferenceManager.preferencesOf(context).getBoolean("super_saver_new_design", false);
    }
    /** "Departs <city (code)>, arrives <city (code)>" for a trip leaving from one airport and coming back to another. */
    public static String getDifferentDepartMessage(Context context, String departCity, String departCode, String returnCity, String returnCode) {
        return context.getString(R.string.air_global_different_depart, departCity + " (" + departCode + ")", returnCity + " (" + returnCode + ")");
    }

    /** "Returns from <city (code)> to <city (code)>" for a return that does not land where the trip began. */
    public static String getDifferentReturnMessage(Context context, String returnCity, String returnCode, String departCity, String departCode) {
        return context.getString(R.string.air_global_different_return, returnCity + " (" + returnCode + ")", departCity + " (" + departCode + ")");
    }

    /** The basic economy explanation for the trip: the airline's own rules when it flies with that airline, else the general one. */
    public static int getAirlineTitle(String airlineCode, Set<AirlineDomainModel> airlines) {
        for (AirlineDomainModel airline : airlines != null ? airlines : new LinkedHashSet<AirlineDomainModel>()) {
            if (airlineCode.equalsIgnoreCase(airline.getCode())) {
                return R.string.basic_economy_restrictions_explanation;
            }
        }
        return R.string.basic_economy_info;
    }

    /** Value deals show their transit visa notice (the text comes with the trip's segments). */
    public static boolean isVisaAlertEnabled() {
        return true;
    }

    /** "Check visa rules" linked to the portal's visa page (the page the visa disclosures open). */
    public static CharSequence getVisaAlertLink(Context context) {
        SpannableString link = new SpannableString(context.getString(R.string.value_deal_visa_link));
        link.setSpan(new URLSpan(PortalManager.getInstance().getCurrentPortal().getWebsiteUrl(10010)), 0, link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return link;
    }

    /** Whether the bags must be collected and checked again after this segment of a value deal (segmentIndex: its place in the trip). */
    public static boolean hasBaggageAlert(FlightSegmentOldDomainModel segment, AirSearchResponseDomainModel.TripDomainModel.SriDetailsDomainModel sriDetails, int segmentIndex) {
        return sriDetails != null && segment.hasBaggageAlert();
    }

    /** "Collect and re-check your bags in <city (code)>", the place in bold when boldPlace. */
    public static String getBaggageAlertText(Context context, FlightSegmentOldDomainModel segment, boolean boldPlace) {
        String place = segment.getArrivalAirport().getCity() + " (" + segment.getArrivalAirport().getCode() + ")";
        return context.getString(R.string.value_deal_baggage_alert, boldPlace ? "<b>" + place + "</b>" : place);
    }

    /** "You may need a transit visa in <city>" for the segment that changes tickets there. */
    public static String getVisaAlertText(Context context, String city, FlightSegmentOldDomainModel segment) {
        return context.getString(R.string.value_deal_transit_visa, city);
    }
}
