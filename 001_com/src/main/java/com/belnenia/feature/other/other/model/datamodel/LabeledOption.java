package com.belnenia.feature.other.other.model.datamodel;

import java.io.Serializable;

/**
 * One entry of a picker: the text shown and the value it stands for.
 */
public class LabeledOption implements Serializable {

    private final String label;
    private final String value;

    public LabeledOption(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
