/*
 * Defines what a trip card exposes: a TripCardType plus both a trip slot and a smart card slot. A
 * smart card carries a SmartCardType, a title and a text. ICarouselSmartCard extends a smart card
 * with a nested list of trip cards and two action titles, so one card can contain further cards.
 */
package fb.belnenia.domain.flight;

import java.util.List;

public interface ITripCardDomainModel {

    public enum SmartCardType {
        HIGH_DEMAND,
        SOLD_OUT,

        POPULAR,
        INSURANCE,
        BAGGAGE,
        TRAVEL_ASSISTANT,
        TRAVEL_PROTECTION,
        ALTERNATE_DATES,
        SUPER_SAVER_FARE,
        SIGN_IN,
        STOPS,
        GET_PROMO_CODE,
        CALL_US,

        INACTIVE_PROMPT,
        ALTERNATIVE,

        AFFIRM_PROMO,

        PRICE_CHART,
        DYNAMIC_INFO_MESSAGE,
    }

    public enum TripCardType {
        TRIP_CARD_TYPE,
        SMART_CARD_TYPE
    }

    public TripCardType getTripCardType();

    public AirSearchResponseDomainModel.TripDomainModel getTripDomainModel();

    public ISmartCard getSmartCard();

    public interface ISmartCard {

        public SmartCardType getSmartCardType();

        public String getTitle();

        public String getText();

    }

    public interface ICarouselSmartCard extends ISmartCard {

        public List<ITripCardDomainModel> getTripCardDomainModels();

        public String getActionTitleEnabled();

        public String getActionTitleDisabled();

    }
}
