/*
 * Models a nested JSON document through Gson. The outer object carries identifiers and a list
 * under "NoteArgs", and each NoteArg wraps one Data record of trip, pricing and traveller fields,
 * a MetaData record and a few label strings. Every field is mapped to a PascalCase key by
 * @SerializedName, so renaming a Java field is harmless, but changing an annotation value changes
 * the JSON shape. The classes hold no logic: callers fill each level through setters and attach
 * the inner objects to the outer one, and nothing checks that any field is set.
 */
package com.belnenia.data.entity.other;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AbandonedCartRequestEntity {


    /**
     * One entry of the "NoteArgs" array, declared static so Gson can create it without an instance
     * of the outer class. It keeps Data and MetaData by reference, so one Data instance set on two
     * NoteArgs is shared, not copied.
     */
    public static class NoteArg {
        @SerializedName(value = "Data")
        private Data mData;
        @SerializedName(value = "MetaData")
        private MetaData mMetaData;
        /**
         * SaveOn, ArgsLabel, ArgsCategory and Locale are free-form strings with no format imposed
         * here. Any date or locale pattern the other side expects must be produced by the caller.
         */
        @SerializedName(value = "SaveOn")
        private String mSaveOn;
        @SerializedName(value = "ArgsLabel")
        private String mArgsLabel;
        @SerializedName(value = "ArgsCategory")
        private String mArgsCategory;
        @SerializedName(value = "Locale")
        private String mLocale;

        public Data getData() {
            return mData;
        }

        public void setData(Data mData) {
            this.mData = mData;
        }

        public MetaData getMetaData() {
            return mMetaData;
        }

        public void setMetaData(MetaData mMetaData) {
            this.mMetaData = mMetaData;
        }

        public String getSaveOn() {
            return mSaveOn;
        }

        public void setSaveOn(String mSaveOn) {
            this.mSaveOn = mSaveOn;
        }

        public String getArgsLabel() {
            return mArgsLabel;
        }

        public void setArgsLabel(String mArgsLabel) {
            this.mArgsLabel = mArgsLabel;
        }

        public String getArgsCategory() {
            return mArgsCategory;
        }

        public void setArgsCategory(String mArgsCategory) {
            this.mArgsCategory = mArgsCategory;
        }

        public String getLocale() {
            return mLocale;
        }

        public void setLocale(String mLocale) {
            this.mLocale = mLocale;
        }
    }

    /**
     * Wraps a single "ContentType" string in its own object, so the JSON carries it nested under
     * "MetaData" rather than as a flat key on the NoteArg.
     */
    public static class MetaData {
        @SerializedName(value = "ContentType")
        private String mContentType;

        public String getContentType() {
            return mContentType;
        }

        public void setContentType(String mContentType) {
            this.mContentType = mContentType;
        }
    }

    /**
     * Flat record of search and traveller fields in which every value except PortalId is a String.
     * Dates, price, flags and codes therefore travel as text in whatever form the caller supplies.
     */
    public static class Data {
        @SerializedName(value = "Email")
        private String mEmail;
        @SerializedName(value = "AnonymousId")
        private String mAnonymousId;
        @SerializedName(value = "Origin")
        private String mOrigin;
        /**
         * The field mDestination maps to the short key "Dest", not a spelled-out name like its
         * neighbours. Keep the annotation value unchanged when renaming the field.
         */
        @SerializedName(value = "Dest")
        private String mDestination;
        @SerializedName(value = "DepartureDate")
        private String mDepartureDate;
        @SerializedName(value = "ReturnDate")
        private String mReturnDate;
        @SerializedName(value = "IPAddress")
        private String mIpAddress;
        @SerializedName(value = "AffiliateCode")
        private String mAffiliateCode;
        @SerializedName(value = "AffiliateSubCode")
        private String mAffiliateSubCode;
        @SerializedName(value = "PageReferrer")
        private String mPageReferrer;
        @SerializedName(value = "TripType")
        private String mTripType;
        @SerializedName(value = "InboundAirline")
        private String mInboundAirline;
        @SerializedName(value = "OutboundAirline")
        private String mOutboundAirline;
        @SerializedName(value = "Currency")
        private String mCurrency;
        /**
         * PortalId is a primitive int, so an unset portal reads as 0. When reading JSON, a missing
         * or null key also leaves it at 0.
         */
        @SerializedName(value = "PortalId")
        private int mPortalId;
        @SerializedName(value = "FlowType")
        private String mFlowType;
        /**
         * Price is text rather than a number, so its decimal format and separator are whatever
         * string the caller sets.
         */
        @SerializedName(value = "Price")
        private String mPrice;
        @SerializedName(value = "PassengerName")
        private String mPassengerName;
        @SerializedName(value = "DateOfBirth")
        private String mDateOfBirth;
        @SerializedName(value = "Gender")
        private String mGender;
        @SerializedName(value = "City")
        private String mCity;
        @SerializedName(value = "State")
        private String mState;
        @SerializedName(value = "Country")
        private String mCountry;
        @SerializedName(value = "Zip")
        private String mZip;
        /**
         * Held as a String rather than a boolean, so no true/false form is enforced here; the JSON
         * carries exactly the text that was set.
         */
        @SerializedName(value = "IsNLSubscribed")
        private String mIsNLSubscribed;
        @SerializedName(value = "RequestedSource")
        private String mRequestedSource;
        /**
         * Data has its own "PersonGuid" key, separate from the outer object's field of the same
         * name. The two are set independently and nothing keeps them equal.
         */
        @SerializedName(value = "PersonGuid")
        private String mPersonGuid;

        public String getEmail() {
            return mEmail;
        }

        public void setEmail(String mEmail) {
            this.mEmail = mEmail;
        }

        public String getOrigin() {
            return mOrigin;
        }

        public void setOrigin(String mOrigin) {
            this.mOrigin = mOrigin;
        }

        public String getDestination() {
            return mDestination;
        }

        public void setDestination(String mDestination) {
            this.mDestination = mDestination;
        }

        public String getDepartureDate() {
            return mDepartureDate;
        }

        public void setDepartureDate(String mDepartureDate) {
            this.mDepartureDate = mDepartureDate;
        }

        public String getReturnDate() {
            return mReturnDate;
        }

        public void setReturnDate(String mReturnDate) {
            this.mReturnDate = mReturnDate;
        }

        public String getIpAddress() {
            return mIpAddress;
        }

        public void setIpAddress(String mIpAddress) {
            this.mIpAddress = mIpAddress;
        }

        public String getAffiliateCode() {
            return mAffiliateCode;
        }

        public void setAffiliateCode(String mAffiliateCode) {
            this.mAffiliateCode = mAffiliateCode;
        }

        public String getAffiliateSubCode() {
            return mAffiliateSubCode;
        }

        public void setAffiliateSubCode(String mAffiliateSubCode) {
            this.mAffiliateSubCode = mAffiliateSubCode;
        }

        public String getPageReferrer() {
            return mPageReferrer;
        }

        public void setPageReferrer(String mPageReferrer) {
            this.mPageReferrer = mPageReferrer;
        }

        public String getTripType() {
            return mTripType;
        }

        public void setTripType(String mTripType) {
            this.mTripType = mTripType;
        }

        public String getInboundAirline() {
            return mInboundAirline;
        }

        public void setInboundAirline(String mInboundAirline) {
            this.mInboundAirline = mInboundAirline;
        }

        public String getOutboundAirline() {
            return mOutboundAirline;
        }

        public void setOutboundAirline(String mOutboundAirline) {
            this.mOutboundAirline = mOutboundAirline;
        }

        public String getCurrency() {
            return mCurrency;
        }

        public void setCurrency(String mCurrency) {
            this.mCurrency = mCurrency;
        }

        public int getPortalId() {
            return mPortalId;
        }

        public void setPortalId(int mPortalId) {
            this.mPortalId = mPortalId;
        }

        public String getFlowType() {
            return mFlowType;
        }

        public void setFlowType(String mFlowType) {
            this.mFlowType = mFlowType;
        }

        public String getPrice() {
            return mPrice;
        }

        public void setPrice(String mPrice) {
            this.mPrice = mPrice;
        }

        public String getPassengerName() {
            return mPassengerName;
        }

        public void setPassengerName(String mPassengerName) {
            this.mPassengerName = mPassengerName;
        }

        public String getDateOfBirth() {
            return mDateOfBirth;
        }

        public void setDateOfBirth(String mDateOfBirth) {
            this.mDateOfBirth = mDateOfBirth;
        }

        public String getGender() {
            return mGender;
        }

        public void setGender(String mGender) {
            this.mGender = mGender;
        }

        public String getCity() {
            return mCity;
        }

        public void setCity(String mCity) {
            this.mCity = mCity;
        }

        public String getState() {
            return mState;
        }

        public void setState(String mState) {
            this.mState = mState;
        }

        public String getCountry() {
            return mCountry;
        }

        public void setCountry(String mCountry) {
            this.mCountry = mCountry;
        }

        public String getZip() {
            return mZip;
        }

        public void setZip(String mZip) {
            this.mZip = mZip;
        }

        public String getIsNLSubscribed() {
            return mIsNLSubscribed;
        }

        public void setIsNLSubscribed(String mIsNLSubscribed) {
            this.mIsNLSubscribed = mIsNLSubscribed;
        }

        public String getRequestedSource() {
            return mRequestedSource;
        }

        public void setRequestedSource(String mRequestedSource) {
            this.mRequestedSource = mRequestedSource;
        }

        public String getPersonGuid() {
            return mPersonGuid;
        }

        public void setPersonGuid(String mPersonGuid) {
            this.mPersonGuid = mPersonGuid;
        }

        /**
         * These accessors come last even though mAnonymousId is declared second. Gson binds by
         * field, not through accessors, so their position has no effect on the JSON.
         */
        public String getAnonymousId() {
            return mAnonymousId;
        }

        public void setAnonymousId(String mAnonymousId) {
            this.mAnonymousId = mAnonymousId;
        }
    }

    /**
     * Holds the list reference passed to setNoteArgs, so later changes the caller makes to that
     * list show up in this object.
     */
    @SerializedName(value = "NoteArgs")
    private List<NoteArg> mNoteArgs;
    @SerializedName(value = "NegativeId")
    private String mNegativeId;
    @SerializedName(value = "Service")
    private String mService;
    @SerializedName(value = "NoteCategory")
    private String mNoteCategory;
    /**
     * A primitive boolean, so it reads false until set, and also when the key is absent on
     * reading.
     */
    @SerializedName(value = "RecordMigrated")
    private boolean mRecordMigrated;
    @SerializedName(value = "PersonGuid")
    private String mPersonGuid;
    @SerializedName(value = "Id")
    private String mId;

    /**
     * Returns the stored list itself, which is null if setNoteArgs was never called or was given
     * null. Callers iterating it need to check first.
     */
    public List<NoteArg> getNoteArgs() {
        return mNoteArgs;
    }

    /**
     * Stores the given reference without copying; passing null clears the list.
     */
    public void setNoteArgs(List<NoteArg> mNoteArgs) {
        this.mNoteArgs = mNoteArgs;
    }

    public String getNegativeId() {
        return mNegativeId;
    }

    public void setNegativeId(String mNegativeId) {
        this.mNegativeId = mNegativeId;
    }

    public String getService() {
        return mService;
    }

    public void setService(String mService) {
        this.mService = mService;
    }

    public String getNoteCategory() {
        return mNoteCategory;
    }

    public void setNoteCategory(String mNoteCategory) {
        this.mNoteCategory = mNoteCategory;
    }

    public boolean isRecordMigrated() {
        return mRecordMigrated;
    }

    public void setRecordMigrated(boolean mRecordMigrated) {
        this.mRecordMigrated = mRecordMigrated;
    }

    public String getPersonGuid() {
        return mPersonGuid;
    }

    public void setPersonGuid(String mPersonGuid) {
        this.mPersonGuid = mPersonGuid;
    }

    public String getId() {
        return mId;
    }

    public void setId(String mId) {
        this.mId = mId;
    }
}
