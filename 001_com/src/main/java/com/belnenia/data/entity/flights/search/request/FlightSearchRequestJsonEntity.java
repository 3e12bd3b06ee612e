/*
 * Models the JSON body of a flight search request, which Gson writes through the @SerializedName
 * keys. The outer object wraps one FlightSearchJsonRequest plus a response version and a portal
 * name. The inner request holds passenger counts by category, trip and cabin settings, and an
 * ordered list of SegmentJsonDetails, one per leg. Each level is filled through setters. Each
 * level defines equals and hashCode over the same subset of its own fields, and the segment list
 * is compared element by element in order.
 */
package com.belnenia.data.entity.flights.search.request;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class FlightSearchRequestJsonEntity {
    @SerializedName("FlightSearchRequest")
    private FlightSearchJsonRequest flightSearchRequest;
    @SerializedName("ResponseVersion")
    private String responseVersion;
    private String mPortalName;

    public FlightSearchJsonRequest getFlightSearchRequest() {
        return flightSearchRequest;
    }

    public void setFlightSearchRequest(FlightSearchJsonRequest flightSearchRequest) {
        this.flightSearchRequest = flightSearchRequest;
    }

    public String getResponseVersion() {
        return responseVersion;
    }

    public void setResponseVersion(String responseVersion) {
        this.responseVersion = responseVersion;
    }

    public void setPortalName(String mPortalName) {
        this.mPortalName = mPortalName;
    }

    /**
     * Two wrappers are equal when their inner requests are equal, with both null counting as
     * equal, and their portal names are equal. The response version plays no part, so wrappers
     * that differ only in it compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FlightSearchRequestJsonEntity)) return false;

        FlightSearchRequestJsonEntity that = (FlightSearchRequestJsonEntity) o;

        if (getFlightSearchRequest() != null ? !getFlightSearchRequest().equals(that.getFlightSearchRequest()) : that.getFlightSearchRequest() != null)
            return false;
        return mPortalName != null ? mPortalName.equals(that.mPortalName) : that.mPortalName == null;

    }

    /**
     * Combines the same two fields as equals with the usual 31 multiplier, and a null field adds
     * 0. With both fields null the hash is 0, and equal wrappers always get equal hashes.
     */
    @Override
    public int hashCode() {
        int result = getFlightSearchRequest() != null ? getFlightSearchRequest().hashCode() : 0;
        result = 31 * result + (mPortalName != null ? mPortalName.hashCode() : 0);
        return result;
    }

    /**
     * Shared with the nested request as the sole default entry of its MetaDataDynamicPrice array.
     */
    private static final String DYNAMIC_PRICE_99_CENTS = "99CENTS";

    /**
     * Holds the search criteria themselves. Counts are plain ints with no range check here, so
     * zero or negative values pass through to the JSON unchanged.
     */
    public static class FlightSearchJsonRequest {
        @SerializedName("Adults")
        private int adults;
        @SerializedName("AffiliateCode")
        private String affiliateCode;
        @SerializedName("Child")
        private int child;
        @SerializedName("ClassOfService")
        private String classOfService;
        @SerializedName("InfantInLap")
        private int infantInLap;
        @SerializedName("InfantOnSeat")
        private int infantOnSeat;
        @SerializedName("Kid")
        private int kid;
        @SerializedName("OS")
        private String os;
        /**
         * Order matters here: List.equals compares segments pairwise by position, so the same legs
         * in a different order make two requests unequal.
         */
        @SerializedName("SegmentDetails")
        private List<SegmentJsonDetails> segmentDetailsList;
        @SerializedName("Seniors")
        private int seniors;
        @SerializedName("TypeOfTrip")
        private String typeOfTrip;
        @SerializedName("Youths")
        private int youths;
        /**
         * Starts as a one-element array and, like SearchAlternateDates below, has no getter or
         * setter here, so a request built through the setters carries these defaults. Neither
         * field takes part in equals or hashCode.
         */
        @SerializedName("MetaDataDynamicPrice")
        private String[] metaDataDynamicPrice = new String[]{DYNAMIC_PRICE_99_CENTS};
        @SerializedName("SearchAlternateDates")
        private boolean searchAlternateDates = true;

        public int getAdults() {
            return adults;
        }

        public void setAdults(int adults) {
            this.adults = adults;
        }

        public String getAffiliateCode() {
            return affiliateCode;
        }

        public void setAffiliateCode(String affiliateCode) {
            this.affiliateCode = affiliateCode;
        }

        public int getChild() {
            return child;
        }

        public void setChild(int child) {
            this.child = child;
        }

        public String getClassOfService() {
            return classOfService;
        }

        public void setClassOfService(String classOfService) {
            this.classOfService = classOfService;
        }

        public int getInfantInLap() {
            return infantInLap;
        }

        public void setInfantInLap(int infantInLap) {
            this.infantInLap = infantInLap;
        }

        public int getInfantOnSeat() {
            return infantOnSeat;
        }

        public void setInfantOnSeat(int infantOnSeat) {
            this.infantOnSeat = infantOnSeat;
        }

        public List<SegmentJsonDetails> getSegmentDetailsList() {
            return segmentDetailsList;
        }

        public void setSegmentDetailsList(List<SegmentJsonDetails> segmentDetailsList) {
            this.segmentDetailsList = segmentDetailsList;
        }

        public int getSeniors() {
            return seniors;
        }

        public void setSeniors(int seniors) {
            this.seniors = seniors;
        }

        public String getTripType() {
            return typeOfTrip;
        }

        public void setTypeOfTrip(String typeOfTrip) {
            this.typeOfTrip = typeOfTrip;
        }

        public int getYouths() {
            return youths;
        }

        public void setYouths(int youths) {
            this.youths = youths;
        }

        /**
         * Sums all seven category counts, with infants in lap counted like seated passengers. For
         * example, 2 adults, 1 child and 1 infant in lap, with the rest at 0, gives 4.
         */
        public int getTotalPassengers() {
            return getAdults() + getChild() + getInfantInLap() + getInfantOnSeat() + getSeniors() + getYouths() + getKid();
        }

        public String getOs() {
            return os;
        }

        public void setOs(String os) {
            this.os = os;
        }

        public int getKid() {
            return kid;
        }

        public void setKid(int kid) {
            this.kid = kid;
        }

        /**
         * Compares the seven counts first, then checks affiliate code, class of service, segment
         * list and trip type null-safely. The os value, the dynamic price array and the
         * alternate-dates flag are not compared.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof FlightSearchJsonRequest)) return false;

            FlightSearchJsonRequest that = (FlightSearchJsonRequest) o;

            if (getAdults() != that.getAdults()) return false;
            if (getChild() != that.getChild()) return false;
            if (getInfantInLap() != that.getInfantInLap()) return false;
            if (getInfantOnSeat() != that.getInfantOnSeat()) return false;
            if (getSeniors() != that.getSeniors()) return false;
            if (getYouths() != that.getYouths()) return false;
            if (getKid() != that.getKid()) return false;
            if (getAffiliateCode() != null ? !getAffiliateCode().equals(that.getAffiliateCode()) : that.getAffiliateCode() != null)
                return false;
            if (getClassOfService() != null ? !getClassOfService().equals(that.getClassOfService()) : that.getClassOfService() != null)
                return false;
            if (getSegmentDetailsList() != null ? !getSegmentDetailsList().equals(that.getSegmentDetailsList()) : that.getSegmentDetailsList() != null)
                return false;
            return getTripType() != null ? getTripType().equals(that.getTripType()) : that.getTripType() == null;

        }

        /**
         * Folds the same eleven fields that equals compares; each step multiplies by 31, wraps on
         * int overflow and adds either an int field or a field hash (0 for null). Kid is folded
         * last, so a request with only kid set to 3 and everything else 0 or null hashes to
         * exactly 3.
         */
        @Override
        public int hashCode() {
            int result = getAdults();
            result = 31 * result + (getAffiliateCode() != null ? getAffiliateCode().hashCode() : 0);
            result = 31 * result + getChild();
            result = 31 * result + (getClassOfService() != null ? getClassOfService().hashCode() : 0);
            result = 31 * result + getInfantInLap();
            result = 31 * result + getInfantOnSeat();
            result = 31 * result + (getSegmentDetailsList() != null ? getSegmentDetailsList().hashCode() : 0);
            result = 31 * result + getSeniors();
            result = 31 * result + (getTripType() != null ? getTripType().hashCode() : 0);
            result = 31 * result + getYouths();
            result = 31 * result + getKid();
            return result;
        }

        public static class SegmentJsonDetails {
            @SerializedName("DepartureDate")
            private String departureDate;
            /**
             * An int, so an unset value reads as 0, the same as an explicit 0; no unit or range is
             * checked here.
             */
            @SerializedName("DepartureTime")
            private int departureTime;
            @SerializedName("Destination")
            private String destination;
            @SerializedName("Origin")
            private String origin;
            @SerializedName("SearchWithTimePreference")
            private boolean searchWithTimePreference;
            private Date departureDateInDateFormat;

            public String getDepartureDate() {
                return departureDate;
            }

            public void setDepartureDate(String departureDate) {
                this.departureDate = departureDate;
            }

            public int getDepartureTime() {
                return departureTime;
            }

            public void setDepartureTime(int departureTime) {
                this.departureTime = departureTime;
            }

            public String getDestination() {
                return destination;
            }

            public void setDestination(String destination) {
                this.destination = destination;
            }

            public String getOrigin() {
                return origin;
            }

            public void setOrigin(String origin) {
                this.origin = origin;
            }

            public boolean isSearchWithTimePreference() {
                return searchWithTimePreference;
            }

            public void setSearchWithTimePreference(boolean searchWithTimePreference) {
                this.searchWithTimePreference = searchWithTimePreference;
            }

            public Date getDepartureDateInDateFormat() {
                return departureDateInDateFormat;
            }

            public void setDepartureDateInDateFormat(Date departureDateInDateFormat) {
                this.departureDateInDateFormat = departureDateInDateFormat;
            }

            /**
             * Compares the time and the time-preference flag, then the date string, destination
             * and origin null-safely. The Date copy is ignored, so two segments that differ only
             * there are equal.
             */
            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof SegmentJsonDetails)) return false;

                SegmentJsonDetails that = (SegmentJsonDetails) o;

                if (getDepartureTime() != that.getDepartureTime()) return false;
                if (isSearchWithTimePreference() != that.isSearchWithTimePreference()) return false;
                if (getDepartureDate() != null ? !getDepartureDate().equals(that.getDepartureDate()) : that.getDepartureDate() != null)
                    return false;
                if (getDestination() != null ? !getDestination().equals(that.getDestination()) : that.getDestination() != null)
                    return false;
                return getOrigin() != null ? getOrigin().equals(that.getOrigin()) : that.getOrigin() == null;

            }

            /**
             * Worked example with date, destination and origin null, time 900 and flag true: 0,
             * then 900, then 27900, then 864900, then 864900*31+1 = 26811901.
             */
            @Override
            public int hashCode() {
                int result = getDepartureDate() != null ? getDepartureDate().hashCode() : 0;
                result = 31 * result + getDepartureTime();
                result = 31 * result + (getDestination() != null ? getDestination().hashCode() : 0);
                result = 31 * result + (getOrigin() != null ? getOrigin().hashCode() : 0);
                result = 31 * result + (isSearchWithTimePreference() ? 1 : 0);
                return result;
            }
        }
    }
}
