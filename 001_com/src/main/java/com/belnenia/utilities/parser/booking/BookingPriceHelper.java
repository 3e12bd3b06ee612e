package com.belnenia.utilities.parser.booking;

import com.belnenia.feature.other.other.model.UpsellDetails;
import com.belnenia.feature.other.other.model.datamodel.AirPriceDistributionModel;
import com.belnenia.feature.other.other.model.datamodel.BookingDetails;
import com.belnenia.feature.other.other.model.viewmodel.CMBPriceDetailsSO;

import fb.belnenia.domain.flight.FareDomainModel;

/**
 * A booking's prices as the price details show them, from its price model: per traveller type
 * the fare times the travellers of that type, the extras the booking holds, and the total.
 */
public class BookingPriceHelper {
    private final BookingDetails bookingDetails;
    private final CMBPriceDetailsSO priceDetailsSO;
    private float totalPrice;

    public BookingPriceHelper(BookingDetails bookingDetails) {
        this.bookingDetails = bookingDetails;
        this.priceDetailsSO = bookingDetails.getPriceDetailsSO() != null ? bookingDetails.getPriceDetailsSO() : new CMBPriceDetailsSO();
    }

    public BookingDetails getBookingDetails() {
        return bookingDetails;
    }

    public CMBPriceDetailsSO getPriceDetailsSO() {
        return priceDetailsSO;
    }

    /** Adds up the total; the other amounts are read from the price model as they are asked for. */
    public void calculatePrices() {
        totalPrice = getAdultTotal() + getSeniorTotal() + getChildTotal() + getSeatInfantTotal() + getLapInfantTotal()
                + getBaggageTotal() + getPaidSeatsTotal() + getSeatsPrice() + getUpgradeTotal()
                + getTravelProtectionPrice() + getTravelAssistPrice() + getFlexibleTicketPrice() + getFlightWatcherPrice()
                + (priceDetailsSO.isSupportPackageAdded() ? priceDetailsSO.getSupportPackagePrice() : 0)
                - Math.abs(getDiscount());
    }

    private static float base(FareDomainModel fare, int count) {
        return fare == null ? 0 : fare.getBaseFare() * count;
    }

    private static float taxes(FareDomainModel fare, int count) {
        return fare == null ? 0 : fare.getTaxesnFee() * count;
    }

    public int getAdultCount() {
        return priceDetailsSO.getNumberOfAdults();
    }

    public int getSeniorCount() {
        return priceDetailsSO.getNumberOfSeniors();
    }

    public int getChildrenCount() {
        return priceDetailsSO.getNumberOfChilds();
    }

    public int getSeatInfantCount() {
        return priceDetailsSO.getNumberOfInfantOnSeat();
    }

    public int getLapInfantCount() {
        return priceDetailsSO.getNumberOfInfantOnLap();
    }

    public float getAdultBaseFare() {
        return base(priceDetailsSO.getAdultFare(), getAdultCount());
    }

    public float getAdultTaxes() {
        return taxes(priceDetailsSO.getAdultFare(), getAdultCount());
    }

    public float getAdultTotal() {
        return getAdultBaseFare() + getAdultTaxes();
    }

    public float getSeniorBaseFare() {
        return base(priceDetailsSO.getSeniorFare(), getSeniorCount());
    }

    public float getSeniorTaxes() {
        return taxes(priceDetailsSO.getSeniorFare(), getSeniorCount());
    }

    public float getSeniorTotal() {
        return getSeniorBaseFare() + getSeniorTaxes();
    }

    public float getChildBaseFare() {
        return base(priceDetailsSO.getChildFare(), getChildrenCount());
    }

    public float getChildTaxes() {
        return taxes(priceDetailsSO.getChildFare(), getChildrenCount());
    }

    public float getChildTotal() {
        return getChildBaseFare() + getChildTaxes();
    }

    public float getSeatInfantBaseFare() {
        return base(priceDetailsSO.getInfantOnSeatFare(), getSeatInfantCount());
    }

    public float getSeatInfantTaxes() {
        return taxes(priceDetailsSO.getInfantOnSeatFare(), getSeatInfantCount());
    }

    public float getSeatInfantTotal() {
        return getSeatInfantBaseFare() + getSeatInfantTaxes();
    }

    public float getLapInfantBaseFare() {
        return base(priceDetailsSO.getInfantOnLapFare(), getLapInfantCount());
    }

    public float getLapInfantTaxes() {
        return taxes(priceDetailsSO.getInfantOnLapFare(), getLapInfantCount());
    }

    public float getLapInfantTotal() {
        return getLapInfantBaseFare() + getLapInfantTaxes();
    }

    /* A last-minute booking pays its taxes and fees now and its fares at the counter. */

    public float getAdultPayableNow() {
        return getAdultTaxes();
    }

    public float getSeniorPayableNow() {
        return getSeniorTaxes();
    }

    public float getChildPayableNow() {
        return getChildTaxes();
    }

    public float getSeatInfantPayableNow() {
        return getSeatInfantTaxes();
    }

    public float getLapInfantPayableNow() {
        return getLapInfantTaxes();
    }

    public float getBaggagePrice() {
        return priceDetailsSO.getAmadeusBaggagePrice();
    }

    public float getBaggageTaxes() {
        return priceDetailsSO.getAmadeusBaggageTaxes();
    }

    public float getBaggageTotal() {
        return getBaggagePrice() + getBaggageTaxes();
    }

    public float getPaidSeatsPrice() {
        return bookingDetails.getTotalPaidSeatAmount();
    }

    public float getPaidSeatsTaxes() {
        return bookingDetails.getTotalPaidSeatESAFee();
    }

    public float getPaidSeatsTotal() {
        return getPaidSeatsPrice() + getPaidSeatsTaxes();
    }

    public float getSeatsPrice() {
        return priceDetailsSO.getPreSelectedSeatsPrice();
    }

    public float getSeatsBasePrice() {
        return priceDetailsSO.getPreSelectedSeatsBasePrice();
    }

    public float getSeatsTaxes() {
        return priceDetailsSO.getPreSelectedSeatsTaxPrice();
    }

    /** The upgrade fees of an upgraded booking, over its fare details. */
    public float getUpgradePrice() {
        float price = 0;
        UpsellDetails upsell = bookingDetails.getUpsellDetails();
        if (upsell != null && upsell.isUpgraded()) {
            for (UpsellDetails.FareDetails fare : upsell.getMapFareDetails().values()) {
                price += fare.getUpgradeFee();
            }
        }
        return price;
    }

    public float getUpgradeTaxes() {
        float taxes = 0;
        UpsellDetails upsell = bookingDetails.getUpsellDetails();
        if (upsell != null && upsell.isUpgraded()) {
            for (UpsellDetails.FareDetails fare : upsell.getMapFareDetails().values()) {
                taxes += fare.getServiceFee();
            }
        }
        return taxes;
    }

    public float getUpgradeTotal() {
        return getUpgradePrice() + getUpgradeTaxes();
    }

    public float getTravelProtectionPrice() {
        return priceDetailsSO.isInsurancePriceAdded() ? priceDetailsSO.getInsurancePrice() : 0;
    }

    public float getTravelAssistPrice() {
        return priceDetailsSO.isTravelAssistAdded() ? priceDetailsSO.getTravelAssistPrice() : 0;
    }

    public float getFlexibleTicketPrice() {
        return priceDetailsSO.isFlexibleTicketAdded() ? priceDetailsSO.getFlexibleTicketAmount() : 0;
    }

    public float getFlightWatcherPrice() {
        return priceDetailsSO.isFlightWatcherAdded() ? priceDetailsSO.getFlightWatcherPrice() : 0;
    }

    public float getDiscount() {
        return priceDetailsSO.getDiscountPrice();
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public AirPriceDistributionModel getTotalPriceDistribution() {
        AirPriceDistributionModel distribution = new AirPriceDistributionModel();
        distribution.setBasePrice(getAdultBaseFare() + getSeniorBaseFare() + getChildBaseFare() + getSeatInfantBaseFare() + getLapInfantBaseFare());
        distribution.setTaxNFeeAmount(getAdultTaxes() + getSeniorTaxes() + getChildTaxes() + getSeatInfantTaxes() + getLapInfantTaxes());
        distribution.setTravelProtectionAmount(getTravelProtectionPrice());
        distribution.setTravelAssistAmount(getTravelAssistPrice());
        distribution.setFlexibleTicketAmount(getFlexibleTicketPrice());
        distribution.setDiscount(getDiscount());
        distribution.setTotalAmountToBePaid(getTotalPrice());
        return distribution;
    }
}
