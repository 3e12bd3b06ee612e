/*
 * Builds SOAP XML request bodies by string concatenation and sends them through ServiceConnection
 * for fare rules, saving payment-page content, duplicate-booking checks, flight booking and
 * service-performance logging. Each network method runs the same steps in order: it resolves an
 * endpoint from the current portal, creates and configures the connection, sets the body, adds a
 * SOAPAction header and calls the inherited executeRequest. Each of them catches every exception
 * and returns null. A booking builds two bodies. A reduced one is kept in the bookingRequest field
 * for getBookingRequest, and a full one is the body actually sent. Portal credentials, the
 * selected currency and stored preferences are read from shared singletons while a body is built,
 * so each request reflects whatever portal and user state is current at that moment.
 */
package com.belnenia.common.service.flight;

import android.content.Context;

import androidx.annotation.NonNull;

import com.crashlytics.android.Crashlytics;
import com.solletor.MainApplication;
import com.belnenia.brandnew.common.formatting.TripDurationFormatter;
import com.belnenia.common.connectionmanager.ConnectionConfigurer;
import com.belnenia.common.connectionmanager.ServiceConnection;
import com.belnenia.common.connectionmanager.ServiceResponseObject;
import com.belnenia.common.connectionmanager.SoapActionCodes;
import com.belnenia.common.preferences.PreferenceManager;
import com.belnenia.common.service.other.BaseService;
import com.belnenia.data.flow.flight.booking.version.BookingVersionProvider;
import com.belnenia.di.locator.ServiceLocator;
import com.belnenia.domain.entity.verification.SupportPackageType;
import com.belnenia.feature.other.currency.models.CurrencyFormatter;
import com.belnenia.feature.other.other.model.criteria.AirBookingCriteria;
import com.belnenia.feature.other.other.model.criteria.AirPaymentDetailsCriteria;
import com.belnenia.feature.other.other.model.criteria.AirPriceSummaryCriteria;
import com.belnenia.feature.other.other.model.criteria.AirTravelerDataCriteria;
import com.belnenia.feature.other.other.model.criteria.FareRulesCriteria;
import com.belnenia.feature.other.other.model.criteria.ServicePerformanceCriteria;
import com.belnenia.feature.other.portal.models.PortalManager;
import com.belnenia.logger.Logger;
import com.belnenia.analitycs.AnalyticsTracker;
import com.belnenia.utilities.flight.DurationFormatter;
import com.belnenia.utilities.other.CardMasker;
import com.belnenia.utilities.other.ClickTracker;
import com.belnenia.utilities.other.AffiliateHelper;
import com.belnenia.utilities.other.DateUtils;

import fb.belnenia.domain.flight.FareDomainModel;
import fb.belnenia.domain.flight.FlightDataModel;
import fb.belnenia.domain.flight.FlightSegmentOldDomainModel;
import fb.belnenia.domain.flight.TripOldDomainModel;
import fb.belnenia.domain.portal.BaseServiceURLType;

/**
 * Holds no state except bookingRequest. Every other value is read from method arguments or from
 * singletons at call time.
 */
public class AirService extends BaseService {

    /**
     * Set by bookFlight and read through getBookingRequest.
     */
    private String bookingRequest;

    /**
     * Posts a fare-rule request keyed by the contract id and locator key in the criteria. Returns
     * executeRequest's result unchanged, or null when building or sending throws. The exception is
     * not logged here, so a null result carries no cause for the caller.
     */
    public ServiceResponseObject fetchFareRules(Context context, FareRulesCriteria fareRulesCriteria) {

        try {
            // The endpoint is looked up with a raw numeric key, whereas the other methods pass
            // BaseServiceURLType constants.
            ServiceConnection connection = new ServiceConnection(context, PortalManager.getInstance().getCurrentPortal().getServiceUrl(15));

            // Configuration is applied before the body and header are set. bookFlight uses
            // configureForBooking instead, which also receives the context and an affiliate code.
            ConnectionConfigurer.configure(connection);

            connection.setRequestBody(buildFareRulesRequest(fareRulesCriteria));

            // The SOAPAction value is looked up by a numeric code, and each operation here uses
            // its own code: 17 for fare rules, 10 for payment content, 11 for the duplicate check,
            // 6 for booking and 50 for performance logging.
            connection.addHeader("SOAPAction", SoapActionCodes.getAction(17));

            return executeRequest(connection, context);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Produces a complete SOAP envelope. Its header holds the current portal's air user name and
     * password, and its body holds only ContractId and ContractLocatorKey. Values are appended
     * without escapeXml, and StringBuffer.append writes a null String as the four characters null.
     */
    private String buildFareRulesRequest(FareRulesCriteria fareRulesCriteria) {
        StringBuffer request = new StringBuffer();
        // The soapenv, gat and fpw prefixes declared here are the ones every element below uses.
        // Renaming a prefix in only one place would leave elements with undeclared prefixes.
        request.append("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" ")
                .append("xmlns:gat=\"http://FpwebBox.Belnenia.com/GatewayBooking.svc\" ")
                .append("xmlns:fpw=\"http://schemas.datacontract.org/2004/07/FPWebBox.BusinessObjects\">");

        // Credentials are read from the portal singleton on every call rather than cached, so
        // switching portals affects the very next request.
        request.append("<soapenv:Header>")
                .append("<gat:SoapAuthentication>")
                    .append("<fpw:Password>").append(PortalManager.getInstance().getCurrentPortal().getAirPassword()).append("</fpw:Password>")
                    .append("<fpw:UserName>").append(PortalManager.getInstance().getCurrentPortal().getAirUsername()).append("</fpw:UserName>")
                .append("</gat:SoapAuthentication>")
                .append("</soapenv:Header>");

        request.append("<soapenv:Body>");
        request.append("<gat:FPFareRuleRQ>");
        request.append("<gat:FlightFareRuleRQ>");
        request.append("<fpw:ContractId>").append(fareRulesCriteria.getContractId()).append("</fpw:ContractId>");
        request.append("<fpw:ContractLocatorKey>").append(fareRulesCriteria.getContractLocatorKey()).append("</fpw:ContractLocatorKey>");
        request.append("</gat:FlightFareRuleRQ>");
        request.append("</gat:FPFareRuleRQ>");
        request.append("</soapenv:Body>");

        request.append("</soapenv:Envelope>");

        return request.toString();
    }

    /**
     * Sends a readable dump of the booking to the post-booking endpoint, tied to transactionGuid.
     * The dump covers trip, fares, travelers, payment and billing. This envelope has an empty SOAP
     * header, so no portal credentials go with it. Returns executeRequest's result, or null after
     * logging any exception.
     */
    public ServiceResponseObject submitPaymentContent(Context context, AirBookingCriteria airBookingCriteria, String transactionGuid) {
        ServiceResponseObject serviceResponseObject = null;
        try {
            ServiceConnection connection = new ServiceConnection(context, PortalManager.getInstance().getCurrentPortal().getServiceUrl(BaseServiceURLType.SERVICE_URL_FLIGHT_POST_BOOKING_URL));

            ConnectionConfigurer.configure(connection);

            // The dump from buildSaveContentHtml is already wrapped in CDATA, so its <br> and
            // &nbsp markup passes through as character data. transactionGuid is inserted directly
            // as the text of an XML element.
            connection.setRequestBody("<soapenv:Envelope xmlns:soapenv='http://schemas.xmlsoap.org/soap/envelope/' xmlns:gat='http://FpwebBox.Belnenia.com/GatewayPostBooking.svc' xmlns:gat1='http://FpwebBox.Belnenia.com/GatewayBooking.svc' xmlns:fpw='http://schemas.datacontract.org/2004/07/FPWebBox.BusinessObjects'><soapenv:Header/><soapenv:Body><gat:FPSaveHtmlContentRQ><gat1:HtmlContentRequest><fpw:HtmlContent>"
                    + buildSaveContentHtml(context, airBookingCriteria)
                    + "</fpw:HtmlContent><fpw:screenType>PaymentContent</fpw:screenType></gat1:HtmlContentRequest><gat1:TransactionGUID>"
                    + transactionGuid
                    + "</gat1:TransactionGUID></gat:FPSaveHtmlContentRQ></soapenv:Body></soapenv:Envelope>");

            connection.addHeader("SOAPAction", SoapActionCodes.getAction(10));

            serviceResponseObject = executeRequest(connection, context);

        } catch (Exception e) {
            Logger.logException(e);
            return null;
        }

        return serviceResponseObject;
    }


    /**
     * Renders the booking as HTML-like text inside one CDATA section. A section opens and closes
     * with the same label, such as Fares<br> and later Fares<br>, instead of with tags.
     * Indentation is made from repeated &nbsp entities, one per nesting level. Boolean flags
     * become the strings true or false, and the card number is written only after CardMasker.mask.
     * The trip, its fares, the traveler list, the payment details and the price summary must all
     * be non-null; any null among them throws, and submitPaymentContent then returns null.
     */
    private String buildSaveContentHtml(Context context, AirBookingCriteria airBookingCriteria) {
        StringBuffer request = new StringBuffer();

        // The CDATA section opened here is closed by the final append, so every line in between is
        // carried as character data rather than parsed as XML.
        request.append("<![CDATA[");
        request.append("SaveContent:<br>");
        request.append("&nbspContractDetails:<br>");

        TripOldDomainModel tripDomainModel = airBookingCriteria.getTrip();

        // Writes one Flights section per flight in the trip, for example two for a round trip, and
        // each section lists that flight's segments.
        for (int i = 0; i < tripDomainModel.getFlights().size(); i++) {

            FlightDataModel flightDataModel = tripDomainModel.getFlights().get(i);

            request.append("&nbsp&nbspFlights:<br>");

            // TotalStops is the count for the whole flight. Each segment also reports its own
            // StopQuantity below.
            request.append("&nbsp&nbsp&nbspTotalStops:").append(flightDataModel.getTotalStops()).append("<br>");

            for (int j = 0; j < flightDataModel.getFlightSegments().size(); j++) {
                FlightSegmentOldDomainModel segmentDataModel = flightDataModel.getFlightSegments().get(j);

                // Any positive opaque type is reported as true. Zero or a negative value is
                // reported as false.
                String opaque = (segmentDataModel.getOpaqueType() > 0) ? "true" : "false";

                String baggageAlert = segmentDataModel.hasBaggageAlert() ? "true" : "false";

                String stopCount = Integer.toString(segmentDataModel.getNumStops());

                // A zero duration is not formatted, so FlightDuration is written with an empty
                // value.
                String flightDuration = "";
                if (segmentDataModel.getDuration() != 0) {
                    flightDuration = DurationFormatter.formatDuration(segmentDataModel.getDuration());
                }

                // Departure and arrival values come from getTime() on the segment's date-time
                // objects, with no date formatting applied. The airports, aircraft, marketing
                // airline and operating airline must all be non-null, because their codes are read
                // directly. CompanyText takes the code of the operating airline.
                request.append("&nbsp&nbspFlight:<br>")
                        .append("&nbsp&nbsp&nbspFlightNumber:").append(segmentDataModel.getFlightNumber()).append("<br>")
                        .append("&nbsp&nbsp&nbspDepartTime:").append(segmentDataModel.getDepartureDateTime().getTime()).append("<br>")
                        .append("&nbsp&nbsp&nbspArrivalTime:").append(segmentDataModel.getArrivalDateTime().getTime()).append("<br>")
                        .append("&nbsp&nbsp&nbspDepartureAirport:").append(segmentDataModel.getDepartureAirport().getCode()).append("<br>")
                        .append("&nbsp&nbsp&nbspArrivalAirport:").append(segmentDataModel.getArrivalAirport().getCode()).append("<br>")
                        .append("&nbsp&nbsp&nbspEquipment:").append(segmentDataModel.getAircraft().getCode()).append("<br>")
                        .append("&nbsp&nbsp&nbspCabinType:").append(segmentDataModel.getSeatClass()).append("<br>")
                        .append("&nbsp&nbsp&nbspMarketingAirline:").append(segmentDataModel.getMarketingAirline().getCode()).append("&nbsp&nbsp&nbspCompanyText:")
                        .append(segmentDataModel.getOperatedBy().getCode()).append("<br>")
                        .append("&nbsp&nbsp&nbspOpaque:").append(opaque).append("<br>")
                        .append("&nbsp&nbsp&nbspStopQuantity:").append(stopCount).append(":<br>")
                        .append("&nbsp&nbsp&nbspFlightDuration:").append(flightDuration).append("<br>")
                        .append("&nbsp&nbsp&nbspBA:").append(baggageAlert).append("<br>")
                        .append("&nbsp&nbspFlight");
            }

            // Closes the Flights section with the same label it opened with, as every section in
            // this dump does.
            request.append("<br>&nbsp&nbspFlights<br>");
        }

        // Trip-level flags are turned into strings up front, so the append chains below only
        // concatenate text.
        boolean isNearByAlert = tripDomainModel.isNearby();

        String nearBy = isNearByAlert ? "true" : "false";

        String applicableChange = tripDomainModel.hasChangeAirport() ? "true" : "false";

        String applicableBaggageAlert = tripDomainModel.hasSegmentWithBaggageAlert() ? "true" : "false";

        String departureDateDiffers = tripDomainModel.isDepartureDateDifferentThanOriginalSearch() ? "true" : "false";

        String crfFlexiDateVisible = tripDomainModel.isAlternate() ? "true" : "false";

        String insuranceApplicability = tripDomainModel.isInsuranceApplicability() ? "true" : "false";

        String isCheapest = tripDomainModel.isTripIsCheapest() ? "true" : "false";

        String isSoldOut = tripDomainModel.isSoldout() ? "true" : "false";

        String isPriceChange = tripDomainModel.isPriceChange() ? "true" : "false";

        String seatLeft = Integer.toString(tripDomainModel.getSeatLeft());

        // Uses the same rule as the segment duration: a zero travel time leaves TravelTime empty,
        // and any other value is formatted by TripDurationFormatter with the context.
        String travelTime = "";
        if (tripDomainModel.travelTime() != 0) {
            travelTime = TripDurationFormatter.format(context, tripDomainModel.travelTime());
        }

        // The last line here ends by writing the indentation for the next entry. That is why the
        // following appends, isReturnDateIsDifferentThanOriginal or isCROForFlexiDateVisible,
        // start directly with their label instead of with &nbsp.
        request.append("&nbsp&nbsphasAirportChangeAlert:").append(applicableChange).append("<br>")
                .append("&nbsp&nbsphasNearbyAlert:").append(nearBy).append("<br>")
                .append("&nbsp&nbsphasSegmentWithBaggageAlert:").append(applicableBaggageAlert).append("<br> ")
                .append("&nbsp&nbspisDepartureDateDifferentThanOriginalSearch:").append(departureDateDiffers).append("<br>&nbsp&nbsp");

        // The three return-leg comparisons are written only when the trip has exactly two flights;
        // a one-way trip or a three-flight trip skips them. This block also ends with the
        // indentation for the next line, so the spacing comes out the same whether or not it runs.
        if (tripDomainModel.getFlights().size() == 2) {
            String returnDateIsDifferentThanOriginal = tripDomainModel.isReturnDateIsDifferentThanOriginal() ? "true" : "false";

            String hasDiffDepartArrivalAirport = tripDomainModel.hasDiffDepartArrivalAirport() ? "true" : "false";

            String hasDiffArrivalDepartAirport = tripDomainModel.hasDiffArrivalDepartAirport() ? "true" : "false";

            request.append("isReturnDateIsDifferentThanOriginal:").append(returnDateIsDifferentThanOriginal).append("<br>")
                    .append("&nbsp&nbsphasDiffDepartArrivalAirport:").append(hasDiffDepartArrivalAirport).append("<br>")
                    .append("&nbsp&nbsphasDiffArrivalDepartAirport:").append(hasDiffArrivalDepartAirport).append("<br>&nbsp&nbsp");
        }

        // The value of the isCROForFlexiDateVisible line comes from the trip's isAlternate() flag.
        request.append("isCROForFlexiDateVisible:").append(crfFlexiDateVisible).append("<br>")
                .append("&nbsp&nbspinsuranceApplicability:").append(insuranceApplicability).append("<br>")
                .append("&nbsp&nbspSeatsLeft:").append(seatLeft).append("<br>")
                .append("&nbsp&nbspIsTripIsCheapest:").append(isCheapest).append("<br>")
                .append("&nbsp&nbspIsSoldout:").append(isSoldOut).append("<br>")
                .append("&nbsp&nbspIsPriceChange:").append(isPriceChange).append("<br>")
                .append("&nbsp&nbspTravelTime:").append(travelTime).append("<br>")
                .append("&nbsp&nbspContractId:").append(tripDomainModel.getContractId()).append("<br>")
                .append("&nbsp&nbspContractLocatorKey:").append(tripDomainModel.getContractLocatorKey()).append("<br>")
                .append("&nbsp&nbspContractDetails").append("<br>");

        // Each passenger-type fare is written only when present. For example, a trip with adult
        // and child fares gets AdultFare and ChildFare sections and nothing for seniors or
        // infants. getFares() itself must not return null.
        request.append("&nbspFares<br>");

        if (tripDomainModel.getFares().getAdultFare() != null) {
            request.append("&nbsp&nbspAdultFare<br>").append(formatFarePrices(tripDomainModel.getFares().getAdultFare())).append("&nbsp&nbspAdultFare<br>");
        }

        if (tripDomainModel.getFares().getSeniorFare() != null) {
            request.append("&nbsp&nbspSeniorFare<br>").append(formatFarePrices(tripDomainModel.getFares().getSeniorFare())).append("&nbsp&nbspSeniorFare<br>");
        }

        if (tripDomainModel.getFares().getChildFare() != null) {
            request.append("&nbsp&nbspChildFare<br>").append(formatFarePrices(tripDomainModel.getFares().getChildFare())).append("&nbsp&nbspChildFare<br>");
        }

        if (tripDomainModel.getFares().getSeatInfantFare() != null) {
            request.append("&nbsp&nbspSeatInfantFare<br>").append(formatFarePrices(tripDomainModel.getFares().getSeatInfantFare())).append("&nbsp&nbspSeatInfantFare<br>");
        }

        if (tripDomainModel.getFares().getLapInfantFare() != null) {
            request.append("&nbsp&nbspLapInfantFare<br>").append(formatFarePrices(tripDomainModel.getFares().getLapInfantFare())).append("&nbsp&nbspLapInfantFare<br>");
        }

        request.append("&nbspFares<br>");

        request.append("&nbspTravelersDetail<br>");
        // Writes one Traveler section per entry in the criteria's traveler list, in list order. An
        // empty list yields an empty TravelersDetail section.
        for (int i = 0; i < airBookingCriteria.getAirTravelerDataCriteria().size(); i++) {
            AirTravelerDataCriteria traveler = airBookingCriteria.getAirTravelerDataCriteria().get(i);

            request.append("&nbsp&nbspTraveler<br>");

            request.append("&nbsp&nbsp&nbspPaxOrder:").append(Integer.toString(traveler.getPaxOrder())).append("<br>")
                    .append("&nbsp&nbsp&nbspPaxType:").append(traveler.getPaxType()).append("<br>")
                    .append("&nbsp&nbsp&nbspBirthDate:").append(traveler.getDateOfBirth()).append("<br>");

            request.append("&nbsp&nbsp&nbspFirstName:").append(traveler.getFirstName()).append("<br>");

            if (traveler.getMiddleName() != null && traveler.getMiddleName().length() > 0) {
            }

            request.append("&nbsp&nbsp&nbspLastName:").append(traveler.getLastName()).append("<br>");

            // An optional field is written only when it is non-null and non-empty. Because
            // length() is used here without trim(), a value made only of spaces still counts as
            // present. The full booking request trims first.
            if (traveler.getFreqFlightNo() != null && traveler.getFreqFlightNo().length() > 0) {
                request.append("&nbsp&nbsp&nbspFreqFlightNo:").append(traveler.getFreqFlightNo()).append("<br>");
            }

            request.append("&nbsp&nbsp&nbspSeatPreference:").append(traveler.getSeatPreference()).append("<br>")
                    .append("&nbsp&nbsp&nbspMealPreference:").append(traveler.getMealPreference()).append("<br>")
                    .append("&nbsp&nbsp&nbspSpecialRequest:").append(traveler.getSpecialService()).append("<br>")
                    .append("&nbsp&nbsp&nbspGender:").append(traveler.getGender()).append("<br>");

            if (traveler.getTSARedressNumber() != null && traveler.getTSARedressNumber().length() > 0) {
                request.append("&nbsp&nbsp&nbspTSARedressNumber:").append(traveler.getTSARedressNumber()).append("<br>");
            }

            request.append("&nbsp&nbsp&nbspAssociatedOrderID:").append(Integer.toString(traveler.getAssociatedOrderId())).append("<br>");

            // The passport issue date, expiry date, city and country appear only together with a
            // non-empty passport number. Without a number, none of them are written.
            if (traveler.getPassportNumber() != null && traveler.getPassportNumber().length() > 0) {
                request.append("&nbsp&nbsp&nbspPassportDetail<br>").append("&nbsp&nbsp&nbsp&nbspNumber:").append(traveler.getPassportNumber()).append("<br>")
                        .append("&nbsp&nbsp&nbsp&nbspIssueDate:").append(traveler.getPassportIssueDate()).append("<br>")
                        .append("&nbsp&nbsp&nbsp&nbspExpirationDate:").append(traveler.getPassportExpiryDate()).append("<br>")
                        .append("&nbsp&nbsp&nbsp&nbspIssuingCity:").append(traveler.getPassportCity()).append("<br>")
                        .append("&nbsp&nbsp&nbsp&nbspIssuingCounty:").append(traveler.getPassportCountryCode()).append("<br>")
                        .append("&nbsp&nbsp&nbspPassportDetail<br>");
            }
            request.append("&nbspTraveler").append("<br>");
        }

        /*
            TravelersDetails ends here
         */

        request.append("&nbspTravelersDetail<br>");
        //Payment Detail
        request.append("&nbsp&nbspPaymentDetail<br>");

        // IsRebookFare mirrors the trip's price-change flag, the same mapping both booking bodies
        // use.
        boolean isRebookFare = airBookingCriteria.getTrip().isPriceChange();
        String isRebook = isRebookFare ? "true" : "false";
        request.append("&nbsp&nbspIsRebookFare:").append(isRebook).append("<br>");

        boolean isInsuranceSelected = airBookingCriteria.getAirPriceSummaryCriteria().isTravelInsuranceSelected();

        String insurance = isInsuranceSelected ? "true" : "false";

        request.append("&nbsp&nbspIsInsuranceSelected:").append(insurance).append("<br>");

        String cardCode = airBookingCriteria.getAirPaymentDetailsCriteria().getCreditCardTypeName();
        request.append("&nbsp&nbspCardCode:").append(cardCode).append("<br>");

        String cardHolderName = airBookingCriteria.getAirPaymentDetailsCriteria().getCreditCardHolderName();
        request.append("&nbsp&nbspCardHolderName:").append(cardHolderName).append("<br>");

        // Only the masked card number goes into this dump, and no CVV or expiry date is included
        // here. buildFullBookingRequest, by contrast, sends the card number, CVV and expiry as
        // given.
        String cardNumber = CardMasker.mask(airBookingCriteria.getAirPaymentDetailsCriteria().getCreditCardNumber());
        request.append("&nbsp&nbspCardNumber:").append(cardNumber).append("<br>");

        //BillingInfo

        request.append("&nbsp&nbspBillingInfo<br>");
        String contactPhone = airBookingCriteria.getAirPaymentDetailsCriteria().getContactPhoneNo();
        request.append("&nbsp&nbsp&nbspPhone:").append(contactPhone).append("<br>");

        String email = airBookingCriteria.getAirPaymentDetailsCriteria().getEmailAddress();
        request.append("&nbsp&nbsp&nbspEmail:").append(email).append("<br>");

        String address1 = airBookingCriteria.getAirPaymentDetailsCriteria().getBillingAddress1();
        request.append("&nbsp&nbsp&nbspAddress1:").append(address1).append("<br>");

        String address2 = airBookingCriteria.getAirPaymentDetailsCriteria().getBillingAddress2();
        request.append("&nbsp&nbsp&nbspAddress2:").append(address2).append("<br>");

        // FlatNumber is always written with an empty value.
        request.append("&nbsp&nbsp&nbspFlatNumber:" + "").append("<br>");

        String city = airBookingCriteria.getAirPaymentDetailsCriteria().getBillingCity();
        request.append("&nbsp&nbsp&nbspCity:").append(city).append("<br>");

        String state = airBookingCriteria.getAirPaymentDetailsCriteria().getBillingState();
        request.append("&nbsp&nbsp&nbspState:").append(state).append("<br>");

        String country = airBookingCriteria.getAirPaymentDetailsCriteria().getBillingCountry();
        request.append("&nbsp&nbsp&nbspCountry:").append(country).append("<br>");

        String zip = airBookingCriteria.getAirPaymentDetailsCriteria().getBillingZip();
        request.append("&nbsp&nbsp&nbspZip:").append(zip).append("<br>");
        request.append("&nbsp&nbsp&nbspBillingInfo<br>");


        String couponCode = airBookingCriteria.getAirPriceSummaryCriteria().getCouponCode();
        request.append("&nbsp&nbsp&nbspCouponCode:").append(couponCode).append("<br>");

        String discountedAmount = String.valueOf(airBookingCriteria.getAirPriceSummaryCriteria().getDiscountAmount());
        request.append("&nbsp&nbsp&nbspDiscountedAmount:").append(discountedAmount).append("<br>");

        String discountCouponKey = airBookingCriteria.getAirPriceSummaryCriteria().getDiscountCouponKey();
        request.append("&nbsp&nbspDiscountCouponKey:").append(discountCouponKey).append("<br>");

        boolean islistedOnTravelAssist = airBookingCriteria.getAirPriceSummaryCriteria().isTravelAssitSelected();
        String travelAssist = islistedOnTravelAssist ? "true" : "false";
        request.append("&nbsp&nbspIsTravelAssistSelected:").append(travelAssist).append("<br>");

        boolean wantToSubscribeForNewsletter = airBookingCriteria.getAirPaymentDetailsCriteria().isSendMePromotions();
        String newsletter = wantToSubscribeForNewsletter ? "true" : "false";
        request.append("&nbsp&nbspWantToSubscribeForNewsletter:").append(newsletter).append("<br>");

        boolean isAcceptedInsurancePrice = airBookingCriteria.isInsuranceIncreasedPriceAccepted();

        // String.valueOf on a boolean yields true or false, the same text the ternaries above
        // produce.
        request.append("&nbsp&nbspInsuranceInscreasedPriceAccepted:").append(String.valueOf(isAcceptedInsurancePrice)).append("<br>");

        // PageComponent and CurrencyCode are fixed strings here. The booking bodies take the
        // currency from CurrencyFormatter's current selection, so this dump reports USD even when
        // another currency is chosen.
        request.append("&nbsp&nbspPageComponent:").append("mAndroid").append("<br>");

        request.append("&nbsp&nbspCurrencyCode:").append("USD").append("<br>");

        //Payment Detail
        request.append("&nbsp&nbspPaymentDetail").append("<br>");


        // Writes the closing SaveContent label followed by the end marker of the CDATA section
        // opened at the top.
        request.append("SaveContent]]>");

        return request.toString();
    }

    /**
     * Writes the seven price components of one passenger-type fare, each through Float.toString,
     * so 12.5 appears as 12.5 and 100 as 100.0. Returns a StringBuffer that the caller appends
     * between that fare's opening and closing labels.
     */
    private StringBuffer formatFarePrices(FareDomainModel farePriceDataModel) {
        return new StringBuffer()
                .append("&nbsp&nbsp&nbspBasePrice:").append(Float.toString(farePriceDataModel.getBaseFare())).append("<br>")
                .append("&nbsp&nbsp&nbspServiceFee:").append(Float.toString(farePriceDataModel.getFees())).append("<br>")
                .append("&nbsp&nbsp&nbspTax:").append(Float.toString(farePriceDataModel.getTaxes())).append("<br>")
                .append("&nbsp&nbsp&nbspTravelAssistPrice:").append(Float.toString(farePriceDataModel.getTravelerAssistPrice())).append("<br>")
                .append("&nbsp&nbsp&nbspInsurancePrice:").append(Float.toString(farePriceDataModel.getInsurancePrice())).append("<br>")
                .append("&nbsp&nbsp&nbspDiscount:").append(Float.toString(farePriceDataModel.getDiscount())).append("<br>")
                .append("&nbsp&nbsp&nbspTotalPrice:").append(Float.toString(farePriceDataModel.totalFare())).append("<br>");
    }

    /**
     * Sends a CheckDuplicateBooking request to the booking endpoint. Returns executeRequest's
     * result, or null after logging any exception, including one thrown while the body is built.
     */
    public ServiceResponseObject checkDuplicateBooking(Context context, AirBookingCriteria airBookingCriteria) {
        try {
            ServiceConnection connection = new ServiceConnection(context, PortalManager.getInstance().getCurrentPortal().getServiceUrl(BaseServiceURLType.SERVICE_URL_FLIGHT_BOOKING_URL));

            ConnectionConfigurer.configure(connection);

            connection.setRequestBody(buildDuplicateBookingRequest(airBookingCriteria));

            connection.addHeader("SOAPAction", SoapActionCodes.getAction(11));

            return executeRequest(connection, context);
        } catch (Exception e) {
            Logger.logException(e);
            return null;
        }
    }

    /**
     * Produces a bare CheckDuplicateBooking element with no SOAP envelope or credential header. It
     * contains the passengers' names and the first segment's date, flight number and airline.
     * Names are appended without escapeXml.
     */
    private String buildDuplicateBookingRequest(AirBookingCriteria airBookingCriteria) {

        StringBuffer request = new StringBuffer();

        request.append(" <CheckDuplicateBooking xmlns='http://FpwebBox.Belnenia.com/Gateway.asmx'>");
        request.append("<dupBookingRQ_>");

        request.append("<Passengers>");

        // Every traveler in the criteria becomes a Passenger element holding only a first and last
        // name.
        for (int i = 0; i < airBookingCriteria.getAirTravelerDataCriteria().size(); i++) {
            AirTravelerDataCriteria traveler = airBookingCriteria.getAirTravelerDataCriteria().get(i);
            request.append("<Passenger>").append("<FirstName>").append(traveler.getFirstName()).append("</FirstName>");
            request.append("<LastName>").append(traveler.getLastName()).append("</LastName>").append("</Passenger>");
        }

        request.append("</Passengers>");

        // The date, flight number and airline all come from the first segment of the first flight,
        // so for a connecting itinerary only the first leg's data is sent. An empty flight list or
        // segment list throws IndexOutOfBoundsException, which checkDuplicateBooking turns into a
        // null result.
        String departureDate = DateUtils.formatServiceDate(airBookingCriteria.getTrip().getFlights().get(0).getFlightSegments().get(0).getDepartureDateTime().getTime());

        request.append("<DeptDate>").append(departureDate).append("</DeptDate>");

        String flightNumber = airBookingCriteria.getTrip().getFlights().get(0).getFlightSegments().get(0).getFlightNumber();

        request.append("<FlightNo>").append(flightNumber).append("</FlightNo>");

        String airlineCode = airBookingCriteria.getTrip().getFlights().get(0).getFlightSegments().get(0).getMarketingAirline().getCode();

        request.append("<AirlineCode>").append(airlineCode).append("</AirlineCode>");

        request.append("</dupBookingRQ_>");

        request.append("</CheckDuplicateBooking>");

        return request.toString();
    }

    /**
     * Submits the booking. It resolves the affiliate code for connection setup, builds the reduced
     * body into bookingRequest, sends the full body from buildFullBookingRequest, and times the
     * exchange under the AirBookingResponseTime key. Returns executeRequest's result, or null
     * after logging any exception.
     */
    public ServiceResponseObject bookFlight(Context context, AirBookingCriteria airBookingCriteria) {
        try {

            // The code is passed through String.valueOf, so it works whether getCode() returns a
            // number or text. This value is used only for the connection configuration; both
            // bodies take their affiliate code from the criteria's affiliate info instead.
            String affiliateCode = String.valueOf(AffiliateHelper.getAffiliateCode(context).getCode());

            // Targets the booking SVC endpoint, which is a different key from the booking URL used
            // by checkDuplicateBooking.
            ServiceConnection connection = new ServiceConnection(context, PortalManager.getInstance().getCurrentPortal().getServiceUrl(BaseServiceURLType.SERVICE_URL_FLIGHT_BOOKING_SVC_URL));

            ConnectionConfigurer.configureForBooking(connection, context, affiliateCode);

            // The reduced body is built and stored before the full one. If building it throws, the
            // full request is never built or sent.
            bookingRequest = buildBookingRequest(airBookingCriteria, context);

            // Only this full body goes over the wire. The stored reduced body is never attached to
            // the connection.
            connection.setRequestBody(buildFullBookingRequest(airBookingCriteria, context));

            connection.addHeader("SOAPAction", SoapActionCodes.getAction(6));

            // The timer brackets only executeRequest, so building the bodies and setting up the
            // connection are not counted. When executeRequest throws, stopTimer is not reached.
            ClickTracker.startTimer("AirBookingResponseTime", System.currentTimeMillis());

            ServiceResponseObject responseObject = executeRequest(connection, context);

            ClickTracker.stopTimer("AirBookingResponseTime", System.currentTimeMillis());

            return responseObject;

        } catch (Exception e) {
            Logger.logException(e);
            return null;
        }
    }

    /**
     * Returns the reduced body stored by the most recent bookFlight call that got as far as
     * building it. That includes a value left from an earlier booking if the latest call failed
     * before its build step. Returns null if no call has reached that step.
     */
    public String getBookingRequest() {
        return bookingRequest;
    }

    /**
     * Builds the booking envelope with the same header, booking version, affiliate code, contract,
     * coupon, flag, marketing, profile and sub-affiliate fields as the full request. Its billing
     * and card elements are left empty, FareType is fixed and the traveler element is empty.
     * bookFlight stores this body but does not send it, and the method logs only a fixed label.
     */
    private String buildBookingRequest(AirBookingCriteria airBookingCriteria, Context context) {

        String affiliateCode = airBookingCriteria.getAffiliateInfo().getCode();
        String subAffiliateCode = airBookingCriteria.getAffiliateInfo().getSubCode();

        boolean isInsuranceSelected = airBookingCriteria.getAirPriceSummaryCriteria().isTravelInsuranceSelected();
        String insurance = isInsuranceSelected ? "true" : "false";

        boolean isListedOnTravelAssist = airBookingCriteria.getAirPriceSummaryCriteria().isTravelAssitSelected();
        String travelAssist = isListedOnTravelAssist ? "true" : "false";

        boolean wantToSubscribeForNewsletter = airBookingCriteria.getAirPaymentDetailsCriteria().isSendMePromotions();
        String newsletter = wantToSubscribeForNewsletter ? "true" : "false";

        boolean isRebookFare = airBookingCriteria.getTrip().isPriceChange();
        String isRebook = isRebookFare ? "true" : "false";

        boolean isAcceptedInsurancePrice = airBookingCriteria.isInsuranceIncreasedPriceAccepted();

        // FareType is fixed to NONE here. Only the full request derives it from the Choice
        // protection flags.
        String fareType = "NONE";

        // The booking version is resolved from the context's service-locator config every time a
        // body is built, here and again in buildFullBookingRequest.
        String bookingVersion = BookingVersionProvider.getBookingVersion(ServiceLocator.from(context).bookingVersionConfig());

        AirPaymentDetailsCriteria paymentDetailsCriteria = airBookingCriteria.getAirPaymentDetailsCriteria();

        AirPriceSummaryCriteria airPriceSummaryCriteria = airBookingCriteria.getAirPriceSummaryCriteria();

        StringBuilder builder = new StringBuilder();

        String isDebitCard = paymentDetailsCriteria.isDebitCard() ? "true" : "false";

        // Billing and card elements are emitted with empty values, while the contract id and
        // locator key carry real values. Only the full request fills the billing and card
        // elements.
        builder.append("<soapenv:Envelope xmlns:soapenv='http://schemas.xmlsoap.org/soap/envelope/' xmlns:gat='http://FpwebBox.Belnenia.com/GatewayBooking.svc' xmlns:fpw='http://schemas.datacontract.org/2004/07/FPWebBox.BusinessObjects'>")
                .append("<soapenv:Header><gat:SoapAuthentication>")
                .append("<fpw:Password>").append(PortalManager.getInstance().getCurrentPortal().getAirPassword()).append("</fpw:Password>")
                .append("<fpw:UserName>").append(PortalManager.getInstance().getCurrentPortal().getAirUsername()).append("</fpw:UserName>")
                .append("</gat:SoapAuthentication></soapenv:Header>")
                .append("<soapenv:Body>")
                .append("<gat:FPBookAvailability>")
                .append(String.format("<gat:BookingVersion>%s</gat:BookingVersion>", bookingVersion))
                .append("<gat:FlightBookRequest>")
                .append("<fpw:AffiliateCode>").append(affiliateCode).append("</fpw:AffiliateCode>")
                .append("<fpw:BillingInfo>")
                .append("<fpw:Address1></fpw:Address1>")
                .append("<fpw:Address2></fpw:Address2>")
                .append("<fpw:City></fpw:City>")
                .append("<fpw:ContactPhone></fpw:ContactPhone>")
                .append("<fpw:Country></fpw:Country>")
                .append("<fpw:Email></fpw:Email>")
                .append("<fpw:FlatNumber></fpw:FlatNumber>")
                .append("<fpw:Phone></fpw:Phone>")
                .append("<fpw:State></fpw:State>")
                .append("<fpw:Zip></fpw:Zip>")
                .append("</fpw:BillingInfo>")
                .append("<fpw:CCExpirationDate></fpw:CCExpirationDate>")
                .append("<fpw:CVNumber></fpw:CVNumber>")
                .append("<fpw:CardCode></fpw:CardCode>")
                .append("<fpw:CardHolderName></fpw:CardHolderName>")
                .append("<fpw:CardNumber></fpw:CardNumber>")
                .append("<fpw:ContractId>").append(airBookingCriteria.getTrip().getContractId()).append("</fpw:ContractId>")
                .append("<fpw:ContractLocatorKey>").append(airBookingCriteria.getTrip().getContractLocatorKey()).append("</fpw:ContractLocatorKey>");

        // The coupon code and key are sent only when the discount key is non-blank after trim().
        // With a blank key both are written empty, even if a coupon code is set. CurrencyCode is
        // written in both branches from the currently selected currency.
        if (airPriceSummaryCriteria.getDiscountCouponKey() != null && airPriceSummaryCriteria.getDiscountCouponKey().trim().length() > 0) {
            builder.append("<fpw:CouponCode>").append(escapeXml(airPriceSummaryCriteria.getCouponCode())).append("</fpw:CouponCode>");
            builder.append("<fpw:CurrencyCode>").append(CurrencyFormatter.getSelectedCurrency().getCode()).append("</fpw:CurrencyCode>");
            builder.append("<fpw:DiscountCouponKey>").append(escapeXml(airPriceSummaryCriteria.getDiscountCouponKey())).append("</fpw:DiscountCouponKey>");
        } else {
            builder.append("<fpw:CouponCode></fpw:CouponCode>");
            builder.append("<fpw:CurrencyCode>").append(CurrencyFormatter.getSelectedCurrency().getCode()).append("</fpw:CurrencyCode>");
            builder.append("<fpw:DiscountCouponKey></fpw:DiscountCouponKey>");
        }

        // The gift card code is included only when all three hold: the criteria has a gift card,
        // that card reports itself applied, and the criteria's own applied flag is set. Otherwise
        // this body omits the element, while the full request writes it empty.
        if (airBookingCriteria.getGiftCard() != null && airBookingCriteria.getGiftCard().isGiftCardApplied() && airBookingCriteria.isGiftCardApplied()) {
            builder.append("<fpw:GiftCardCode>").append(airBookingCriteria.getGiftCard().getGiftCardCode()).append("</fpw:GiftCardCode>");
        }

        builder.append("<fpw:FareType>").append(fareType).append("</fpw:FareType>")
                .append("<fpw:FingerPrintAuthId></fpw:FingerPrintAuthId>")
                .append("<fpw:InsuranceInscreasedPriceAccepted>").append(String.valueOf(isAcceptedInsurancePrice)).append("</fpw:InsuranceInscreasedPriceAccepted>")
                .append("<fpw:isDebitCard>").append(isDebitCard).append("</fpw:isDebitCard>")
                .append("<fpw:IsInsuranceSelected>").append(insurance).append("</fpw:IsInsuranceSelected>")
                .append("<fpw:IsRebookFare>").append(isRebook).append("</fpw:IsRebookFare>")
                .append("<fpw:IsTravelAssistSelected>").append(travelAssist).append("</fpw:IsTravelAssistSelected>");

        // MarketingCodeType is written only together with a non-null MarketingCode, and its own
        // value is not checked.
        if (airBookingCriteria.getMarketingCode() != null) {
            builder.append("<fpw:MarketingCode>").append(airBookingCriteria.getMarketingCode()).append("</fpw:MarketingCode>")
                    .append("<fpw:MarketingCodeType>").append(airBookingCriteria.getMarketingCodeType()).append("</fpw:MarketingCodeType>");
        }

        builder.append("<fpw:PageComponent>mAndroid</fpw:PageComponent>");

        // For profile bookings, the stored user_auth_type preference is compared
        // case-insensitively: 2 and 3 select the two provider names shown. Any other value,
        // including a missing preference read as "", gives FormAuthentication. UserProfileToken is
        // the session_token preference followed directly by the criteria's session token id, with
        // no separator.
        if (airBookingCriteria.getAirPaymentDetailsCriteria().isUserProfileBooking()) {
            builder.append("<fpw:UserAuthType>").append(PreferenceManager.getInstance().getString("user_auth_type", "").equalsIgnoreCase("2") ? "FaceBook" : PreferenceManager.getInstance().getString("user_auth_type", "").equalsIgnoreCase("3") ? "Google" : "FormAuthentication").append("</fpw:UserAuthType>");
            builder.append("<fpw:UserProfileToken>").append(PreferenceManager.getInstance().getString("session_token", "")).append(airBookingCriteria.getAirPaymentDetailsCriteria().getSessionTokenId()).append("</fpw:UserProfileToken>");
        }

        builder.append("<fpw:SubAffiliateCode>").append(subAffiliateCode).append("</fpw:SubAffiliateCode>")
                .append("<fpw:WantToSubscribeForNewsletter>").append(newsletter).append("</fpw:WantToSubscribeForNewsletter>")
                .append("<fpw:traveler>");
        // The traveler element is closed immediately after it is opened, so this body carries no
        // travelers.
        builder.append("</fpw:traveler>")
                .append("</gat:FlightBookRequest>")
                .append("</gat:FPBookAvailability>")
                .append("</soapenv:Body>")
                .append("</soapenv:Envelope>");

        // Only a fixed label is logged, not the body itself.
        Logger.log("Booking Request");

        return builder.toString();
    }

    /**
     * Builds the envelope that bookFlight sends. It contains the credential header, booking
     * version, affiliate data, billing, card, contract, coupon, fare type and pricing flags.
     * Around these sit optional certification, pay-token, SynchronyCardDetails and profile parts,
     * then the traveler list and an optional support package. Free-text values such as addresses,
     * names, passport number and special requests pass through escapeXml; card numbers, gender,
     * preferences and codes are appended as given. It also records analytics events for the
     * protection fare type.
     */
    private String buildFullBookingRequest(AirBookingCriteria airBookingCriteria, Context context) {

        String affiliateCode = airBookingCriteria.getAffiliateInfo().getCode();
        String subAffiliateCode = airBookingCriteria.getAffiliateInfo().getSubCode();

        boolean isInsuranceSelected = airBookingCriteria.getAirPriceSummaryCriteria().isTravelInsuranceSelected();
        String insurance = isInsuranceSelected ? "true" : "false";

        boolean isFlexibleTicketSelected = airBookingCriteria.getAirPriceSummaryCriteria().isFlexibleTicketSelected();
        String flexibleTicket = isFlexibleTicketSelected ? "true" : "false";

        boolean isListedOnTravelAssist = airBookingCriteria.getAirPriceSummaryCriteria().isTravelAssitSelected();
        String travelAssist = isListedOnTravelAssist ? "true" : "false";

        boolean wantToSubscribeForNewsletter = airBookingCriteria.getAirPaymentDetailsCriteria().isSendMePromotions();

        String newsletter = wantToSubscribeForNewsletter ? "true" : "false";

        boolean isRebookFare = airBookingCriteria.getTrip().isPriceChange();

        String isRebook = isRebookFare ? "true" : "false";

        boolean isAcceptedInsurancePrice = airBookingCriteria.isInsuranceIncreasedPriceAccepted();

        // This event is tracked on every full booking, before the fare type is known. The Choice
        // branches below track a second, more specific event.
        AnalyticsTracker.trackEvent(context, "Booking With Normal Traveler protection ", "");

        // Choice_Essential is checked first, so if both trip flags are set, Choice_Plus is never
        // chosen. With neither flag set, FareType is NONE.
        String fareType;
        if (airBookingCriteria.getTrip().isChoiceEssentialSelected()) {
            fareType = "Choice_Essential";
            AnalyticsTracker.trackEvent(context, "Booking With Choice Essential Traveler Protection ", "");
        } else if (airBookingCriteria.getTrip().isChoicePlusSelected()) {
            fareType = "Choice_Plus";
            AnalyticsTracker.trackEvent(context, "Booking With Choice Plus Traveler Protection ", "");
        } else {
            fareType = "NONE";
        }

        AirPaymentDetailsCriteria paymentDetailsCriteria = airBookingCriteria.getAirPaymentDetailsCriteria();

        AirPriceSummaryCriteria priceSummaryCriteria = airBookingCriteria.getAirPriceSummaryCriteria();

        boolean isDebitCardPayment = airBookingCriteria.getAirPaymentDetailsCriteria().isDebitCard();
        String isDebitCard = isDebitCardPayment ? "true" : "false";

        String bookingVersion = BookingVersionProvider.getBookingVersion(ServiceLocator.from(context).bookingVersionConfig());

        StringBuilder builder = new StringBuilder();
        // escapeXml returns null for null input, and StringBuilder.append writes a null String as
        // null. So a missing billing field appears as the text null inside its element rather than
        // as an empty element.
        builder.append("<soapenv:Envelope xmlns:soapenv='http://schemas.xmlsoap.org/soap/envelope/' ")
                .append("xmlns:gat='http://FpwebBox.Belnenia.com/GatewayBooking.svc' xmlns:fpw='http://schemas.datacontract.org/2004/07/FPWebBox.BusinessObjects'>")
                .append("<soapenv:Header><gat:SoapAuthentication>")
                .append("<fpw:Password>").append(PortalManager.getInstance().getCurrentPortal().getAirPassword()).append("</fpw:Password>")
                .append("<fpw:UserName>").append(PortalManager.getInstance().getCurrentPortal().getAirUsername()).append("</fpw:UserName>")
                .append("</gat:SoapAuthentication></soapenv:Header>")
                .append("<soapenv:Body>")
                .append("<gat:FPBookAvailability>")
                .append(String.format("<gat:BookingVersion>%s</gat:BookingVersion>", bookingVersion))
                .append("<gat:FlightBookRequest>")
                .append("<fpw:AffiliateCode>").append(affiliateCode).append("</fpw:AffiliateCode>")
                .append("<fpw:AllowSimilarBooking>").append(airBookingCriteria.getAllowSimilarBooking()).append("</fpw:AllowSimilarBooking>")
                .append("<fpw:BillingInfo>")
                .append("<fpw:Address1>").append(escapeXml(paymentDetailsCriteria.getBillingAddress1())).append("</fpw:Address1>")
                .append("<fpw:Address2>").append(escapeXml(paymentDetailsCriteria.getBillingAddress2())).append("</fpw:Address2>")
                .append("<fpw:City>").append(escapeXml(paymentDetailsCriteria.getBillingCity())).append("</fpw:City>")
                .append("<fpw:Country>").append(escapeXml(paymentDetailsCriteria.getBillingCountry())).append("</fpw:Country>")
                .append("<fpw:Email>").append(escapeXml(paymentDetailsCriteria.getEmailAddress())).append("</fpw:Email>")
                .append("<fpw:FlatNumber></fpw:FlatNumber>")
                .append("<fpw:Phone>").append(escapeXml(paymentDetailsCriteria.getContactPhoneNo())).append("</fpw:Phone>")
                .append("<fpw:State>").append(escapeXml(paymentDetailsCriteria.getBillingState())).append("</fpw:State>")
                .append("<fpw:Zip>").append(escapeXml(paymentDetailsCriteria.getBillingZip())).append("</fpw:Zip>")
                .append("</fpw:BillingInfo>");

        // CertifiedPerson and ReasonToTravel are added only when the criteria reports that
        // certification is required. Both values are appended as given.
        if (airBookingCriteria.isCertificationRequired()) {
            builder.append("<fpw:CertifiedPerson>").append(airBookingCriteria.getCertifiedPerson()).append("</fpw:CertifiedPerson>")
                    .append("<fpw:ReasonToTravel>").append(airBookingCriteria.getReasonToTravel()).append("</fpw:ReasonToTravel>");
        }
        // The expiry date, CVV, card type and card number are appended exactly as the payment
        // criteria returns them. Of the card fields, only the holder name goes through escapeXml.
        builder.append("<fpw:CCExpirationDate>").append(paymentDetailsCriteria.getCreditCardExpiryDate()).append("</fpw:CCExpirationDate>")
                .append("<fpw:CVNumber>").append(paymentDetailsCriteria.getCreditCardCCVNumber()).append("</fpw:CVNumber>")
                .append("<fpw:CardCode>").append(paymentDetailsCriteria.getCreditCardTypeName()).append("</fpw:CardCode>")
                .append("<fpw:CardHolderName>").append(escapeXml(paymentDetailsCriteria.getCreditCardHolderName())).append("</fpw:CardHolderName>")
                .append("<fpw:CardNumber>").append(paymentDetailsCriteria.getCreditCardNumber()).append("</fpw:CardNumber>")
                .append("<fpw:ContractId>").append(airBookingCriteria.getTrip().getContractId()).append("</fpw:ContractId>")
                .append("<fpw:ContractLocatorKey>").append(airBookingCriteria.getTrip().getContractLocatorKey()).append("</fpw:ContractLocatorKey>");
        // The pay token is read early because it decides two things below: whether GooglePayToken
        // has content and whether UserProfileToken is filled.
        String googlePayToken = paymentDetailsCriteria.getGooglePayTokenId();
        // Applies the same coupon rule as the reduced request: a blank discount key blanks both
        // coupon fields, and CurrencyCode is always the selected currency.
        if (priceSummaryCriteria.getDiscountCouponKey() != null && priceSummaryCriteria.getDiscountCouponKey().trim().length() > 0) {
            builder.append("<fpw:CouponCode>").append(escapeXml(priceSummaryCriteria.getCouponCode())).append("</fpw:CouponCode>");
            builder.append("<fpw:CurrencyCode>").append(CurrencyFormatter.getSelectedCurrency().getCode()).append("</fpw:CurrencyCode>");
            builder.append("<fpw:DiscountCouponKey>").append(escapeXml(priceSummaryCriteria.getDiscountCouponKey())).append("</fpw:DiscountCouponKey>");
        } else {
            builder.append("<fpw:CouponCode></fpw:CouponCode>");
            builder.append("<fpw:CurrencyCode>").append(CurrencyFormatter.getSelectedCurrency().getCode()).append("</fpw:CurrencyCode>");
            builder.append("<fpw:DiscountCouponKey></fpw:DiscountCouponKey>");
        }
        builder.append("<fpw:FareType>").append(fareType).append("</fpw:FareType>")
                .append("<fpw:FingerPrintAuthId>").append("</fpw:FingerPrintAuthId>");

        // The token comes from a provider held on the application object, so the context's
        // application must be a MainApplication. Otherwise the cast throws ClassCastException,
        // which bookFlight turns into a null result.
        String forterToken = ((MainApplication) context.getApplicationContext()).forterTokenProvider.getToken(); //Forter TOKEN
        builder.append("<fpw:ForterToken>").append(forterToken).append("</fpw:ForterToken>");

        // Uses the same three-part gift card test as the reduced request. When the test fails, it
        // writes an empty GiftCardCode instead of omitting the element.
        String giftCode =
                airBookingCriteria.getGiftCard() != null && airBookingCriteria.getGiftCard().isGiftCardApplied() && airBookingCriteria.isGiftCardApplied() ?
                        airBookingCriteria.getGiftCard().getGiftCardCode() : "";
        builder.append("<fpw:GiftCardCode>").append(escapeXml(giftCode)).append("</fpw:GiftCardCode>");

        // A null token gives an empty element. A non-null token is written as is, and it also
        // causes UserProfileToken to be sent empty further down.
        if (googlePayToken != null) {
            builder.append("<fpw:GooglePayToken>").append(googlePayToken).append("</fpw:GooglePayToken>");
        } else {
            builder.append("<fpw:GooglePayToken></fpw:GooglePayToken>");
        }

        builder.append("<fpw:InsuranceInscreasedPriceAccepted>").append(String.valueOf(isAcceptedInsurancePrice)).append("</fpw:InsuranceInscreasedPriceAccepted>")
                .append("<fpw:IsFlexibleTicketSelected>").append(flexibleTicket).append("</fpw:IsFlexibleTicketSelected>")
                .append("<fpw:isDebitCard>").append(isDebitCard).append("</fpw:isDebitCard>");

        // IsInsuranceSelected is written only when insurance is not omitted and is selected, so
        // whenever the element is present its value is true. Unselected or omitted insurance is
        // expressed by leaving the element out.
        if (!airBookingCriteria.isInsuranceOmitted() && airBookingCriteria.getAirPriceSummaryCriteria().isTravelInsuranceSelected()) {
            builder.append("<fpw:IsInsuranceSelected>").append(insurance).append("</fpw:IsInsuranceSelected>");
        }

        builder.append("<fpw:IsRebookFare>").append(isRebook).append("</fpw:IsRebookFare>");

        // The portal decides which element name carries the travel-assist choice. The value is the
        // same in both branches.
        if (PortalManager.getInstance().getCurrentPortal().isTravelAssistClassicAvailable()) {
            builder.append("<fpw:IsTravelAssistClassicSelected>").append(travelAssist).append("</fpw:IsTravelAssistClassicSelected>");
        } else {
            builder.append("<fpw:IsTravelAssistSelected>").append(travelAssist).append("</fpw:IsTravelAssistSelected>");
        }

        // IsUpgradeFareAccepted appears only when upsell details exist. The same details decide
        // whether a support package is sent at the end.
        if (airBookingCriteria.getUpsellDetails() != null) {
            builder.append("<fpw:IsUpgradeFareAccepted>").append(airBookingCriteria.getUpsellDetails().isUpgraded()).append("</fpw:IsUpgradeFareAccepted>");
        }

        if (airBookingCriteria.getMarketingCode() != null) {
            builder.append("<fpw:MarketingCode>").append(airBookingCriteria.getMarketingCode()).append("</fpw:MarketingCode>")
                    .append("<fpw:MarketingCodeType>").append(airBookingCriteria.getMarketingCodeType()).append("</fpw:MarketingCodeType>");
        }

        builder.append("<fpw:PageComponent>mAndroid</fpw:PageComponent>");

        //SynchronyPayment
        if (PortalManager.getInstance().getCurrentPortal().isSynchronyAvailable() && airBookingCriteria.isSynchronyPaymentSelected()) {
            // This block is written only when the portal offers it and the booking selected it.
            // PromoDetails follows only when the promo was accepted, while RewardPoints is written
            // in either case. The offer must be non-null on these paths, and the promo duration is
            // trimmed, so a null duration throws NullPointerException.
            builder.append("<fpw:SynchronyCardDetails>")
                    .append("<fpw:PromoAccepted>").append(airBookingCriteria.isSynchronyPromoAccepted()).append("</fpw:PromoAccepted>");

            if (airBookingCriteria.isSynchronyPromoAccepted()) {
                builder.append("<fpw:PromoDetails>")
                        .append("<fpw:AfterPromoApr>").append(airBookingCriteria.getSynchronyOffer().getPromoModel().getAfterPromoApr()).append("</fpw:AfterPromoApr>")
                        .append("<fpw:AfterPromoFlag>").append(airBookingCriteria.getSynchronyOffer().getPromoModel().getAfterPromoFlag()).append("</fpw:AfterPromoFlag>")
                        .append("<fpw:DuringPromoApr>").append(airBookingCriteria.getSynchronyOffer().getPromoModel().getDuringPromoApr()).append("</fpw:DuringPromoApr>")
                        .append("<fpw:PromoAprFlag>").append(airBookingCriteria.getSynchronyOffer().getPromoModel().getPromoAprFlag()).append("</fpw:PromoAprFlag>")
                        .append("<fpw:PromoDescription>").append(airBookingCriteria.getSynchronyOffer().getPromoModel().getPromoDescription()).append("</fpw:PromoDescription>")
                        .append("<fpw:PromoDuration>").append(airBookingCriteria.getSynchronyOffer().getPromoModel().getPromoDuration().trim()).append("</fpw:PromoDuration>")
                        .append("<fpw:PromoInfoStatus>").append(airBookingCriteria.getSynchronyOffer().getPromoModel().getPromoInfoStatus()).append("</fpw:PromoInfoStatus>")
                        .append("</fpw:PromoDetails>");
            }
            builder.append("<fpw:RewardPoints>").append(airBookingCriteria.getSynchronyOffer().getRewardPoints()).append("</fpw:RewardPoints>")
                    .append("</fpw:SynchronyCardDetails>");
        }
        //SynchronyPayment

        if (airBookingCriteria.getAirPaymentDetailsCriteria().isUserProfileBooking()) {
            // Uses the same mapping as the reduced request: a stored auth type of 2 or 3 picks one
            // of the two provider names, and anything else gives FormAuthentication.
            String userAuthType = PreferenceManager.getInstance().getString("user_auth_type", "").equalsIgnoreCase("2") ?
                    "FaceBook" :
                    PreferenceManager.getInstance().getString("user_auth_type", "").equalsIgnoreCase("3") ?
                            "Google" : "FormAuthentication";

            builder.append("<fpw:UserAuthType>").append(userAuthType).append("</fpw:UserAuthType>");

            // When a pay token is present, the profile token is sent empty. Without one, the token
            // is the session_token preference concatenated with the criteria's session token id.
            if (googlePayToken == null) {
                builder.append("<fpw:UserProfileToken>").append(PreferenceManager.getInstance().getString("session_token", "")).append(airBookingCriteria.getAirPaymentDetailsCriteria().getSessionTokenId()).append("</fpw:UserProfileToken>");
            } else {
                builder.append("<fpw:UserProfileToken>").append("</fpw:UserProfileToken>");
            }

        }

        // A sub-affiliate code containing ]] is reported through Crashlytics as a
        // SubAffiliateException, then every non-overlapping ]] is removed; for example, ab]]c
        // becomes abc. The exception is logged, not thrown, so the booking continues. A null
        // sub-affiliate code throws NullPointerException at the contains call.
        if (subAffiliateCode.contains("]]")) {
            Crashlytics.logException(new SubAffiliateException(affiliateCode, subAffiliateCode));
            subAffiliateCode = subAffiliateCode.replaceAll("]]", "");
        }

        builder.append("<fpw:SubAffiliateCode>").append(subAffiliateCode).append("</fpw:SubAffiliateCode>")
                .append("<fpw:WantToSubscribeForNewsletter>").append(newsletter).append("</fpw:WantToSubscribeForNewsletter>")
                .append("<fpw:traveler>");
        // These variables are declared once outside the loop and reassigned for each traveler.
        String paxOrder, firstName, lastName, middleName, specialServiceRequest, associatedOrderId;

        // Each traveler becomes one Traveler element, with children in a fixed sequence. That
        // sequence is AssociatedOrderID, BirthDate, FirstName, optional FreqFlightNo, Gender,
        // LastName, MealPreference, optional MiddleInitial, optional PassportDetail, PaxOrder,
        // PaxType, SeatPreference, SpecialRequest, then optional TSARedressNumber.
        for (int i = 0; i < airBookingCriteria.getAirTravelerDataCriteria().size(); i++) {
            AirTravelerDataCriteria traveler = airBookingCriteria.getAirTravelerDataCriteria().get(i);
            paxOrder = String.valueOf(traveler.getPaxOrder());
            firstName = escapeXml(traveler.getFirstName());
            lastName = escapeXml(traveler.getLastName());
            // The later test checks the escaped middle name. escapeXml keeps null as null, so a
            // null middle name is skipped rather than written.
            middleName = escapeXml(traveler.getMiddleName());
            specialServiceRequest = traveler.getSpecialService();
            associatedOrderId = String.valueOf(traveler.getAssociatedOrderId());

            builder.append("<fpw:Traveler><fpw:AssociatedOrderID>")
                    .append(associatedOrderId)
                    .append("</fpw:AssociatedOrderID><fpw:BirthDate>")
                    .append(traveler.getDateOfBirth())
                    .append("</fpw:BirthDate><fpw:FirstName>")
                    .append(firstName)
                    .append("</fpw:FirstName>");

            // Here an optional field counts as present only if it is non-blank after trim(), so a
            // value made only of spaces is omitted.
            if (traveler.getFreqFlightNo() != null && traveler.getFreqFlightNo().trim().length() > 0) {
                builder.append("<fpw:FreqFlightNo>").append(escapeXml(traveler.getFreqFlightNo())).append("</fpw:FreqFlightNo>");
            }

            builder.append("<fpw:Gender>").append(traveler.getGender()).append("</fpw:Gender><fpw:LastName>").append(lastName).append("</fpw:LastName><fpw:MealPreference>").append(traveler.getMealPreference()).append("</fpw:MealPreference>");

            // The whole middle name is written into the MiddleInitial element, not just its first
            // letter.
            if (middleName != null && middleName.trim().length() > 0) {
                builder.append("<fpw:MiddleInitial>").append(middleName).append("</fpw:MiddleInitial>");
            }

            // This block requires a non-blank passport number. Once present, ExpirationDate,
            // IssueDate, IssuingCity and IssuingCounty are all written as given, and only the
            // number goes through escapeXml.
            if (traveler.getPassportNumber() != null && traveler.getPassportNumber().trim().length() > 0) {
                builder.append("<fpw:PassportDetail>")
                        .append("<fpw:ExpirationDate>").append(traveler.getPassportExpiryDate()).append("</fpw:ExpirationDate>")
                        .append("<fpw:IssueDate>").append(traveler.getPassportIssueDate()).append("</fpw:IssueDate>")
                        .append("<fpw:IssuingCity>").append(traveler.getPassportCity()).append("</fpw:IssuingCity>")
                        .append("<fpw:IssuingCounty>").append(traveler.getPassportCountryCode()).append("</fpw:IssuingCounty>")
                        .append("<fpw:Number>").append(escapeXml(traveler.getPassportNumber())).append("</fpw:Number>")
                        .append("</fpw:PassportDetail>");
            }

            builder.append("<fpw:PaxOrder>").append(paxOrder).append("</fpw:PaxOrder>")
                    .append("<fpw:PaxType>").append(traveler.getPaxType()).append("</fpw:PaxType>")
                    .append("<fpw:SeatPreference>").append(traveler.getSeatPreference()).append("</fpw:SeatPreference>")
                    .append("<fpw:SpecialRequest>").append(escapeXml(specialServiceRequest)).append("</fpw:SpecialRequest>");

            if (traveler.getTSARedressNumber() != null && traveler.getTSARedressNumber().trim().length() > 0) {
                builder.append("<fpw:TSARedressNumber>").append(escapeXml(traveler.getTSARedressNumber())).append("</fpw:TSARedressNumber>");
            }

            builder.append("</fpw:Traveler>");
        }
        builder.append("</fpw:traveler>");

        // A support package is allowed when there are no upsell details or when the upsell was
        // upgraded. An offered upsell that was not taken suppresses it.
        boolean isUpgradedAccepted;
        SupportPackageType supportPackageType = airBookingCriteria.getSupportPackageType();
        if(airBookingCriteria.getUpsellDetails() == null || (airBookingCriteria.getUpsellDetails() != null  && airBookingCriteria.getUpsellDetails().isUpgraded())) {
            isUpgradedAccepted = true;
        } else {
            isUpgradedAccepted = false;
        }
        // Only a non-null package other than DEFAULT is written. PLATINUM and PREMIUM get names,
        // and any other constant produces an empty SupportPackage element.
        if (isUpgradedAccepted && (supportPackageType != null) && (supportPackageType != SupportPackageType.DEFAULT)){
            builder.append("<fpw:SupportPackage>")
                    .append(getSupportPackageName(supportPackageType)).append("</fpw:SupportPackage>");
        }
        builder.append("</gat:FlightBookRequest>")
                .append("</gat:FPBookAvailability>")
                .append("</soapenv:Body>")
                .append("</soapenv:Envelope>");

        // Only a fixed label is logged, not the body.
        Logger.log("Booking Request");
        return builder.toString();
    }

    /**
     * Sends one performance sample to the XML-logging endpoint, logging the endpoint URL first.
     * Returns executeRequest's result, or null on any exception, which is not logged.
     */
    public ServiceResponseObject reportServicePerformance(Context context, ServicePerformanceCriteria servicePerformanceCriteria) {

        try {

            String xmlLoggingEndpoint = PortalManager.getInstance().getCurrentPortal().getServiceUrl(BaseServiceURLType.SERVICE_URL_AIR_XML_LOGGING);

            Logger.log(xmlLoggingEndpoint);

            ServiceConnection connection = new ServiceConnection(context, xmlLoggingEndpoint);

            ConnectionConfigurer.configure(connection);

            connection.setRequestBody(buildServicePerformanceRequest(servicePerformanceCriteria));

            connection.addHeader("SOAPAction", SoapActionCodes.getAction(50));

            return executeRequest(connection, context);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Builds the ServicePerformance envelope with the same portal credentials as the other
     * requests, but under the ser prefix. The criteria values are appended as given, without
     * escapeXml.
     */
    private String buildServicePerformanceRequest(ServicePerformanceCriteria servicePerformanceCriteria) {

        StringBuilder request = new StringBuilder();

        request.append("<soapenv:Envelope xmlns:soapenv='http://schemas.xmlsoap.org/soap/envelope/' xmlns:ser='http://FpwebBox.Belnenia.com/ServiceTracking.svc' xmlns:fpw='http://schemas.datacontract.org/2004/07/FPWebBox.BusinessObjects'>");
        request.append("<soapenv:Header><ser:SoapAuthentication>");
        request.append("<fpw:Password>").append(PortalManager.getInstance().getCurrentPortal().getAirPassword()).append("</fpw:Password>");
        request.append("<fpw:UserName>").append(PortalManager.getInstance().getCurrentPortal().getAirUsername()).append("</fpw:UserName>");
        request.append("</ser:SoapAuthentication></soapenv:Header>");
        request.append(" <soapenv:Body>");
        request.append("<ser:FPServicePerformanceRQ>");
        request.append("<ser:ServicePerformance><fpw:ServicePerformanceRQ>");
        // DomainName is read from the portal's URL table with AIR_SERVICE_DOMAIN_NAME, the same
        // lookup used for endpoints.
        request.append("<fpw:DomainName>").append(PortalManager.getInstance().getCurrentPortal().getServiceUrl(BaseServiceURLType.AIR_SERVICE_DOMAIN_NAME)).append("</fpw:DomainName>"); //host URL
        request.append("<fpw:IsServiceTimeOut>").append(servicePerformanceCriteria.isServiceTimeOut()).append("</fpw:IsServiceTimeOut>");
        request.append("<fpw:IsWebServiceError>").append(servicePerformanceCriteria.isWebServiceError()).append("</fpw:IsWebServiceError>");
        request.append("<fpw:LoggedOn>").append(DateUtils.getCurrentTimestamp()).append("</fpw:LoggedOn>"); //Time when the success/failure event occurred
        request.append("<fpw:LowestFare>").append(servicePerformanceCriteria.getLowestFare()).append("</fpw:LowestFare>");
        request.append("<fpw:MethodName>").append(servicePerformanceCriteria.getMethodName()).append("</fpw:MethodName>");
        request.append("<fpw:NumberOfUniqueAirlines>").append(servicePerformanceCriteria.getNumberOfUniqueAirlines()).append("</fpw:NumberOfUniqueAirlines>");
        request.append("<fpw:ResponseParsingTime>").append(servicePerformanceCriteria.getResponseParsingTime()).append("</fpw:ResponseParsingTime>");
        request.append("<fpw:SearchOND>").append(servicePerformanceCriteria.getSearchOnd()).append("</fpw:SearchOND>");
        request.append("<fpw:ServiceName>").append(servicePerformanceCriteria.getServiceName()).append("</fpw:ServiceName>");
        request.append("<fpw:ServiceResponseTime>").append(servicePerformanceCriteria.getServiceResponseTime()).append("</fpw:ServiceResponseTime>");
        request.append("<fpw:TotalFares>").append(servicePerformanceCriteria.getTotalFares()).append("</fpw:TotalFares>");
        request.append("<fpw:WebServiceMessge>").append(servicePerformanceCriteria.getWebServiceMessage()).append("</fpw:WebServiceMessge>");
        request.append("</fpw:ServicePerformanceRQ></ser:ServicePerformance>");
        request.append("</ser:FPServicePerformanceRQ>");
        request.append("</soapenv:Body>");
        request.append("</soapenv:Envelope>");

        Logger.log("Xml Logging Request");
        return request.toString();
    }

    /**
     * Replaces the five XML special characters with entity references. The & is replaced first, so
     * the ampersands added by the later replacements are not escaped a second time. For example,
     * a<b & 'c' becomes a&lt;b &amp; &apos;c&apos;. A null input returns null, which the callers
     * then append as the text null.
     */
    public static String escapeXml(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("&", "&amp;")
                .replace("<", "&lt;")
                .replace(">", "&gt;")
                .replace("\"", "&quot;")
                .replace("'", "&apos;");
    }

    /**
     * Maps PLATINUM and PREMIUM to the text sent in SupportPackage, and every other constant,
     * including DEFAULT, to an empty string. The argument must be non-null, since switching on a
     * null enum throws NullPointerException.
     */
    private String getSupportPackageName(@NonNull SupportPackageType supportPackageType) {
        switch (supportPackageType) {
            case PLATINUM:
                return "Platinum";
            case PREMIUM:
                return "Premium";
            default:
                return "";
        }
    }

    /**
     * In this class it is constructed only to be passed to Crashlytics.logException in
     * buildFullBookingRequest, and never thrown. Its message carries both the affiliate and the
     * sub-affiliate code.
     */
    static class SubAffiliateException extends IllegalArgumentException {

        SubAffiliateException(String affiliateCode, String subAffiliateCode) {
            super(String.format("Received poorly formatted deep link: affiliate=%s, subAffiliate=%s", affiliateCode, subAffiliateCode));
        }
    }
}
