/*
 * Mutable request body for creating a fare alert, where Gson maps each m-prefixed field to the
 * capitalized JSON name in its @SerializedName annotation. Callers fill it through the setters
 * before serialization. Nothing here validates input or fills defaults, so unset String fields
 * stay null and unset numeric fields stay zero. The constants are values a caller can put into the
 * page category and page component fields.
 */
package com.belnenia.data.entity.userprofile.request;

import com.google.gson.annotations.SerializedName;

public class SetFareAlertRequestEntity {
    /**
     * The two page-category constants hold identical text, and nothing here copies either into a
     * field, so callers must set PageCategory and PageCategoryForSignUp explicitly.
     */
    public static final String PAGE_CATEGORY_DEFAULT_VALUE = "PriceDropAlert_OneStep";
    public static final String PAGE_CATEGORY_FOR_SIGN_UP_DEFAULT_VALUE = "PriceDropAlert_OneStep";
    public static final String PAGE_COMPONENT_DEFAULT_VALUE = "FareAlert";
    /**
     * A second PageComponent value besides PAGE_COMPONENT_DEFAULT_VALUE; setPageComponent stores
     * whatever string it is given.
     */
    public static final String LOADING_PAGE_COMPONENT_VALUE = "Andr-ListingPage-SignUpWhilstLoading";

    @SerializedName("OriginCityCode")
    private String mOriginCityCode;

    @SerializedName("DestinationCityCode")
    private String mDestinationCityCode;

    /**
     * FromDate and ToDate are plain strings sent unparsed, so their format is whatever the caller
     * supplies.
     */
    @SerializedName("FromDate")
    private String mFromDate;

    @SerializedName("ToDate")
    private String mToDate;

    /**
     * Stored as float, so Gson writes it as a JSON number carrying float precision rather than an
     * exact decimal.
     */
    @SerializedName("LowestPrice")
    private float mLowestPrice;

    /**
     * Tax and FlowType are ints, unlike most other fields, so they go out as JSON numbers and read
     * 0 when never set.
     */
    @SerializedName("Tax")
    private int mTax;

    @SerializedName("FlowType")
    private int mFlowType;

    @SerializedName("PageCategory")
    private String mPageCategory;

    @SerializedName("PageComponent")
    private String mPageComponent;

    @SerializedName("PageReferrer")
    private String mPageReferrer;

    @SerializedName("PageCategoryForSignUp")
    private String mPageCategoryForSignUp;

    @SerializedName("ApplicationOwnerName")
    private String mApplicationOwnerName;

    @SerializedName("FPAffiliate")
    private String mFPAffiliate;

    @SerializedName("SubscribeType")
    private String mSubscribeType;

    @SerializedName("FareAlertType")
    private String mFareAlertType;

    @SerializedName("CookieUidValue")
    private String mCookieUidValue;

    @SerializedName("HotelRating")
    private String mHotelRating;

    @SerializedName("CarType")
    private String mCarType;

    /**
     * A String rather than a boolean, so it is serialized as a JSON string value and stays null
     * until set.
     */
    @SerializedName("IsActive")
    private String mIsActive;

    public String getOriginCityCode() {
        return mOriginCityCode;
    }

    public void setOriginCityCode(String originCityCode) {
        mOriginCityCode = originCityCode;
    }

    public String getDestinationCityCode() {
        return mDestinationCityCode;
    }

    public void setDestinationCityCode(String destinationCityCode) {
        mDestinationCityCode = destinationCityCode;
    }

    public String getFromDate() {
        return mFromDate;
    }

    public void setFromDate(String fromDate) {
        mFromDate = fromDate;
    }

    public String getToDate() {
        return mToDate;
    }

    public void setToDate(String toDate) {
        mToDate = toDate;
    }

    public float getLowestPrice() {
        return mLowestPrice;
    }

    public void setLowestPrice(float lowestPrice) {
        mLowestPrice = lowestPrice;
    }

    public int getTax() {
        return mTax;
    }

    public void setTax(int tax) {
        mTax = tax;
    }

    public int getFlowType() {
        return mFlowType;
    }

    public void setFlowType(int flowType) {
        mFlowType = flowType;
    }

    public String getPageCategory() {
        return mPageCategory;
    }

    public void setPageCategory(String pageCategory) {
        mPageCategory = pageCategory;
    }

    public String getPageComponent() {
        return mPageComponent;
    }

    public void setPageComponent(String pageComponent) {
        mPageComponent = pageComponent;
    }

    public String getPageReferrer() {
        return mPageReferrer;
    }

    public void setPageReferrer(String pageReferrer) {
        mPageReferrer = pageReferrer;
    }

    public String getPageCategoryForSignUp() {
        return mPageCategoryForSignUp;
    }

    public void setPageCategoryForSignUp(String pageCategoryForSignUp) {
        mPageCategoryForSignUp = pageCategoryForSignUp;
    }

    public String getApplicationOwnerName() {
        return mApplicationOwnerName;
    }

    public void setApplicationOwnerName(String applicationOwnerName) {
        mApplicationOwnerName = applicationOwnerName;
    }

    public String getFPAffiliate() {
        return mFPAffiliate;
    }

    public void setFPAffiliate(String FPAffiliate) {
        mFPAffiliate = FPAffiliate;
    }

    public String getSubscribeType() {
        return mSubscribeType;
    }

    public void setSubscribeType(String subscribeType) {
        mSubscribeType = subscribeType;
    }

    public String getFareAlertType() {
        return mFareAlertType;
    }

    public void setFareAlertType(String fareAlertType) {
        mFareAlertType = fareAlertType;
    }

    public String getCookieUidValue() {
        return mCookieUidValue;
    }

    public void setCookieUidValue(String cookieUidValue) {
        mCookieUidValue = cookieUidValue;
    }

    public String getHotelRating() {
        return mHotelRating;
    }

    public void setHotelRating(String hotelRating) {
        mHotelRating = hotelRating;
    }

    public String getCarType() {
        return mCarType;
    }

    public void setCarType(String carType) {
        mCarType = carType;
    }

    public String getIsActive() {
        return mIsActive;
    }

    public void setIsActive(String isActive) {
        mIsActive = isActive;
    }
}
