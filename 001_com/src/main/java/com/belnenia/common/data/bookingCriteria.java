package com.belnenia.common.data;

import com.belnenia.feature.other.other.model.datamodel.CountryStateItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The places a booking form offers: the countries a driver may live in (the United States and
 * Canada first, whose states and provinces the form lists) and those states and provinces.
 */
public final class bookingCriteria {

    private bookingCriteria() {
    }

    public static List<CountryStateItem> getCountries() {
        return items("US", "United States", "CA", "Canada", "MX", "Mexico", "GB", "United Kingdom", "DE", "Germany",
                "FR", "France", "ES", "Spain", "IT", "Italy", "IN", "India", "AU", "Australia");
    }

    /** The states of the first country (United States). */
    public static List<CountryStateItem> getFirstCountryStates() {
        return items("AL", "Alabama", "AK", "Alaska", "AZ", "Arizona", "AR", "Arkansas", "CA", "California", "CO", "Colorado",
                "CT", "Connecticut", "DE", "Delaware", "DC", "District of Columbia", "FL", "Florida", "GA", "Georgia",
                "HI", "Hawaii", "ID", "Idaho", "IL", "Illinois", "IN", "Indiana", "IA", "Iowa", "KS", "Kansas",
                "KY", "Kentucky", "LA", "Louisiana", "ME", "Maine", "MD", "Maryland", "MA", "Massachusetts",
                "MI", "Michigan", "MN", "Minnesota", "MS", "Mississippi", "MO", "Missouri", "MT", "Montana",
                "NE", "Nebraska", "NV", "Nevada", "NH", "New Hampshire", "NJ", "New Jersey", "NM", "New Mexico",
                "NY", "New York", "NC", "North Carolina", "ND", "North Dakota", "OH", "Ohio", "OK", "Oklahoma",
                "OR", "Oregon", "PA", "Pennsylvania", "RI", "Rhode Island", "SC", "South Carolina", "SD", "South Dakota",
                "TN", "Tennessee", "TX", "Texas", "UT", "Utah", "VT", "Vermont", "VA", "Virginia", "WA", "Washington",
                "WV", "West Virginia", "WI", "Wisconsin", "WY", "Wyoming");
    }

    /** The provinces of the second country (Canada). */
    public static List<CountryStateItem> getSecondCountryStates() {
        return items("AB", "Alberta", "BC", "British Columbia", "MB", "Manitoba", "NB", "New Brunswick",
                "NL", "Newfoundland and Labrador", "NS", "Nova Scotia", "ON", "Ontario", "PE", "Prince Edward Island",
                "QC", "Quebec", "SK", "Saskatchewan", "NT", "Northwest Territories", "NU", "Nunavut", "YT", "Yukon");
    }

    private static List<CountryStateItem> items(String... codesAndNames) {
        List<CountryStateItem> items = new ArrayList<>();
        List<String> values = Arrays.asList(codesAndNames);
        for (int i = 0; i + 1 < values.size(); i += 2) {
            items.add(new CountryStateItem(values.get(i), values.get(i + 1)));
        }
        return items;
    }
}
