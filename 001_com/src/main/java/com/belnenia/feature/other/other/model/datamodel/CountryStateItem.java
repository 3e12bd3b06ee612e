package com.belnenia.feature.other.other.model.datamodel;

import java.io.Serializable;

/**
 * A country or a state in a picker: its code and its name.
 */
public class CountryStateItem implements Serializable {

    private final String code;
    private final String name;

    public CountryStateItem(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
