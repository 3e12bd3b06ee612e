/*
 * Pairs a trip's lifecycle state with its list display state, each read and written separately.
 */
package fb.belnenia.domain.userprofile.mybookings;

public interface ITripItemFlowState
{
    public MyBookingsDomainModel.TripState getTripState();
    public MyBookingsDomainModel.TripListState getTripListState();
    public void setTripState(MyBookingsDomainModel.TripState state);
    public void setItemListState(MyBookingsDomainModel.TripListState state);
}
