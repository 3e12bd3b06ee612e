/*
 * Holds a booking status code together with a URL and a comment. equals and hashCode are
 * value-based over all three fields, treating two null strings as equal, so instances can be
 * compared or used as hash keys.
 */
package fb.belnenia.domain.booking;

public class BookingStatusDomainModel {
  private int mBookingStatus;
  private String mCcdUrl;
  private String mComment;

  public int getBookingStatus() {
    return mBookingStatus;
  }

  public void setBookingStatus(int bookingStatus) {
    mBookingStatus = bookingStatus;
  }

  public String getCcdUrl() {
    return mCcdUrl;
  }

  public void setCcdUrl(String ccdUrl) {
    mCcdUrl = ccdUrl;
  }

  public String getComment() {
    return mComment;
  }

  public void setComment(String comment) {
    mComment = comment;
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof BookingStatusDomainModel)) return false;

    BookingStatusDomainModel that = (BookingStatusDomainModel) o;

    if (getBookingStatus() != that.getBookingStatus()) return false;
    if (getCcdUrl() != null ? !getCcdUrl().equals(that.getCcdUrl()) : that.getCcdUrl() != null) return false;
    return getComment() != null ? getComment().equals(that.getComment()) : that.getComment() == null;
  }

  @Override public int hashCode() {
    // Starts from the status code and folds in each string's hash with multiplier 31, counting
    // null as 0; for example status 2 with both strings null gives 31*(31*2+0)+0 = 1922.
    int result = getBookingStatus();
    result = 31 * result + (getCcdUrl() != null ? getCcdUrl().hashCode() : 0);
    result = 31 * result + (getComment() != null ? getComment().hashCode() : 0);
    return result;
  }

  @Override public String toString() {
    return "BookingStatusDomainModel{" +
        "mBookingStatus=" + mBookingStatus +
        ", mCcdUrl='" + mCcdUrl + '\'' +
        ", mComment='" + mComment + '\'' +
        '}';
  }
}
