/*
 * Holds one fare per traveler category (adult, senior, child, seat infant, lap infant, youth, kid)
 * and lets callers pick one, copy the whole set, or merge selected prices into it.
 * fareForTravelerType maps an integer code from the AIR_TRAVELER_TYPE constants to one of the
 * stored fares. The copy constructor builds a deep copy by copying each fare.
 * copyTravelerAssistPrice and copyBrandedFares overwrite only chosen price fields of this object's
 * existing fares with values from another breakdown, and leave every other field in place. Any
 * fare may be null; the merge methods skip such categories, but the copy constructor does not.
 */
package fb.belnenia.domain.flight;

import java.io.Serializable;

public class FareBreakdownDomainModel implements Serializable {

    private FareDomainModel adultFare;
    private FareDomainModel seniorFare;
    private FareDomainModel childFare;

    private FareDomainModel seatInfantFare;
    private FareDomainModel lapInfantFare;
    private FareDomainModel youth;

    private FareDomainModel kid;
    public FareDomainModel getYouth () {
        return youth;
    }

    public void setYouth(FareDomainModel youth) {
        this.youth = youth;
    }

    public FareBreakdownDomainModel() {

        }
    public FareDomainModel getAdultFare() {
        return adultFare;
    }

    public void setAdultFare(FareDomainModel adultFare) {
        this.adultFare = adultFare;
    }

    public FareDomainModel getSeniorFare() {
        return seniorFare;
    }

    public void setSeniorFare(FareDomainModel seniorFare) {
        this.seniorFare = seniorFare;
    }

    public FareDomainModel getChildFare() {
        return childFare;
    }

    public void setChildFare(FareDomainModel childFare) {
        this.childFare = childFare;
    }

    public FareDomainModel getLapInfantFare() {
        return lapInfantFare;
    }

    public void setLapInfantFare(FareDomainModel lapInfantFare) {
        this.lapInfantFare = lapInfantFare;
    }

    public FareDomainModel getSeatInfantFare() {
        return seatInfantFare;
    }

    public void setSeatInfantFare(FareDomainModel seatInfantFare) {
        this.seatInfantFare = seatInfantFare;
    }

    /**
     * Makes a deep copy: each of the seven fares becomes a new FareDomainModel, so later changes
     * to the copy never reach the source. The source and all seven of its fares must be non-null,
     * because FareDomainModel's copy constructor reads its argument's fields directly and raises
     * NullPointerException on a null fare.
     */
    public FareBreakdownDomainModel(FareBreakdownDomainModel fareBreakdownDomainModel) {

        adultFare = new FareDomainModel( fareBreakdownDomainModel.getAdultFare());
        seniorFare = new FareDomainModel(fareBreakdownDomainModel.getSeniorFare());
        childFare = new FareDomainModel(fareBreakdownDomainModel.getChildFare());
        seatInfantFare = new FareDomainModel(fareBreakdownDomainModel.getSeatInfantFare());
        lapInfantFare = new FareDomainModel(fareBreakdownDomainModel.getLapInfantFare());
        youth = new FareDomainModel(fareBreakdownDomainModel.getYouth());
        kid = new FareDomainModel(fareBreakdownDomainModel.getKid());

    }

    ////<editor-fold desc="Common static API">
    static final public int AIR_TRAVELER_TYPE_ADULT = 4;
    /**
     * These codes, with the adult code just above, are the values fareForTravelerType switches on.
     */
    static final public int AIR_TRAVELER_TYPE_SENIOR = 5;
    static final public int AIR_TRAVELER_TYPE_CHILD = 6;
    static final public int AIR_TRAVELER_TYPE_INFANTLAP = 7;
    static final public int AIR_TRAVELER_TYPE_INFANTSEAT = 8;
    static final public int AIR_TRAVELER_TYPE_YOUTH = 9;


    //<editor-fold desc="Helper methods">

    public FareDomainModel fareForTravelerType(int airTravelerType) {
        // Starting from adultFare means that any code without a matching case, such as 0 or 9,
        // returns the adult fare instead of null. The result can still be null when the chosen
        // fare was never set.
        FareDomainModel fareInfo = adultFare;

        switch (airTravelerType) {
            case AIR_TRAVELER_TYPE_ADULT:
                fareInfo = adultFare;
                break;
            case AIR_TRAVELER_TYPE_SENIOR:
                fareInfo = seniorFare;
                break;
            case AIR_TRAVELER_TYPE_CHILD:
                fareInfo = childFare;
                break;
            case AIR_TRAVELER_TYPE_INFANTLAP:
                fareInfo = lapInfantFare;
                break;
            case AIR_TRAVELER_TYPE_INFANTSEAT:
                fareInfo = seatInfantFare;
                break;
            default:

        }
        return fareInfo;
    }

    /**
     * Copies only travelerAssistPrice, for six categories: adult, senior, child, seat infant, lap
     * infant and youth. kid is not touched. A category is updated only when both this object and
     * fareBreakdown hold a fare for it, so a missing fare on either side leaves this side as it
     * was. fareBreakdown itself must be non-null. Example: an adult assist price of 0 here and
     * 15.5 in the source becomes 15.5, while a null source seniorFare leaves this senior price
     * unchanged.
     */
    public void copyTravelerAssistPrice(FareBreakdownDomainModel fareBreakdown) {
        if (this.adultFare != null && fareBreakdown.adultFare != null) {
            this.adultFare.setTravelerAssistPrice(fareBreakdown.adultFare.getTravelerAssistPrice());
        }

        if (this.seniorFare != null && fareBreakdown.seniorFare != null) {
            this.seniorFare.setTravelerAssistPrice(fareBreakdown.seniorFare.getTravelerAssistPrice());
        }

        if (this.childFare != null && fareBreakdown.childFare != null) {
            this.childFare.setTravelerAssistPrice(fareBreakdown.childFare.getTravelerAssistPrice());
        }

        if (this.seatInfantFare != null && fareBreakdown.seatInfantFare != null) {
            this.seatInfantFare.setTravelerAssistPrice(fareBreakdown.seatInfantFare.getTravelerAssistPrice());
        }
        if (this.lapInfantFare != null && fareBreakdown.lapInfantFare != null) {
            this.lapInfantFare.setTravelerAssistPrice(fareBreakdown.lapInfantFare.getTravelerAssistPrice());
        }
        if (this.youth != null && fareBreakdown.youth != null) {
            this.youth.setTravelerAssistPrice(fareBreakdown.youth.getTravelerAssistPrice());
        }
    }

    /**
     * Copies both branded prices for five categories: adult, senior, child, seat infant and lap
     * infant. youth and kid keep their own values. It writes FareDomainModel's package-private
     * fields directly, which compiles only because both classes share a package. The same
     * per-category rule as copyTravelerAssistPrice applies: both sides must be non-null for a
     * category to change, and fareBreakdown itself must be non-null.
     */
    public void copyBrandedFares(FareBreakdownDomainModel fareBreakdown) {
        if (this.adultFare != null && fareBreakdown.adultFare != null) {
            this.adultFare.choiceEssentialBrandedPrice = fareBreakdown.adultFare.choiceEssentialBrandedPrice;
            this.adultFare.choicePlusBrandedPrice = fareBreakdown.adultFare.choicePlusBrandedPrice;
        }

        if (this.seniorFare != null && fareBreakdown.seniorFare != null) {
            this.seniorFare.choiceEssentialBrandedPrice = fareBreakdown.seniorFare.choiceEssentialBrandedPrice;
            this.seniorFare.choicePlusBrandedPrice = fareBreakdown.seniorFare.choicePlusBrandedPrice;
        }

        if (this.childFare != null && fareBreakdown.childFare != null) {
            this.childFare.choiceEssentialBrandedPrice = fareBreakdown.childFare.choiceEssentialBrandedPrice;
            this.childFare.choicePlusBrandedPrice = fareBreakdown.childFare.choicePlusBrandedPrice;
        }

        if (this.seatInfantFare != null && fareBreakdown.seatInfantFare != null) {
            this.seatInfantFare.choiceEssentialBrandedPrice = fareBreakdown.seatInfantFare.choiceEssentialBrandedPrice;
            this.seatInfantFare.choicePlusBrandedPrice = fareBreakdown.seatInfantFare.choicePlusBrandedPrice;
        }
        if (this.lapInfantFare != null && fareBreakdown.lapInfantFare != null) {
            this.lapInfantFare.choiceEssentialBrandedPrice = fareBreakdown.lapInfantFare.choiceEssentialBrandedPrice;
            this.lapInfantFare.choicePlusBrandedPrice = fareBreakdown.lapInfantFare.choicePlusBrandedPrice;
        }

    }

    public FareDomainModel getKid() {
        return kid;
    }

    public void setKid(FareDomainModel kid) {
        this.kid = kid;
    }

    ////</editor-fold>

}
