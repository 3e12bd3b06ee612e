/*
 * Mutable holder for the fields of an abandoned-cart request; each value is set and read through
 * its own accessor pair. There is no validation, conversion or cross-field logic, so whatever a
 * caller stores comes back unchanged. No field is required, and fields never set keep the Java
 * defaults: null for strings, 0 for the portal id and price, and false for the migration flag.
 */
package fb.belnenia.domain.features.abandonedcart;

public class AbandonedCartRequestDomainModel {

    private String mService;
    private String mNoteCategory;
    private String mEmail;
    private String mOrigin;
    private String mDestination;
    /**
     * Dates are plain strings with no format enforced, so null, empty or badly formed text is
     * stored as is. Any parsing falls to whoever reads these values.
     */
    private String mDepartureDate;
    private String mReturnDate;
    private String mIpAddress;
    private String mAffiliateCode;
    private String mAffiliateSubCode;
    private String mPageReferrer;
    private String mTripType;
    private String mInboundAirline;
    private String mOutboundAirline;
    /**
     * Currency is kept apart from mPrice and nothing here links the two, so a caller must set both
     * for the price to carry a unit.
     */
    private String mCurrency;
    /**
     * Being a primitive int, an unset portal id reads as 0, and callers cannot tell that from an
     * explicit 0.
     */
    private int mPortalId;
    private String mFlowType;
    /**
     * A float holds about seven significant digits, so a price such as 12345.67 is stored as
     * 12345.669921875. Any rounding for display or transfer has to happen outside this class.
     */
    private float mPrice;
    private String mPassengerName;
    private String mDateOfBirth;
    private String mGender;
    private String mCity;
    private String mState;
    private String mCountry;
    private String mZip;
    /**
     * Despite the "Is" in its accessor names this is a String, not a boolean. The getter returns
     * exactly the text that was set, or null when nothing was set.
     */
    private String mIsNLSubscribed;
    private String mRequestedSource;
    private String mPersonGuid;
    private String mContentType;
    /**
     * Stored as an unparsed string even though the setter's parameter is named timestamp.
     */
    private String mSaveOn;
    private String mArgsLabel;
    private String mArgsCategory;
    private String mLocale;
    private String mNegativeId;
    /**
     * This is the only boolean field, and it reads false until setRecordMigrated(true) is called.
     */
    private boolean mRecordMigrated;
    private String mAnonymousId;

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        this.mEmail = email;
    }

    public String getOrigin() {
        return mOrigin;
    }

    public void setOrigin(String origin) {
        this.mOrigin = origin;
    }

    public String getDestination() {
        return mDestination;
    }

    public void setDestination(String destination) {
        this.mDestination = destination;
    }

    public String getDepartureDate() {
        return mDepartureDate;
    }

    public void setDepartureDate(String departureDate) {
        this.mDepartureDate = departureDate;
    }

    public String getReturnDate() {
        return mReturnDate;
    }

    public void setReturnDate(String returnDate) {
        this.mReturnDate = returnDate;
    }

    public String getIpAddress() {
        return mIpAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.mIpAddress = ipAddress;
    }

    public String getAffiliateCode() {
        return mAffiliateCode;
    }

    public void setAffiliateCode(String affiliateCode) {
        this.mAffiliateCode = affiliateCode;
    }

    public String getAffiliateSubCode() {
        return mAffiliateSubCode;
    }

    public void setAffiliateSubCode(String affiliateSubCode) {
        this.mAffiliateSubCode = affiliateSubCode;
    }

    public String getPageReferrer() {
        return mPageReferrer;
    }

    public void setPageReferrer(String pageReferrer) {
        this.mPageReferrer = pageReferrer;
    }

    public String getTripType() {
        return mTripType;
    }

    public void setTripType(String tripType) {
        this.mTripType = tripType;
    }

    public String getInboundAirline() {
        return mInboundAirline;
    }

    public void setInboundAirline(String inboundAirline) {
        this.mInboundAirline = inboundAirline;
    }

    public String getOutboundAirline() {
        return mOutboundAirline;
    }

    public void setOutboundAirline(String outboundAirline) {
        this.mOutboundAirline = outboundAirline;
    }

    public String getCurrency() {
        return mCurrency;
    }

    public void setCurrency(String currency) {
        this.mCurrency = currency;
    }

    public int getPortalId() {
        return mPortalId;
    }

    /**
     * No range check is made, so negative ids are accepted as they are.
     */
    public void setPortalId(int portalId) {
        this.mPortalId = portalId;
    }

    public String getFlowType() {
        return mFlowType;
    }

    public void setFlowType(String flowType) {
        this.mFlowType = flowType;
    }

    public float getPrice() {
        return mPrice;
    }

    /**
     * Negative values and NaN pass through unchanged, since nothing here checks the value.
     */
    public void setPrice(float price) {
        this.mPrice = price;
    }

    public String getPassengerName() {
        return mPassengerName;
    }

    public void setPassengerName(String passengerName) {
        this.mPassengerName = passengerName;
    }

    public String getDateOfBirth() {
        return mDateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.mDateOfBirth = dateOfBirth;
    }

    public String getGender() {
        return mGender;
    }

    public void setGender(String gender) {
        this.mGender = gender;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        this.mCity = city;
    }

    public String getState() {
        return mState;
    }

    public void setState(String state) {
        this.mState = state;
    }

    public String getCountry() {
        return mCountry;
    }

    public void setCountry(String country) {
        this.mCountry = country;
    }

    public String getZip() {
        return mZip;
    }

    public void setZip(String zip) {
        this.mZip = zip;
    }

    public String getIsNLSubscribed() {
        return mIsNLSubscribed;
    }

    /**
     * Any text is accepted, including values that are neither true-like nor false-like;
     * interpreting it is up to the consumer.
     */
    public void setIsNLSubscribed(String isNLSubscribed) {
        this.mIsNLSubscribed = isNLSubscribed;
    }

    public String getRequestedSource() {
        return mRequestedSource;
    }

    public void setRequestedSource(String requestedSource) {
        this.mRequestedSource = requestedSource;
    }

    public String getPersonGuid() {
        return mPersonGuid;
    }

    public void setPersonGuid(String personGuid) {
        this.mPersonGuid = personGuid;
    }

    public String getContentType() {
        return mContentType;
    }

    public void setContentType(String contentType) {
        this.mContentType = contentType;
    }

    public String getSaveOn() {
        return mSaveOn;
    }

    /**
     * The value is kept verbatim; no time is read from the clock, so the caller must supply it.
     */
    public void setSaveOn(String timestamp) {
        this.mSaveOn = timestamp;
    }

    public String getArgsLabel() {
        return mArgsLabel;
    }

    public void setArgsLabel(String argsLabel) {
        this.mArgsLabel = argsLabel;
    }

    public String getArgsCategory() {
        return mArgsCategory;
    }

    public void setArgsCategory(String argsCategory) {
        this.mArgsCategory = argsCategory;
    }

    public String getLocale() {
        return mLocale;
    }

    public void setLocale(String locale) {
        this.mLocale = locale;
    }

    public String getNegativeId() {
        return mNegativeId;
    }

    public void setNegativeId(String negativeId) {
        this.mNegativeId = negativeId;
    }

    public String getService() {
        return mService;
    }

    public void setService(String service) {
        this.mService = service;
    }

    public String getNoteCategory() {
        return mNoteCategory;
    }

    public void setNoteCategory(String noteCategory) {
        this.mNoteCategory = noteCategory;
    }

    /**
     * Follows the boolean "is" naming, unlike getIsNLSubscribed, which returns a String.
     */
    public boolean isRecordMigrated() {
        return mRecordMigrated;
    }

    public void setRecordMigrated(boolean recordMigrated) {
        mRecordMigrated = recordMigrated;
    }

    public String getAnonymousId() {
        return mAnonymousId;
    }

    public void setAnonymousId(String anonymousid) {
        mAnonymousId = anonymousid;
    }
}
