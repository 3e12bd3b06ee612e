/*
 * Mutable implementation of ITripCardDomainModel that stores a card type, a trip and a smart card
 * exactly as set, with equals and hashCode over all three. The setters accept any combination, so
 * a card can hold both a trip and a smart card whatever its type says.
 */
package fb.belnenia.domain.flight;

public class TripCardDomainModel implements ITripCardDomainModel {

    private TripCardType mTripCardType;
    private AirSearchResponseDomainModel.TripDomainModel mTripDomainModel;
    private ISmartCard mSmartCard;


    @Override
    public TripCardType getTripCardType() {
        return mTripCardType;
    }


    @Override
    public AirSearchResponseDomainModel.TripDomainModel getTripDomainModel() {
        return mTripDomainModel;
    }


    @Override
    public ISmartCard getSmartCard() {
        return mSmartCard;
    }

    public void setTripCardType(TripCardType mTripCardType) {
        this.mTripCardType = mTripCardType;
    }

    public void setTripDomainModel(AirSearchResponseDomainModel.TripDomainModel mTripDomainModel) {
        this.mTripDomainModel = mTripDomainModel;
    }

    public void setSmartCard(ISmartCard mSmartCard) {
        this.mSmartCard = mSmartCard;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TripCardDomainModel)) return false;

        TripCardDomainModel that = (TripCardDomainModel) o;

        // Enum values compare by identity. The trip and the smart card then use their own equals,
        // which for SmartCardDomainModel compares title, text and type.
        if (getTripCardType() != that.getTripCardType()) return false;
        if (getTripDomainModel() != null ? !getTripDomainModel().equals(that.getTripDomainModel()) : that.getTripDomainModel() != null) return false;
        return getSmartCard() != null ? getSmartCard().equals(that.getSmartCard()) : that.getSmartCard() == null;

    }

    @Override
    public int hashCode() {
        // Mixes the three hash codes with a multiplier of 31 and uses 0 for nulls, matching
        // equals. Changing a field after the card is added to a hash set changes its hash.
        int result = getTripCardType() != null ? getTripCardType().hashCode() : 0;
        result = 31 * result + (getTripDomainModel() != null ? getTripDomainModel().hashCode() : 0);
        result = 31 * result + (getSmartCard() != null ? getSmartCard().hashCode() : 0);
        return result;
    }
}
