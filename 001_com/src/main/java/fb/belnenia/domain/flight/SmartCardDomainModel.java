/*
 * Mutable value object for a smart card, with a title, text and card type set through setters and
 * read through the ISmartCard getters. equals and hashCode use all three values, so equal cards
 * collapse into one entry in sets and maps.
 */
package fb.belnenia.domain.flight;

public class SmartCardDomainModel implements ITripCardDomainModel.ISmartCard  {

    private String mTitle;
    private String mText;
    private ITripCardDomainModel.SmartCardType mSmartCardType;

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public String getText() {
        return mText;
    }

    @Override
    public ITripCardDomainModel.SmartCardType getSmartCardType() {
        return mSmartCardType;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public void setText(String mText) {
        this.mText = mText;
    }

    public void setSmartCardType(ITripCardDomainModel.SmartCardType mSmartCardType) {
        this.mSmartCardType = mSmartCardType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because the check is instanceof, a subclass instance can equal a base instance when the
        // three values match. A null title or text equals only null.
        if (!(o instanceof SmartCardDomainModel)) return false;

        SmartCardDomainModel that = (SmartCardDomainModel) o;

        if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) return false;
        if (getText() != null ? !getText().equals(that.getText()) : that.getText() != null)
            return false;
        return getSmartCardType() == that.getSmartCardType();

    }

    @Override
    public int hashCode() {
        // Combines the three hashes with the usual multiplier of 31, using 0 for null. For
        // example, a card with title "A" and no text or type hashes to 65 * 31 * 31 = 62465.
        // Changing a value after the card is put in a hash set changes its hash.
        int result = getTitle() != null ? getTitle().hashCode() : 0;
        result = 31 * result + (getText() != null ? getText().hashCode() : 0);
        result = 31 * result + (getSmartCardType() != null ? getSmartCardType().hashCode() : 0);
        return result;
    }
}
