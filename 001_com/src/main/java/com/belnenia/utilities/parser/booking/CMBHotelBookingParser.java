/*
 * Builds a hotel booking record from an XML response through SAX callbacks. startElement creates
 * an empty model when a container element opens. endElement copies the text of each leaf element
 * into whichever container is open, and when a container closes it attaches that container to its
 * parent and nulls the field. Nesting runs from a daily rate into a daily-rate list, a room rate
 * entry, a room-rate list, pricing, hotel detail, and finally the booking model made for
 * CheckMyBookingsHotelDetailRS. A loyalty point status model is filled on its own and is not
 * attached to the booking; the two getters return both after parsing.
 */
package com.belnenia.utilities.parser.booking;

import com.belnenia.feature.flight.booking.model.datamodel.hotel.CMBHotelBookingDetailsDataModel;
import com.belnenia.feature.flight.booking.model.datamodel.hotel.CMBHotelDetailsDataModel;
import com.belnenia.feature.flight.booking.model.datamodel.hotel.CMBHotelPriceDetailDataModel;
import com.belnenia.feature.flight.booking.model.datamodel.hotel.CMBHotelRoomRateInfoDetailDataModel;
import com.belnenia.feature.flight.booking.model.datamodel.hotel.RoomDailyRatesSO;
import com.belnenia.feature.other.currency.models.CurrencyFormatter;
import com.belnenia.feature.other.other.model.datamodel.CMBLoyaltyPointStatusDetailsModel;
import com.belnenia.logger.Logger;
import com.belnenia.utilities.parser.base.SaxHandlerBase;

import java.io.Serializable;
import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The fields below carry state from one callback to the next, so the order of elements in the
 * input decides which model each value lands in.
 */
public class CMBHotelBookingParser extends SaxHandlerBase implements Serializable {
    /**
     * Created only when CheckMyBookingsHotelDetailRS opens; booking-level setters in endElement
     * use it without a null check, so that root element must open before any tag such as
     * BookingNumber closes.
     */
    private CMBHotelBookingDetailsDataModel checkMyBookingsHotelDetailVO;
    /**
     * Non-null only between the opening and closing of HotelDetail; hotel leaf values that close
     * while it is null are read and discarded.
     */
    private CMBHotelDetailsDataModel hotelDetailsVO;
    /**
     * Open pricing block, attached to hotelDetailsVO when HotelDetailPricingInfo closes and then
     * nulled.
     */
    private CMBHotelPriceDetailDataModel hotelDetailPricingVO;
    /**
     * Collects each finished room rate entry; handed to the pricing model when
     * HotelDetailRoomRatesInfoList closes.
     */
    private ArrayList<CMBHotelRoomRateInfoDetailDataModel> HotelDetailRoomRateInfoList;
    private CMBHotelRoomRateInfoDetailDataModel hotelDetailRoomRateInfoVO;
    /**
     * Collects finished daily rates for the current room entry; handed over when
     * HotelDetailRoomDailyRatesList closes.
     */
    private ArrayList<RoomDailyRatesSO> hotelDetailRoomDailyRatesList;
    private RoomDailyRatesSO roomDailyRatesSO;
    /**
     * Filled from the loyalty leaf tags; no null check guards its setters, so
     * LoyaltyPointStatusDetail must open before any of them close.
     */
    private CMBLoyaltyPointStatusDetailsModel loyaltyPointStatusDetailsModel;

    @Override
    public void startElement(String uri, String localName, String tag, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, tag, attributes);

        // Each test compares the whole local name while ignoring case, so "HotelDetail" does not
        // match "HotelDetailPricingInfo". Reopening a container replaces the previous instance,
        // which by then has already been attached when its closing tag was handled.
        if (localName.equalsIgnoreCase("CheckMyBookingsHotelDetailRS")) {
            checkMyBookingsHotelDetailVO = new CMBHotelBookingDetailsDataModel();
        } else if (localName.equalsIgnoreCase("HotelDetail")) {
            hotelDetailsVO = new CMBHotelDetailsDataModel();
        } else if (localName.equalsIgnoreCase("HotelDetailPricingInfo")) {
            hotelDetailPricingVO = new CMBHotelPriceDetailDataModel();
        } else if (localName.equalsIgnoreCase("HotelDetailRoomRatesInfoList")) {
            HotelDetailRoomRateInfoList = new ArrayList<CMBHotelRoomRateInfoDetailDataModel>();
        } else if (localName.equalsIgnoreCase("HotelDetailRoomRatesInfo")) {
            hotelDetailRoomRateInfoVO = new CMBHotelRoomRateInfoDetailDataModel();
        } else if (localName.equalsIgnoreCase("HotelDetailRoomDailyRatesList")) {
            hotelDetailRoomDailyRatesList = new ArrayList<RoomDailyRatesSO>();
        } else if (localName.equalsIgnoreCase("HotelDetailRoomDailyRates")) {
            roomDailyRatesSO = new RoomDailyRatesSO();
        }else if(localName.equalsIgnoreCase("LoyaltyPointStatusDetail")){
            loyaltyPointStatusDetailsModel = new CMBLoyaltyPointStatusDetailsModel();
        }
    }

    @Override
    public void endElement(String uri, String localName, String tag) throws SAXException {
        // Branch order matters because the first case-insensitive match wins. Each handled closing
        // tag reads the text gathered in the inherited strBuilder and then sets it to null.
        super.endElement(uri, localName, tag);

        // Booking-level leaves write straight into the root model and are not filtered by which
        // container is open.
        if (localName.equalsIgnoreCase("BookingNumber")) {
            this.checkMyBookingsHotelDetailVO.setBookingNumber(strBuilder.toString());
            strBuilder = null;
        } else if (localName.equalsIgnoreCase("BookingGUID")) {
            this.checkMyBookingsHotelDetailVO.setBookingGuid(strBuilder.toString());
            strBuilder = null;
        } else if (localName.equalsIgnoreCase("TransactionID") && !localName.equals("TransactionId")) {
            this.checkMyBookingsHotelDetailVO.setTransactionID(strBuilder.toString());
            strBuilder = null;
        } else if (localName.equalsIgnoreCase("HotelPNR")) {
            this.checkMyBookingsHotelDetailVO.setHotelPNR(strBuilder.toString());
            strBuilder = null;
        } else if (localName.equalsIgnoreCase("BookedOn")) {
            this.checkMyBookingsHotelDetailVO.setBookedOn(strBuilder.toString());
            strBuilder = null;
        } else if (localName.equalsIgnoreCase("BookingStatus")) {
            this.checkMyBookingsHotelDetailVO.setBookingStatus(strBuilder.toString());
            strBuilder = null;
        } else if (localName.equalsIgnoreCase("IsBookingStatusCCD")) {
            // parseBoolean does not throw on odd text: "TRUE" gives true, while "yes" or "1" gives
            // false.
            this.checkMyBookingsHotelDetailVO.setBookingStatusCCD(Boolean.parseBoolean(strBuilder.toString()));
            strBuilder = null;
        } else if (localName.equalsIgnoreCase("IsInsuranceAlreadyApplied")) {
            // A failure inside these guarded setters is logged and the field keeps the model's
            // default, so parsing continues with the next element.
            try {
                this.checkMyBookingsHotelDetailVO.setInsuranceAlreadyApplied(Boolean.parseBoolean(strBuilder.toString()));
            } catch (Exception e) {
                Logger.logException(e);
            }
            strBuilder = null;
        } else if (localName.equalsIgnoreCase("IsInsuranceCalculated")) {
            try {
                this.checkMyBookingsHotelDetailVO.setInsuranceCalculated(Boolean.parseBoolean(strBuilder.toString()));
            } catch (Exception e) {
                Logger.logException(e);
            }
            strBuilder = null;
        } else if (localName.equalsIgnoreCase("InsuranceAmount")) {
            try {
                // For example, "12.50" becomes 12.5f, while "N/A" throws, is logged, and leaves
                // the amount unset.
                this.checkMyBookingsHotelDetailVO.setInsuranceAmount(Float.parseFloat(strBuilder.toString()));
            } catch (Exception e) {
                Logger.logException(e);
            }
            strBuilder = null;
        } else if (localName.equalsIgnoreCase("DisplayCurrency")) {
            // The currency code text is converted by CurrencyFormatter.fromCurrencyCode before it
            // is stored.
            this.checkMyBookingsHotelDetailVO.setSelectedCurrencyAtBookingTime(CurrencyFormatter.fromCurrencyCode(strBuilder.toString()));
            strBuilder = null;
        } else if (localName.equalsIgnoreCase("ConversionRate")) {
            // This parse has no try block, so non-numeric text throws NumberFormatException out of
            // endElement and ends the parse.
            this.checkMyBookingsHotelDetailVO.setSelectedCurrencyRatioAtBookingTime(Float.parseFloat(strBuilder.toString()));
            strBuilder = null;
        } else if (localName.equalsIgnoreCase("CreditCardNumber")) {
            this.checkMyBookingsHotelDetailVO.setCreditCardNumber(strBuilder.toString());
            strBuilder = null;
        } else if (localName.equalsIgnoreCase("AccountHolder")) {
            this.checkMyBookingsHotelDetailVO.setAccountHolder(strBuilder.toString());
            strBuilder = null;
        } else if (localName.equalsIgnoreCase("EngineID")) {
            // From here down to LoyaltyDisscountAmount, values are kept only while a HotelDetail
            // is open. The card-holder fields below belong to the hotel model, while
            // CreditCardNumber and AccountHolder above belong to the booking model.
            if (this.hotelDetailsVO != null)
                this.hotelDetailsVO.setEngineID(strBuilder.toString());
            strBuilder = null;
        } else if (localName.equalsIgnoreCase("HotelPropertyCode")) {
            if (this.hotelDetailsVO != null)
                this.hotelDetailsVO.setHotelPropertyCode(strBuilder.toString());
            strBuilder = null;
        } else if (localName.equalsIgnoreCase("HotelName")) {
            if (this.hotelDetailsVO != null)
                this.hotelDetailsVO.setHotelName(strBuilder.toString());
            strBuilder = null;
        } else if (localName.equalsIgnoreCase("HotelAddress")) {
            if (this.hotelDetailsVO != null)
                this.hotelDetailsVO.setHHotelAddress(strBuilder.toString());
            strBuilder = null;
        } else if (localName.equalsIgnoreCase("HotelCityName")) {
            if (this.hotelDetailsVO != null)
                this.hotelDetailsVO.setHotelCityName(strBuilder.toString());
            strBuilder = null;
        } else if (localName.equalsIgnoreCase("HotelStateCode")) {
            if (this.hotelDetailsVO != null)
                this.hotelDetailsVO.setHotelStateCode(strBuilder.toString());
            strBuilder = null;
        } else if (localName.equalsIgnoreCase("HotelCountryCode")) {
            if (this.hotelDetailsVO != null)
                this.hotelDetailsVO.setHotelCountryCode(strBuilder.toString());
            strBuilder = null;
        } else if (localName.equalsIgnoreCase("HotelZipCode")) {
            if (this.hotelDetailsVO != null)
                this.hotelDetailsVO.setHotelZipCode(strBuilder.toString());
            strBuilder = null;
        } else if (localName.equalsIgnoreCase("HotelStarRating")) {
            if (this.hotelDetailsVO != null) {
                // A bad rating falls back to one star without logging: "4.5" gives 4.5f, but
                // "four" gives 1f.
                try {
                    this.hotelDetailsVO.setHotelStarRating(Float.parseFloat(strBuilder.toString()));
                } catch (Exception e) {
                    this.hotelDetailsVO.setHotelStarRating(1f);
                }
            }
            strBuilder = null;
        } else if (localName.equalsIgnoreCase("HotelMainImageURL")) {
            if (this.hotelDetailsVO != null)
                this.hotelDetailsVO.setHotelMainImageURL(strBuilder.toString());
            strBuilder = null;
        } else if (localName.equalsIgnoreCase("CheckInDate")) {
            if (this.hotelDetailsVO != null)
                this.hotelDetailsVO.setCheckInDate(strBuilder.toString());
            strBuilder = null;
        } else if (localName.equalsIgnoreCase("CheckOutDate")) {
            if (this.hotelDetailsVO != null)
                this.hotelDetailsVO.setCheckOutDate(strBuilder.toString());
            strBuilder = null;
        } else if (localName.equalsIgnoreCase("NumberOfNights")) {
            // parseInt accepts only a plain integer: "3" gives 3, but "3.0" or " 3" throws, is
            // logged, and leaves the count unset.
            try {
                if (this.hotelDetailsVO != null)
                    this.hotelDetailsVO.setNumberOfNights(Integer.parseInt(strBuilder.toString()));
            } catch (Exception e) {
                Logger.logException(e);
            }
            strBuilder = null;
        } else if (localName.equalsIgnoreCase("NumberOfRooms")) {
            try {
                if (this.hotelDetailsVO != null)
                    this.hotelDetailsVO.setNumberOfRooms(Integer.parseInt(strBuilder.toString()));
            } catch (Exception e) {
                Logger.logException(e);
            }
            strBuilder = null;
        } else if (localName.equalsIgnoreCase("TotalNumberOfGuests")) {
            try {
                if (this.hotelDetailsVO != null)
                    this.hotelDetailsVO.setTotalNumberOfGuests(Integer.parseInt(strBuilder.toString()));
            } catch (Exception e) {
                Logger.logException(e);
            }
            strBuilder = null;
        } else if (localName.equalsIgnoreCase("CreditCardHolderName")) {
            if (this.hotelDetailsVO != null)
                this.hotelDetailsVO.setCreditCardHolderName(strBuilder.toString());
            strBuilder = null;
        } else if (localName.equalsIgnoreCase("CreditCardHolderEmail")) {
            if (this.hotelDetailsVO != null)
                this.hotelDetailsVO.setCreditCardHolderEmail(strBuilder.toString());
            strBuilder = null;
        } else if (localName.equalsIgnoreCase("CreditCardHolderPhone")) {
            if (this.hotelDetailsVO != null)
                this.hotelDetailsVO.setCreditCardHolderPhone(strBuilder.toString());
            strBuilder = null;
        } else if (localName.equalsIgnoreCase("CreditCardType")) {
            if (this.hotelDetailsVO != null)
                this.hotelDetailsVO.setCreditCardType(strBuilder.toString());
            strBuilder = null;
        } else if (localName.equalsIgnoreCase("Latitude")) {
            if (this.hotelDetailsVO != null)
                this.hotelDetailsVO.setLatitude(strBuilder.toString());
            strBuilder = null;
        } else if (localName.equalsIgnoreCase("Longitude")) {
            if (this.hotelDetailsVO != null)
                this.hotelDetailsVO.setLongitude(strBuilder.toString());
            strBuilder = null;
        } else if (localName.equalsIgnoreCase("LoyaltyDisscountAmount")) {
            // The tag name is matched with this exact spelling, ignoring case only. The float
            // parse is unguarded, so bad text throws out of endElement.
            if (this.hotelDetailsVO != null)
                this.hotelDetailsVO.setLoyaltyDiscountAmount(Float.parseFloat(strBuilder.toString()));
            strBuilder = null;
        } else if (localName.equalsIgnoreCase("HotelTotalRate")) {
            // Pricing leaves are kept only while HotelDetailPricingInfo is open. Their float
            // parses are unguarded, so a non-numeric amount ends the parse with
            // NumberFormatException.
            if (this.hotelDetailPricingVO != null)
                this.hotelDetailPricingVO.setHotelTotalRate(Float.parseFloat(strBuilder.toString()));
            strBuilder = null;
        } else if (localName.equalsIgnoreCase("TotalTaxesAndFees")) {
            if (this.hotelDetailPricingVO != null)
                this.hotelDetailPricingVO.setTotalTaxesAndFees(Float.parseFloat(strBuilder.toString()));
            strBuilder = null;
        } else if (localName.equalsIgnoreCase("BookingCredit")) {
            if (this.hotelDetailPricingVO != null)
                this.hotelDetailPricingVO.setBookingCredit(Float.parseFloat(strBuilder.toString()));
            strBuilder = null;
        } else if (localName.equalsIgnoreCase("CouponCode")) {
            if (this.hotelDetailPricingVO != null)
                this.hotelDetailPricingVO.setCouponCode(strBuilder.toString());
            strBuilder = null;
        } else if (localName.equalsIgnoreCase("CouponDiscountAmount")) {
            if (this.hotelDetailPricingVO != null)
                this.hotelDetailPricingVO.setCouponDiscountAmount(Float.parseFloat(strBuilder.toString()));
            strBuilder = null;
        } else if (localName.equalsIgnoreCase("TripSavingAmount")) {
            if (this.hotelDetailPricingVO != null)
                this.hotelDetailPricingVO.setTripSavingAmount(Float.parseFloat(strBuilder.toString()));
            strBuilder = null;
        } else if (localName.equalsIgnoreCase("DisclaimerText")) {
            if (this.hotelDetailPricingVO != null)
                this.hotelDetailPricingVO.setDisclaimerText(strBuilder.toString());
            strBuilder = null;
        } else if (localName.equalsIgnoreCase("InsuranceFee")) {
            if (this.hotelDetailPricingVO != null)
                this.hotelDetailPricingVO.setInsuranceFee(Float.parseFloat(strBuilder.toString()));
            strBuilder = null;
        } else if (localName.equalsIgnoreCase("RoomCode")) {
            // Room leaves apply only inside an open HotelDetailRoomRatesInfo.
            // RoomDisplayAverageNightlyRate is stored as text, not parsed into a number.
            if (this.hotelDetailRoomRateInfoVO != null)
                this.hotelDetailRoomRateInfoVO.setRoomCode(strBuilder.toString());
            strBuilder = null;
        } else if (localName.equalsIgnoreCase("RoomName")) {
            if (this.hotelDetailRoomRateInfoVO != null)
                this.hotelDetailRoomRateInfoVO.setRoomName(strBuilder.toString());
            strBuilder = null;
        } else if (localName.equalsIgnoreCase("RoomConfirmationNumber")) {
            if (this.hotelDetailRoomRateInfoVO != null)
                this.hotelDetailRoomRateInfoVO.setRoomConfirmationNumber(strBuilder.toString());
            strBuilder = null;
        } else if (localName.equalsIgnoreCase("RoomGuestName")) {
            if (this.hotelDetailRoomRateInfoVO != null)
                this.hotelDetailRoomRateInfoVO.setRoomGuestName(strBuilder.toString());
            strBuilder = null;
        } else if (localName.equalsIgnoreCase("RoomDisplayAverageNightlyRate")) {
            if (this.hotelDetailRoomRateInfoVO != null)
                this.hotelDetailRoomRateInfoVO.setRoomDisplayAverageNightlyRate(strBuilder.toString());
            strBuilder = null;
        } else if (localName.equalsIgnoreCase("RateDate")) {
            // Daily-rate leaves apply only inside an open HotelDetailRoomDailyRates. DisplayRate
            // and OriginalRate are parsed as floats without a guard.
            if (this.roomDailyRatesSO != null)
                this.roomDailyRatesSO.setRateDate(strBuilder.toString());
            strBuilder = null;
        } else if (localName.equalsIgnoreCase("DisplayRate")) {
            if (this.roomDailyRatesSO != null)
                this.roomDailyRatesSO.setDisplayRate(Float.parseFloat(strBuilder.toString()));
            strBuilder = null;
        } else if (localName.equalsIgnoreCase("OriginalRate")) {
            if (this.roomDailyRatesSO != null)
                this.roomDailyRatesSO.setOriginalRate(Float.parseFloat(strBuilder.toString()));
            strBuilder = null;
        }
        //ENDING ELEMENTS
        else if (localName.equalsIgnoreCase("HotelDetailRoomDailyRates")) {
            // A daily rate closed outside an open list is dropped. Nulling the field makes any
            // later RateDate outside a HotelDetailRoomDailyRates element be ignored.
            if (this.hotelDetailRoomDailyRatesList != null &&
                    this.roomDailyRatesSO != null) {
                this.hotelDetailRoomDailyRatesList.add(this.roomDailyRatesSO);
            }
            this.roomDailyRatesSO = null;
            strBuilder = null;
        } else if (localName.equalsIgnoreCase("HotelDetailRoomDailyRatesList")) {
            // The list is attached only when a room entry is open; nulling it afterwards means the
            // next room gets a fresh list from startElement instead of adding to this one.
            if (this.hotelDetailRoomRateInfoVO != null &&
                    this.hotelDetailRoomDailyRatesList != null) {
                this.hotelDetailRoomRateInfoVO.setRoomDailyRatesList(this.hotelDetailRoomDailyRatesList);
            }
            this.hotelDetailRoomDailyRatesList = null;
            strBuilder = null;
        } else if (localName.equalsIgnoreCase("HotelDetailRoomRatesInfo")) {
            // A room entry closed outside a HotelDetailRoomRatesInfoList is discarded, and its
            // field is still nulled.
            if (this.HotelDetailRoomRateInfoList != null &&
                    this.hotelDetailRoomRateInfoVO != null) {
                this.HotelDetailRoomRateInfoList.add(this.hotelDetailRoomRateInfoVO);
            }
            this.hotelDetailRoomRateInfoVO = null;
            strBuilder = null;
        } else if (localName.equalsIgnoreCase("HotelDetailRoomRatesInfoList")) {
            // If pricing has already closed, or never opened, the room list is discarded.
            if (this.hotelDetailPricingVO != null &&
                    this.HotelDetailRoomRateInfoList != null) {
                this.hotelDetailPricingVO.setHotelDetailRoomRatesInfoList(this.HotelDetailRoomRateInfoList);
            }
            this.HotelDetailRoomRateInfoList = null;
            strBuilder = null;
        } else if (localName.equalsIgnoreCase("HotelDetailPricingInfo")) {
            // The pricing model joins the hotel only if a HotelDetail is still open at this point.
            if (this.hotelDetailsVO != null &&
                    this.hotelDetailPricingVO != null) {
                this.hotelDetailsVO.setHotelDetailPricingVO(this.hotelDetailPricingVO);
            }
            this.hotelDetailPricingVO = null;
            strBuilder = null;
        } else if (localName.equalsIgnoreCase("HotelDetail")) {
            // This is the only place the hotel detail reaches the root model; without a prior
            // CheckMyBookingsHotelDetailRS it is discarded.
            if (this.checkMyBookingsHotelDetailVO != null &&
                    this.hotelDetailsVO != null) {
                this.checkMyBookingsHotelDetailVO.setHotelDetailsVO(this.hotelDetailsVO);
            }
            this.hotelDetailsVO = null;
            strBuilder = null;
        }
        // Loyalty point status details
        else if (localName.equalsIgnoreCase("TransactionId")) {
                loyaltyPointStatusDetailsModel.setTransactionId(strBuilder.toString());
            strBuilder = null;
        } else if (localName.equalsIgnoreCase("ActivePoints")) {
                loyaltyPointStatusDetailsModel.setActivePoints(strBuilder.toString());
            strBuilder = null;
        } else if (localName.equalsIgnoreCase("PendingPoints")) {
                loyaltyPointStatusDetailsModel.setPendingPoints(strBuilder.toString());
            strBuilder = null;
        } else if (localName.equalsIgnoreCase("ExpiredPoints")) {
                loyaltyPointStatusDetailsModel.setExpiredPoints(strBuilder.toString());
            strBuilder = null;
        }
    }

    /**
     * Returns null if no LoyaltyPointStatusDetail element was seen.
     */
    public CMBLoyaltyPointStatusDetailsModel getLoyaltyPointStatusDetailsModel() {
        return loyaltyPointStatusDetailsModel;
    }

    /**
     * Returns null when the input had no CheckMyBookingsHotelDetailRS element. Its hotel detail is
     * present only if a HotelDetail element closed after the root had opened.
     */
    public CMBHotelBookingDetailsDataModel getCheckMyBookingsHotelDetail() {
        return checkMyBookingsHotelDetailVO;
    }
}
