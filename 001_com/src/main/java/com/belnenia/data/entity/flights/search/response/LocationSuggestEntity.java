/*
 * Maps an XML location-suggestion reply read with the Simple XML framework. The reply has an
 * optional Location element holding a flat run of AutoSuggest elements, each a suggestion with
 * codes, display text, country, state and time-zone details. Some suggestions also carry an
 * Airports element listing codes as strings. Every level is marked non-strict, so undeclared
 * elements are skipped on read instead of failing. Every field is optional, so an absent element
 * leaves its field null, and a reader walking from location to list to each entry must check each
 * step for null.
 */
package com.belnenia.data.entity.flights.search.response;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class LocationSuggestEntity {
    /**
     * A missing Location element leaves this null rather than raising an error, so getLocation can
     * return null even after a successful parse.
     */
    @Element(name = "Location", required = false)
    private LocationEntity location;

    public LocationEntity getLocation() {
        return location;
    }

    public void setLocation(LocationEntity location) {
        this.location = location;
    }

    @Root(strict = false)
    public static class LocationEntity {

        @ElementList(inline = true, required = false)
        private List<AutoSuggestEntity> listAutoSuggest;

        public List<AutoSuggestEntity> getListAutoSuggest() {
            return listAutoSuggest;
        }

        public void setListAutoSuggest(List<AutoSuggestEntity> listAutoSuggest) {
            this.listAutoSuggest = listAutoSuggest;
        }

        /**
         * Each field maps to the child element named in its annotation and keeps the raw text. No
         * value is parsed or validated here, so codes, types and time zones stay strings exactly
         * as received.
         */
        @Root(name = "AutoSuggest", strict = false)
        public static class AutoSuggestEntity {
            @Element(name = "Code", required = false)
            private String code;
            @Element(name = "HotelLocationID", required = false)
            private String hotelLocationId;
            @Element(name = "IATACode", required = false)
            private String iataCode;
            @Element(name = "CountoryCode", required = false)
            private String countryCode;
            @Element(name = "CountoryName", required = false)
            private String countryName;
            @Element(name = "StateCode", required = false)
            private String mStateCode;
            @Element(name = "SubType", required = false)
            private String subType;
            @Element(name = "SubText", required = false)
            private String subText;
            @Element(name = "Text", required = false)
            private String text;
            @Element(name = "Timezone", required = false)
            private String timezone;
            @Element(name = "MisspellMatchWord", required = false)
            private String misspellMatchWord;
            @Element(name = "Type", required = false)
            private String type;
            @Element(name = "Source", required = false)
            private String source;
            @Element(name = "MCity", required = false)
            private String mCity;
            /**
             * Unlike the other fields this is a nested element with its own list, and it is null
             * when the suggestion has no Airports element.
             */
            @Element(name = "Airports", required = false)
            private AirportsEntity mAirports;

            public String getSubType() {
                return subType;
            }

            public void setSubType(String subType) {
                this.subType = subType;
            }

            public String getSubText() {
                return subText;
            }

            public void setSubText(String subText) {
                this.subText = subText;
            }

            public String getCountryName() {
                return countryName;
            }

            public void setCountryName(String countryName) {
                this.countryName = countryName;
            }

            public String getMisspellMatchWord() {
                return misspellMatchWord;
            }

            public void setMisspellMatchWord(String misspellMatchWord) {
                this.misspellMatchWord = misspellMatchWord;
            }

            public String getTimezone() {
                return timezone;
            }

            public void setTimezone(String timezone) {
                this.timezone = timezone;
            }

            public String getCity() {
                return mCity;
            }

            public void setCity(String mCity) {
                this.mCity = mCity;
            }

            public AirportsEntity getAirports() {
                return mAirports;
            }

            public void setAirports(AirportsEntity mAirports) {
                this.mAirports = mAirports;
            }

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public String getHotelLocationId() {
                return hotelLocationId;
            }

            public void setHotelLocationId(String hotelLocationId) {
                this.hotelLocationId = hotelLocationId;
            }

            public String getIataCode() {
                return iataCode;
            }

            public void setIataCode(String iataCode) {
                this.iataCode = iataCode;
            }

            public String getCountryCode() {
                return countryCode;
            }

            public void setCountryCode(String countryCode) {
                this.countryCode = countryCode;
            }

            public String getStateCode() {
                return mStateCode;
            }

            public void setStateCode(String mStateCode) {
                this.mStateCode = mStateCode;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            /**
             * Wraps the airport code list for one suggestion, with each code kept as a plain
             * string in the order it appears.
             */
            @Root(strict = false)
            public static class AirportsEntity {

                /**
                 * An inline list of repeated child elements, each read as one String. Because it
                 * is not required, an Airports element with no entries is accepted without failing
                 * the parse.
                 */
                @ElementList(inline = true, name = "string", required = false)
                private List<String> airportCodesList;

                public List<String> getAirportCodesList() {
                    return airportCodesList;
                }

                public void setAirportCodesList(List<String> airportCodesList) {
                    this.airportCodesList = airportCodesList;
                }
            }
        }


    }
}
