/*
 * Defines the accessors of one row in a bookings trip list: its row kind, a transaction number and
 * GUID, a flow state, booking details, and a declined-card flag with its payment link.
 */
package fb.belnenia.domain.userprofile.mybookings;

public interface ITripDomainItemType
{
    public MyBookingsDomainModel.TripDomainModelItemType getTripItemType();
    public void         setTripItemType(MyBookingsDomainModel.TripDomainModelItemType itemType);
    
    public void         setTransactionId(int id);
    public int          getTransactionId();
    
    /**
     * Getter and setter names differ here (getItemState/setTripItemState), as they do for the
     * detail model pair below.
     */
    public ITripItemFlowState getItemState();
    public void         setTripItemState(ITripItemFlowState itemState);
    
    public TripBookDetailsDomainModel getTripDetailModel();
    public void         setTripDetailsModel(TripBookDetailsDomainModel model);

	public void setCreditCardDeclined(boolean isDeclined);
	public boolean isCreditCardDeclined();

	public void setUpdatePaymentUrl(String url);
	public String getUpdatePaymentUrl();

    public void setTransactionGUID(String guid);
    public String getTransactionGUID();


}
