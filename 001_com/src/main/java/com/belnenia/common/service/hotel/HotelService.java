package com.belnenia.common.service.hotel;

import android.content.Context;

import com.belnenia.common.service.other.JsonServiceClient;
import com.belnenia.feature.hotel.booking.models.criteria.HotelBookingCriteria;
import com.belnenia.feature.hotel.booking.models.criteria.HotelGetTravelInsurancePriceCriteria;
import com.belnenia.feature.hotel.booking.models.criteria.HotelPaymentCriteria;
import com.belnenia.feature.hotel.booking.models.criteria.HotelPromoCodeCriteria;
import com.belnenia.feature.hotel.booking.models.criteria.HotelTravelerCriteria;
import com.belnenia.feature.hotel.booking.models.datamodel.BookedHotelInformationModel;
import com.belnenia.feature.hotel.booking.models.datamodel.HotelPriceDetailsModel;
import com.belnenia.feature.hotel.booking.models.datamodel.HotelPromoCodeDetailsModel;
import com.belnenia.feature.hotel.booking.models.datamodel.RoomDailyRatesDataModel;
import com.belnenia.feature.hotel.booking.models.viewmodel.HotelRoomInformationViewModel;
import com.belnenia.feature.hotel.details.models.HotelAddressDataModel;
import com.belnenia.feature.hotel.details.models.HotelDetailsViewModel;
import com.belnenia.feature.hotel.details.models.HotelInformationViewModel;
import com.belnenia.feature.hotel.search.models.HotelChildInfoDataModel;
import com.belnenia.feature.hotel.search.models.HotelRoomInfoDataModel;
import com.belnenia.feature.hotel.search.models.HotelSearchCriteria;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import fb.belnenia.domain.portal.BaseServiceURLType;

/**
 * The hotel services: the hotels of a stay, one hotel's details and rooms, the price of a room,
 * the booking, and travel protection for a booked stay.
 */
public class HotelService extends JsonServiceClient {

    public HotelService(Context context) {
        super(context);
    }

    public ArrayList<HotelInformationViewModel> search(HotelSearchCriteria criteria) throws IOException, JSONException {
        JSONObject stay = stay(criteria);
        stay.put("location", criteria.getLocationID());
        JSONArray hotels = post(BaseServiceURLType.SERVICE_URL_HOTEL_SEARCH, "", stay).optJSONArray("hotels");
        ArrayList<HotelInformationViewModel> result = new ArrayList<>();
        for (int i = 0; hotels != null && i < hotels.length(); i++) {
            JSONObject json = hotels.getJSONObject(i);
            HotelInformationViewModel hotel = new HotelInformationViewModel();
            hotel.setHotelId(json.optString("id"));
            hotel.setHotelPropertyCode(json.optString("id"));
            hotel.setEngineId(json.optString("engine"));
            hotel.setHotelName(json.optString("name"));
            hotel.setHotelPromoTitle(json.optString("promo", null));
            hotel.setCurrencyCode(json.optString("currency"));
            hotel.setDisplayAverageNightlyRate((float) json.optDouble("nightlyRate"));
            hotel.setOriginalAverageNightlyRate((float) json.optDouble("originalRate"));
            hotel.setStarRating((float) json.optDouble("stars"));
            hotel.setTripAdvisorReviewRating((float) json.optDouble("guestRating"));
            hotel.setDistanceFromLocation((float) json.optDouble("distance"));
            hotel.setLatitude(json.optString("latitude"));
            hotel.setLongitude(json.optString("longitude"));
            hotel.setNoOfRoomsLeft(json.optInt("roomsLeft"));
            hotel.setSortByRank(json.optInt("rank"));
            hotel.setCityName(json.optString("city"));
            hotel.setAddress(json.optString("address"));
            hotel.setHotelMainImageURL(json.optString("image", null));
            HashMap<String, String> amenities = new HashMap<>();
            ArrayList<String> amenityNames = new ArrayList<>();
            JSONObject amenityJson = json.optJSONObject("amenities");
            for (Iterator<String> keys = amenityJson != null ? amenityJson.keys() : null; keys != null && keys.hasNext(); ) {
                String key = keys.next();
                amenities.put(key, amenityJson.getString(key));
                amenityNames.add(amenityJson.getString(key));
            }
            hotel.setAmenitiesHashMap(amenities);
            hotel.setAmenitiesList(amenityNames);
            result.add(hotel);
        }
        return result;
    }

    public HotelDetailsViewModel details(HotelBookingCriteria criteria) throws IOException, JSONException {
        JSONObject request = stay(criteria.getHotelSearchCriteria());
        request.put("hotel", criteria.getHotelDetailsCriteria().getHotelPropertyCode());
        JSONObject json = post(BaseServiceURLType.SERVICE_URL_HOTEL_SEARCH, "/details", request);
        HotelDetailsViewModel details = new HotelDetailsViewModel();
        details.setHotelName(json.optString("name"));
        details.setHotelPromoTitle(json.optString("promo", null));
        details.setHotelDescription(json.optString("description"));
        details.setStarRating((float) json.optDouble("stars"));
        details.setTripAdvisorReviewRating((float) json.optDouble("guestRating"));
        details.setTripAdvisorNoOfReviews(json.optString("reviews"));
        details.setTripAdvisorReviewURL(json.optString("reviewsUrl", null));
        details.setDistanceFromLocation((float) json.optDouble("distance"));
        details.setLatitude(json.optString("latitude"));
        details.setLongitude(json.optString("longitude"));
        details.setIsHotelSoldOut(json.optBoolean("soldOut"));
        HotelAddressDataModel address = new HotelAddressDataModel();
        address.setStreetAddress(json.optString("address"));
        address.setCityName(json.optString("city"));
        address.setStateCode(json.optString("state"));
        address.setCountryCode(json.optString("country"));
        address.setZipCode(json.optString("zip"));
        details.setHotelAddress(address);
        details.setHotelImagesList(strings(json.optJSONArray("images")));
        List<HotelRoomInformationViewModel> rooms = new ArrayList<>();
        JSONArray roomsJson = json.optJSONArray("rooms");
        for (int i = 0; roomsJson != null && i < roomsJson.length(); i++) {
            rooms.add(room(roomsJson.getJSONObject(i)));
        }
        details.setHotelRoomsList(rooms);
        return details;
    }

    public HotelPriceDetailsModel price(HotelBookingCriteria criteria) throws IOException, JSONException {
        JSONObject request = stay(criteria.getHotelSearchCriteria());
        request.put("hotel", criteria.getHotelDetailsCriteria().getHotelPropertyCode());
        request.put("room", criteria.getSelectedRoom().getRoomCode());
        JSONObject json = post(BaseServiceURLType.SERVICE_URL_HOTEL_SEARCH, "/price", request);
        HotelPriceDetailsModel price = new HotelPriceDetailsModel();
        price.setTotalTaxesAndFees((float) json.optDouble("taxes"));
        price.setServiceFee((float) json.optDouble("serviceFee"));
        price.setInsuranceAmount((float) json.optDouble("insurance"));
        price.setTotalReservationPrice((float) json.optDouble("total"));
        price.setDisclaimerText(json.optString("disclaimer"));
        price.setCancellationPolicy(json.optString("cancellationPolicy"));
        price.setHotelSoldOut(json.optBoolean("soldOut"));
        price.setRoomRatesChanged(json.optBoolean("ratesChanged"));
        return price;
    }

    public BookedHotelInformationModel book(HotelBookingCriteria criteria) throws IOException, JSONException {
        JSONObject request = stay(criteria.getHotelSearchCriteria());
        request.put("hotel", criteria.getHotelDetailsCriteria().getHotelPropertyCode());
        request.put("room", criteria.getSelectedRoom().getRoomCode());
        request.put("total", criteria.getHotelRoomPriceViewModel() != null
                ? criteria.getHotelRoomPriceViewModel().getTotalReservationPrice() : 0);
        request.put("insurance", criteria.getHotelRoomPriceViewModel() != null && criteria.getHotelRoomPriceViewModel().isInsuranceApplied());
        request.put("coupon", criteria.getHotelRoomPriceViewModel() != null && criteria.getHotelRoomPriceViewModel().isPromoCodeApplied()
                ? nonNull(criteria.getHotelRoomPriceViewModel().getCouponCode()) : "");
        JSONArray guests = new JSONArray();
        if (criteria.getTravelerCriteriaArrayList() != null) {
            for (HotelTravelerCriteria traveler : criteria.getTravelerCriteriaArrayList()) {
                guests.put(new JSONObject().put("title", nonNull(traveler.getTitle()))
                        .put("firstName", nonNull(traveler.getFirstName())).put("lastName", nonNull(traveler.getLastName())));
            }
        }
        request.put("guests", guests);
        HotelPaymentCriteria payment = criteria.getHotelPaymentCriteria();
        if (payment != null) {
            request.put("payment", new JSONObject()
                    .put("cardHolder", nonNull(payment.getCreditCardHolderName()))
                    .put("cardType", nonNull(payment.getCreditCardTypeName()))
                    .put("cardNumber", nonNull(payment.getCreditCardNumber()))
                    .put("cvv", nonNull(payment.getCreditCardCCVNumber()))
                    .put("expiry", nonNull(payment.getCreditCardExpiryDate()))
                    .put("savedCardId", nonNull(payment.getCreditCardId()))
                    .put("address", nonNull(payment.getBillingAddress1()))
                    .put("city", nonNull(payment.getBillingCity()))
                    .put("zip", nonNull(payment.getBillingZip()))
                    .put("country", nonNull(payment.getBillingCountry()))
                    .put("phone", nonNull(payment.getBillingPhoneNo()))
                    .put("email", nonNull(payment.getEmailAddress())));
        }
        JSONObject json = post(BaseServiceURLType.SERVICE_URL_HOTEL_BOOKING_URL, "", request);
        BookedHotelInformationModel booked = new BookedHotelInformationModel();
        booked.setBookingNumber(json.optString("bookingNumber"));
        booked.setBookingGUID(json.optString("guid"));
        booked.setHotelConfirmationNumber(json.optString("confirmation"));
        booked.setHotelConfirmationMessage(json.optString("message"));
        booked.setHotelSoldOut(json.optBoolean("soldOut"));
        return booked;
    }

    /**
     * Checks a coupon against the stay's total; a refused coupon carries the service's message.
     */
    public HotelPromoCodeDetailsModel promoCode(HotelPromoCodeCriteria criteria) throws IOException, JSONException {
        JSONObject request = new JSONObject().put("code", nonNull(criteria.getCouponCode()))
                .put("total", criteria.getTotalHotelReservationPrice());
        JSONObject json = post(BaseServiceURLType.SERVICE_URL_HOTEL_BOOKING_URL, "/promo", request);
        HotelPromoCodeDetailsModel promo = new HotelPromoCodeDetailsModel();
        promo.setCouponCode(criteria.getCouponCode());
        promo.setCouponAppliedSuccessfully(json.optBoolean("applied"));
        promo.setCouponApplicableMessage(json.optString("message"));
        promo.setCouponDiscountAmount((float) json.optDouble("discount"));
        return promo;
    }

    /**
     * The price of travel protection for a booked stay.
     */
    public float insurancePrice(HotelGetTravelInsurancePriceCriteria criteria) throws IOException, JSONException {
        JSONObject request = new JSONObject().put("bookingNumber", nonNull(criteria.getBookingNumber()))
                .put("guid", nonNull(criteria.getBookingGuid()));
        return (float) post(BaseServiceURLType.SERVICE_URL_HOTEL_BOOKING_URL, "/insurance/price", request).optDouble("amount");
    }

    /**
     * Adds travel protection to a booked stay; the amount charged.
     */
    public float buyInsurance(String guid, float amount) throws IOException, JSONException {
        JSONObject request = new JSONObject().put("guid", nonNull(guid)).put("amount", amount);
        return (float) post(BaseServiceURLType.SERVICE_URL_HOTEL_BOOKING_URL, "/insurance", request).optDouble("amount");
    }

    private static HotelRoomInformationViewModel room(JSONObject json) throws JSONException {
        HotelRoomInformationViewModel room = new HotelRoomInformationViewModel();
        room.setRoomCode(json.optString("code"));
        room.setRoomKey(json.optString("code"));
        room.setRoomRateTypeCode(json.optString("rateType"));
        room.setRoomName(json.optString("name"));
        room.setRoomDescription(json.optString("description"));
        room.setRatePlanDescription(json.optString("ratePlan"));
        room.setRoomPromotionalDesc(json.optString("promo", null));
        room.setRoomCancelPolicy(json.optString("cancellationPolicy"));
        room.setRoomBedType(json.optString("bed"));
        room.setAvailable(json.optBoolean("available", true));
        room.setNoOfPaidNights(json.optInt("nights"));
        room.setDisplayAverageNightlyRate((float) json.optDouble("nightlyRate"));
        room.setOriginalAverageNightlyRate((float) json.optDouble("originalRate"));
        room.setTotalBaseRate((float) json.optDouble("total"));
        room.setTotalTax((float) json.optDouble("taxes"));
        room.setRoomAmenityInfoList(strings(json.optJSONArray("amenities")));
        List<RoomDailyRatesDataModel> rates = new ArrayList<>();
        JSONArray ratesJson = json.optJSONArray("dailyRates");
        for (int i = 0; ratesJson != null && i < ratesJson.length(); i++) {
            JSONObject rateJson = ratesJson.getJSONObject(i);
            RoomDailyRatesDataModel rate = new RoomDailyRatesDataModel();
            rate.setRateDate(rateJson.optString("date"));
            rate.setDisplayRate((float) rateJson.optDouble("rate"));
            rate.setOriginalRate((float) rateJson.optDouble("originalRate"));
            rates.add(rate);
        }
        room.setRoomDailyRatesList(rates);
        return room;
    }

    private static JSONObject stay(HotelSearchCriteria criteria) throws JSONException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        JSONObject stay = new JSONObject()
                .put("checkIn", format.format(criteria.getCheckInDate().getTime()))
                .put("checkOut", format.format(criteria.getCheckOutDate().getTime()));
        JSONArray rooms = new JSONArray();
        if (criteria.getHotelRoomInformationList() != null) {
            for (HotelRoomInfoDataModel room : criteria.getHotelRoomInformationList()) {
                JSONArray children = new JSONArray();
                if (room.getChildAgeArrayList() != null) {
                    for (HotelChildInfoDataModel child : room.getChildAgeArrayList()) {
                        children.put(child.getAge());
                    }
                }
                rooms.put(new JSONObject().put("adults", room.getNumberOfAdult()).put("children", children));
            }
        }
        return stay.put("rooms", rooms);
    }

    private static ArrayList<String> strings(JSONArray array) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

}
