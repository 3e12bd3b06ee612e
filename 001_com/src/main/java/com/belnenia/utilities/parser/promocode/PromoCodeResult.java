package com.belnenia.utilities.parser.promocode;

import com.belnenia.feature.hotel.booking.models.datamodel.HotelPromoCodeDetailsModel;

/**
 * A coupon the service accepted: its code and the discount it gives (a negative amount).
 */
public class PromoCodeResult {

    private final String couponCode;
    private final HotelPromoCodeDetailsModel discountDetails;

    public PromoCodeResult(String couponCode, HotelPromoCodeDetailsModel discountDetails) {
        this.couponCode = couponCode;
        this.discountDetails = discountDetails;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public HotelPromoCodeDetailsModel getDiscountDetails() {
        return discountDetails;
    }
}
