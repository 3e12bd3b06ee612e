/*
 * Carries the price parts of one traveler's fare as floats, along with two selection flags and
 * several add-on prices. totalFare sums taxes, discount, base fare and fees, and roundedTotalFare
 * rounds that sum up to a whole number. getTaxesnFee adds taxes and fees. The stored totalPrice is
 * a separate value that none of these methods read or update. The copy constructor duplicates
 * every field, and because all fields are primitives, the copy shares no state with its source.
 */
package fb.belnenia.domain.flight;

import java.io.Serializable;

public class FareDomainModel implements Serializable {
    private float baseFare;
    private float fees;
    private float taxes;
    private float discount;
    private float insurancePrice;
    private float travelerAssistPrice;
    private float totalPrice;
    private float ChoiceEssentialInsAmount;
    private float ChoicePlusInsAmt;
    /**
     * These two fields are package-private so that FareBreakdownDomainModel.copyBrandedFares can
     * copy both branded prices field by field without setters.
     */
    float choiceEssentialBrandedPrice;
    float choicePlusBrandedPrice;
    private boolean choiceEssentialSelected;
    private boolean choicePlusSelected;
    private float flexibleTicketPrice;

    public FareDomainModel(){}

    /**
     * Copies all fourteen fields. The argument must be non-null, otherwise the first read raises
     * NullPointerException.
     */
    public FareDomainModel(FareDomainModel fareDomainModel){
        baseFare = fareDomainModel.baseFare;
        fees = fareDomainModel.fees;
        taxes = fareDomainModel.taxes;
        discount = fareDomainModel.discount;
        insurancePrice = fareDomainModel.insurancePrice;
        travelerAssistPrice = fareDomainModel.travelerAssistPrice;
        totalPrice = fareDomainModel.totalPrice;
        ChoiceEssentialInsAmount = fareDomainModel.ChoiceEssentialInsAmount;
        ChoicePlusInsAmt = fareDomainModel.ChoicePlusInsAmt;
        choiceEssentialBrandedPrice = fareDomainModel.choiceEssentialBrandedPrice;
        choicePlusBrandedPrice =fareDomainModel.choicePlusBrandedPrice;
        choiceEssentialSelected = fareDomainModel.choiceEssentialSelected;
        choicePlusSelected = fareDomainModel.choicePlusSelected;
        flexibleTicketPrice = fareDomainModel.flexibleTicketPrice;
    }
    public float getBaseFare() {
        return baseFare;
    }

    public void setBaseFare(float baseFare) {
        this.baseFare = baseFare;
    }

    public float getFees() {
        return fees;
    }

    public void setFees(float fees) {
        this.fees = fees;
    }

    public float getTaxes() {
        return taxes;
    }

    public void setTaxes(float taxes) {
        this.taxes = taxes;
    }

    /**
     * Example: taxes of 12.5 and fees of 3.0 give 15.5.
     */
    public float getTaxesnFee(){
        return (taxes+fees);
    }
    public float getDiscount() {
        return discount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public float getInsurancePrice() {
        return insurancePrice;
    }

    public void setInsurancePrice(float insurancePrice) {
        this.insurancePrice = insurancePrice;
    }

    public float getTravelerAssistPrice() {
        return travelerAssistPrice;
    }

    public void setTravelerAssistPrice(float travelerAssistPrice) {
        this.travelerAssistPrice = travelerAssistPrice;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
    }

    public float getChoicePlusInsAmt() {
        return ChoicePlusInsAmt;
    }

    public void setChoicePlusInsAmt(float t_ChoicePlusInsAmt) {
        ChoicePlusInsAmt = t_ChoicePlusInsAmt;
    }

    public void setChoiceBrandedPrice(float choiceEssentialBrandedPrice, float choicePlusBrandedPrice){
        this.choiceEssentialBrandedPrice = choiceEssentialBrandedPrice;
        this.choicePlusBrandedPrice = choicePlusBrandedPrice;
    }

    public float getChoiceEssentialBrandedPrice(){
        return choiceEssentialBrandedPrice;
    }
    public float getChoicePlusBrandedPrice(){
        return choicePlusBrandedPrice;
    }

    public void setChoicePlusBrandedPrice(float choicePlusBrandedPrice){
        this.choicePlusBrandedPrice=choicePlusBrandedPrice;
    }
    public float getChoiceEssentialInsAmount(){
        return ChoiceEssentialInsAmount;
    }

    public void setChoiceEssentialInsAmount(float choiceEssentialInsAmount){
        this.ChoiceEssentialInsAmount = choiceEssentialInsAmount;
    }



    //<editor-fold desc="Helper methods">
    public int roundedTotalFare() {
        // Math.ceil rounds up, so 120.01 becomes 121, 120.0 stays 120 and -3.5 becomes -3. Float
        // error in the sum can push a total just above a whole number, which then adds one.
        float totalFare = totalFare();
        return (int) Math.ceil(totalFare);
    }

    public float totalFare() {
        // discount is added, not subtracted, so it lowers the total only when stored as a negative
        // number. Example: base 100, taxes 10, fees 5 and discount -15 give 100. Insurance,
        // traveler assist, flexible ticket and branded prices are not part of this sum.
        return taxes + discount + baseFare + fees;
    }

    public boolean isChoicePlusSelected() {
        return choicePlusSelected;
    }

    public void setChoicePlusSelected(boolean choicePlusSelected) {
        this.choicePlusSelected = choicePlusSelected;
    }

    public boolean isChoiceEssentialSelected() {
        return choiceEssentialSelected;
    }

    public void setChoiceEssentialSelected(boolean choiceEssentialSelected) {
        this.choiceEssentialSelected = choiceEssentialSelected;
    }

    //</editor-fold>

    public void setFlexibleTicketPrice(float price){
        this.flexibleTicketPrice=price;
    }

    public float getFlexibleTicketPrice(){
        return this.flexibleTicketPrice;
    }
}
