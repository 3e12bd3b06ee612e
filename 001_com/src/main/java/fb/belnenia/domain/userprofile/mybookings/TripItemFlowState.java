/*
 * Stores one trip's TripState and TripListState as a serializable pair, with plain getters and
 * setters.
 */
package fb.belnenia.domain.userprofile.mybookings;

import fb.belnenia.domain.userprofile.mybookings.MyBookingsDomainModel.TripListState;
import fb.belnenia.domain.userprofile.mybookings.MyBookingsDomainModel.TripState;

import java.io.Serializable;

public class TripItemFlowState implements ITripItemFlowState, Serializable 
{
    /**
     * Both fields start null rather than NONE, so switching on them before a setter has run throws
     * NullPointerException.
     */
    private TripState           tripState;
    private TripListState       tripListState;
    
    @Override
    public TripState getTripState()
    {
        return tripState;
    }
    
    @Override
    public TripListState getTripListState()
    {
        return tripListState;
    }
    
    @Override
    public void setTripState(TripState tripState)
    {
        this.tripState = tripState;
    }
    
    /**
     * Named setItemListState, yet it sets the value that getTripListState returns.
     */
    @Override
    public void setItemListState(TripListState tripListState)
    {
        this.tripListState = tripListState;
    }
}
