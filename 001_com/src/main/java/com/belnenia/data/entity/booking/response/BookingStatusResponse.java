/*
 * Gson model of a booking status reply, mapping the JSON keys BookingStatus, CcdUrl and Comment
 * onto plain fields with getters and setters.
 */
package com.belnenia.data.entity.booking.response;

import com.google.gson.annotations.SerializedName;

public class BookingStatusResponse {

    /**
     * When the JSON omits BookingStatus the int stays 0, so 0 cannot be told apart from an absent
     * value.
     */
    @SerializedName("BookingStatus")
    private int mBookingStatus;
    @SerializedName("CcdUrl")
    private String mCcdUrl;
    @SerializedName("Comment")
    private String mComment;

    public int getBookingStatus() {
        return mBookingStatus;
    }

    public void setBookingStatus(int mBookingStatus) {
        this.mBookingStatus = mBookingStatus;
    }

    public String getCcdUrl() {
        return mCcdUrl;
    }

    public void setCcdUrl(String mCcdUrl) {
        this.mCcdUrl = mCcdUrl;
    }

    public String getComment() {
        return mComment;
    }

    public void setComment(String mComment) {
        this.mComment = mComment;
    }
}
