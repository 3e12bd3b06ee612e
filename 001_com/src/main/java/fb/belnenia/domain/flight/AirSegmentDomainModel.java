/*
 * Holds one flight search segment: origin and destination codes and details, depart and return
 * dates, a segment number, an input category whose named values are the INPUT_CATEGORY constants,
 * city flags and a return location id. The date getters reset the stored Calendar to the start of
 * its day before returning it. equals and hashCode read the dates through those getters, so
 * comparing or hashing a segment also strips the time from its dates. isEmpty reports whether the
 * core search fields are all unset.
 */
package fb.belnenia.domain.flight;

import java.io.Serializable;
import java.util.Calendar;

public class AirSegmentDomainModel implements Serializable {
  /**
   * Static fields are not part of an object's serialized state, so these values always come from
   * the class itself.
   */
  public static transient final int INPUT_CATEGORY_DEPART_LOCATION = 1;
  public static transient final int INPUT_CATEGORY_RETURN_LOCATION = 2;
  public static transient final int INPUT_CATEGORY_DEPART_DATE = 3;
  public static transient final int INPUT_CATEGORY_RETURN_DATE = 4;
  private String departCode = null;
  private String arrivalCode = null;
  private String departDetail = null;
  private String returnDetail = null;
  private Calendar departDate = null;
  private Calendar returnDate = null;
  private int segmentNumber = 0;
  /**
   * Starts at 1, the value of INPUT_CATEGORY_DEPART_LOCATION.
   */
  private int inputCategory = 1;
  /**
   * The Boolean wrappers stay null until set; unboxing a null result from isCityDestination or
   * isCityOrigin into a boolean throws NullPointerException.
   */
  private Boolean isCityDestination;
  private Boolean isCityOrigin;
  private String returnLocationId = null;

  public AirSegmentDomainModel() {
  }

  /**
   * inputCategory, the city flags and returnLocationId are not checked, so a segment with only
   * those set still counts as empty.
   */
  public boolean isEmpty() {
    return (this.departCode == null) && (this.arrivalCode == null) && (this.departDetail == null)
        && (this.returnDetail == null) && (this.departDate == null) && (this.returnDate == null)
        && (this.segmentNumber == 0);
  }

  public String getReturnLocationId() {
    return this.returnLocationId;
  }

  public void setReturnLocationId(String returnLocationId) {
    this.returnLocationId = returnLocationId;
  }

  public String getDepartCode() {
    return this.departCode;
  }

  public void setDepartCode(String departCode) {
    this.departCode = departCode;
  }

  public String getDepartDetail() {
    return this.departDetail;
  }

  public void setDepartDetail(String departDetail) {
    this.departDetail = departDetail;
  }

  public String getArrivalCode() {
    return this.arrivalCode;
  }

  public void setArrivalCode(String arrivalCode) {
    this.arrivalCode = arrivalCode;
  }

  public String getReturnDetail() {
    return this.returnDetail;
  }

  public void setReturnDetail(String returnDetail) {
    this.returnDetail = returnDetail;
  }

  /**
   * equals, hashCode and isEmpty read segmentNumber directly from the field.
   */
  public void setSegmentNumber(int segmentNumber) {
    this.segmentNumber = segmentNumber;
  }

  public int getInputCategory() {
    return this.inputCategory;
  }

  public void setInputCategory(int inputCategory) {
    this.inputCategory = inputCategory;
  }

  public Calendar getReturnDate() {
    // The stored Calendar is changed in place, and the setter keeps the caller's object, so the
    // Calendar passed to setReturnDate also loses its time; for example 14:35 on a date becomes
    // 00:00:00.000 on the same date.
    if (this.returnDate != null) {
      setCalendarToStartOfDay(this.returnDate);
    }
    return this.returnDate;
  }

  /**
   * Each time field is set to its minimum for the calendar, which on a Gregorian calendar is 0,
   * giving midnight at the start of the same day.
   */
  private void setCalendarToStartOfDay(Calendar calendar) {
    calendar.set(Calendar.HOUR_OF_DAY, calendar.getMinimum(Calendar.HOUR_OF_DAY));
    calendar.set(Calendar.MINUTE, calendar.getMinimum(Calendar.MINUTE));
    calendar.set(Calendar.SECOND, calendar.getMinimum(Calendar.SECOND));
    calendar.set(Calendar.MILLISECOND, calendar.getMinimum(Calendar.MILLISECOND));
  }

  public void setReturnDate(Calendar returnDate) {
    this.returnDate = returnDate;
  }

  public Calendar getDepartDate() {
    if (this.departDate != null) {
      setCalendarToStartOfDay(this.departDate);
    }
    return this.departDate;
  }

  public void setDepartDate(Calendar departDate) {
    this.departDate = departDate;
  }

  public Boolean isCityDestination() {
    return this.isCityDestination;
  }

  public void setCityDestination(Boolean isCityDestination) {
    this.isCityDestination = isCityDestination;
  }

  public Boolean isCityOrigin() {
    return this.isCityOrigin;
  }

  public void setCityOrigin(Boolean isCityOrigin) {
    this.isCityOrigin = isCityOrigin;
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof AirSegmentDomainModel)) return false;

    AirSegmentDomainModel that = (AirSegmentDomainModel) o;

    if (segmentNumber != that.segmentNumber) return false;
    if (getInputCategory() != that.getInputCategory()) return false;
    // Calendar.equals also compares time zone and calendar settings, not only the instant. Calling
    // the getters here clears the time of day on both objects before they are compared.
    if (getDepartDate() != null ? !getDepartDate().equals(that.getDepartDate()) : that.getDepartDate() != null) return false;
    if (getReturnDate() != null ? !getReturnDate().equals(that.getReturnDate()) : that.getReturnDate() != null) return false;
    if (getDepartCode() != null ? !getDepartCode().equals(that.getDepartCode()) : that.getDepartCode() != null) return false;
    if (getDepartDetail() != null ? !getDepartDetail().equals(that.getDepartDetail()) : that.getDepartDetail() != null) return false;
    if (getArrivalCode() != null ? !getArrivalCode().equals(that.getArrivalCode()) : that.getArrivalCode() != null) return false;
    if (getReturnDetail() != null ? !getReturnDetail().equals(that.getReturnDetail()) : that.getReturnDetail() != null) return false;
    return getReturnLocationId() != null ? getReturnLocationId().equals(that.getReturnLocationId()) : that.getReturnLocationId() == null;
  }

  @Override public int hashCode() {
    // Covers the same fields as equals, with each null contributing 0 and the values combined with
    // multiplier 31, so equal segments produce equal hashes.
    int result = getDepartDate() != null ? getDepartDate().hashCode() : 0;
    result = 31 * result + (getReturnDate() != null ? getReturnDate().hashCode() : 0);
    result = 31 * result + (getDepartCode() != null ? getDepartCode().hashCode() : 0);
    result = 31 * result + (getDepartDetail() != null ? getDepartDetail().hashCode() : 0);
    result = 31 * result + (getArrivalCode() != null ? getArrivalCode().hashCode() : 0);
    result = 31 * result + (getReturnDetail() != null ? getReturnDetail().hashCode() : 0);
    result = 31 * result + (getReturnLocationId() != null ? getReturnLocationId().hashCode() : 0);
    result = 31 * result + segmentNumber;
    result = 31 * result + getInputCategory();
    return result;
  }

}
