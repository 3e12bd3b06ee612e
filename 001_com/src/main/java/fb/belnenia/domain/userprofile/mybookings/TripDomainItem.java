/*
 * Implements the trip row contract as a plain holder: each accessor reads or writes one field, and
 * nothing derives or checks values. It is Serializable, but its state and detail fields are typed
 * by an interface or another class. Serialization therefore succeeds only when the objects
 * assigned to them are serializable; TripItemFlowState is.
 */
package fb.belnenia.domain.userprofile.mybookings;

import java.io.Serializable;

public class TripDomainItem implements ITripDomainItemType, Serializable
{
    /**
     * Defaults to 0 until set; the GUID below is a separate String identifier, and the two are not
     * kept in sync.
     */
    private int                                 transactionId;
    private MyBookingsDomainModel.TripDomainModelItemType tripItemType;
    
    private ITripItemFlowState                  tripItemState;
    private TripBookDetailsDomainModel          itemTripDetails;

	/**
	 * The declined flag defaults to false and the payment link to null; nothing here ties one to
	 * the other.
	 */
	private boolean mIsCreditCardDeclined;
	private String mUpdatePaymentUrl;
	private String transactionGUID;

	@Override
    public int getTransactionId()
    {
        return transactionId;
    }
    
    @Override
    public ITripItemFlowState getItemState()
    {
        return tripItemState;
    }
    
    @Override
    public MyBookingsDomainModel.TripDomainModelItemType getTripItemType()
    {
        return tripItemType;
    }

    @Override
    public void setTripItemType(MyBookingsDomainModel.TripDomainModelItemType type)
    {
        this.tripItemType = type;
    }

    @Override
    public void setTransactionId(int id)
    {
        this.transactionId = id;
    }
    
    @Override
    public void setTripItemState(ITripItemFlowState state)
    {
        this.tripItemState = state;
    }

    @Override
    public TripBookDetailsDomainModel getTripDetailModel()
    {
        return itemTripDetails;
    }

    @Override
    public void setTripDetailsModel(TripBookDetailsDomainModel model)
    {
        this.itemTripDetails = model;
    }

	@Override
	public void setCreditCardDeclined(boolean isDeclined) {
		mIsCreditCardDeclined = isDeclined;
	}

	@Override
	public boolean isCreditCardDeclined() {
		return mIsCreditCardDeclined;
	}

	@Override
	public void setUpdatePaymentUrl(String url) {
		mUpdatePaymentUrl = url;
	}

	@Override
	public String getUpdatePaymentUrl() {
		return mUpdatePaymentUrl;
	}

	@Override
	public void setTransactionGUID(String guid) {
		transactionGUID = guid;
	}

	@Override
	public String getTransactionGUID() {
		return transactionGUID;
	}

}
