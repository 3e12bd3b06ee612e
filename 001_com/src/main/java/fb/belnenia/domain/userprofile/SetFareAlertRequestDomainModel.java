/*
 * Carries the fields of a fare alert request as a plain mutable holder: callers fill it through
 * setters and read it back through getters. Nothing validates, converts or links the fields. The
 * constructor requires nothing, so any field a caller skips keeps its Java default when read.
 */
package fb.belnenia.domain.userprofile;

public class SetFareAlertRequestDomainModel
{
	private String mOriginCityCode;
	private String mDestinationCityCode;
	private String mFromDate;
	private String mToDate;
	/**
	 * Price and tax are kept as separate numbers of different types, float and int; no getter adds
	 * them, so any total is the caller's work.
	 */
	private float  mLowestPrice;
	private int    mTax;
	private FlowType mFlowType;
	private String mPageCategory;
	private String mPageComponent;
	private String mPageReferrer;
	private String mPageCategoryForSignUp;
	private String mApplicationOwnerName;
	private String mFPAffiliate;
	private String mSubscribeType;
	private String mFareAlertType;
	private String mCookieUidValue;
	private String mHotelRating;
	private String mCarType;
	/**
	 * The active flag is held as a String, not a boolean, so readers must compare text; null means
	 * it was never set.
	 */
	private String mIsActive;
	private String mEmail;
	private String mHost;
	
	
	
	/**
	 * Leaves every String and the FlowType null, the price 0.0f and the tax 0.
	 */
	public SetFareAlertRequestDomainModel()
	{
		
	}
	
	
	public String getOriginCityCode()
	{
		return mOriginCityCode;
	}
	/**
	 * Stores the given code as is, with no case change or length check; the destination setter
	 * behaves the same.
	 */
	public void setOriginCityCode(String airportCode)
	{
		this.mOriginCityCode = airportCode;
	}
	public String getDestinationCityCode()
	{
		return mDestinationCityCode;
	}
	public void setDestinationCityCode(String airportCode)
	{
		this.mDestinationCityCode = airportCode;
	}
	public String getFromDate()
	{
		return mFromDate;
	}
	/**
	 * Dates are opaque Strings: no format is enforced and nothing checks that the from date comes
	 * before the to date.
	 */
	public void setFromDate(String fromDate)
	{
		this.mFromDate = fromDate;
	}
	public String getToDate()
	{
		return mToDate;
	}
	public void setToDate(String toDate)
	{
		this.mToDate = toDate;
	}
	public float getLowestPrice()
	{
		return mLowestPrice;
	}
	public void setLowestPrice(float lowestPrice)
	{
		this.mLowestPrice = lowestPrice;
	}
	public int getTax()
	{
		return mTax;
	}
	public void setTax(int tax)
	{
		this.mTax = tax;
	}
	public FlowType getFlowType()
	{
		return mFlowType;
	}
	/**
	 * Accepts null, which the getter then returns; null is not NONE, and a switch over a null enum
	 * throws NullPointerException.
	 */
	public void setFlowType(FlowType flowType)
	{
		this.mFlowType = flowType;
	}
	public String getPageCategory()
	{
		return mPageCategory;
	}
	public void setPageCategory(String pageCategory)
	{
		this.mPageCategory = pageCategory;
	}
	public String getPageComponent()
	{
		return mPageComponent;
	}
	public void setPageComponent(String pageComponent)
	{
		this.mPageComponent = pageComponent;
	}
	public String getPageReferrer()
	{
		return mPageReferrer;
	}
	public void setPageReferrer(String pageReferrer)
	{
		this.mPageReferrer = pageReferrer;
	}
	public String getPageCategoryForSignUp()
	{
		return mPageCategoryForSignUp;
	}
	public void setPageCategoryForSignUp(String pageCategoryForSignUp)
	{
		this.mPageCategoryForSignUp = pageCategoryForSignUp;
	}
	public String getApplicationOwnerName()
	{
		return mApplicationOwnerName;
	}
	public void setApplicationOwnerName(String applicationOwnerName)
	{
		this.mApplicationOwnerName = applicationOwnerName;
	}
	
	public String getFPAffiliate()
	{
		return mFPAffiliate;
	}
	public void setFPAffiliate(String fPAffiliate)
	{
		this.mFPAffiliate = fPAffiliate;
	}
	public String getSubscribeType()
	{
		return mSubscribeType;
	}
	public void setSubscribeType(String subscribeType)
	{
		this.mSubscribeType = subscribeType;
	}
	public String getFareAlertType()
	{
		return mFareAlertType;
	}
	public void setFareAlertType(String fareAlertType)
	{
		this.mFareAlertType = fareAlertType;
	}
	public String getCookieUidValue()
	{
		return mCookieUidValue;
	}
	public void setCookieUidValue(String cookieUidValue)
	{
		this.mCookieUidValue = cookieUidValue;
	}
	public String getHotelRating()
	{
		return mHotelRating;
	}
	public void setHotelRating(String hotelRating)
	{
		this.mHotelRating = hotelRating;
	}
	public String getCarType()
	{
		return mCarType;
	}
	public void setCarType(String carType)
	{
		this.mCarType = carType;
	}


	public String getIsActive()
	{
		return mIsActive;
	}


	public void setIsActive(String isActive)
	{
		this.mIsActive = isActive;
	}


	public String getEmail()
	{
		return mEmail;
	}


	public void setEmail(String email)
	{
		this.mEmail = email;
	}


	public String getHost()
	{
		return mHost;
	}


	/**
	 * Like every other field, the host is stored unchanged and returned as the same reference.
	 */
	public void setHost(String host)
	{
		this.mHost = host;
	}

}
