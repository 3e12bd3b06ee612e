/*
 * Three controller kinds, each carrying a fixed int from 1 to 3 that getNumericValue returns; this
 * enum has no reverse lookup from int.
 */
package com.belnenia.feature.other.other.model.enums;

public enum BaseControllerTypeEnum {
    //ENUM OBJECTS
    DEFAULT(1),
    COMPENDIUM(2),
    WEB_VIEW(3);

    //INITIALIZERS
    private final int value;

    BaseControllerTypeEnum(int value) {
        this.value = value;
    }

    //CALLERS
    public int getNumericValue() {
        return this.value;
    }
}
