/*
 * Extends SmartCardDomainModel with enabled and disabled action titles and a list of trip cards,
 * exposed through the ICarouselSmartCard interface. equals first requires the superclass state to
 * match, then compares the three added fields, treating two nulls as equal.
 */
package fb.belnenia.domain.flight;

import java.util.List;

public class CarouselSmartCardDomainModel extends SmartCardDomainModel
    implements ITripCardDomainModel.ICarouselSmartCard {
  private String mActionTitleDisabled;
  private String mActionTitleEnabled;
  private List<ITripCardDomainModel> mTripCardDomainModels;

  public void setActionTitleDisabled(String actionTitleDisabled) {
    mActionTitleDisabled = actionTitleDisabled;
  }

  public void setActionTitleEnabled(String actionTitleEnabled) {
    mActionTitleEnabled = actionTitleEnabled;
  }

  public void setTripCardDomainModels(List<ITripCardDomainModel> tripCardDomainModels) {
    mTripCardDomainModels = tripCardDomainModels;
  }

  @Override public String getActionTitleDisabled() {
    return mActionTitleDisabled;
  }

  @Override public String getActionTitleEnabled() {
    return mActionTitleEnabled;
  }

  @Override public List<ITripCardDomainModel> getTripCardDomainModels() {
    return mTripCardDomainModels;
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof CarouselSmartCardDomainModel)) return false;
    // Delegates to SmartCardDomainModel.equals, so inherited state must also match before the
    // carousel fields are compared.
    if (!super.equals(o)) return false;

    CarouselSmartCardDomainModel that = (CarouselSmartCardDomainModel) o;

    if (getActionTitleDisabled() != null ? !getActionTitleDisabled().equals(that.getActionTitleDisabled())
        : that.getActionTitleDisabled() != null) return false;
    if (getActionTitleEnabled() != null ? !getActionTitleEnabled().equals(that.getActionTitleEnabled())
        : that.getActionTitleEnabled() != null) return false;
    return getTripCardDomainModels() != null ? getTripCardDomainModels().equals(that.getTripCardDomainModels())
        : that.getTripCardDomainModels() == null;
  }

  /**
   * The trip card list is compared in equals but left out of the hash. Equal objects still hash
   * alike, and changing the list's contents does not change the hash.
   */
  @Override public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (getActionTitleDisabled() != null ? getActionTitleDisabled().hashCode() : 0);
    result = 31 * result + (getActionTitleEnabled() != null ? getActionTitleEnabled().hashCode() : 0);
    return result;
  }
}
